/*
 * Shows or hides a loading indicator from a boolean, and exposes a pull-to-refresh view found by
 * id. setVisible, and setVariable with BR.top, set bit 0x1, while invalidateAll sets 0x2.
 * executeBindings maps the boolean to VISIBLE or GONE whenever either bit is present.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class RefreshListBinding3 extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The refresh view is found under R.id.list, stored in slot 2 and exposed as refreshView.
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    public final android.widget.ImageView loadingIndicator;
    public final com.galsavel.core.view.PullToRefreshView refreshView;
    // variables
    private boolean visible;
    private final android.widget.RelativeLayout rootLayout;

    // setters
    public void setVisible(boolean aVisible) {
        // Observers are notified under BR.top, the same id setVariable routes here.
        this.visible = aVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }

    // constructor
    public RefreshListBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slot 1 the indicator, both found by binding tag; slot 2 is the
        // refresh view found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.loadingIndicator = (android.widget.ImageView) bindings[1];
        this.loadingIndicator.setTag(null);
        this.refreshView = (com.galsavel.core.view.PullToRefreshView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // visible starts as false, so the first pass after construction sets the indicator
                // to GONE until setVisible(true) is called.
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
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // A null value for BR.top fails unboxing. Other ids return false.
            if (BR.top == variableId) {
                setVisible((boolean) variable);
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
        // Snapshots and clears the flags under the lock, so a setVisible call made during this
        // pass marks a bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = false;
        int loadingIndicatorAndroidVisibility = 0;

        visible = this.visible;

        // Example: setVisible(true) sets 0x1, which passes the 0x3 test, so the indicator gets
        // View.VISIBLE. With false it gets View.GONE, which also takes it out of layout rather
        // than only hiding it.
        if ((dirtyFlags & 0x3L) != 0) {

                if ((dirtyFlags & 0x3L) != 0) {
                    if(visible) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read visible ? View.VISIBLE : View.GONE
            loadingIndicatorAndroidVisibility = visible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Visibility is written only when a bit in 0x3 was set. A pass with no relevant change
        // leaves any visibility a caller set directly.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loadingIndicator.setVisibility(loadingIndicatorAndroidVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): null
        flag 2 (0x4L): View.GONE
        flag 3 (0x8L): View.VISIBLE
    flag mapping end*/
}
