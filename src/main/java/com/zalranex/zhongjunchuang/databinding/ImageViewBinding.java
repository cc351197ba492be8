/*
 * Holds a layout whose only view is one ImageView, found at binding index 0 and bound to no
 * variable. The constructor maps the view and starts a first pass through invalidateAll.
 * executeBindings only takes and clears the pending flags, without writing anything to the view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

public class ImageViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ImageView imageView;

    private long dirtyFlags = -1L;


    public ImageViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 1 /* numBindings */, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate the view.
        this.imageView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses; hasPendingBindings reports true until a
            // pass clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are swapped out under the lock, which is all a pass does here; no view value
            // is set.
            this.dirtyFlags = 0;
        }
    }
}
