/*
 * Gives typed access to a share panel's close and share buttons, two images and the root layout,
 * and binds no values. All four images are found through their ids, and the root through position
 * 0. Unlike most of these bindings, the root is exposed publicly as rootLayout. The dirty mask
 * only records that one empty pass is pending.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalranex.zhongjunchuang.R;

public class SharePanelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to a slot in the five-slot bindings array; the constructor casts each slot
        // to ImageView.
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.image01, 2);
        sViewsWithIds.put(R.id.image02, 3);
        sViewsWithIds.put(R.id.btn_share, 4);
    }
    // views
    public final ImageView closeButton;
    public final ImageView shareButton;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final RelativeLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;
    public SharePanelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[1];
        this.shareButton = (ImageView) bindings[4];
        this.firstImage = (ImageView) bindings[2];
        this.secondImage = (ImageView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                // Returns true for every id without storing anything, so this binding has no
                // variables that affect its views.
                return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is cleared so hasPendingBindings reports false after a pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 just marks a pass as pending; no view depends on it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
