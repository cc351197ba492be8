/*
 * Binds a Product to a three-view layout, loading its original image into an image view and its
 * goods name into a text view. setProduct sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears both bits under the object lock, and either bit refreshes both
 * views.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;

public class ProductImageBinding2 extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private Product product;
    // views
    private final RelativeLayout rootLayout;
    private final com.galsavel.core.view.GalsavelImageView image;
    private final TextView nameText;

    public ProductImageBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, all found by binding tag, since sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (com.galsavel.core.view.GalsavelImageView) bindings[1];
        this.image.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.setRootTag(root);
        // Sets the full-refresh bit so the first pass binds both views, with null values if no
        // product has been set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.product; any other id returns false with no state changed.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the product, sets bit 0x1 under the lock, notifies listeners of BR.product and
     * schedules a pass; a null product is accepted.
     */
    public void setProduct(Product Product) {
        this.product = Product;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock keeps bits set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String productImg = null;
        com.zalranex.zhongjunchuang.bean.Product product = this.product;
        java.lang.String productGoodsName = null;


        if ((dirtyFlags & 0x3L) != 0) {


                // A null product leaves both values null, and those nulls are still passed to the
                // views below.
                if (product != null) {
                    // read product.goodsName
                    productGoodsName = product.getGoodsName();
                    // read product.originalImg
                    productImg = product.getOriginalImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image URL comes from getOriginalImg, and ic_load is passed for both drawable
            // parameters.
            com.galsavel.core.view.GalsavelImageView.loadImage(this.image, productImg, getDrawableFromResource(image, R.drawable.ic_load), getDrawableFromResource(image, R.drawable.ic_load));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productGoodsName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
