/*
 * Fills a product detail header: name, price, stock, sales and comment counts, and a collect label
 * whose visibility follows showActions, as the sales label's does. setProduct raises bit 0x1 and
 * setShowActions bit 0x2, with 0x4 for invalidateAll. executeBindings rebuilds every product text
 * under mask 0x5 and the visibility under mask 0x6, so changing one input never touches the
 * other's views. The counts are formatted through string resources that take the number as a
 * format argument, and the price goes through PriceUtil.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;

public class ProductDetailBinding4 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // image carries no binding expression, so it is found by R.id.image and placed in the last
        // slot, index 7.
        sViewsWithIds.put(R.id.image, 7);
    }

    // views
    public final TextView commentCountText;
    public final ImageView image;
    private final RelativeLayout rootLayout;
    public final TextView nameText;
    public final TextView storeCountText;
    public final TextView collectText;
    public final TextView salesText;
    public final TextView priceText;

    private Product product;
    private boolean showActions;

    // variable ids
    private static final int Product = 81;

    private static final int ShowActions = 46;

    private long dirtyFlags = -1L;


    public ProductDetailBinding4(DataBindingComponent component, View root) {
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 8 /* numBindings */, sIncludes, sViewsWithIds);
        this.commentCountText = (TextView) bindings[5];
        this.commentCountText.setTag(null);
        // Located by id, so its tag is not cleared as the tagged views' tags are.
        this.image = (ImageView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.storeCountText = (TextView) bindings[2];
        this.storeCountText.setTag(null);
        this.collectText = (TextView) bindings[6];
        this.collectText.setTag(null);
        this.salesText = (TextView) bindings[3];
        this.salesText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit, included in both masks 0x5 and 0x6.
            dirtyFlags = 0x4L;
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
        if (Product == variableId) {
            setProduct((Product) variable);
        } else if (ShowActions == variableId) {
            // The Boolean is unboxed, so a null value for ShowActions throws a
            // NullPointerException.
            setShowActions((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProduct(Product product) {
        this.product = product;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Product);
        super.requestRebind();
    }

    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ShowActions);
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
            this.dirtyFlags = 0;
        }
        Product product = this.product;
        boolean showActions = this.showActions;

        String commentCountTextTextString = null;
        String productStoreCountString = null;
        java.lang.String priceTextTextString = null;
        String productShopPrice = null;
        int showActionsVisible = 0;
        String productGoodsName = null;

        int productCommentCount = 0;
        int productSalesCount = 0;
        String productSalesCountString = null;
        int productStoreCount = 0;

        // Runs for a new product (0x1) or a full invalidation (0x4). A null product yields counts
        // of 0 and a null name and price, so the count labels still show their resource text,
        // filled with 0.
        if ((dirtyFlags & 0x5L) != 0) {

            productStoreCount = product != null ? product.getStoreCount() : 0;
            productCommentCount = product != null ? product.getCommentCount() : 0;
            productShopPrice = product != null ? product.getShopPrice() : null;
            productGoodsName = product != null ? product.getGoodsName() : null;
            productSalesCount = product != null ? product.getSalesCount() : 0;

            // Each getString call substitutes the count into its resource format; for example, a
            // stock of 12 is passed as the single argument of store_count.
            productStoreCountString = this.storeCountText.getResources().getString(R.string.store_count, productStoreCount);
            commentCountTextTextString = this.commentCountText.getResources().getString(R.string.comment_count, productCommentCount);
            // The shop price string is passed to formatMoney unchanged, null included.
            priceTextTextString = PriceUtil.instance.formatMoney(productShopPrice);
            productSalesCountString = this.salesText.getResources().getString(R.string.sale_count, productSalesCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (showActions) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // True hides the views and false shows them: showActions set to true gives GONE for
            // collectText and salesText.
            showActionsVisible = showActions ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.commentCountText, commentCountTextTextString);
            TextViewBindingAdapter.setText(this.nameText, productGoodsName);
            TextViewBindingAdapter.setText(this.storeCountText, productStoreCountString);
            TextViewBindingAdapter.setText(this.salesText, productSalesCountString);


            TextViewBindingAdapter.setText(this.priceText, priceTextTextString);
        }
        // Only visibility changes here. The sales text itself is written in the 0x5 block above,
        // so salesText keeps its content while hidden.
        if ((dirtyFlags & 0x6L) != 0) {

            this.collectText.setVisibility(showActionsVisible);
            this.salesText.setVisibility(showActionsVisible);
        }
    }



}
