/*
 * Binds a registration-form layout to two button-enable flags and a country code. Setters record a
 * value, set its dirty bit under the lock and request a rebind. executeBindings then snapshots the
 * mask and, for each dirty input, swaps button backgrounds between btn_enable and btn_unable,
 * enables or disables the submit button, or writes the country code with a plus prefix. The phone,
 * code and password inputs, their labels and the condition layout are exposed as fields for the
 * caller, and the binding pass does not touch them.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class RegisterFormBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine id-mapped views take slots 4 to 12. Slots 1 to 3 hold the tag-located country code
        // text, submit button and send-code button, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.form, 4);
        sViewsWithIds.put(R.id.text_phone, 5);
        sViewsWithIds.put(R.id.mobile, 6);
        sViewsWithIds.put(R.id.text_validation_code, 7);
        sViewsWithIds.put(R.id.verify_code, 8);
        sViewsWithIds.put(R.id.text_pay_password, 9);
        sViewsWithIds.put(R.id.password, 10);
        sViewsWithIds.put(R.id.text_confirm_pay_password, 11);
        sViewsWithIds.put(R.id.confirm_password, 12);
    }
    public final android.widget.Button sendCodeButton;
    public final android.widget.TextView countryCodeView;
    public final android.widget.Button submitButton;
    public final com.galsavel.core.view.ConditionEditTextView confirmPasswordView;
    public final com.zalranex.zhongjunchuang.view.ConditionLayout formLayout;
    /**
     * Controls both the submit button's background and its enabled state.
     */
    private boolean submitEnabled;
    /**
     * Controls only the send-code button's background; this binding never calls setEnabled on that
     * button.
     */
    private boolean sendCodeEnabled;
    /**
     * Shown in the country code view with a leading plus sign.
     */
    private String countryCode;

        private final android.widget.RelativeLayout rootLayout;
    public final com.galsavel.core.view.ConditionEditTextView phoneView;
    public final com.galsavel.core.view.ConditionEditTextView payPasswordView;
    public final android.widget.TextView confirmPayPasswordLabel;
    public final android.widget.TextView payPasswordLabel;
    public final android.widget.TextView phoneLabel;
    public final android.widget.TextView validationCodeLabel;
    public final com.galsavel.core.view.ConditionEditTextView verifyCodeView;

    public RegisterFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root, three tagged views and nine id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.sendCodeButton = (android.widget.Button) bindings[3];
        this.sendCodeButton.setTag(null);
        this.countryCodeView = (android.widget.TextView) bindings[1];
        this.countryCodeView.setTag(null);
        this.submitButton = (android.widget.Button) bindings[2];
        this.submitButton.setTag(null);
        this.confirmPasswordView = (com.galsavel.core.view.ConditionEditTextView) bindings[12];
        this.formLayout = (com.zalranex.zhongjunchuang.view.ConditionLayout) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneView = (com.galsavel.core.view.ConditionEditTextView) bindings[6];
        this.payPasswordView = (com.galsavel.core.view.ConditionEditTextView) bindings[10];
        this.confirmPayPasswordLabel = (android.widget.TextView) bindings[11];
        this.payPasswordLabel = (android.widget.TextView) bindings[9];
        this.phoneLabel = (android.widget.TextView) bindings[5];
        this.validationCodeLabel = (android.widget.TextView) bindings[7];
        this.verifyCodeView = (com.galsavel.core.view.ConditionEditTextView) bindings[8];
        setRootTag(root);
        // Rebind-all bit 0x8 falls into each of the masks 0x9, 0xa and 0xc, so the first pass sets
        // both backgrounds and the country code text.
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns the last value stored by setCountryCode, even before a binding pass has displayed
     * it.
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Marks bit 0x4 only; the plus prefix is added later, in executeBindings.
     */
    public void setCountryCode(String Code) {
        this.countryCode = Code;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.countryCode);
        super.requestRebind();
    }

    /**
     * Marks bit 0x1, which drives the submit button's background and enabled state.
     */
    public void setSubmitEnabled(boolean Enabled) {
        this.submitEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.getCode);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2, which drives the send-code button's background.
     */
    public void setSendCodeEnabled(boolean Enabled) {
        this.sendCodeEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask under the same lock as the setters means a concurrent
            // set is either in this snapshot or schedules a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean submitEnabled = this.submitEnabled;
        boolean sendCodeEnabled = this.sendCodeEnabled;
        java.lang.String countryCode = this.countryCode;
        java.lang.String countryCodeViewJavaLangObjectNullCountryCode = null;
        android.graphics.drawable.Drawable sendCodeEnabledSendCodeButtonAndroidDrawableBtnEnableSendCodeButtonAndroidDrawableBtnUnable = null;
        android.graphics.drawable.Drawable submitEnabledSubmitButtonAndroidDrawableBtnEnableSubmitButtonAndroidDrawableBtnUnable = null;

        // Mask 0x9 means the submit bit or rebind-all; the branch bits 0x80 and 0x40 only record,
        // in the local mask, which drawable was chosen.
        if((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(submitEnabled) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: submitEnabled true loads btn_enable from the submit button's resources, and
            // false loads btn_unable.
            submitEnabledSubmitButtonAndroidDrawableBtnEnableSubmitButtonAndroidDrawableBtnUnable = submitEnabled ? getDrawableFromResource(submitButton, R.drawable.btn_enable) : getDrawableFromResource(submitButton, R.drawable.btn_unable);
        }
        // Mask 0xa means the send-code bit or rebind-all.
        if((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(sendCodeEnabled) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            sendCodeEnabledSendCodeButtonAndroidDrawableBtnEnableSendCodeButtonAndroidDrawableBtnUnable = sendCodeEnabled ? getDrawableFromResource(this.sendCodeButton, R.drawable.btn_enable) : getDrawableFromResource(this.sendCodeButton, R.drawable.btn_unable);
        }
        if((dirtyFlags & 0xcL) != 0) {
            // Example: a country code of "44" is displayed as "+44".
            countryCodeViewJavaLangObjectNullCountryCode = "+" + countryCode;
        }
        // Only the background is changed here; the send-code button's enabled state is not bound.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.sendCodeButton, sendCodeEnabledSendCodeButtonAndroidDrawableBtnEnableSendCodeButtonAndroidDrawableBtnUnable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryCodeView, countryCodeViewJavaLangObjectNullCountryCode);
        }
        // The background and setEnabled read the same snapshot of submitEnabled, so the button's
        // look and behaviour change together.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.submitButton, submitEnabledSubmitButtonAndroidDrawableBtnEnableSubmitButtonAndroidDrawableBtnUnable);
            this.submitButton.setEnabled(submitEnabled);
        }
    }
    // bits: 0x1 submitEnabled, 0x2 sendCodeEnabled, 0x4 countryCode, 0x8 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps numeric variable ids to the setters and returns false for ids this layout does not
        // bind; the two boolean ids need non-null Boolean values because they are unboxed.
        switch(variableId) {
            case 41 : {
                setSubmitEnabled((boolean) variable);
                return true;
            }
            case 17 : {
                setSendCodeEnabled((boolean) variable);
                return true;
            }
            case 22 : {
                setCountryCode((String) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

}
