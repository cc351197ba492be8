/*
 * Binds the change-password layout: the constructor looks up the form's views once, and a single
 * boolean, set through setSubmitEnabled or through setVariable with BR.click, drives the submit
 * button. The setter stores the value, marks a bit in mDirtyFlags under a lock on this, and
 * requests a rebind. executeBindings later takes a copy of those bits, clears them, and sets the
 * submit button's background drawable and enabled state. invalidateAll runs at the end of the
 * constructor, so the first pass always applies the starting value false: a disabled button drawn
 * with btn_unable.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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

public class ChangePasswordBinding extends ViewDataBinding {
    
    
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexMap;
    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are missing because
        // the root and the submit button are found through their binding tags, which the
        // constructor then clears.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.form, 2);
        viewIndexMap.put(R.id.text_old, 3);
        viewIndexMap.put(R.id.old_password, 4);
        viewIndexMap.put(R.id.text_new, 5);
        viewIndexMap.put(R.id.new_password, 6);
        viewIndexMap.put(R.id.btn_visible, 7);
        viewIndexMap.put(R.id.text_confirm, 8);
        viewIndexMap.put(R.id.confirm_password, 9);
        viewIndexMap.put(R.id.btn_visible2, 10);
    }
    public final Button submitButton;
    public final ImageView visibleToggle;
    public final ImageView visibleToggle2;
    public final ConditionEditTextView confirmPassword;
    public final ConditionLayout formLayout;
    private final RelativeLayout rootLayout;
    public final ConditionEditTextView newPassword;
    public final ConditionEditTextView oldPassword;
    public final TextView confirmLabel;
    public final TextView newLabel;
    public final TextView oldLabel;
    private boolean submitEnabled;

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 is the slot count: indices 0 to 10, one more than the largest mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIndexMap);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        this.visibleToggle = (ImageView) bindings[7];
        this.visibleToggle2 = (ImageView) bindings[10];
        this.confirmPassword = (ConditionEditTextView) bindings[9];
        this.formLayout = (ConditionLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newPassword = (ConditionEditTextView) bindings[6];
        this.oldPassword = (ConditionEditTextView) bindings[4];
        this.confirmLabel = (TextView) bindings[8];
        this.newLabel = (TextView) bindings[5];
        this.oldLabel = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own dirty bits are checked. After executeBindings clears them,
            // this returns false until a setter or invalidateAll marks new ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.click == variableId) {
            // The cast unboxes a Boolean, so passing null throws NullPointerException. Any other
            // variable id returns false, which tells the caller the variable was not handled.
            setSubmitEnabled((Boolean) variable);
            return true;
        }
        return false;
    }

    public void setSubmitEnabled(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        synchronized(this) {
            // Bit 0x1 marks submitEnabled as changed. It is ORed in, so bits already waiting for
            // the next pass are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough, because the update block tests
                // mask 0x3, which includes it.
                mDirtyFlags = 0x2L;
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
            // Copying and clearing happen under the same lock the setters use, so a setter that
            // runs during this pass sets fresh bits that lead to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean submitEnabled = this.submitEnabled;
        Drawable submitButtonSubmitEnableSubmitButtonDrawableBtnEnableSubmitButtonSubmitDisableSubmitButtonDrawableBtnUnable = null;

        // Mask 0x3 is submitEnabled (0x1) plus invalidate all (0x2). For example, after
        // setSubmitEnabled(true) the flags are 0x1, so the button gets btn_enable and is enabled;
        // with neither bit set, the button is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
                if((dirtyFlags & 0x3L) != 0) {
                    if(submitEnabled) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                submitButtonSubmitEnableSubmitButtonDrawableBtnEnableSubmitButtonSubmitDisableSubmitButtonDrawableBtnUnable = submitEnabled ? getDrawableFromResource(submitButton, R.drawable.btn_enable) : getDrawableFromResource(submitButton, R.drawable.btn_unable);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.submitButton, submitButtonSubmitEnableSubmitButtonDrawableBtnEnableSubmitButtonSubmitDisableSubmitButtonDrawableBtnUnable);
            this.submitButton.setEnabled(submitEnabled);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submitEnabled
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): submitEnabled ? @drawable/btn_enable : @drawable/btn_unable
        flag 3 (0x8L): submitEnabled ? @drawable/btn_enable : @drawable/btn_unable
        flag mapping end*/
}
