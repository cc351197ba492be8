/*
 * Binds a layout whose root is itself a TextView and accepts an int under BR.index, which setValue
 * keeps in value. invalidateAll sets bit 0x2 and requests a rebind. executeBindings reads and
 * clears the flags under the object's lock, after which hasPendingBindings returns false.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

public class TextBinding3 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; the single slot is filled from the root's binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;


    private final TextView textView;

    private int value;
    private long dirtyFlags = -1L;

    public TextBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root view and the bound TextView are the same object, held in slot 0.
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.index is accepted. The int cast unboxes, so a null value or a non-Integer throws.
        if (BR.index == variableId) {
            setValue((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setValue(int Value) {
        this.value = Value;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with 0x2, so hasPendingBindings stays true until
                // executeBindings runs.
                dirtyFlags = 0x2L;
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
            // Zeroing under the same lock that invalidateAll uses means a refresh requested after
            // this point keeps its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
