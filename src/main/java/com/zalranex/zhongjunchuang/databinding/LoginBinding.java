/*
 * Binds a login screen: a LoginUser supplies the text of three labels, and an agreement flag
 * drives the login button's background and enabled state. setUser marks bit 0x1 and setAgreed
 * marks bit 0x2; each notifies its BR id and schedules a rebind. invalidateAll sets bit 0x4 to
 * force both groups. executeBindings swaps out the flags under the lock, builds the label strings
 * from the user's transfer points and mobile number, and picks an enabled or disabled background
 * from the agreement flag. It applies only the groups whose bits are set. Other views, such as the
 * agreement checkbox and count input, are public fields for callers to wire up.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.LoginUser;
import com.galsavel.core.view.ConditionEditTextView;

public class LoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views without a binding tag are listed here. Slots 0 to 4 (root, three labels, login
     * button) are found by tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.layout_areaCode, 6);
        sViewsWithIds.put(R.id.tv_areaCode, 7);
        sViewsWithIds.put(R.id.count, 8);
        sViewsWithIds.put(R.id.tv_tips_1, 9);
        sViewsWithIds.put(R.id.tv_tips_3, 10);
        sViewsWithIds.put(R.id.tv_tips_2, 11);
        sViewsWithIds.put(R.id.layout_agreement, 12);
        sViewsWithIds.put(R.id.agree, 13);
        sViewsWithIds.put(R.id.agreement, 14);
    }

    public final CheckBox agreeCheck;
    public final TextView agreementText;
    public final TextView loginButton;
    public final ConditionEditTextView countInput;
    public final ImageView logoImage;
    public final LinearLayout agreementLayout;
    public final LinearLayout areaCodeLayout;
    private final ScrollView rootScroll;
    private final TextView couponText;
    private final TextView exchangeText;
    private final TextView ledouAccountText;
    public final TextView areaCodeText;
    public final TextView tips1Text;
    public final TextView tips2Text;
    public final TextView tips3Text;
    private LoginUser user;
    private boolean agreed;
    /**
     * Bit 0x1 is the user, 0x2 the agreement flag and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;


    public LoginBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Fifteen slots in all, indices 0 through 14, matching the highest ID slot in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds);
        this.agreeCheck = (CheckBox) bindings[13];
        this.agreementText = (TextView) bindings[14];
        this.loginButton = (TextView) bindings[4];
        this.loginButton.setTag(null);
        this.countInput = (ConditionEditTextView) bindings[8];
        this.logoImage = (ImageView) bindings[5];
        this.agreementLayout = (LinearLayout) bindings[12];
        this.areaCodeLayout = (LinearLayout) bindings[6];
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.couponText = (TextView) bindings[1];
        this.couponText.setTag(null);
        this.exchangeText = (TextView) bindings[2];
        this.exchangeText.setTag(null);
        this.ledouAccountText = (TextView) bindings[3];
        this.ledouAccountText.setTag(null);
        this.areaCodeText = (TextView) bindings[7];
        this.tips1Text = (TextView) bindings[9];
        this.tips2Text = (TextView) bindings[11];
        this.tips3Text = (TextView) bindings[10];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: bit 0x4 is part of both masks tested in executeBindings, so it
            // alone reruns every binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.loginUser:
                setUser((LoginUser) variable);
                return true;
            case BR.enabled:
                // Maps BR.enabled to the agreement flag. The unboxing cast throws
                // NullPointerException on null and ClassCastException on a non-Boolean.
                setAgreed((boolean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setUser(LoginUser user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginUser);
        super.requestRebind();
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock keeps any setter call made during this pass flagged for the
            // next one.
            mDirtyFlags = 0;
        }
        LoginUser user = this.user;
        boolean agreed = this.agreed;
        String ledouAccountString;
        String exchangeString;
        String couponString;

        // Mask 0x5 covers a changed user (0x1) or a full rebind (0x4). A change to the agreement
        // flag alone skips the label work.
        if ((dirtyFlags & 0x5L) != 0) {
            long userMakeOverIntegral;
            String userMobile;
            // A null user falls back to 0 points and a null mobile, so the three label strings are
            // still formatted.
            if (user != null) {
                userMakeOverIntegral = user.getMakeOverIntegral();
                userMobile = user.getMobile();
            } else {
                userMakeOverIntegral = 0;
                userMobile = null;
            }
            couponString = couponText.getResources().getString(R.string.coupon_transfer_available, userMakeOverIntegral);
            // number of exchanges: points divided by 50
            long exchangeNum = userMakeOverIntegral / 50;
            ledouAccountString = ledouAccountText.getResources().getString(R.string.ledou_account, userMobile);
            // Long division truncates, so 175 points give an exchange count of 3 and 49 points
            // give 0.
            exchangeString = exchangeText.getResources().getString(R.string.sole_exchange_num, exchangeNum);
        } else {
            ledouAccountString = null;
            exchangeString = null;
            couponString = null;
        }

        Drawable loginButtonBackground;
        // Mask 0x6 covers a changed agreement flag (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= agreed ? 0x10L : 0x8L;
            }
            // Agreed picks btn_enable; otherwise btn_unable is used. Both are looked up through
            // the login button's context.
            loginButtonBackground = agreed ? getDrawableFromResource(loginButton, R.drawable.btn_enable) : getDrawableFromResource(loginButton, R.drawable.btn_unable);
        } else {
            loginButtonBackground = null;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.loginButton, loginButtonBackground);
            // Background and enabled state are applied in the same block, so both always come from
            // the same agreement value.
            this.loginButton.setEnabled(agreed);
        }
        // Views are written only for groups whose bits are set, so a setAgreed call leaves the
        // three labels unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.couponText, couponString);
            TextViewBindingAdapter.setText(this.exchangeText, exchangeString);
            TextViewBindingAdapter.setText(this.ledouAccountText, ledouAccountString);
        }
    }
}
