/*
 * Binds the login layout, where three separate values drive three views. loginEnabled sets the
 * login button's drawable and enabled state, countryCode fills the country-code button's text as
 * "+code", and codeEnabled gives the get-code button the same drawable and enabled update. Each
 * setter stores its value, sets its own dirty bit (0x1, 0x2 or 0x4) under a lock on this and
 * requests a rebind; setVariable routes BR.click, BR.countryCode and BR.click2 to those setters.
 * executeBindings updates only the views whose value changed, and invalidateAll's bit 0x8 is part
 * of every mask, so it refreshes all three.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.view.ConditionLayout;
import com.galsavel.core.view.ConditionEditTextView;

public class LoginBinding5 extends ViewDataBinding {
    
    
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexMap;
    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        // Slots 0 to 3 (the root, country-code, get-code and login buttons) hold the views with
        // bound values and are absent here; the static views take slots 4 to 11.
        viewIndexMap.put(R.id.logo, 4);
        viewIndexMap.put(R.id.form, 5);
        viewIndexMap.put(R.id.account, 6);
        viewIndexMap.put(R.id.mobile, 7);
        viewIndexMap.put(R.id.password, 8);
        viewIndexMap.put(R.id.account_password, 9);
        viewIndexMap.put(R.id.tip, 10);
        viewIndexMap.put(R.id.btn_agreement, 11);
    }
    private final RelativeLayout rootLayout;
    public final TextView accountLabel;
    public final ConditionEditTextView accountPasswordInput;
    public final TextView agreementText;
    public final Button countryCodeButton;
    public final Button loginButton;
    public final Button getCodeButton;
    public final ConditionLayout formLayout;
    public final ImageView logo;
    public final ConditionEditTextView mobileInput;
    public final TextView passwordLabel;
    public final TextView tipText;
    private boolean loginEnabled;
    private String countryCode;
    private boolean codeEnabled;

    public LoginBinding5(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 slots cover indices 0 through 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includedLayouts, viewIndexMap);
        this.accountLabel = (TextView) bindings[6];
        this.accountPasswordInput = (ConditionEditTextView) bindings[9];
        this.agreementText = (TextView) bindings[11];
        this.countryCodeButton = (Button) bindings[1];
        this.countryCodeButton.setTag(null);
        this.loginButton = (Button) bindings[3];
        this.loginButton.setTag(null);
        this.getCodeButton = (Button) bindings[2];
        this.getCodeButton.setTag(null);
        this.formLayout = (ConditionLayout) bindings[5];
        this.logo = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobileInput = (ConditionEditTextView) bindings[7];
        this.passwordLabel = (TextView) bindings[8];
        this.tipText = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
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
        // For the two Boolean ids, a null value throws NullPointerException on unboxing, while a
        // null country code is accepted.
        if (BR.click == variableId) {
            setLoginEnabled((Boolean) variable);
        } else if (BR.countryCode == variableId) {
            setCountryCode((String) variable);
        } else {
            // Any id other than the three handled returns false, so the caller knows the variable
            // does not belong to this layout.
            if (BR.click2 != variableId) {
                return false;
            }
            setCodeEnabled((Boolean) variable);
        }
        return true;
    }

    /**
     * Returns the last value given to setCountryCode. The button text may still show the old code
     * until the pending rebind runs.
     */
    public String getCountryCode() {
        return countryCode;
    }
    public void setLoginEnabled(boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        synchronized(this) {
            // Bit 0x2 marks only the country code, so the next pass rewrites that text without
            // touching either button's background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.countryCode);
        super.requestRebind();
    }
    public void setCodeEnabled(boolean codeEnabled) {
        this.codeEnabled = codeEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is shared by masks 0x9, 0xa and 0xc, so this one bit forces all three
                // updates.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen together under the setters' lock, so bits set during
            // this pass are kept for the next one rather than dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loginEnabled = this.loginEnabled;
        java.lang.String countryCodestringFormatCountryCode = null;
        java.lang.String countryCode = this.countryCode;
        boolean codeEnabled = this.codeEnabled;
        Drawable loginButtonLoginEnableLoginButtonDrawableBtnEnableLoginButtonLoginDisableLoginButtonDrawableBtnUnable = null;

        // 0x9 is loginEnabled (0x1) plus invalidate all (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                if((dirtyFlags & 0x9L) != 0) {
                    if(loginEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                loginButtonLoginEnableLoginButtonDrawableBtnEnableLoginButtonLoginDisableLoginButtonDrawableBtnUnable = loginEnabled ? getDrawableFromResource(loginButton, R.drawable.btn_enable) : getDrawableFromResource(loginButton, R.drawable.btn_unable);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // Example: "44" becomes "+44". A null code becomes "+null", because String.format
            // prints null as that word.
            countryCodestringFormatCountryCode = String.format("+%s", countryCode);
        }

        Drawable getCodeButtonCodeEnableGetCodeButtonDrawableBtnEnableGetCodeButtonCodeDisableGetCodeButtonDrawableBtnUnable = null;
        // 0xc is codeEnabled (0x4) plus invalidate all. For example, setCodeEnabled(false) leaves
        // the flags at 0x4, so only the get-code button changes, to btn_unable and disabled.
        if ((dirtyFlags & 0xcL) != 0) {
                if((dirtyFlags & 0xcL) != 0) {
                    if(codeEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                getCodeButtonCodeEnableGetCodeButtonDrawableBtnEnableGetCodeButtonCodeDisableGetCodeButtonDrawableBtnUnable = codeEnabled ? getDrawableFromResource(getCodeButton, R.drawable.btn_enable) : getDrawableFromResource(getCodeButton, R.drawable.btn_unable);
        }
        // Views are written only after every value is computed, and each write uses the same mask
        // as the computation it depends on, so a view never receives the null left by a skipped
        // computation.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.countryCodeButton, countryCodestringFormatCountryCode);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ViewBindingAdapter.setBackground(this.loginButton, loginButtonLoginEnableLoginButtonDrawableBtnEnableLoginButtonLoginDisableLoginButtonDrawableBtnUnable);
            this.loginButton.setEnabled(loginEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapter.setBackground(this.getCodeButton, getCodeButtonCodeEnableGetCodeButtonDrawableBtnEnableGetCodeButtonCodeDisableGetCodeButtonDrawableBtnUnable);
            this.getCodeButton.setEnabled(codeEnabled);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginEnabled
        flag 1 (0x2L): countryCode
        flag 2 (0x4L): codeEnabled
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): loginEnabled ? @drawable/btn_enable : @drawable/btn_unable
        flag 5 (0x20L): loginEnabled ? @drawable/btn_enable : @drawable/btn_unable
        flag 6 (0x40L): codeEnabled ? @drawable/btn_enable : @drawable/btn_unable
        flag 7 (0x80L): codeEnabled ? @drawable/btn_enable : @drawable/btn_unable
        flag mapping end*/
}
