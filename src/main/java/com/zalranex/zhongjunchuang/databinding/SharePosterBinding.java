/*
 * Exposes a share poster's commit button, two images and root layout for callers to fill in, and
 * binds no values. The three images are located through their ids into slots 1 to 3, and the root
 * through slot 0. Its dirty bookkeeping only tracks whether an empty executeBindings pass is still
 * owed.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalranex.zhongjunchuang.R;

public class SharePosterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers given here decide which bindings entry each image field is cast from in the
        // constructor.
        sViewsWithIds.put(R.id.image02, 1);
        sViewsWithIds.put(R.id.image03, 2);
        sViewsWithIds.put(R.id.btn_commit, 3);
    }
    // views
    public final ImageView commitButton;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final RelativeLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;
    public SharePosterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.commitButton = (ImageView) bindings[3];
        this.firstImage = (ImageView) bindings[1];
        this.secondImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                // Every id is reported as handled and nothing is kept.
                return true;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the mask is the whole pass, since no view here is data-driven.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use.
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
