/*
 * Binds a user points panel: a nullable Boolean sets the submit button's enabled state and
 * background, and a LoginUser's point record fills five text views. setEnabled marks bit 0x1 and
 * setUser marks bit 0x2; each notifies its BR id and requests a rebind, and invalidateAll marks
 * 0x4. executeBindings takes and clears the flags, computes the button values under mask 0x5 and
 * the texts under mask 0x6, then writes only those groups. A null user, or a user without a point
 * record, falls back to zero values instead of failing.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.util.PriceUtil;

/**
 * User Points Binding
 */
public class UserPointsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // These ids map to slots 7 to 13. Slots 0 to 6 are the root, the pay-points and make-over
        // texts, the submit button, the two amount texts and the return-points text.
        viewIds.put(R.id.separator, 7);
        viewIds.put(R.id.icon_inner, 8);
        viewIds.put(R.id.icon_outer, 9);
        viewIds.put(R.id.input_layout, 10);
        viewIds.put(R.id.text_securities, 11);
        viewIds.put(R.id.coupon, 12);
        viewIds.put(R.id.text_cost, 13);
    }
    // views
    public final android.widget.Button submitButton;
    public final com.galsavel.core.view.ConditionEditTextView couponInput;
    public final android.widget.TextView iconInnerText;
    public final android.widget.TextView iconOuterText;
    public final android.widget.RelativeLayout inputLayout;
    private final android.widget.RelativeLayout container;
    private final android.widget.TextView payPointsText;
    private final android.widget.TextView makeOverText;
    private final android.widget.TextView totalAmountText;
    private final android.widget.TextView amountText;
    private final android.widget.TextView returnPointsText;
    public final android.view.View separator;
    public final android.widget.TextView costText;
    public final android.widget.TextView securitiesText;
    // variables
    private java.lang.Boolean enabled;
    private com.zalranex.zhongjunchuang.bean.LoginUser user;
    // 0x1: enabled, 0x2: user, 0x4: invalidate all
    private long dirtyFlags = -1;

    public UserPointsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots cover indexes 0 to 13. The seven views at slots 0 to 6 have their tags
        // cleared after capture.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includedLayouts, viewIds);
        this.submitButton = (android.widget.Button) bindings[3];
        this.submitButton.setTag(null);
        this.couponInput = (com.galsavel.core.view.ConditionEditTextView) bindings[12];
        this.iconInnerText = (android.widget.TextView) bindings[8];
        this.iconOuterText = (android.widget.TextView) bindings[9];
        this.inputLayout = (android.widget.RelativeLayout) bindings[10];
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.payPointsText = (android.widget.TextView) bindings[1];
        this.payPointsText.setTag(null);
        this.makeOverText = (android.widget.TextView) bindings[2];
        this.makeOverText.setTag(null);
        this.totalAmountText = (android.widget.TextView) bindings[4];
        this.totalAmountText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[5];
        this.amountText.setTag(null);
        this.returnPointsText = (android.widget.TextView) bindings[6];
        this.returnPointsText.setTag(null);
        this.separator = (android.view.View) bindings[7];
        this.costText = (android.widget.TextView) bindings[13];
        this.securitiesText = (android.widget.TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending 0x1 or 0x2 bit, which loses nothing because 0x4 is in
            // both masks, so every bound view is rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the invalidate-all bit set by the constructor, means
            // executeBindings still has views to update.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // BR.click feeds the Boolean and BR.userInfo feeds the user, and unknown ids return
            // false. Both casts accept null, which executeBindings turns into a disabled button or
            // zero values.
            case BR.click:
                setEnabled((java.lang.Boolean) variable);
                return true;
            case BR.userInfo:
                setUser((com.zalranex.zhongjunchuang.bean.LoginUser) variable);
                return true;
        }
        return false;
    }

    public void setEnabled(java.lang.Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            // ORing keeps a pending user change or full invalidation alongside this enabled
            // change.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setUser(com.zalranex.zhongjunchuang.bean.LoginUser user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the setters' lock means a setEnabled or setUser call
        // during this pass sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean enabled = this.enabled;
        boolean enabledBoolean = false;
        com.zalranex.zhongjunchuang.bean.LoginUser userVar = this.user;
        // When a mask does not match, its values stay at these defaults but are never written,
        // because the write blocks below test the same masks.
        android.graphics.drawable.Drawable enabledSubmitButtonAndroidDrawableBtnEnableSubmitButtonAndroidDrawableBtnUnable = null;
        java.lang.String userUserPointPayPointsJavaLangString = null;
        com.zalranex.zhongjunchuang.bean.UserPoint userUserPoint = null;
        double userUserPointReturnPointsDouble = 0.0;
        java.lang.String userUserPointMakeOverIntegralJavaLangString = null;
        double userUserPointTotalAmountDouble = 0.0;
        int userUserPointPayPoints = 0;
        int userUserPointMakeOverIntegral = 0;
        java.lang.String userUserPointReturnPointsJavaLangString = null;
        java.lang.String userTotalAmountJavaLangString = null;

        // Mask 0x5 is the enabled bit or invalidate-all. safeUnbox maps a null Boolean to false,
        // so an unset value gives a disabled button with the btn_unable background.
        if ((dirtyFlags & 0x5L) != 0) {
            // read enabled.booleanValue()
            enabledBoolean = android.databinding.ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x5L) != 0) {
                if (enabledBoolean) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read enabled.booleanValue() ? @drawable/btn_enable : @drawable/btn_unable
            enabledSubmitButtonAndroidDrawableBtnEnableSubmitButtonAndroidDrawableBtnUnable = enabledBoolean ? getDrawableFromResource(submitButton, R.drawable.btn_enable) : getDrawableFromResource(submitButton, R.drawable.btn_unable);
        }
        // Mask 0x6 is the user bit or invalidate-all. Each null check falls back to 0 or 0.00, so
        // setUser(null) shows "0" for pay and make-over points. The integers go through
        // String.valueOf, so 120 pay points becomes "120". The two doubles go through
        // PriceUtil.formatNumber with the "#.##" pattern.
        if ((dirtyFlags & 0x6L) != 0) {

            // read user.userPoint
            userUserPoint = ((userVar != null) ? userVar.getUserPoint() : null);


            // read ((userPoint) != (null)) ? (userPoint.payPoints) : (0)
            userUserPointPayPoints = ((userUserPoint != null) ? userUserPoint.getPayPoints() : 0);
            // read ((userPoint) != (null)) ? (userPoint.totalAmount) : (0.00d)
            userUserPointTotalAmountDouble = ((userUserPoint != null) ? userUserPoint.getTotalAmount() : 0.00d);
            // read ((userPoint) != (null)) ? (userPoint.returnPoints) : (0.00d)
            userUserPointReturnPointsDouble = ((userUserPoint != null) ? userUserPoint.getReturnPoints() : 0.00d);
            // read ((userPoint) != (null)) ? (userPoint.makeOverIntegral) : (0)
            userUserPointMakeOverIntegral = ((userUserPoint != null) ? userUserPoint.getMakeOverIntegral() : 0);


            // read String.valueOf((((userPoint) != (null)) ? (userPoint.payPoints) : (0)))
            userUserPointPayPointsJavaLangString = java.lang.String.valueOf(userUserPointPayPoints);
            // read PriceUtil.formatNumber(((((userPoint) != (null)) ? (userPoint.totalAmount) : (0.00d))), "#.##")
            userTotalAmountJavaLangString = PriceUtil.formatNumber(((userUserPointTotalAmountDouble)), "#.##");
            // read PriceUtil.formatNumber(((((userPoint) != (null)) ? (userPoint.returnPoints) : (0.00d))), "#.##")
            userUserPointReturnPointsJavaLangString = PriceUtil.formatNumber(((userUserPointReturnPointsDouble)), "#.##");
            // read String.valueOf((((userPoint) != (null)) ? (userPoint.makeOverIntegral) : (0)))
            userUserPointMakeOverIntegralJavaLangString = java.lang.String.valueOf(userUserPointMakeOverIntegral);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The enabled state and the background come from the same unboxed value, so they agree
            // after every pass.
            this.submitButton.setEnabled(enabledBoolean);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.submitButton, enabledSubmitButtonAndroidDrawableBtnEnableSubmitButtonAndroidDrawableBtnUnable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // totalAmountText and amountText both receive the same formatted total amount, and the
            // return-points text gets the formatted returnPoints value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payPointsText, userUserPointPayPointsJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.makeOverText, userUserPointMakeOverIntegralJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmountText, userTotalAmountJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, userTotalAmountJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.returnPointsText, userUserPointReturnPointsJavaLangString);
        }
    }
}
