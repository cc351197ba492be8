/*
 * Holds typed references to the main tab screen's view pager, tab radio group and five tab
 * buttons, all looked up once by the constructor from the root view. The layout has no bound
 * values, so the dirty flags track only the invalidate-all bit: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings just clears it without touching any view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.GalsavelViewPager;

public class MainTabBinding2 extends ViewDataBinding {
    
    
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexMap;
    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        // The root takes slot 0 without an entry here, since it is found by its tag; the pager,
        // radio group and tabs take slots 1 to 7.
        viewIndexMap.put(R.id.view_pager, 1);
        viewIndexMap.put(R.id.menu_tab, 2);
        viewIndexMap.put(R.id.tab_index, 3);
        viewIndexMap.put(R.id.tab_message, 4);
        viewIndexMap.put(R.id.tab_search, 5);
        viewIndexMap.put(R.id.tab_buy_car, 6);
        viewIndexMap.put(R.id.tab_center, 7);
    }
    private final RelativeLayout rootLayout;
    public final RadioGroup menuTab;
    public final RadioButton buyCarTab;
    public final RadioButton centerTab;
    public final RadioButton indexTab;
    public final RadioButton messageTab;
    public final RadioButton searchTab;
    public final GalsavelViewPager viewPager;

    public MainTabBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots cover indices 0 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexMap);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuTab = (RadioGroup) bindings[2];
        this.buyCarTab = (RadioButton) bindings[6];
        this.centerTab = (RadioButton) bindings[7];
        this.indexTab = (RadioButton) bindings[3];
        this.messageTab = (RadioButton) bindings[4];
        this.searchTab = (RadioButton) bindings[5];
        this.viewPager = (GalsavelViewPager) bindings[1];
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value, so hasPendingBindings reports true only
                // until the first executeBindings pass.
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            // Reading and zeroing happen under the lock; the copy is not used otherwise, since
            // nothing here is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
        flag mapping end*/
}
