/*
 * Binds a dialog layout to fields with Android data binding: a linear root holding two text views
 * and a button. The constructor has the library map the tagged views into an indexed array, casts
 * each slot to its field, then schedules a first rebind. A dirty-flag word, guarded by the
 * object's monitor, records pending work; invalidateAll sets it and executeBindings clears it.
 * There are no binding variables, so clearing the flags is all a rebind does.
 */
package com.galsavel.core.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalranex.zhongjunchuang.R;

public class PhotoPickerDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the bindings array; slot 0 is reserved for the root
        // layout.
        viewsWithIds.put(R.id.btn_camera, 1);
        viewsWithIds.put(R.id.btn_picture, 2);
        viewsWithIds.put(com.galsavel.core.R.id.btn_cancel, 3);
    }

    public final android.widget.TextView btnCamera;
    public final android.widget.Button btnCancel;
    public final android.widget.TextView btnPicture;
    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public PhotoPickerDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root at slot 0 plus the three mapped views at slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.btnCamera = (android.widget.TextView) bindings[1];
        this.btnCancel = (android.widget.Button) bindings[3];
        this.btnPicture = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the whole layout dirty, so hasPendingBindings reports true until
            // the next executeBindings.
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
        // Returns true for every id without storing anything.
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
            // Snapshot and reset happen together under the lock, so an invalidation arriving
            // during a rebind sets the flag again rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
