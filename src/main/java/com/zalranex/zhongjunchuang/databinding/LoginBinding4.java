/*
 * Drives a login form. A boolean sets the login button's background and enabled state, and a
 * country code string is shown on a button with a leading plus sign. The other form views are
 * found by id and exposed for callers to read and wire. loginEnabled owns bit 0x1, countryCode
 * owns 0x2 and invalidateAll owns 0x4. executeBindings masks with 0x5 for the login button and 0x6
 * for the country code, so changing one value leaves the other view alone.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class LoginBinding4 extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Nine id-only views take slots 3 to 11, after the root and the two tagged buttons. This
        // matches the twelve slots mapBindings is asked for.
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.form, 4);
        sViewsWithIds.put(R.id.account, 5);
        sViewsWithIds.put(R.id.mobile, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.account_password, 8);
        sViewsWithIds.put(R.id.btn_forget, 9);
        sViewsWithIds.put(R.id.btn_register, 10);
        sViewsWithIds.put(R.id.btn_wechat, 11);
    }
    // views
    public final android.widget.TextView account;
    public final com.galsavel.core.view.ConditionEditTextView accountPassword;
    public final android.widget.Button countryCodeButton;
    public final android.widget.TextView forgetButton;
    public final android.widget.Button loginButton;
    public final android.widget.TextView registerButton;
    public final android.widget.ImageView wechatButton;
    public final com.zalranex.zhongjunchuang.view.ConditionLayout form;
    public final android.widget.ImageView logo;
    public final com.galsavel.core.view.ConditionEditTextView mobile;
    public final android.widget.TextView password;
    // variables
    private boolean loginEnabled;
    private java.lang.String countryCode;
    private final android.widget.RelativeLayout rootLayout;

    // getters
    public java.lang.String getCountryCode() {
        // Returns the raw value last given to setCountryCode, not the text on the button, which
        // has the plus prefix added.
        return countryCode;
    }
    // setters
    public void setCountryCode(java.lang.String aCountryCode) {
        // Stores the code without a prefix. The plus sign is added only at bind time, so a stored
        // "86" is shown as "+86".
        this.countryCode = aCountryCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.countryCode);
        super.requestRebind();
    }
    /**
     * Observers hear about this under BR.click, the id that setVariable maps to the login flag.
     */
    public void setLoginEnabled(boolean aLoginEnabled) {
        this.loginEnabled = aLoginEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    // constructor
    public LoginBinding4(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the country code button and 2 the login button. Only these three
        // carry binding tags, and they are cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.account = (android.widget.TextView) bindings[5];
        this.accountPassword = (com.galsavel.core.view.ConditionEditTextView) bindings[8];
        this.countryCodeButton = (android.widget.Button) bindings[1];
        this.countryCodeButton.setTag(null);
        this.forgetButton = (android.widget.TextView) bindings[9];
        this.loginButton = (android.widget.Button) bindings[2];
        this.loginButton.setTag(null);
        this.registerButton = (android.widget.TextView) bindings[10];
        this.wechatButton = (android.widget.ImageView) bindings[11];
        this.form = (com.zalranex.zhongjunchuang.view.ConditionLayout) bindings[4];
        this.logo = (android.widget.ImageView) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobile = (com.galsavel.core.view.ConditionEditTextView) bindings[6];
        this.password = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // 0x4 lies inside both masks, so the first pass after construction writes both buttons.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // A null value for BR.click fails unboxing. For BR.countryCode a null is accepted. Ids
            // other than these two return false.
            if (BR.click == variableId) {
                setLoginEnabled((boolean) variable);
            }
            else if (BR.countryCode == variableId) {
                setCountryCode((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so setters called during the pass mark
        // bits for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loginEnabled = false;
        java.lang.String countryCodeCountryCode = null;
        java.lang.String countryCode = null;
        android.graphics.drawable.Drawable loginButtonBtnEnableDrawableBtnUnableDrawable = null;

        loginEnabled = this.loginEnabled;
        countryCode = this.countryCode;

        // Example: setLoginEnabled(true) alone leaves 0x1. That passes the 0x5 test and picks
        // btn_enable, but fails the 0x6 test, so the country code button keeps its text.
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                    if(loginEnabled) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            loginButtonBtnEnableDrawableBtnUnableDrawable = loginEnabled ? getDrawableFromResource(loginButton, R.drawable.btn_enable) : getDrawableFromResource(loginButton, R.drawable.btn_unable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // String concatenation turns a null code into the text "+null" rather than throwing.
            countryCodeCountryCode = ("+") + (countryCode);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryCodeButton, countryCodeCountryCode);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The background and the enabled state are written together under the 0x5 mask, using
            // the drawable chosen above.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.loginButton, loginButtonBtnEnableDrawableBtnUnableDrawable);
            this.loginButton.setEnabled(loginEnabled);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginEnabled
        flag 1 (0x2L): countryCode
        flag 2 (0x4L): null
        flag 3 (0x8L): @drawable/btn_unable
        flag 4 (0x10L): @drawable/btn_enable
    flag mapping end*/
}
