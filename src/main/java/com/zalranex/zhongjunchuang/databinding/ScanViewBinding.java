/*
 * Holds the views of a scan layout: a root LinearLayout and a ZXingView, with no bound variables.
 * The constructor resolves the two views and requests one binding pass. executeBindings then only
 * clears mDirtyFlags, so after that pass hasPendingBindings returns false until the next
 * invalidateAll.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zalranex.zhongjunchuang.R;

public class ScanViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // scanView is found by id in slot 1. Slot 0, the root, is found by binding tag, so it is
        // the only view whose tag is cleared.
        sViewsWithIds.put(R.id.scan_view, 1);
    }

    public final ZXingView scanView;
    private final LinearLayout rootLayout;
    // variables and tag
    private long mDirtyFlags = -1;

    public ScanViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scanView = (ZXingView) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the only bit, and it marks the pending full pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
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

    /**
     * Returns true for any id without storing the value, because this binding has no fields for
     * variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
