/*
 * Binds one boolean to the action button of a list layout: it picks the btn_enable or btn_unable
 * background and sets whether the button is enabled. A RecyclerView found by id is exposed for
 * callers to fill. The setter and setVariable record a dirty bit under the instance lock and
 * request a rebind. executeBindings later takes and clears the bits and writes to the views. The
 * constructor ends with invalidateAll, so the first pass draws the button even if the setter is
 * never called.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class ButtonListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no binding expression, so it is found by id and stored in slot 2. Slots 0
        // and 1 come from the binding tags on the root and the button.
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    public final android.widget.Button actionButton;
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private boolean buttonEnabled;
    private final android.widget.RelativeLayout rootLayout;

    // setters
    public void setButtonEnabled(boolean aButtonEnabled) {
        // Stores the value, marks bit 0x1 and asks for a rebind. The button changes only when
        // executeBindings runs, not during this call. Observers hear about it under BR.click, the
        // same id setVariable matches.
        this.buttonEnabled = aButtonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    // constructor
    public ButtonListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.Button) bindings[1];
        // Clears the tag that mapBindings used to locate the button.
        this.actionButton.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x2 alone is enough because executeBindings tests the mask 0x3,
        // so either this bit or the variable bit redraws the button.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    /**
     * Ids other than BR.click return false, so the caller learns the variable is unknown here. A
     * null or non-Boolean value for BR.click fails the unboxing cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BR.click == variableId) {
                setButtonEnabled((boolean) variable);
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
        // Snapshots the flags and zeroes them under the lock. A setter that runs during this pass
        // then sets a fresh bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean buttonEnabled = false;
        android.graphics.drawable.Drawable actionButtonBtnEnableDrawableBtnUnableDrawable = null;

        buttonEnabled = this.buttonEnabled;

        // Example: after setButtonEnabled(false), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so
        // the btn_unable drawable is chosen and the button is disabled below.
        if ((dirtyFlags & 0x3L) != 0) {
                if ((dirtyFlags & 0x3L) != 0) {
                    if(buttonEnabled) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            actionButtonBtnEnableDrawableBtnUnableDrawable = buttonEnabled ? getDrawableFromResource(actionButton, R.drawable.btn_enable) : getDrawableFromResource(actionButton, R.drawable.btn_unable);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Background and enabled state are written together under the same mask, so the
            // button's look matches whether it accepts clicks.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, actionButtonBtnEnableDrawableBtnUnableDrawable);
            this.actionButton.setEnabled(buttonEnabled);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonEnabled
        flag 1 (0x2L): null
        flag 2 (0x4L): @drawable/btn_unable
        flag 3 (0x8L): @drawable/btn_enable
    flag mapping end*/
}
