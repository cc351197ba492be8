/*
 * Holds the main screen's view pager and a radio group of five tab buttons, and binds no data. The
 * constructor resolves every view into a field, and callers drive paging and tab selection through
 * those fields. The dirty-flag methods only track the rebind the constructor requests, which
 * executeBindings clears without touching any view.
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

public class MainTabBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here fix where each view lands in the array from mapBindings. The root takes
     * slot 0 and is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.menu_tab, 2);
        sViewsWithIds.put(R.id.tab_index, 3);
        sViewsWithIds.put(R.id.tab_category, 4);
        sViewsWithIds.put(R.id.tab_find, 5);
        sViewsWithIds.put(R.id.tab_car, 6);
        sViewsWithIds.put(R.id.tab_center, 7);
    }

    public final RadioButton carTab;
    public final RadioButton categoryTab;
    public final RadioButton centerTab;
    public final RadioButton findTab;
    public final RadioButton indexTab;
    public final GalsavelViewPager viewPager;
    private final RelativeLayout rootLayout;
    public final android.widget.RadioGroup menuTab;
    private long mDirtyFlags = -1;


    public MainTabBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Eight slots: 0 root, 1 pager, 2 radio group, and 3 to 7 the tabs in index, category,
        // find, car, center order.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuTab = (RadioGroup) bindings[2];
        this.carTab = (RadioButton) bindings[6];
        this.categoryTab = (RadioButton) bindings[4];
        this.centerTab = (RadioButton) bindings[7];
        this.findTab = (RadioButton) bindings[5];
        this.indexTab = (RadioButton) bindings[3];
        this.viewPager = (GalsavelViewPager) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag and marks the one pending rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // No variable is stored: every id is reported as handled and the value is dropped.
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
            dirtyFlags = mDirtyFlags;
            // Only resets the flags, so hasPendingBindings returns false after the first pass.
            mDirtyFlags = 0;
        }
    }
}
