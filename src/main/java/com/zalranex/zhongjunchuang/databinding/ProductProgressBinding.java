/*
 * Binds a Product and an integer percentage to a layout with an image, a name and a progress bar,
 * and exposes the image and a percent label that it does not fill. Each input has its own dirty
 * bit: setProduct sets 0x1, setPercent sets 0x2 and invalidateAll sets 0x4. executeBindings clears
 * the bits under the lock and updates only the views whose mask matches, so product changes and
 * percent changes refresh independently.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;

public class ProductProgressBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // percent_label is reached by id in slot 4 and receives no bound value.
        sViewsWithIds.put(R.id.percent_label, 4);
    }
    private Product product;
    /**
     * Pushed directly to the progress bar; stays 0 until setPercent is called.
     */
    private int percent;
    // views
    public final com.galsavel.core.view.GalsavelImageView image;
    public final TextView percentText;
    private final RelativeLayout rootLayout;
    private final TextView nameText;
    private final ProgressBar progressBar;

    public ProductProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (com.galsavel.core.view.GalsavelImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        // Found by id rather than by a binding tag, so its tag is not cleared.
        this.percentText = (TextView) bindings[4];
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only bit in both masks 0x5 and 0x6, so it refreshes every bound
                // view.
                dirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BR.percent == variableId) {
            // Unboxes the Integer, so a null value for BR.percent throws NullPointerException.
            setPercent((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(Product Product) {
        this.product = Product;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    /**
     * Sets only bit 0x2, which the product mask 0x5 excludes, so changing the percent never
     * reloads the image or the name.
     */
    public void setPercent(int Percent) {
        this.percent = Percent;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.percent);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String productImg = null;
        com.zalranex.zhongjunchuang.bean.Product product = this.product;
        java.lang.String productGoodsName = null;
        int percent = this.percent;


        // Example: after setProduct alone the flags are 0x1; 0x1 & 0x5 = 0x1 runs this block,
        // while 0x1 & 0x6 = 0 skips the progress bar.
        if ((dirtyFlags & 0x5L) != 0) {


                if (product != null) {
                    // read product.goodsName
                    productGoodsName = product.getGoodsName();
                    // read product.originalImg
                    productImg = product.getOriginalImg();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.galsavel.core.view.GalsavelImageView.loadImage(this.image, productImg, getDrawableFromResource(image, R.drawable.ic_load), getDrawableFromResource(image, R.drawable.ic_load));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productGoodsName);
        }
        // After setPercent alone the flags are 0x2; 0x2 & 0x6 = 0x2, so the stored percent is
        // pushed to the progress bar.
        if ((dirtyFlags & 0x6L) != 0) {

            this.progressBar.setProgress(percent);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
