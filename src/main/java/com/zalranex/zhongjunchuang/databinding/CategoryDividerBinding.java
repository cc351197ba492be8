/*
 * Binds a Category's name and a checked flag to a CheckBox, and toggles a third plain View,
 * mboundView2, so that it is VISIBLE when checked and GONE otherwise. setCategory sets bit 0x1 and
 * setChecked sets bit 0x2; each then notifies its BR id and requests a rebind. executeBindings
 * snapshots and clears the bits and updates only the views the set bits cover. invalidateAll sets
 * bit 0x4, which both masks include, so the first pass after construction writes every view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.zalranex.zhongjunchuang.BR;

public class CategoryDividerBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bits are 0x1 category, 0x2 checked and 0x4 full refresh. The constructor's invalidateAll
   * replaces the -1 start value with 0x4.
   */
  private long mDirtyFlags = -1L;
  public final android.widget.CheckBox cb;
  private final android.widget.RelativeLayout mboundView0;
  private final android.view.View mboundView2;
  // variables
  private com.zalranex.zhongjunchuang.bean.Category mCategory;
  private boolean mChecked;

  public CategoryDividerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are three tagged slots: 0 is the root layout, 1 the CheckBox and 2 the plain View
    // whose visibility follows the checked flag.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.cb = (android.widget.CheckBox) bindings[1];
    this.cb.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.view.View) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setCategory((com.zalranex.zhongjunchuang.bean.Category) variable);
    }
    else if (BR.checked == variableId) {
      // The Object is cast to boolean, so it must be a non-null Boolean; null throws
      // NullPointerException on unboxing.
      setChecked((boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setCategory(com.zalranex.zhongjunchuang.bean.Category Category) {
    this.mCategory = Category;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  public void setChecked(boolean Checked) {
    this.mChecked = Checked;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.checked);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }

  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are read and cleared together under the lock, so a setter running during this pass
    // schedules another pass instead of being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int checkedViewVISIBLEViewGONE = 0;
    java.lang.String categoryName = null;
    boolean checked = mChecked;
    com.zalranex.zhongjunchuang.bean.Category category = mCategory;

    // Mask 0x5 is the category bit plus the refresh bit. A null category leaves categoryName null.
    if ((dirtyFlags & 0x5L) != 0 && category != null) {
        // read category.getName()
        categoryName = category.getName();
    }
    // Mask 0x6 means checked changed or a full refresh. Bit 0x10 or 0x8 records in the local copy
    // which branch of the ternary below applies, as the flag mapping lists.
    if ((dirtyFlags & 0x6L) != 0) {
        if(checked) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }


        // read (checked) ? (View.VISIBLE) : (View.GONE)
        checkedViewVISIBLEViewGONE = ((checked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // Visibility and checked state are written together because both come from the same flag. For
    // example, checked=false gives GONE and an unchecked box, while true gives VISIBLE and a
    // checked box.
    if ((dirtyFlags & 0x6L) != 0) {
        this.mboundView2.setVisibility(checkedViewVISIBLEViewGONE);
        android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, checked);
    }
    // The text is rewritten only for a category change or a full refresh, never for a checked
    // change alone.
    if ((dirtyFlags & 0x5L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.cb, categoryName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): category
      flag 1 (0x2L): checked
      flag 2 (0x4L): null
      flag 3 (0x8L): (checked) ? (View.VISIBLE) : (View.GONE)
      flag 4 (0x10L): (checked) ? (View.VISIBLE) : (View.GONE)
    flag mapping end*/
}
