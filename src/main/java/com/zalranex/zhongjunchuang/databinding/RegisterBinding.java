/*
 * Two-way binds a registration form to a RegisterVO and three more values. In the forward
 * direction, executeBindings copies the VO's mobile, password, password2, recommendedCode,
 * nickname and code into six edit views, prefixes the area code with "+", and picks enabled or
 * disabled backgrounds for the next and get-code buttons. In the backward direction, one
 * InverseBindingListener per edit view reads that view's text and calls the matching RegisterVO
 * setter. Setters and executeBindings share mDirtyFlags, which holds one bit per variable plus
 * 0x10 for a full rebind, and each binding block runs only when its mask hits.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class RegisterBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views go to slots 10–15. Slots 1–9 are found by binding tag, which is why
        // exactly those views get setTag(null) in the constructor, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_share_id, 10);
        sViewsWithIds.put(R.id.form, 11);
        sViewsWithIds.put(R.id.text_mobile, 12);
        sViewsWithIds.put(R.id.agree, 13);
        sViewsWithIds.put(R.id.text_agree, 14);
        sViewsWithIds.put(R.id.btn_exit, 15);
    }
    // views
    public final android.widget.CheckBox agreeCheckBox;
    public final android.widget.Button btnNext;
    public final android.widget.TextView textCountryCode;
    public final android.widget.TextView btnExit;
    public final android.widget.Button btnGetCode;
    public final com.zalranex.zhongjunchuang.view.ConditionLayout formLayout;
    // variables
    private String areaCode;
    private boolean codeEnabled;
    private boolean submitEnabled;
    private com.zalranex.zhongjunchuang.bean.RegisterVO registerVO;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editMobileandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerVO.mobile
            //         is registerVO.setMobile((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editMobile);
            // localize variables for thread safety
            // registerVO != null
            boolean registerVOJavaLangObjectNull = false;
            // registerVO
            com.zalranex.zhongjunchuang.bean.RegisterVO registerVO = RegisterBinding.this.registerVO;

            registerVOJavaLangObjectNull = (registerVO) != (null);
            if (registerVOJavaLangObjectNull) {
                registerVO.setMobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the mobile listener: editPassword's text goes to setPassword, and is ignored
     * while registerVO is null.
     */
    private android.databinding.InverseBindingListener editPasswordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerVO.password
            //         is registerVO.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editPassword);
            // localize variables for thread safety
            // registerVO != null
            boolean registerVOJavaLangObjectNull = false;
            // registerVO
            com.zalranex.zhongjunchuang.bean.RegisterVO registerVO = RegisterBinding.this.registerVO;

            registerVOJavaLangObjectNull = (registerVO) != (null);
            if (registerVOJavaLangObjectNull) {
                registerVO.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern: editPassword2's text goes to setPassword2, and nothing is written while
     * registerVO is null.
     */
    private android.databinding.InverseBindingListener editPassword2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerVO.password2
            //         is registerVO.setPassword2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editPassword2);
            // localize variables for thread safety
            // registerVO != null
            boolean registerVOJavaLangObjectNull = false;
            // registerVO
            com.zalranex.zhongjunchuang.bean.RegisterVO registerVO = RegisterBinding.this.registerVO;

            registerVOJavaLangObjectNull = (registerVO) != (null);
            if (registerVOJavaLangObjectNull) {
                registerVO.setPassword2(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * editRecommendedCode is a plain EditText rather than a ConditionEditTextView, but
     * getTextString only needs a TextView, so the same read-then-set pattern applies.
     */
    private android.databinding.InverseBindingListener editRecommendedCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerVO.recommendedCode
            //         is registerVO.setRecommendedCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editRecommendedCode);
            // localize variables for thread safety
            // registerVO != null
            boolean registerVOJavaLangObjectNull = false;
            // registerVO
            com.zalranex.zhongjunchuang.bean.RegisterVO registerVO = RegisterBinding.this.registerVO;

            registerVOJavaLangObjectNull = (registerVO) != (null);
            if (registerVOJavaLangObjectNull) {
                registerVO.setRecommendedCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern: editNickname's text goes to setNickname when a RegisterVO is present.
     */
    private android.databinding.InverseBindingListener editNicknameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerVO.nickname
            //         is registerVO.setNickname((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editNickname);
            // localize variables for thread safety
            // registerVO != null
            boolean registerVOJavaLangObjectNull = false;
            // registerVO
            com.zalranex.zhongjunchuang.bean.RegisterVO registerVO = RegisterBinding.this.registerVO;

            registerVOJavaLangObjectNull = (registerVO) != (null);
            if (registerVOJavaLangObjectNull) {
                registerVO.setNickname(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern: editCode's text goes to setCode when a RegisterVO is present.
     */
    private android.databinding.InverseBindingListener editCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerVO.code
            //         is registerVO.setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editCode);
            // localize variables for thread safety
            // registerVO != null
            boolean registerVOJavaLangObjectNull = false;
            // registerVO
            com.zalranex.zhongjunchuang.bean.RegisterVO registerVO = RegisterBinding.this.registerVO;

            registerVOJavaLangObjectNull = (registerVO) != (null);
            if (registerVOJavaLangObjectNull) {
                registerVO.setCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Other fields
    public final com.galsavel.core.view.ConditionEditTextView editMobile;
    public final com.galsavel.core.view.ConditionEditTextView editPassword;
    public final com.galsavel.core.view.ConditionEditTextView editPassword2;
    public final android.widget.EditText editRecommendedCode;
    public final android.widget.TextView textAgree;
    public final android.widget.TextView textMobile;
    public final android.widget.TextView textShareId;

    public final com.galsavel.core.view.ConditionEditTextView editCode;
    private final android.widget.RelativeLayout rootLayout;
    public final com.galsavel.core.view.ConditionEditTextView editNickname;
    // variables and tag
    private long mDirtyFlags = -1L;

    public RegisterBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.agreeCheckBox = ((android.widget.CheckBox) bindings[13]);
        this.btnNext = ((android.widget.Button) bindings[9]);
        this.btnNext.setTag(null);
        this.textCountryCode = ((android.widget.TextView) bindings[3]);
        this.textCountryCode.setTag(null);
        this.btnExit = ((android.widget.TextView) bindings[15]);
        this.btnGetCode = ((android.widget.Button) bindings[6]);
        this.btnGetCode.setTag(null);
        this.formLayout = ((com.zalranex.zhongjunchuang.view.ConditionLayout) bindings[11]);
        this.editMobile = ((com.galsavel.core.view.ConditionEditTextView) bindings[4]);
        this.editMobile.setTag(null);
        this.editPassword = ((com.galsavel.core.view.ConditionEditTextView) bindings[7]);
        this.editPassword.setTag(null);
        this.editPassword2 = ((com.galsavel.core.view.ConditionEditTextView) bindings[8]);
        this.editPassword2.setTag(null);
        this.editRecommendedCode = ((android.widget.EditText) bindings[1]);
        this.editRecommendedCode.setTag(null);
        this.textAgree = ((android.widget.TextView) bindings[14]);
        this.textMobile = ((android.widget.TextView) bindings[12]);
        this.textShareId = ((android.widget.TextView) bindings[10]);

        this.editNickname = ((com.galsavel.core.view.ConditionEditTextView) bindings[2]);
        this.editNickname.setTag(null);
        this.editCode = ((com.galsavel.core.view.ConditionEditTextView) bindings[5]);
        this.editCode.setTag(null);
        this.rootLayout = ((android.widget.RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This sets the full-rebind bit 0x10, which is what attaches the six text watchers during
        // the first executeBindings pass.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits with 0x10 alone. Every mask in executeBindings (0x11,
                // 0x12, 0x14, 0x18 and 0x10) includes that bit, so a full rebind refreshes every
                // view, and invalidateAll is the only place that sets it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable ids map to fields as follows: BR.click to submitEnabled, BR.registerVO to
            // registerVO, BR.countryCode to areaCode, and BR.click2 to codeEnabled. The boolean
            // casts throw NullPointerException on null, and any other id returns false.
            if (BR.click == variableId) {
                setSubmitEnabled((boolean) variable);
            }
            else if (BR.registerVO == variableId) {
                setRegisterVO((com.zalranex.zhongjunchuang.bean.RegisterVO) variable);
            }
            else if (BR.countryCode == variableId) {
                setAreaCode((java.lang.String) variable);
            }
            else if (BR.click2 == variableId) {
                setCodeEnabled((boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1. Only btnNext's background and enabled state depend on this value.
     */
    public void setSubmitEnabled(boolean SubmitEnabled) {
        this.submitEnabled = SubmitEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    /**
     * Bit 0x2 refreshes all six edit views from the new VO. The inverse listeners read the field
     * on every change, so they write to the new object without being reattached.
     */
    public void setRegisterVO(com.zalranex.zhongjunchuang.bean.RegisterVO RegisterVO) {
        this.registerVO = RegisterVO;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.registerVO);
        super.requestRebind();
    }
    public com.zalranex.zhongjunchuang.bean.RegisterVO getRegisterVO() {
        return this.registerVO;
    }
    /**
     * Bit 0x4. A null code still produces text, since string concatenation turns it into "+null".
     */
    public void setAreaCode(java.lang.String AreaCode) {
        this.areaCode = AreaCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.countryCode);
        super.requestRebind();
    }
    public java.lang.String getAreaCode() {
        return this.areaCode;
    }
    /**
     * Bit 0x8 drives btnGetCode's background and enabled state.
     */
    public void setCodeEnabled(boolean CodeEnabled) {
        this.codeEnabled = CodeEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and zeroed under the lock, so setters that run during this pass
            // mark the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable btnNextbtnEnableDrawableBtnUnableDrawable = null;
        android.graphics.drawable.Drawable btnGetCodebtnEnableDrawableBtnUnableDrawable = null;
        java.lang.String registerVOGetPassword = null;
        java.lang.String registerVOGetNickname = null;
        java.lang.String areaCodeTextCountryCodeJavaLangString = null;
        java.lang.String registerVOGetCode = null;
        java.lang.String registerVOGetRecommendedCode = null;
        java.lang.String registerVOGetPassword2 = null;
        java.lang.String registerVOGetMobile = null;
        boolean submitEnabled = false;
        com.zalranex.zhongjunchuang.bean.RegisterVO registerVO = null;
        java.lang.String areaCode = null;
        boolean codeEnabled = false;
        boolean registerVOJavaLangObjectNull = false;

        // All four values are read every time, even when their bits are clear, but each one is
        // used only inside the block that its mask allows.
        submitEnabled = this.submitEnabled;
        registerVO = getRegisterVO();
        areaCode = getAreaCode();
        codeEnabled = this.codeEnabled;

        // Example: after setSubmitEnabled(true) the flags are 0x1, and 0x1 & 0x11 is non-zero, so
        // btnNext gets btn_enable and is enabled. The 0x12, 0x14 and 0x18 blocks are skipped in
        // that pass.
        if ((dirtyFlags & 0x11L) != 0) {

                if ((dirtyFlags & 0x11L) != 0) {
                        if (submitEnabled) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }

                if (submitEnabled) {
                    btnNextbtnEnableDrawableBtnUnableDrawable = getDrawableFromResource(btnNext, R.drawable.btn_enable);
                } else {
                    btnNextbtnEnableDrawableBtnUnableDrawable = getDrawableFromResource(btnNext, R.drawable.btn_unable);
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // read registerVO != null
                registerVOJavaLangObjectNull = (registerVO) != (null);
                if (registerVOJavaLangObjectNull) {

                    registerVOGetPassword = registerVO.getPassword();
                    registerVOGetNickname = registerVO.getNickname();
                    registerVOGetCode = registerVO.getCode();
                    registerVOGetRecommendedCode = registerVO.getRecommendedCode();
                    registerVOGetPassword2 = registerVO.getPassword2();
                    registerVOGetMobile = registerVO.getMobile();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Example: areaCode "1" gives "+1".
            areaCodeTextCountryCodeJavaLangString = "+"+(areaCode);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                if ((dirtyFlags & 0x18L) != 0) {
                        if (codeEnabled) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }

                if (codeEnabled) {
                    btnGetCodebtnEnableDrawableBtnUnableDrawable = getDrawableFromResource(btnGetCode, R.drawable.btn_enable);
                } else {
                    btnGetCodebtnEnableDrawableBtnUnableDrawable = getDrawableFromResource(btnGetCode, R.drawable.btn_unable);
                }
        }
        // Background and enabled state are set in the same block, so btnNext's look and its
        // clickability change together.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnNext, btnNextbtnEnableDrawableBtnUnableDrawable);
            this.btnNext.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCountryCode, areaCodeTextCountryCodeJavaLangString);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnGetCode, btnGetCodebtnEnableDrawableBtnUnableDrawable);
            this.btnGetCode.setEnabled(codeEnabled);
        }
        // On the first pass this block runs before the text watchers below are attached, so
        // filling the fields from the VO does not call back into its setters. On later passes the
        // watchers are already in place, so text set here can reach the inverse listeners.
        if ((dirtyFlags & 0x12L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editMobile, registerVOGetMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPassword, registerVOGetPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPassword2, registerVOGetPassword2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editRecommendedCode, registerVOGetRecommendedCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editNickname, registerVOGetNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editCode, registerVOGetCode);
        }
        // Only a full rebind sets 0x10, so the watchers are attached on the first pass and after
        // any invalidateAll. Passing null for the before, on and after handlers leaves only the
        // inverse listener active.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editMobileandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPassword2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPassword2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editRecommendedCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editRecommendedCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editNickname, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNicknameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCodeandroidTextAttrChanged);
        }
    }
}
