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

/**
 * Binds a Share to recommended code, real name, mobile number and qualification status. The status
 * sets both the text and its color.
 */
public class ShareBinding2 extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = null;
    private final LinearLayout rootLayout;
    private Share share;
    private final TextView recommendedCodeView;
    private final TextView realNameView;
    private final TextView mobileView;
    private final TextView qualifiedView;
    private long dirtyFlags;

    static {
        includedLayouts = null;
    }

    public ShareBinding2(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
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
        long j;
        boolean z3 = false;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Share share = this.share;
        String str = null;
        String str2;
        String str3;
        String str4;
        int colorFromResource;
        if ((j & 3) != 0) {
            int qualifiedMember;
            if (share != null) {
                str2 = share.getRecommendedCode();
                // isQualifiedMember returns an int; a null share is treated as 0.
                qualifiedMember = share.isQualifiedMember();
                str4 = share.getRealName();
                str3 = share.getMobile();
            } else {
                str3 = null;
                str2 = null;
                str4 = null;
                qualifiedMember = 0;
            }
            // Color and label test different values. 0 gives grey and anything else red; 1 gives
            // qualified and anything else unqualified. A value such as 2 therefore shows the
            // unqualified string in red, while 0 shows it in grey.
            boolean z = qualifiedMember == 0;
            boolean z2 = qualifiedMember == 1;
            // A null real name is later shown as "/" instead of leaving the view empty.
            z3 = str4 == null;
            if ((j & 3) != 0) {
                j = z ? j | 128 : j | 64;
            }
            if ((j & 3) != 0) {
                j = z2 ? j | 32 : j | 16;
            }
            if ((j & 3) != 0) {
                j = z3 ? j | 8 : j | 4;
            }
            colorFromResource = z ? getColorFromResource(this.qualifiedView, R.color.grey_656565) : getColorFromResource(this.qualifiedView, R.color.red_dc1200);
            if (z2) {
                str = this.qualifiedView.getResources().getString(R.string.qualified);
            } else {
                str = this.qualifiedView.getResources().getString(R.string.unqualified);
            }
        } else {
            str2 = null;
            str3 = null;
            str4 = null;
            // This 0 is never applied as a color, because setTextColor below runs only under the
            // same mask.
            colorFromResource = 0;
        }
        String realName = null;
        if ((j & 3) != 0) {
            // Example: getRealName() returning null shows "/"; any non-null name, even an empty
            // one, is shown as is.
            realName = z3 ? "/" : str4;
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.recommendedCodeView, str2);
            TextViewBindingAdapter.setText(this.realNameView, realName);
            TextViewBindingAdapter.setText(this.mobileView, str3);
            TextViewBindingAdapter.setText(this.qualifiedView, str);
            // Set on every dirty pass, so a reused row never keeps the previous member's color.
            this.qualifiedView.setTextColor(colorFromResource);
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

    protected boolean onFieldChange(int i, Object obj, int i2) {
        // share is not observed; only setShare triggers a rebind.
        return false;
    }

    public boolean setVariable(int i, Object obj) {
        // 89 must match the id used in setShare.
        if (BR.shareVO != i) {
            return false;
        }
        setShare((Share) obj);
        return true;
    }
}
