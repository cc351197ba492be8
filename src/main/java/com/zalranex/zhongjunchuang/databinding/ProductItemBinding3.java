/*
 * Displays a Product as a row showing its image, its name and its shop price passed through
 * PriceUtil.formatMoney. setProduct stores the product, sets dirty bit 1 and requests a rebind.
 * executeBindings then reads the three product fields, formats the price and writes all three
 * views in one pass. invalidateAll sets bit 2, so the constructor's first pass fills the views
 * even before any product is given.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.GalsavelImageView;

public class ProductItemBinding3 extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = null;
    public final GalsavelImageView productImage;
    private Product product;
    private final RelativeLayout rootLayout;
    public final TextView nameView;
    public final TextView priceView;
    /**
     * Bit 1 is the product variable and bit 2 a full refresh; executeBindings acts on either
     * through mask 3.
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
    }

    public ProductItemBinding3(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Four slots: 0 is the root layout, 1 the image, 2 the name and 3 the price.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, sparseIntArray);
        this.productImage = (GalsavelImageView) mapBindings[1];
        this.productImage.setTag(null);
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) mapBindings[2];
        this.nameView.setTag(null);
        this.priceView = (TextView) mapBindings[3];
        this.priceView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setProduct(Product product) {
        this.product = product;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        String goodsName;
        String formattedPrice;
        String image;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null unless a product is present, so formatMoney receives null when there is no
        // product.
        String shopPrice = null;
        Product product = this.product;
        if ((dirtyFlags & 3) != 0) {
            String originalImg;
            // With a null product the name and image become null and those views are cleared,
            // while the price view shows whatever formatMoney returns for null.
            if (product != null) {
                shopPrice = product.getShopPrice();
                goodsName = product.getGoodsName();
                originalImg = product.getOriginalImg();
            } else {
                originalImg = null;
                goodsName = null;
            }
            formattedPrice = PriceUtil.instance.formatMoney(shopPrice);
            image = originalImg;
        } else {
            image = null;
            formattedPrice = null;
            goodsName = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The ic_load drawable is passed twice, as both drawable arguments of loadImage; a
            // null image url still goes through this call.
            GalsavelImageView.loadImage(this.productImage, image, getDrawableFromResource(this.productImage, R.drawable.ic_load), getDrawableFromResource(this.productImage, R.drawable.ic_load));
            TextViewBindingAdapter.setText(this.nameView, goodsName);
            TextViewBindingAdapter.setText(this.priceView, formattedPrice);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller can tell the variable is not handled here. A
        // non-Product value throws ClassCastException, while null passes the cast and is stored.
        if (BR.product != variableId) {
            return false;
        }
        setProduct((Product) variable);
        return true;
    }
}
