/*
 * Binds a bank-card form layout to a BankCard bean and a Boolean flag, with two-way binding on the
 * phone, bank-card and ID-card inputs. Each setter stores its variable, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits and updates only the
 * views they select. Text typed into the three inputs flows back through three
 * InverseBindingListener fields into the bean held in mBankCard. The text watchers that fire those
 * listeners are attached only when the full-invalidate bit is set, which the constructor arranges
 * through invalidateAll.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class BankCardBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding tag to their slot in the array mapBindings
     * returns. Slots 5 to 12 come from here, and slots 0 to 4 are the tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.form, 5);
        sViewsWithIds.put(R.id.text_phone, 6);
        sViewsWithIds.put(R.id.text_bank_card, 7);
        sViewsWithIds.put(R.id.text_id_card, 8);
        sViewsWithIds.put(R.id.text_default, 9);
        sViewsWithIds.put(R.id.is_default, 10);
        sViewsWithIds.put(R.id.no, 11);
        sViewsWithIds.put(R.id.yes, 12);
    }
    // views
    public final com.galsavel.core.view.ConditionEditTextView bankCardInput;
    public final android.widget.Button confirmButton;
    public final com.zalranex.zhongjunchuang.view.ConditionLayout form;
    public final com.galsavel.core.view.ConditionEditTextView idCardInput;
    public final android.widget.RadioGroup defaultGroup;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RadioButton noButton;
    public final com.galsavel.core.view.ConditionEditTextView phoneInput;
    public final android.widget.TextView bankCardLabel;
    public final android.widget.TextView defaultLabel;
    public final android.widget.TextView idCardLabel;
    public final android.widget.TextView phoneLabel;
    public final android.widget.RadioButton yesButton;
    // variables
    private com.zalranex.zhongjunchuang.bean.BankCard mBankCard;
    /**
     * Drives both the enabled state and the background of confirmButton; a null value counts as
     * false when bound.
     */
    private Boolean mConfirmEnabled;
    private Boolean mDefault;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener bankCardInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bankCard.bankCard
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(bankCardInput);
            // bankCard != null
            boolean bankCardJavaLangObjectNull = false;
            // bankCard
            com.zalranex.zhongjunchuang.bean.BankCard bankCard = mBankCard;

            bankCardJavaLangObjectNull = (bankCard) != (null);
            if (bankCardJavaLangObjectNull) {
                bankCard.setBankCard(((java.lang.String) callbackArg0));
            }
        }
    };
    /**
     * Same pattern as the bank-card listener, writing the ID-card input's text into the bean
     * through setIdCard.
     */
    private android.databinding.InverseBindingListener idCardInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bankCard.idCard
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(idCardInput);
            // bankCard != null
            boolean bankCardJavaLangObjectNull = false;
            // bankCard
            com.zalranex.zhongjunchuang.bean.BankCard bankCard = mBankCard;

            bankCardJavaLangObjectNull = (bankCard) != (null);
            if (bankCardJavaLangObjectNull) {
                bankCard.setIdCard(((java.lang.String) callbackArg0));
            }
        }
    };
    /**
     * Same pattern for the phone input through setPhone. None of the three listeners sets a dirty
     * bit, so writing into the bean does not schedule a rebind of this binding.
     */
    private android.databinding.InverseBindingListener phoneInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bankCard.phone
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // bankCard != null
            boolean bankCardJavaLangObjectNull = false;
            // bankCard
            com.zalranex.zhongjunchuang.bean.BankCard bankCard = mBankCard;

            bankCardJavaLangObjectNull = (bankCard) != (null);
            if (bankCardJavaLangObjectNull) {
                bankCard.setPhone(((java.lang.String) callbackArg0));
            }
        }
    };

    public BankCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's 13 views into one array indexed by binding tag or by the ids in
        // sViewsWithIds; the casts below depend on those indexes matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bankCardInput = (com.galsavel.core.view.ConditionEditTextView) bindings[2];
        // Clears the binding tag that was used to find this view while mapping.
        this.bankCardInput.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[4];
        this.confirmButton.setTag(null);
        this.form = (com.zalranex.zhongjunchuang.view.ConditionLayout) bindings[5];
        this.idCardInput = (com.galsavel.core.view.ConditionEditTextView) bindings[3];
        this.idCardInput.setTag(null);
        this.defaultGroup = (android.widget.RadioGroup) bindings[10];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noButton = (android.widget.RadioButton) bindings[11];
        this.phoneInput = (com.galsavel.core.view.ConditionEditTextView) bindings[1];
        this.phoneInput.setTag(null);
        this.bankCardLabel = (android.widget.TextView) bindings[7];
        this.defaultLabel = (android.widget.TextView) bindings[9];
        this.idCardLabel = (android.widget.TextView) bindings[8];
        this.phoneLabel = (android.widget.TextView) bindings[6];
        this.yesButton = (android.widget.RadioButton) bindings[12];
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, which is also the pass that
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit: it passes the 0x9 mask for the texts, the 0xa
                // mask for the button, and is the only bit that gates the watcher setup.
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
        // generated BR ids of the bound variables
        if (BR.card == variableId) {
            setBankCard((com.zalranex.zhongjunchuang.bean.BankCard) variable);
        }
        else if (BR.click == variableId) {
            setConfirmEnabled((java.lang.Boolean) variable);
        }
        else if (BR.edit == variableId) {
            setDefault((java.lang.Boolean) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBankCard(com.zalranex.zhongjunchuang.bean.BankCard BankCard) {
        this.mBankCard = BankCard;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed; it selects the three text updates in
            // executeBindings but not the button.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding straight away, while the view refresh itself
        // waits for the rebind that requestRebind schedules.
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    public com.zalranex.zhongjunchuang.bean.BankCard getBankCard() {
        return mBankCard;
    }

    public void setConfirmEnabled(Boolean ConfirmEnabled) {
        this.mConfirmEnabled = ConfirmEnabled;
        synchronized(this) {
            // Bit 0x2 touches only the button: for example 0x2 & 0x9 is 0 while 0x2 & 0xa is 2, so
            // the text fields keep what was typed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setDefault(Boolean Default) {
        this.mDefault = Default;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setter called while binding runs
            // sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean confirmButtonEnabledUnboxConfirmEnabled = false;
        android.graphics.drawable.Drawable confirmButtonAndroidBackgroundConfirmEnabledDrawableDrawableBtnEnableDrawableBtnUnable = null;
        java.lang.String bankCardBankCard = null;
        com.zalranex.zhongjunchuang.bean.BankCard bankCard = mBankCard;
        java.lang.String bankCardPhone = null;
        java.lang.String bankCardIdCard = null;
        java.lang.Boolean confirmEnabled = mConfirmEnabled;

        // Reads the bean only when it or everything changed; with a null bean all three strings
        // stay null and the inputs are given null text.
        if ((dirtyFlags & 0x9L) != 0) {

                if (bankCard != null) {
                    // read bankCard.phone
                    bankCardPhone = bankCard.getPhone();
                    // read bankCard.idCard
                    bankCardIdCard = bankCard.getIdCard();
                    // read bankCard.bankCard
                    bankCardBankCard = bankCard.getBankCard();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset flag disables the button
                // and picks btn_unable.
                confirmButtonEnabledUnboxConfirmEnabled = android.databinding.ViewDataBinding.safeUnbox(confirmEnabled);
            if(confirmButtonEnabledUnboxConfirmEnabled) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

                // Loads the drawable for the chosen state from resources on every pass that
                // updates the button.
                confirmButtonAndroidBackgroundConfirmEnabledDrawableDrawableBtnEnableDrawableBtnUnable = getDrawableFromResource(this.confirmButton, confirmButtonEnabledUnboxConfirmEnabled ? R.drawable.btn_enable : R.drawable.btn_unable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankCardInput, bankCardBankCard);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idCardInput, bankCardIdCard);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, bankCardPhone);
        }
        // Watchers are attached only on a full invalidation, so later bean changes do not attach
        // them again; each watcher calls its inverse listener after the text changes.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bankCardInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bankCardInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idCardInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idCardInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Background and enabled state come from the same unboxed value, so the look matches
            // whether the button can be pressed.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmButton, confirmButtonAndroidBackgroundConfirmEnabledDrawableDrawableBtnEnableDrawableBtnUnable);
            this.confirmButton.setEnabled(confirmButtonEnabledUnboxConfirmEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
