/*
 * Each setter stores its value, marks its dirty bit and asks for a rebind. executeBindings later
 * takes and clears all bits under the lock and updates only the views whose bits are set. The
 * constructor's invalidateAll makes the first pass apply both values.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.GalsavelImageView;

/**
 * Binds one picture of an image strip (item_image): the image loaded from imageUrl and a close
 * mark shown while visible is true. Bit 0x1 is imageUrl, 0x2 is visible and 0x4 a full rebind.
 */
public class ImageItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the image and the close mark to slots 1 and 2 of the bindings array; slot 0
     * is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
    }

    // views
    public final GalsavelImageView image;
    public final ImageView btnClose;
    private final RelativeLayout rootLayout;
    // variables
    private String imageUrl;
    private boolean visible;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (GalsavelImageView) bindings[1];
        this.btnClose = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.url sets imageUrl and BR.top sets visible; any other id returns false.
        if (BR.url == variableId) {
            setImageUrl((String) variable);
        }
        else if (BR.top == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.url);
        super.requestRebind();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }

    public boolean getVisible() {
        return visible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared under the same lock as the setters, so a value set during
            // binding keeps its bit for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        boolean visible = this.visible;
        int visibleViewVISIBLEViewGONE = 0;

        // 0x6 means the visible bit or a full rebind. After setVisible alone the flags are 0x2, so
        // only the close mark changes and the image is not loaded again.
        if ((dirtyFlags & 0x6L) != 0) {
            visibleViewVISIBLEViewGONE = ((visible) ? (View.VISIBLE) : (View.GONE));
        }
        // The add-photo footer sets its own icon and never gets a url, so a null url leaves the
        // image as it is.
        if ((dirtyFlags & 0x5L) != 0 && imageUrl != null) {
            // An empty url makes loadImage show ic_load as the error picture; ic_load also serves
            // as the placeholder while loading.
            GalsavelImageView.loadImage(this.image, imageUrl, getDrawableFromResource(this.image, R.drawable.ic_load), getDrawableFromResource(this.image, R.drawable.ic_load));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnClose.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
