/*
 * Captures a pull-to-refresh view and a commit button inside a relative-layout root and exposes
 * them as public fields, binding no values. The dirty flags hold only the invalidate-all bit. The
 * constructor sets it, and executeBindings clears it without updating any view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.R;

public class PullRefreshBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // The refresh view goes to slot 1 and the button to slot 2. Slot 0 is the root container.
        viewIds.put(R.id.list, 1);
        viewIds.put(R.id.btn_commit, 2);
    }
    // views
    public final android.widget.Button commitButton;
    public final com.galsavel.core.view.PullToRefreshView refreshView;
    private final android.widget.RelativeLayout container;
    // 0x1: invalidate all
    private long dirtyFlags = -1;

    public PullRefreshBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots are allocated, matching the root plus the two ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIds);
        this.commitButton = (android.widget.Button) bindings[2];
        this.refreshView = (com.galsavel.core.view.PullToRefreshView) bindings[1];
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag here, so assigning it sets the whole pending state.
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
        return true;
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
            this.dirtyFlags = 0;
        }
    }
}
