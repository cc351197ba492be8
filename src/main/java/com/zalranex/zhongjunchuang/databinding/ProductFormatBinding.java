/*
 * Binds a ProductFormat's name to a TextView in a RelativeLayout row. The row's FullRecyclerView
 * is exposed as a public field and receives no bound value here. setProductFormat stores the
 * object, sets bit 0x1, notifies BR.item and requests a rebind. executeBindings then takes and
 * clears the bits and rewrites the name when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class ProductFormatBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The list view carries no bound value, so it is located by R.id.list and placed in slot 2
   * instead of being found by a binding tag.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list, 2);
  }
  /**
   * Bits are 0x1 productFormat and 0x2 full refresh. The constructor's invalidateAll replaces the
   * -1 start value with 0x2.
   */
  private long mDirtyFlags = -1L;
  // views
  private final android.widget.RelativeLayout mboundView0;
  private final android.widget.TextView nameView;
  public final com.zalranex.zhongjunchuang.view.FullRecyclerView recyclerView;
  // variables
  private com.zalranex.zhongjunchuang.bean.ProductFormat mProductFormat;

  public ProductFormatBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are three slots: 0 the root and 1 nameView, both found by tag and cleared below, and 2
    // the recycler view, found by id and left untouched.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.recyclerView = (com.zalranex.zhongjunchuang.view.FullRecyclerView) bindings[2];
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameView = (android.widget.TextView) bindings[1];
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // BR.item must match the one setProductFormat passes to notifyPropertyChanged. Any other id
    // returns false, telling the caller the variable is not part of this layout.
    if (BR.item == variableId) {
      setProductFormat((com.zalranex.zhongjunchuang.bean.ProductFormat) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * The object is stored before the bit is set, so the pass that the rebind request schedules
   * reads the new value.
   */
  public void setProductFormat(com.zalranex.zhongjunchuang.bean.ProductFormat ProductFormat) {
    this.mProductFormat = ProductFormat;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
    // Reading and clearing the bits under one lock ensures a setProductFormat call during this
    // pass schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String formatName = null;
    com.zalranex.zhongjunchuang.bean.ProductFormat productFormat = mProductFormat;

    // Mask 0x3 is the format bit plus the refresh bit. A null productFormat leaves formatName
    // null, and that null is passed to the text adapter.
    if ((dirtyFlags & 0x3L) != 0 && productFormat != null) {
        // read productFormat.getName()
        formatName = productFormat.getName();
    }

    // Because invalidateAll sets 0x2, the name is written on the first pass even if
    // setProductFormat was never called.
    if ((dirtyFlags & 0x3L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, formatName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): productFormat
      flag 1 (0x2L): null
    flag mapping end*/
}
