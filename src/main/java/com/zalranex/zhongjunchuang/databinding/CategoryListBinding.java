/*
 * Keeps a category list layout's views in step with three bound values: an arrow visibility flag,
 * a fragment that receives clicks, and an expanded flag. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under
 * the object lock and updates only the views tied to those bits. Bit 0x8, set by invalidateAll, is
 * part of every mask, so a full pass rewrites every bound view. The expanded flag picks the toggle
 * text and whether both lists show, and the fragment becomes the click target of the title,
 * toggle, icon and arrow views.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class CategoryListBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by resource id, not by binding tag. The number is their slot
        // in the array mapBindings returns, so the list view lands at index 7 and is read as
        // refreshList.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 7);
    }
    // views
    public final android.widget.TextView titleText;
    public final android.widget.ImageView iconImage;
    public final android.support.v7.widget.RecyclerView topList;
    public final android.support.v7.widget.RecyclerView bottomList;
    public final android.widget.ImageView arrowIcon;
    public final com.galsavel.core.view.PullToRefreshView refreshList;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView toggleText;
    // variables
    private boolean visible;
    private com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment;
    private boolean expanded;
    private FragmentClickListener clickListener;
    /**
     * Bits: 0x1 visible, 0x2 fragment, 0x4 expanded, 0x8 everything. The -1 start value matches
     * every mask until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public CategoryListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0, tagged views at 1 to 6, and refreshList at 7 from the id
        // table. Tagged views get their tag cleared, while refreshList, found by id, is left as
        // is.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.toggleText = (android.widget.TextView) bindings[5];
        this.toggleText.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[6];
        this.arrowIcon.setTag(null);
        this.topList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.topList.setTag(null);
        this.bottomList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.bottomList.setTag(null);
        this.refreshList = (com.galsavel.core.view.PullToRefreshView) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show the defaults before any setter runs:
        // arrow GONE, lists GONE, show_category text, and no click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A plain assignment is enough because 0x8 alone is in the 0x9, 0xa and 0xc masks, so
        // every section of executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.top == variableId) {
            setVisible((boolean) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.zalranex.zhongjunchuang.fragment.BaseZjcFragment) variable);
        }
        else if (BR.showCategory == variableId) {
            setExpanded((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the arrow icon depends on this value (mask 0x9).
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }
    /**
     * Only the four click listeners depend on this value (mask 0xa).
     */
    public void setFragment(com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Drives the toggle text and both lists (mask 0xc). getExpanded returns the stored value even
     * before a pass has applied it to the views.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showCategory);
        super.requestRebind();
    }
    public boolean getExpanded() {
        return expanded;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and reset under the lock, so a setter called while the views are
        // being updated leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment = this.fragment;
        int visibleViewVISIBLEViewGONE = 0;
        boolean expanded = this.expanded;
        java.lang.String toggleTextCloseCategoryShowCategory = null;
        FragmentClickListener fragmentOnClickListener = null;
        int expandedRecyclerViewVISIBLERecyclerViewGONE = 0;
        boolean visible = this.visible;

        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // visible true gives View.VISIBLE and false gives View.GONE, so a hidden arrow
                // also gives up its layout space.
                if(visible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read visible ? View.VISIBLE : View.GONE
                visibleViewVISIBLEViewGONE = ((visible) ? (View.VISIBLE) : (View.GONE));
        }
        // With a null fragment the listener stays null, and the 0xa section below then clears the
        // click listeners. One listener instance is kept and repointed at the current fragment.
        if ((dirtyFlags & 0xaL) != 0 && fragment != null) {
                if (clickListener == null) {
                    clickListener = new FragmentClickListener();
                }
                fragmentOnClickListener = clickListener.setValue(fragment);
        }
        // Example: after setExpanded(true) alone, dirtyFlags is 0x4. 0x4 & 0xc is nonzero, so the
        // toggle gets close_category and both lists become VISIBLE. 0x4 & 0x9 and 0x4 & 0xa are
        // zero, so the arrow and the listeners stay as they are.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }


                // read expanded ? View.VISIBLE : View.GONE
                expandedRecyclerViewVISIBLERecyclerViewGONE = ((expanded) ? (View.VISIBLE) : (View.GONE));
                // read expanded ? R.string.close_category : R.string.show_category
                toggleTextCloseCategoryShowCategory = toggleText.getResources().getString((expanded) ? (R.string.close_category) : (R.string.show_category));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // All four views share one listener; passing null here removes any earlier one.
            this.titleText.setOnClickListener(fragmentOnClickListener);
            this.toggleText.setOnClickListener(fragmentOnClickListener);
            this.iconImage.setOnClickListener(fragmentOnClickListener);
            this.arrowIcon.setOnClickListener(fragmentOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The text and both lists' visibility change in the same step, so after a pass the
            // toggle text always matches the lists' state.
            TextViewBindingAdapter.setText(this.toggleText, toggleTextCloseCategoryShowCategory);
            this.topList.setVisibility(expandedRecyclerViewVISIBLERecyclerViewGONE);
            this.bottomList.setVisibility(expandedRecyclerViewVISIBLERecyclerViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.arrowIcon.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }

// Forwards clicks to the bound fragment.
public static class FragmentClickListener implements android.view.View.OnClickListener{
    /**
     * Written by setValue and read on each click.
     */
    private com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment;
    /**
     * Returns this only for a non-null fragment, so a null fragment yields no listener at all.
     */
    public FragmentClickListener setValue(com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment) {
        this.fragment = fragment;
        return fragment == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // The clicked view itself is passed on, so one fragment handler serves every view wired to
        // this listener.
        this.fragment.onClick(arg0);
    }
}}
