/*
 * Drives a login form: it toggles a verification area's visibility, enables and restyles two
 * buttons, and shows a "+"-prefixed code on a third button. The form's inputs, labels and logo are
 * exposed as fields. Four setters each store a value, set one dirty bit and ask for a rebind, and
 * invalidateAll sets a fifth bit that counts for all of them. executeBindings snapshots and clears
 * the bits, then computes and applies a view property for each value whose own bit or the full bit
 * is set. The other views are looked up but never written.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

public class LoginBinding3 extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ten views have ids but no expressions. They take slots 5 to 14, after the root and
        // the four bound views at 0 to 4, giving 15 slots.
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.form, 6);
        sViewsWithIds.put(R.id.account, 7);
        sViewsWithIds.put(R.id.mobile, 8);
        sViewsWithIds.put(R.id.password, 9);
        sViewsWithIds.put(R.id.account_password, 10);
        sViewsWithIds.put(R.id.verify_code_label, 11);
        sViewsWithIds.put(R.id.verify_code, 12);
        sViewsWithIds.put(R.id.share_label, 13);
        sViewsWithIds.put(R.id.share_id, 14);
    }

    public final TextView accountView;
    public final ConditionEditTextView accountPasswordInput;
    public final Button firstButton;
    private boolean mFirstEnabled;
    /**
     * The bits are 0x1 verifyHidden, 0x2 firstEnabled, 0x4 mobileCode, 0x8 secondEnabled and 0x10
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    private String mMobileCode;
    private boolean mSecondEnabled;
    private boolean mVerifyHidden;
    public final Button codeButton;
    public final ConditionLayout formLayout;
    public final Button secondButton;
    public final ConditionLayout verifyLayout;
    private final RelativeLayout mboundView0;
    public final ConditionEditTextView mobileInput;
    public final TextView passwordLabel;
    public final ConditionEditTextView shareIdInput;
    public final TextView shareLabel;
    public final ConditionEditTextView verifyCodeInput;
    public final ImageView logoView;
    public final TextView verifyCodeLabel;

    public LoginBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.accountView = (TextView) bindings[7];
        this.accountPasswordInput = (ConditionEditTextView) bindings[10];
        this.firstButton = (Button) bindings[4];
        this.firstButton.setTag(null);
        this.codeButton = (Button) bindings[1];
        this.codeButton.setTag(null);
        this.secondButton = (Button) bindings[3];
        this.secondButton.setTag(null);
        this.formLayout = (ConditionLayout) bindings[6];
        this.verifyLayout = (ConditionLayout) bindings[2];
        this.verifyLayout.setTag(null);
        this.logoView = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileInput = (ConditionEditTextView) bindings[8];
        this.passwordLabel = (TextView) bindings[9];
        this.shareIdInput = (ConditionEditTextView) bindings[14];
        this.shareLabel = (TextView) bindings[13];
        this.verifyCodeInput = (ConditionEditTextView) bindings[12];
        this.verifyCodeLabel = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag drives both the button's enabled state and its background, so one call updates both
     * on the next rebind.
     */
    public void setFirstEnabled(boolean FirstEnabled) {
        this.mFirstEnabled = FirstEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Returns the stored value, not the button text, which carries an added "+".
     */
    public String getMobileCode() {
        return mMobileCode;
    }

    public void setMobileCode(String MobileCode) {
        this.mMobileCode = MobileCode;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.countryCode);
        super.requestRebind();
    }

    public void setSecondEnabled(boolean SecondEnabled) {
        this.mSecondEnabled = SecondEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click2);
        super.requestRebind();
    }

    public void setVerifyHidden(boolean VerifyHidden) {
        this.mVerifyHidden = VerifyHidden;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.exit);
        super.requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.exit == variableId) {
            // Casting an Object to boolean unboxes a Boolean, so a null value throws
            // NullPointerException and any other type throws ClassCastException.
            setVerifyHidden((boolean) variable);
        } else if (BR.click == variableId) {
            setFirstEnabled((boolean) variable);
        } else if (BR.countryCode == variableId) {
            setMobileCode((String) variable);
        } else if (BR.click2 == variableId) {
            setSecondEnabled((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting 0x10 alone meets all four masks, 0x11, 0x12, 0x14 and 0x18, so every
                // bound view is rewritten.
                mDirtyFlags = 0x10L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released. A setter that runs between the snapshot
        // and these reads leaves its bit set, so the newer value is applied now and applied again
        // on the next pass.
        boolean verifyHidden = mVerifyHidden;
        boolean firstEnabled = mFirstEnabled;
        java.lang.String mobileCode = mMobileCode;
        boolean secondEnabled = mSecondEnabled;

        int verifyHiddenViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable firstButtonAndroidDrawableBtnRectGreyFirstButtonAndroidDrawableBtnGreen = null;
        java.lang.String mobileCodeToString = null;
        android.graphics.drawable.Drawable secondButtonAndroidDrawableBtnRectGreySecondButtonAndroidDrawableBtnGreen = null;

        // Mask 0x11 pairs the verifyHidden bit with the full-rebind bit. The same pattern, 0x12,
        // 0x14 and 0x18, gates each of the other values.
        if ((dirtyFlags & 0x11L) != 0) {



                // read verifyHidden ? View.GONE : View.VISIBLE
                verifyHiddenViewGONEViewVISIBLE = ((verifyHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x11L) != 0) {
                if(verifyHidden) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // When firstEnabled is true, the btn_enable drawable is chosen; when false, btn_unable.
        // Either one is loaded through firstButton.
        if ((dirtyFlags & 0x12L) != 0) {
            if((dirtyFlags & 0x12L) != 0) {
                if(firstEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read firstEnabled ? @drawable/btn_enable : @drawable/btn_unable
                firstButtonAndroidDrawableBtnRectGreyFirstButtonAndroidDrawableBtnGreen = ((firstEnabled) ? (getDrawableFromResource(firstButton, R.drawable.btn_enable)) : (getDrawableFromResource(firstButton, R.drawable.btn_unable)));
        }
        // String concatenation turns a code of 86 into "+86" and a null code into "+null".
        if ((dirtyFlags & 0x14L) != 0) {

                // read "+" + (mobileCode)
                mobileCodeToString = "+" + mobileCode;
        }
        // This is the same choice as for the first button, but driven by secondEnabled and loaded
        // through secondButton.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(secondEnabled) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read secondEnabled ? @drawable/btn_enable : @drawable/btn_unable
                secondButtonAndroidDrawableBtnRectGreySecondButtonAndroidDrawableBtnGreen = ((secondEnabled) ? (getDrawableFromResource(secondButton, R.drawable.btn_enable)) : (getDrawableFromResource(secondButton, R.drawable.btn_unable)));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Background and enabled state are set together, so the button's look and its
            // clickability follow the same firstEnabled value.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.firstButton, firstButtonAndroidDrawableBtnRectGreyFirstButtonAndroidDrawableBtnGreen);
            this.firstButton.setEnabled(firstEnabled);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The code is shown as the text of codeButton, the view at slot 1.
            TextViewBindingAdapter.setText(this.codeButton, mobileCodeToString);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.secondButton, secondButtonAndroidDrawableBtnRectGreySecondButtonAndroidDrawableBtnGreen);
            this.secondButton.setEnabled(secondEnabled);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // When verifyHidden is true, the area gets View.GONE and takes no space; when false,
            // it gets View.VISIBLE.
            this.verifyLayout.setVisibility(verifyHiddenViewGONEViewVISIBLE);
        }
    }
}
