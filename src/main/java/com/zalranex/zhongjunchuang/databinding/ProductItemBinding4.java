/*
 * Binds one product row to a Product and its list position. setProduct and setPosition each store
 * their value, OR a dirty bit under the object's lock, notify listeners and request a rebind; the
 * bits are 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings snapshots and clears the bits
 * and updates only the views whose inputs changed. The position feeds the rotated top label, while
 * the product feeds the image and the name, price, sales and stock texts. buyNow and lineView are
 * found by id and are not bound.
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
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.zalranex.zhongjunchuang.view.ZjcRotateTextView;
import com.galsavel.core.view.CircleImageView;
import com.galsavel.core.view.GalsavelImageView;

public class ProductItemBinding4 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // line and buy_now have ids but no binding tag, so they land in slots 7 and 8; slots 1 to
        // 6 are tagged views and slot 0 is the root.
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.buy_now, 8);
    }

    public final RelativeLayout buyNow;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView salesText;
    public final TextView storeText;
    public final View lineView;

    private Product product;
    /**
     * Formatted into the R.string.top label; it affects none of the product texts.
     */
    private int position;

    private final RelativeLayout rootLayout;
    private final ZjcRotateTextView topText;
    private final CircleImageView productImage;
    private long dirtyFlags = -1L;

    public ProductItemBinding4(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.buyNow = (RelativeLayout) bindings[8];
        this.lineView = (View) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topText = (ZjcRotateTextView) bindings[5];
        this.topText.setTag(null);
        this.productImage = (CircleImageView) bindings[6];
        this.productImage.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.salesText = (TextView) bindings[3];
        this.salesText.setTag(null);
        this.storeText = (TextView) bindings[2];
        this.storeText.setTag(null);
        setRootTag(root);
        // The first pass shows position 0 in the top label. With no product yet, the price is
        // empty and both counts are 0.
        invalidateAll();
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
        // The int cast unboxes, so passing null for BR.position throws. A null Product is accepted
        // and handled in executeBindings.
        if (BR.product == variableId) {
            setProduct((Product) variable);
        } else if (BR.position == variableId) {
            setPosition((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProduct(Product Product) {
        this.product = Product;
        synchronized (this) {
            // Bit 0x1 lies only in mask 0x5, so a product change rewrites the image and all four
            // product texts but not the top label.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.position = Position;
        synchronized (this) {
            // Bit 0x2 lies only in mask 0x6, which rewrites the top label alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 lies in both masks, so a full refresh rewrites every bound view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear are one locked step, so a setter racing this pass sets a
            // bit for a later pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int positionStoreCount = 0;
        int productSalesCount = 0;
        java.lang.String productGoodsName = null;
        java.lang.String positionSalesCountAndSalesCount = null;
        com.zalranex.zhongjunchuang.bean.Product product = this.product;
        java.lang.String positionTopAndTop = null;
        int positionIsMixed = 0;
        java.lang.String productOriginalImg = null;
        java.lang.String productMarketPrice = null;
        java.lang.String productShopPrice = null;
        java.lang.String productMarketPriceAndProductShopPrice = null;
        int position = this.position;
        java.lang.String positionStoreCountStoreCountJavaLangObjectPositionStoreCount = null;
        java.lang.String productMarketPriceProductMarketPriceProdu = null;
        boolean productSalesCountProductSalesCount1 = false;

        // With a null product the getters are skipped, leaving the sales and store counts at 0 and
        // the name and image url null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (product != null) {
                // read product.salesCount
                productSalesCount = product.getSalesCount();
                // read product.storeCount
                positionStoreCount = product.getStoreCount();
                // read product.goodsName
                productGoodsName = product.getGoodsName();
                // read product.originalImg
                productOriginalImg = product.getOriginalImg();
            }


            // The null test becomes a local bit: 0x8 for a real product and 0x10 for none. Only
            // 0x8 lets the price block below run.
            productSalesCountProductSalesCount1 = (product) == (null);
            if ((dirtyFlags & 0x5L) != 0) {
                if (productSalesCountProductSalesCount1) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read @string/top with position
                positionTopAndTop = this.topText.getResources().getString(R.string.top, position);
        }
        // Runs only when the product changed or a full refresh came with a non-null product, so a
        // position-only change never calls formatPriceByType.
        if ((dirtyFlags & 0x8L) != 0) {

                if (product != null) {
                    // read product.marketPrice
                    productMarketPrice = product.getMarketPrice();
                    // read product.shopPrice
                    productShopPrice = product.getShopPrice();
                    // read product.isMixed()
                    positionIsMixed = product.isMixed();
                }


                // read PriceUtil.Companion.formatPriceByType(product.marketPrice, product.shopPrice, product.isMixed())
                productMarketPriceAndProductShopPrice = PriceUtil.Companion.formatPriceByType(productMarketPrice, productShopPrice, positionIsMixed);
        }


        // read (dirtyFlags) & (0x5L)
        if ((dirtyFlags & 0x5L) != 0) {



                // read (product) == (null) ? "" : PriceUtil.Companion.formatPriceByType(product.marketPrice, product.shopPrice, product.isMixed())
                productMarketPriceProductMarketPriceProdu = ((productSalesCountProductSalesCount1) ? ("") : (productMarketPriceAndProductShopPrice));

            // read @string/store_count
            positionStoreCountStoreCountJavaLangObjectPositionStoreCount = this.storeText.getResources().getString(R.string.store_count, positionStoreCount);
            // read @string/sale_count1
            positionSalesCountAndSalesCount = this.salesText.getResources().getString(R.string.sale_count1, productSalesCount);
        }
        // Example: setPosition(2) alone leaves 0x2 in the snapshot, which passes this mask but
        // fails 0x5, so only topText is rewritten with top formatted with 2.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.topText, positionTopAndTop);
        }
        // Example: a product with salesCount 12 and storeCount 3 sets salesText from sale_count1
        // with 12 and storeText from store_count with 3. A null product shows both with 0 and an
        // empty price string.
        if ((dirtyFlags & 0x5L) != 0) {

            // The ic_launcher drawable is passed for both drawable arguments of loadImage.
            GalsavelImageView.loadImage(this.productImage, productOriginalImg, getDrawableFromResource(this.productImage, R.drawable.ic_launcher), getDrawableFromResource(this.productImage, R.drawable.ic_launcher));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, productMarketPriceProductMarketPriceProdu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.salesText, positionSalesCountAndSalesCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.storeText, positionStoreCountStoreCountJavaLangObjectPositionStoreCount);
        }
    }
}
