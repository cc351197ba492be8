/*
 * Gives typed access to the views of a layout with a radio group holding two buttons, a keyword
 * input and a view pager, all found by ID through the static table. No variables or expressions
 * are bound. The dirty flags therefore only ever carry the single invalidate-all bit, and
 * executeBindings just clears it.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.ConditionEditTextView;
import com.galsavel.core.view.GalsavelViewPager;

public class ActNearStoreBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root is found by ID. The root sits at slot 0 and is found through
        // its binding tag.
        sViewsWithIds.put(R.id.menu_tab, 1);
        sViewsWithIds.put(R.id.btn_list, 2);
        sViewsWithIds.put(R.id.btn_map, 3);
        sViewsWithIds.put(R.id.keyword, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    // views
    public final RadioButton listButton;
    public final RadioButton mapButton;
    public final ConditionEditTextView keywordInput;
    private final LinearLayout rootLayout;
    public final RadioGroup menuTab;
    public final GalsavelViewPager viewPager;

    // dirty flag
    private long dirtyFlags = -1;

    public ActNearStoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.listButton = (RadioButton) bindings[2];
        this.mapButton = (RadioButton) bindings[3];
        this.keywordInput = (ConditionEditTextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuTab = (RadioGroup) bindings[1];
        this.viewPager = (GalsavelViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and it keeps hasPendingBindings true until the next
            // executeBindings clears it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing the value, since the layout binds no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only snapshots and clears the flags, because with nothing bound there are no views to
        // update. Afterwards hasPendingBindings returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
