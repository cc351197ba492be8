/*
 * Exposes the views of a layout with three parts: a LinearLayout root, a RecyclerView found by the
 * menu_tab id and a GalsavelViewPager found by the view_pager id. No variables are bound, so
 * invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.GalsavelViewPager;

public class TabPagerBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The menu_tab view becomes the recyclerView field through slot 1, and view_pager fills slot
    // 2.
    sViewsWithIds.put(R.id.menu_tab, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  // views
  private final LinearLayout rootLayout;
  public final RecyclerView recyclerView;
  public final GalsavelViewPager viewPager;
  private long dirtyFlags = -1;

  public TabPagerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the root's tag is cleared; the two views located by id keep their tags.
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[1];
    this.viewPager = (GalsavelViewPager) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (TabPagerBinding.this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (TabPagerBinding.this) {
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
    synchronized (this) {
      long dirtyFlags = this.dirtyFlags;
      // Taking and zeroing the flags under the lock is the entire pass. After it,
      // hasPendingBindings returns false until the next invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
