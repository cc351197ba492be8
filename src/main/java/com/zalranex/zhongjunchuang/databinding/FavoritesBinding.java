/*
 * Holds the favorites screen's views (a radio group with two radio buttons and a view pager) and
 * binds no values, so callers reach the views through the public fields. Its dirty flags have only
 * the invalidate-all bit. The constructor sets that bit, and executeBindings takes and clears it
 * without touching any view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.R;

/**
 * Favorites Binding
 */
public class FavoritesBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Each id is paired with its slot in the bindings array. The constructor reads slot 1 as
        // the group, slots 2 and 3 as the buttons, slot 4 as the pager, and slot 0 as the root
        // container.
        viewIds.put(R.id.select_group, 1);
        viewIds.put(R.id.fav_product, 2);
        viewIds.put(R.id.fav_shop, 3);
        viewIds.put(R.id.view_pager, 4);
    }
    // views
    public final android.widget.RadioButton productRadio;
    public final android.widget.RadioButton shopRadio;
    private final android.widget.LinearLayout container;
    public final android.widget.RadioGroup selectGroup;
    public final android.support.v4.view.ViewPager viewPager;
    // 0x1: invalidate all
    private long dirtyFlags = -1;

    public FavoritesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.productRadio = (android.widget.RadioButton) bindings[2];
        this.shopRadio = (android.widget.RadioButton) bindings[3];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.selectGroup = (android.widget.RadioGroup) bindings[1];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Clearing the flags here is what lets hasPendingBindings report false after the first
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
