/*
 * Shows a title and up to six strings from a list in six fixed text views of a dialog layout, and
 * exposes a grid, an input layout and a password layout as fields. setItems and setTitle each
 * store a value, set their own dirty bit and ask for a rebind; invalidateAll sets a separate bit
 * that covers both. executeBindings snapshots and clears the bits, works out which list positions
 * exist and reads only those entries. It then writes each text view, using an empty string for
 * positions past the end of the list.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

import java.util.ArrayList;

public class GridDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The three views without expressions take slots 8 to 10, after the root, the title and
        // the six item views at 0 to 7, so mapBindings is asked for 11 slots.
        sViewsWithIds.put(R.id.password_layout, 8);
        sViewsWithIds.put(R.id.input_layout, 9);
        sViewsWithIds.put(R.id.grid, 10);
    }

    public final GridView grid;
    public final LinearLayout inputLayout;
    /**
     * Bit 0x1 tracks items, 0x2 the title and 0x4 a full rebind. Bits 0x8 to 0x4000 are set only
     * on a local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    private ArrayList<String> mItems;
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    public final RelativeLayout passwordLayout;
    private String mTitle;
    public final TextView titleView;

    public GridDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.grid = (GridView) bindings[10];
        this.inputLayout = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.passwordLayout = (RelativeLayout) bindings[8];
        // The title view sits at slot 1, while the item views fill slots 2 to 7 in list order.
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItems(ArrayList<String> Items) {
        this.mItems = Items;
        synchronized (this) {
            // Only the reference is kept and no listener is attached. Changes made to the list
            // later reach the views only when a rebind runs after setItems or invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.list);
        super.requestRebind();
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.list == variableId) {
            // The cast is unchecked, so a list of another element type passes here and fails only
            // where an element is assigned as a String. A value that is not an ArrayList throws
            // ClassCastException.
            setItems((ArrayList<String>) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The bits are replaced, not ORed. 0x4 alone meets both the 0x5 and the 0x6 masks,
                // so every bound view is rewritten.
                mDirtyFlags = 0x4L;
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
        synchronized (this) {
            // The snapshot and reset happen under the lock. A setter running meanwhile sets its
            // bit after the reset, so the next rebind picks it up and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.ArrayList<String> items = mItems;
        java.lang.String title = mTitle;
        int ItemsSize = 0;
        boolean ItemsSizeGreaterThan1 = false;
        boolean ItemsSizeGreaterThan4 = false;
        java.lang.String ItemsGetIndex5 = null;
        boolean ItemsSizeGreaterThan0 = false;
        boolean ItemsSizeGreaterThan2 = false;
        java.lang.String ItemsGetIndex2 = null;
        boolean ItemsSizeGreaterThan5 = false;
        java.lang.String ItemsGetIndex0 = null;
        java.lang.String ItemsGetIndex4 = null;
        java.lang.String ItemsGetIndex1 = null;
        boolean ItemsSizeGreaterThan3 = false;
        java.lang.String ItemsGetIndex3 = null;

        // Mask 0x5 is the items bit plus the full-rebind bit, so all size checks are skipped when
        // only the title changed.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null list counts as size 0, so every comparison below is false and all six
                // views get an empty string.
                if (items != null) {
                    // read items.size()
                    ItemsSize = items.size();
                }
                // read items.size() > 1
                ItemsSizeGreaterThan1 = (ItemsSize) > (1);
                // read items.size() > 4
                ItemsSizeGreaterThan4 = (ItemsSize) > (4);
                // read items.size() > 0
                ItemsSizeGreaterThan0 = (ItemsSize) > (0);
                // read items.size() > 2
                ItemsSizeGreaterThan2 = (ItemsSize) > (2);
                // read items.size() > 5
                ItemsSizeGreaterThan5 = (ItemsSize) > (5);
                // read items.size() > 3
                ItemsSizeGreaterThan3 = (ItemsSize) > (3);
            // Each comparison sets one of a pair of bits on the local copy: 0x1000/0x800 for index
            // 1, 0x4000/0x2000 for 4, 0x100/0x80 for 0, 0x10/0x8 for 2, 0x40/0x20 for 5 and
            // 0x400/0x200 for 3. Only the "greater than" bit of each pair gates a read below.
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemsSizeGreaterThan1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemsSizeGreaterThan4) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemsSizeGreaterThan0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemsSizeGreaterThan2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemsSizeGreaterThan5) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemsSizeGreaterThan3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        // an item is only read when the list is long enough to hold it
        if ((dirtyFlags & 0x40L) != 0) {
            // For a list of size 3, only bits 0x100, 0x1000 and 0x10 are set. So only get(0),
            // get(1) and get(2) run below, and the reads of indexes 3, 4 and 5 are skipped.
            if (items != null) {
                // read items.get(5)
                ItemsGetIndex5 = items.get(5);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if (items != null) {
                // read items.get(2)
                ItemsGetIndex2 = items.get(2);
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (items != null) {
                // read items.get(0)
                ItemsGetIndex0 = items.get(0);
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            if (items != null) {
                // read items.get(4)
                ItemsGetIndex4 = items.get(4);
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            if (items != null) {
                // read items.get(3)
                ItemsGetIndex3 = items.get(3);
            }
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            if (items != null) {
                // read items.get(1)
                ItemsGetIndex1 = items.get(1);
            }
        }

        // These stay null only when the 0x5 mask is clear, and then the writes that would use them
        // are skipped as well.
        java.lang.String item0 = null;
        java.lang.String item1 = null;
        java.lang.String item2 = null;
        java.lang.String item3 = null;
        java.lang.String item4 = null;
        java.lang.String item5 = null;
        // Positions past the end become an empty string, so a shorter list blanks the views it no
        // longer reaches. Going from five items to two writes an empty string to the views for
        // indexes 2 to 5.
        if ((dirtyFlags & 0x5L) != 0) {

                // read items.size() > 0 ? items.get(0) : ""
                item0 = ItemsSizeGreaterThan0 ?  ItemsGetIndex0 : "";
                // read items.size() > 1 ? items.get(1) : ""
                item1 = ItemsSizeGreaterThan1 ?  ItemsGetIndex1 : "";
                // read items.size() > 2 ? items.get(2) : ""
                item2 = ItemsSizeGreaterThan2 ?  ItemsGetIndex2 : "";
                // read items.size() > 3 ? items.get(3) : ""
                item3 = ItemsSizeGreaterThan3 ?  ItemsGetIndex3 : "";
                // read items.size() > 4 ? items.get(4) : ""
                item4 = ItemsSizeGreaterThan4 ?  ItemsGetIndex4 : "";
                // read items.size() > 5 ? items.get(5) : ""
                item5 = ItemsSizeGreaterThan5 ?  ItemsGetIndex5 : "";
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Index 0 goes to the view in slot 2 and index 5 to the view in slot 7.
            TextViewBindingAdapter.setText(this.mboundView2, item0);
            TextViewBindingAdapter.setText(this.mboundView3, item1);
            TextViewBindingAdapter.setText(this.mboundView4, item2);
            TextViewBindingAdapter.setText(this.mboundView5, item3);
            TextViewBindingAdapter.setText(this.mboundView6, item4);
            TextViewBindingAdapter.setText(this.mboundView7, item5);
        }
        // Mask 0x6 is the title bit plus the full-rebind bit and does not depend on the items
        // path, so setTitle alone rewrites only the title view.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
