/*
 * Wraps an inflated address-list layout so callers can reach its pull-to-refresh view and
 * add-address button as typed fields. It holds no variables, so its dirty-flag cycle only carries
 * the rebind-all bit, and a binding pass updates no view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.R;

public class AddressListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the layout's view ids to slots in the array that mapBindings returns; slot 0 is the
        // root, so the ids start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.btn_add_address, 2);
    }
    public final android.widget.Button addAddressButton;
    public final com.galsavel.core.view.PullToRefreshView refreshView;

        private final android.widget.RelativeLayout rootLayout;

    public AddressListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 sizes the bindings array: the root plus the two id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addAddressButton = (android.widget.Button) bindings[2];
        this.refreshView = (com.galsavel.core.view.PullToRefreshView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of the dirty mask with the single rebind-all bit 0x1
        // and schedules a pass.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the mask under the lock; with nothing to bind, the pass only
            // empties the pending state that hasPendingBindings reports.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // bit 0x1: rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything; this binding keeps no
        // variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
