/*
 * Holds the views of a layout made of a LinearLayout root and a PullToRefreshView found by the
 * list id. No binding variables are declared, so a pass does nothing but clear the pending flags.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.PullToRefreshView;

public class PullToRefreshListBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The refresh view is located by this id into slot 1, so its tag is left as it is, unlike the
    // root's tag.
    sViewsWithIds.put(R.id.list, 1);
  }

  // views
  public final PullToRefreshView refreshView;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1;

  public PullToRefreshListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.refreshView = (PullToRefreshView) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (PullToRefreshListBinding.this) {
      // 0x1 is the only flag used; it keeps hasPendingBindings true until executeBindings runs.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (PullToRefreshListBinding.this) {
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
      // Reading and zeroing the flags is the whole pass, since no view depends on a variable.
      // Afterwards hasPendingBindings reports false.
      long dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
