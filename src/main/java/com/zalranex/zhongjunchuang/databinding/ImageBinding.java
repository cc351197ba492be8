/*
 * Holds one URL string and, on each binding pass, passes it to the image view's static loader with
 * the ic_load drawable for both drawable arguments. setImageUrl, and setVariable through it, mark
 * bit 0x1, while invalidateAll marks 0x2. Either bit makes executeBindings call loadImage again.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

/**
 * Loads imageUrl into image through GalsavelImageView.loadImage. The layout has no views looked up by
 * id, so sViewsWithIds is null.
 */
public class ImageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    public final com.galsavel.core.view.GalsavelImageView image;
    // variables
    private java.lang.String imageUrl;
    private final android.widget.RelativeLayout rootLayout;

    // setters
    public void setImageUrl(java.lang.String aImageUrl) {
        // Any string, including null, is stored as given. What an empty or null URL shows is left
        // to loadImage.
        this.imageUrl = aImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }

    // constructor
    public ImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 holds the root layout and 1 holds the image, both located by their binding
        // tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.image = (com.galsavel.core.view.GalsavelImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Sets only 0x2, which the 0x3 mask in executeBindings still catches, so the first pass
        // loads the image.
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
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only BR.url is handled. Other ids return false and leave the URL untouched, and a
            // non-String value fails the cast.
            if (BR.url == variableId) {
                setImageUrl((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a URL set during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = null;

        imageUrl = this.imageUrl;

        // The setter raises its bit without comparing values, so setting the same URL twice
        // triggers a second loadImage call. Both ic_load drawables are fetched again on each such
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {
            com.galsavel.core.view.GalsavelImageView.loadImage(this.image, imageUrl, getDrawableFromResource(image, R.drawable.ic_load), getDrawableFromResource(image, R.drawable.ic_load));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
