/*
 * Renders one referral record: the recommended code, real name, mobile number and a
 * qualified/unqualified label whose text and colour depend on an integer flag from the Share bean.
 * setShare stores the record, sets dirty bit 1 and notifies BR.shareVO, and invalidateAll sets bit
 * 2. When either bit is set, executeBindings reads the fields, derives the display values and
 * writes all four text views plus the label colour. A null share shows empty fields, "/" as the
 * name and a grey unqualified label.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Share;

public class ShareBinding2 extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = null;
    private final LinearLayout rootLayout;
    private Share share;
    private final TextView recommendedCodeView;
    private final TextView realNameView;
    private final TextView mobileView;
    private final TextView qualifiedView;
    /**
     * Bit 1 is the share variable and bit 2 a full refresh; each section of executeBindings tests
     * mask 3.
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
    }

    public ShareBinding2(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Five slots: 0 is the root, 1 the recommended code, 2 the real name, 3 the mobile number
        // and 4 the qualified label.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, sparseIntArray);
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.recommendedCodeView = (TextView) mapBindings[1];
        this.recommendedCodeView.setTag(null);
        this.realNameView = (TextView) mapBindings[2];
        this.realNameView.setTag(null);
        this.mobileView = (TextView) mapBindings[3];
        this.mobileView.setTag(null);
        this.qualifiedView = (TextView) mapBindings[4];
        this.qualifiedView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setShare(Share share) {
        this.share = share;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.shareVO);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Stays false when no refresh is due; it is read only under the same mask 3 test that
        // assigns it.
        boolean realNameIsNull = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Share share = this.share;
        String qualifiedText = null;
        String recommendedCode;
        String mobile;
        String shareRealName;
        int qualifiedTextColor;
        if ((dirtyFlags & 3) != 0) {
            int qualifiedMember;
            if (share != null) {
                recommendedCode = share.getRecommendedCode();
                // This is an int, not a boolean. Only 0 and 1 are singled out below, so the colour
                // and the text each give their own branch to one value and the other branch to
                // everything else.
                qualifiedMember = share.isQualifiedMember();
                shareRealName = share.getRealName();
                mobile = share.getMobile();
            } else {
                mobile = null;
                recommendedCode = null;
                shareRealName = null;
                qualifiedMember = 0;
            }
            boolean qualifiedMemberIsZero = qualifiedMember == 0;
            boolean qualifiedMemberIsOne = qualifiedMember == 1;
            realNameIsNull = shareRealName == null;
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = qualifiedMemberIsZero ? dirtyFlags | 128 : dirtyFlags | 64;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = qualifiedMemberIsOne ? dirtyFlags | 32 : dirtyFlags | 16;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = realNameIsNull ? dirtyFlags | 8 : dirtyFlags | 4;
            }
            // The colour uses the == 0 test and the text uses the == 1 test. So 0 gives grey
            // "unqualified", 1 gives red "qualified", and a value such as 2 gives red
            // "unqualified".
            qualifiedTextColor = qualifiedMemberIsZero ? getColorFromResource(this.qualifiedView, R.color.grey_656565) : getColorFromResource(this.qualifiedView, R.color.red_dc1200);
            if (qualifiedMemberIsOne) {
                qualifiedText = this.qualifiedView.getResources().getString(R.string.qualified);
            } else {
                qualifiedText = this.qualifiedView.getResources().getString(R.string.unqualified);
            }
        } else {
            recommendedCode = null;
            mobile = null;
            shareRealName = null;
            qualifiedTextColor = 0;
        }
        String realName = null;
        if ((dirtyFlags & 3) != 0) {
            // Only null is replaced by "/"; an empty name stays empty.
            realName = realNameIsNull ? "/" : shareRealName;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.recommendedCodeView, recommendedCode);
            TextViewBindingAdapter.setText(this.realNameView, realName);
            TextViewBindingAdapter.setText(this.mobileView, mobile);
            TextViewBindingAdapter.setText(this.qualifiedView, qualifiedText);
            // The colour is rewritten together with the text on every bound pass, so the label's
            // colour always comes from the same record as its wording.
            this.qualifiedView.setTextColor(qualifiedTextColor);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // BR.shareVO must match the id used in setShare.
        if (BR.shareVO != variableId) {
            return false;
        }
        setShare((Share) variable);
        return true;
    }
}
