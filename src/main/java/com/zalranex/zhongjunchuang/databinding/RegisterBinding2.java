/*
 * Binds a registration form. One boolean drives the verification code button, another drives the
 * next button, and a country code string is shown with a plus prefix. Twelve further views,
 * including the mobile, code and password inputs and their visibility toggles, are found by id and
 * exposed for callers. codeEnabled owns dirty bit 0x1, countryCode owns 0x2, nextEnabled owns 0x4
 * and invalidateAll owns 0x8. executeBindings refreshes each button on its own through the masks
 * 0x9, 0xa and 0xc.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class RegisterBinding2 extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Twelve id-only views take slots 4 to 15, after the root and the three tagged buttons, so
        // mapBindings is asked for sixteen slots.
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.form, 5);
        sViewsWithIds.put(R.id.account, 6);
        sViewsWithIds.put(R.id.mobile, 7);
        sViewsWithIds.put(R.id.verify_code_label, 8);
        sViewsWithIds.put(R.id.verify_code, 9);
        sViewsWithIds.put(R.id.password_label, 10);
        sViewsWithIds.put(R.id.password, 11);
        sViewsWithIds.put(R.id.password_visible, 12);
        sViewsWithIds.put(R.id.confirm_label, 13);
        sViewsWithIds.put(R.id.confirm_password, 14);
        sViewsWithIds.put(R.id.confirm_password_visible, 15);
    }
    // views
    public final android.widget.TextView account;
    public final android.widget.Button codeButton;
    public final android.widget.Button countryCodeButton;
    public final android.widget.Button nextButton;
    public final android.widget.TextView confirmLabel;
    public final com.galsavel.core.view.ConditionEditTextView confirmPassword;
    public final android.widget.ImageView confirmPasswordVisible;
    public final com.zalranex.zhongjunchuang.view.ConditionLayout form;
    public final android.widget.ImageView logo;
    public final com.galsavel.core.view.ConditionEditTextView mobile;
    public final com.galsavel.core.view.ConditionEditTextView password;
    public final android.widget.TextView passwordLabel;
    public final android.widget.ImageView passwordVisible;
    public final com.galsavel.core.view.ConditionEditTextView verifyCode;
    public final android.widget.TextView verifyCodeLabel;
    // variables
    private boolean codeEnabled;
    private boolean nextEnabled;
    private java.lang.String countryCode;
    private final android.widget.RelativeLayout rootLayout;

    // getters
    public java.lang.String getCountryCode() {
        // Returns the raw code last set, without the plus sign shown on the button.
        return countryCode;
    }
    // setters
    public void setCountryCode(java.lang.String aCountryCode) {
        // Stores the code without a prefix. The plus sign is added only in executeBindings, so a
        // stored "86" is shown as "+86".
        this.countryCode = aCountryCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.countryCode);
        super.requestRebind();
    }
    /**
     * Notifies under BR.click. The next button uses BR.click2, so the two booleans stay apart by
     * id.
     */
    public void setCodeEnabled(boolean aCodeEnabled) {
        this.codeEnabled = aCodeEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setNextEnabled(boolean aNextEnabled) {
        // Marks 0x4, which only the 0xc mask tests, so this setter redraws the next button alone.
        this.nextEnabled = aNextEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click2);
        super.requestRebind();
    }

    // constructor
    public RegisterBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 1 is the country code button, 2 the next button and 3 the code button. These three
        // carry binding tags, which are cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.account = (android.widget.TextView) bindings[6];
        this.codeButton = (android.widget.Button) bindings[3];
        this.codeButton.setTag(null);
        this.countryCodeButton = (android.widget.Button) bindings[1];
        this.countryCodeButton.setTag(null);
        this.nextButton = (android.widget.Button) bindings[2];
        this.nextButton.setTag(null);
        this.confirmLabel = (android.widget.TextView) bindings[13];
        this.confirmPassword = (com.galsavel.core.view.ConditionEditTextView) bindings[14];
        this.confirmPasswordVisible = (android.widget.ImageView) bindings[15];
        this.form = (com.zalranex.zhongjunchuang.view.ConditionLayout) bindings[5];
        this.logo = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobile = (com.galsavel.core.view.ConditionEditTextView) bindings[7];
        this.password = (com.galsavel.core.view.ConditionEditTextView) bindings[11];
        this.passwordLabel = (android.widget.TextView) bindings[10];
        this.passwordVisible = (android.widget.ImageView) bindings[12];
        this.verifyCode = (com.galsavel.core.view.ConditionEditTextView) bindings[9];
        this.verifyCodeLabel = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the one bit shared by all three masks, so one invalidation refreshes all
                // three buttons.
                mDirtyFlags = 0x8L;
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
            // Routes by id: BR.click goes to the code button flag, BR.countryCode to the code text
            // and BR.click2 to the next button flag. Other ids return false, and a null for either
            // boolean id fails unboxing.
            if (BR.click == variableId) {
                setCodeEnabled((boolean) variable);
            }
            else if (BR.countryCode == variableId) {
                setCountryCode((java.lang.String) variable);
            }
            else if (BR.click2 == variableId) {
                setNextEnabled((boolean) variable);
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
        // Snapshots and clears the flags under the lock, so a setter that runs during this pass
        // marks its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean codeEnabled = false;
        java.lang.String countryCode = null;
        boolean nextEnabled = false;
        java.lang.String countryCodeCountryCode = null;
        android.graphics.drawable.Drawable codeButtonBtnEnableDrawableBtnUnableDrawable = null;
        android.graphics.drawable.Drawable nextButtonBtnEnableDrawableBtnUnableDrawable = null;

        codeEnabled = this.codeEnabled;
        countryCode = this.countryCode;
        nextEnabled = this.nextEnabled;

        // Example: setCodeEnabled(true) then setNextEnabled(false) before a pass leaves 0x5. 0x5 &
        // 0x9 and 0x5 & 0xc are nonzero but 0x5 & 0xa is 0. Both buttons are redrawn, the code
        // button with btn_enable and the next button with btn_unable, while the country code text
        // is not rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
                if ((dirtyFlags & 0x9L) != 0) {
                    if(codeEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // The drawable is looked up with codeButton as the view, so it is resolved through
            // that button's context.
            codeButtonBtnEnableDrawableBtnUnableDrawable = codeEnabled ? getDrawableFromResource(codeButton, R.drawable.btn_enable) : getDrawableFromResource(codeButton, R.drawable.btn_unable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null code becomes the text "+null" through string concatenation rather than
            // throwing.
            countryCodeCountryCode = ("+") + (countryCode);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                    if(nextEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // Resolved through nextButton, the same way as the code button's background above.
            nextButtonBtnEnableDrawableBtnUnableDrawable = nextEnabled ? getDrawableFromResource(nextButton, R.drawable.btn_enable) : getDrawableFromResource(nextButton, R.drawable.btn_unable);
        }
        // Writes come after every value is computed. Each write is guarded by the same mask that
        // computed its value, so a local left at its default null is not written.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.codeButton, codeButtonBtnEnableDrawableBtnUnableDrawable);
            this.codeButton.setEnabled(codeEnabled);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryCodeButton, countryCodeCountryCode);
        }
        // Background and enabled state of the next button change together, so its look matches
        // whether it accepts clicks.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.nextButton, nextButtonBtnEnableDrawableBtnUnableDrawable);
            this.nextButton.setEnabled(nextEnabled);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): codeEnabled
        flag 1 (0x2L): countryCode
        flag 2 (0x4L): nextEnabled
        flag 3 (0x8L): null
        flag 4 (0x10L): @drawable/btn_unable
        flag 5 (0x20L): @drawable/btn_enable
        flag 6 (0x40L): @drawable/btn_unable
        flag 7 (0x80L): @drawable/btn_enable
    flag mapping end*/
}
