/*
 * Binds one product tile: a remote image, the goods name and a price line. setProduct stores the
 * product and raises bit 0x1, and invalidateAll raises 0x2. A pass with either bit rereads the
 * product and writes all three views. The price line comes from PriceUtil.formatPriceByType, given
 * the market price, the shop price and the product's isMixed value.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.GalsavelImageView;

public class ProductItemBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final GalsavelImageView imageView;
    private final LinearLayout rootLayout;
    public final TextView nameText;
    public final TextView priceText;

    private Product product;

    // variable ids
    private static final int Product = 81;

    private long dirtyFlags = -1L;


    public ProductItemBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Four tagged slots: 0 is the root layout, 1 the image, 2 the name and 3 the price.
        final Object[] bindings = mapBindings(component, root, 4 /* numBindings */, sIncludes, sViewsWithIds);
        this.imageView = (GalsavelImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone marks a full rebind; mask 0x3 in executeBindings covers it together with
            // the product bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.product is accepted. A null product is allowed and clears all three views.
        if (Product == variableId) {
            setProduct((Product) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is assigned before the flag is raised, so the scheduled pass reads the new
     * product.
     */
    public void setProduct(Product product) {
        this.product = product;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are taken and cleared under the lock, so a setProduct arriving mid-pass is
            // kept for the next pass.
            this.dirtyFlags = 0;
        }
        Product product = this.product;

        String productMarketPrice = null;
        String productShopPrice = null;
        String productGoodsName = null;
        String productPriceString = null;
        String productOriginalImg = null;
        int productIsMixed = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            productMarketPrice =  product != null ? product.getMarketPrice() : null;
            productShopPrice =  product != null ? product.getShopPrice() : null;
            productGoodsName = product != null ? product.getGoodsName() : null;
            // isMixed returns an int and defaults to 0 for a null product. It fills the third
            // argument of formatPriceByType, where OrderGoodBinding2 passes a quantity.
            productIsMixed = product != null ? product.isMixed() : 0;
            productOriginalImg = product != null ? product.getOriginalImg() : null;

            productPriceString = PriceUtil.instance.formatPriceByType(productMarketPrice, productShopPrice, productIsMixed);


        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The image is loaded with ic_load as both fallback drawables, plus the two extra 300
            // arguments that the other item bindings do not pass.
            GalsavelImageView.loadImage(this.imageView, productOriginalImg, getDrawableFromResource(this.imageView, R.drawable.ic_load), getDrawableFromResource(this.imageView, R.drawable.ic_load), 300, 300);
            TextViewBindingAdapter.setText(this.nameText, productGoodsName);
            TextViewBindingAdapter.setText(this.priceText, productPriceString);
        }
    }
}
