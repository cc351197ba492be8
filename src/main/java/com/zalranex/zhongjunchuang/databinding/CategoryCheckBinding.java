/*
 * Binds a Category and a checked flag to one CheckBox inside a RelativeLayout: the category's name
 * becomes the box's text and the flag its checked state. Each setter stores its value, sets its
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and updates only the views those bits cover. Bit 0x4 means a full refresh, so the
 * constructor's invalidateAll makes the first pass write both text and checked state.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import com.zalranex.zhongjunchuang.BR;

public class CategoryCheckBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bits are 0x1 category, 0x2 checked and 0x4 full refresh. The -1 start value is replaced by 0x4
   * when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public final android.widget.CheckBox cb;
  private final android.widget.RelativeLayout mboundView0;
  // variables
  private com.zalranex.zhongjunchuang.bean.Category mCategory;
  private boolean mChecked;

  public CategoryCheckBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Two views are collected by their binding tags: index 0 is the root layout and index 1 the
    // CheckBox. Their tags are cleared once they are mapped.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.cb = (android.widget.CheckBox) bindings[1];
    this.cb.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    // BR.item feeds the category and BR.checked the flag. A wrong type throws ClassCastException,
    // and a null value for BR.checked throws NullPointerException when it is unboxed.
    if (BR.item == variableId) {
      setCategory((com.zalranex.zhongjunchuang.bean.Category) variable);
    }
    else if (BR.checked == variableId) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing the bits in one locked step means a setter called during this pass
      // marks a new pass rather than being lost.
      mDirtyFlags = 0;
    }
    java.lang.String categoryName = null;
    boolean checked = mChecked;
    com.zalranex.zhongjunchuang.bean.Category category = mCategory;

    // Mask 0x5 is the category bit plus the refresh bit. A null category leaves categoryName null,
    // and that null is what the text adapter receives.
    if ((dirtyFlags & 0x5L) != 0 && category != null) {
        // read category.getName()
        categoryName = category.getName();
    }

    // Mask 0x6 covers checked or a full refresh. For example, setChecked(true) alone sets only
    // 0x2, so the checked state is rewritten and the text is left untouched.
    if ((dirtyFlags & 0x6L) != 0) {
        android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, checked);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        android.databinding.adapters.TextViewBindingAdapter.setText(this.cb, categoryName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): category
      flag 1 (0x2L): checked
      flag 2 (0x4L): null
    flag mapping end*/
}
