/*
 * Captures the order tabs screen's views and exposes all but the root as public fields: a radio
 * group of five tab buttons and a view pager inside a relative-layout root. No values are bound,
 * and the only dirty bit is invalidate-all. The constructor sets that bit, and the first
 * executeBindings clears it without writing to any view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.R;

/**
 * Order Tabs Binding
 */
public class OrderTabsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // Slot numbers fix where mapBindings places each view: 1 is the group, 2 to 6 are the pay,
        // send, receive, comment and finish buttons, and 7 is the pager.
        viewIds.put(R.id.menu_tab, 1);
        viewIds.put(R.id.menu_pay, 2);
        viewIds.put(R.id.menu_send, 3);
        viewIds.put(R.id.menu_receive, 4);
        viewIds.put(R.id.menu_comment, 5);
        viewIds.put(R.id.menu_finish, 6);
        viewIds.put(R.id.view_pager, 7);
    }
    // views
    private final android.widget.RelativeLayout container;
    public final android.widget.RadioButton commentTab;
    public final android.widget.RadioButton finishTab;
    public final android.widget.RadioButton payTab;
    public final android.widget.RadioButton receiveTab;
    public final android.widget.RadioButton sendTab;
    public final android.widget.RadioGroup tabGroup;
    public final android.support.v4.view.ViewPager viewPager;
    // 0x1: invalidate all
    private long dirtyFlags = -1;

    public OrderTabsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root container and 1 to 7 come from viewIds. Only the root has its
        // tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIds);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.commentTab = (android.widget.RadioButton) bindings[5];
        this.finishTab = (android.widget.RadioButton) bindings[6];
        this.payTab = (android.widget.RadioButton) bindings[2];
        this.receiveTab = (android.widget.RadioButton) bindings[4];
        this.sendTab = (android.widget.RadioButton) bindings[3];
        this.tabGroup = (android.widget.RadioGroup) bindings[1];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[7];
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
        // Returns true from construction until executeBindings has run once. After that it returns
        // false until invalidateAll sets the bit again.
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
