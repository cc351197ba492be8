/*
 * Binds one Product to a product-detail layout: an image, the goods name, two formatted price
 * lines and a sales-count line, with a pin button and root layout that receive no values.
 * setProduct stores the product, sets dirty bit 0x1 and asks for a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears those bits under the object lock, reads
 * the product's fields once and pushes the results into the views. Either bit causes the same full
 * refresh, since every bound view is guarded by the mask 0x3.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;

public class ProductDetailBinding5 extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps the btn_pin id to slot 6 of the bindings array, so mapBindings can find that button by
     * id even though no expression is bound to it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_pin, 6);
    }
    private Product product;
    // views
    public final TextView pinButton;
    public final TextView salesCountText;
    public final com.galsavel.core.view.GalsavelImageView image;
    private final LinearLayout rootLayout;
    public final TextView shopPriceText;
    public final TextView nameText;
    public final TextView tuanPriceText;

    public ProductDetailBinding5(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills seven slots from the view tree: slots 0 to 5 come from the layout's binding tags
        // and slot 6 from sViewsWithIds, and the casts below depend on that numbering.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.pinButton = (TextView) bindings[6];
        this.salesCountText = (TextView) bindings[5];
        // Clears the binding tag that mapBindings used to find this view, leaving the tag free for
        // other use.
        this.salesCountText.setTag(null);
        this.image = (com.galsavel.core.view.GalsavelImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shopPriceText = (TextView) bindings[4];
        this.shopPriceText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.tuanPriceText = (TextView) bindings[3];
        this.tuanPriceText.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass fills the views even if setProduct is never
        // called.
        invalidateAll();
    }

    /**
     * Replaces the flags with the full-refresh bit 0x2 rather than OR-ing into them; a pending 0x1
     * is absorbed because both bits trigger the same work.
     */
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
     * Returns false for any id other than BR.product, so the caller can tell this layout lacks
     * that variable; a non-Product value throws ClassCastException at the cast.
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
     * Stores the product before setting bit 0x1, so a pass that sees the bit reads the new value;
     * then notifies listeners and schedules executeBindings.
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
        // Copies and clears the flags under the same lock the setters use, so a setter running
        // during the pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int productSalesCount = 0;
        java.lang.String tuanPriceTextPriceFormatter = null;
        java.lang.String salesCountTextAndroidStringTuanCountProductSalesCount = null;
        com.zalranex.zhongjunchuang.bean.Product product = this.product;
        java.lang.String shopPriceTextPriceFormatter = null;
        java.lang.String productTuanMarketPrice = null;
        int productIsMixed = 0;
        java.lang.String productShopPrice = null;
        java.lang.String productOriginalImg = null;
        java.lang.String productGoodsName = null;
        java.lang.String productMarketPrice = null;
        java.lang.String productTuanShopPrice = null;




        // Either bit selects a full refresh: after setProduct the flags are 0x1, and 0x1 & 0x3 =
        // 0x1, so every value below is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null product the strings stay null and the sales count stays 0, and these
                // defaults are still formatted and bound below.
                if (product != null) {
                    // read product.marketPrice
                    productMarketPrice = product.getMarketPrice();
                    // read product.isMixed
                    productIsMixed = product.isMixed();
                    // read product.shopPrice
                    productShopPrice = product.getShopPrice();
                    // read product.goodsName
                    productGoodsName = product.getGoodsName();
                    // read product.tuanShopPrice
                    productTuanShopPrice = product.getTuanShopPrice();
                    // read product.tuanMarketPrice
                    productTuanMarketPrice = product.getTuanMarketPrice();
                    // read product.salesCount
                    productSalesCount = product.getSalesCount();
                    // read product.originalImg
                    productOriginalImg = product.getOriginalImg();
                }


                shopPriceTextPriceFormatter = PriceUtil.PriceFormatter.formatMixedPrice(productMarketPrice, productShopPrice, productIsMixed);
                tuanPriceTextPriceFormatter = PriceUtil.PriceFormatter.formatPrice(productTuanMarketPrice, productTuanShopPrice);
                // read @string/tuan_count
                salesCountTextAndroidStringTuanCountProductSalesCount = salesCountText.getResources().getString(R.string.tuan_count, productSalesCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.salesCountText, salesCountTextAndroidStringTuanCountProductSalesCount);
            com.galsavel.core.view.GalsavelImageView.loadImage(this.image, productOriginalImg, getDrawableFromResource(image, R.drawable.ic_load), getDrawableFromResource(image, R.drawable.ic_load), 300, 300);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopPriceText, shopPriceTextPriceFormatter);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tuanPriceText, tuanPriceTextPriceFormatter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
