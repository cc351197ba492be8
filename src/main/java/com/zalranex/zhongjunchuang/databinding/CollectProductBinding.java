/*
 * Binds a collected-product list row to a CollectProduct bean, showing the nested goods object's
 * image, name, price and an event badge. setCollectProduct stores the bean, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings redraws every view when either
 * bit is pending. The bean is read only during that pass, so changes made inside it show only
 * after the setter or invalidateAll runs again.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.ZjcGoodsPOBean;
import com.zalranex.zhongjunchuang.util.PriceUtil;

public class CollectProductBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by plain id; all five views are found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final com.galsavel.core.view.GalsavelImageView image;
    private final android.widget.ImageView eventBadge;
    public final android.widget.TextView goodsName;
    public final android.widget.TextView price;
    // variables
    private com.zalranex.zhongjunchuang.bean.CollectProduct mCollectProduct;

    public CollectProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the bound views at 1 to 4, in the order the casts below
        // use.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (com.galsavel.core.view.GalsavelImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eventBadge = (android.widget.ImageView) bindings[2];
        this.eventBadge.setTag(null);
        this.goodsName = (android.widget.TextView) bindings[3];
        this.goodsName.setTag(null);
        this.price = (android.widget.TextView) bindings[4];
        this.price.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; together with the bean bit 0x1 it forms the 0x3
                // mask tested in executeBindings.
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
        // generated BR id of the bound variable
        if (BR.product == variableId) {
            setCollectProduct((com.zalranex.zhongjunchuang.bean.CollectProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCollectProduct(com.zalranex.zhongjunchuang.bean.CollectProduct CollectProduct) {
        this.mCollectProduct = CollectProduct;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step, so a change made during
            // binding schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String zjcGoodsPoOriginalImg = null;
        java.lang.String stringFormatPriceTypeMarketPriceShopPriceMixedGetMixed = null;
        java.lang.String zjcGoodsPoGoodsName = null;
        java.lang.String zjcGoodsPoShopPrice = null;
        boolean boolZjcGoodsPoEventGoodEvent1 = false;
        int zjcGoodsPoMixed = 0;
        int eventBadgeVisibilityBooleanZjcGoodsPoEventGoodEvent10 = 0;
        java.lang.String zjcGoodsPoMarketPrice = null;
        com.zalranex.zhongjunchuang.bean.CollectProduct collectProduct = mCollectProduct;
        int zjcGoodsPoEventGood = 0;
        ZjcGoodsPOBean zjcGoodsPo = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Both null checks fall through to defaults: a null bean or a null goods object
                // leaves the strings null and eventGood at 0.
                if (collectProduct != null) {
                    // read collectProduct.zjcGoodsPO
                    zjcGoodsPo = collectProduct.getZjcGoodsPO();
                }
                if (zjcGoodsPo != null) {
                    zjcGoodsPoOriginalImg = zjcGoodsPo.getOriginalImg();
                    zjcGoodsPoGoodsName = zjcGoodsPo.getGoodsName();
                    zjcGoodsPoEventGood = zjcGoodsPo.getEventGood();
                    zjcGoodsPoShopPrice = zjcGoodsPo.getShopPrice();
                    zjcGoodsPoMarketPrice = zjcGoodsPo.getMarketPrice();
                    zjcGoodsPoMixed = zjcGoodsPo.getMixed();
                }

                // Only an eventGood of exactly 1 counts; 0, 2 or the null default 0 all hide the
                // badge.
                boolZjcGoodsPoEventGoodEvent1 = zjcGoodsPoEventGood == 1;
                // Price text is built by PriceUtil from market price, shop price and the mixed
                // value, which are passed through even when null or 0.
                stringFormatPriceTypeMarketPriceShopPriceMixedGetMixed = PriceUtil.INSTANCE.formatPriceTypeMarketPriceShopPriceMixed(zjcGoodsPoMarketPrice, zjcGoodsPoShopPrice, zjcGoodsPoMixed);
        if((dirtyFlags & 0x3L) != 0) {
            if(boolZjcGoodsPoEventGoodEvent1) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

                // the badge is shown only for event goods
                eventBadgeVisibilityBooleanZjcGoodsPoEventGoodEvent10 = (boolZjcGoodsPoEventGoodEvent1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same ic_load drawable is passed for both drawable arguments, and a null image
            // URL is passed as it is.
            com.galsavel.core.view.GalsavelImageView.loadImage(this.image, zjcGoodsPoOriginalImg, getDrawableFromResource(this.image, R.drawable.ic_load), getDrawableFromResource(this.image, R.drawable.ic_load));
            this.eventBadge.setVisibility(eventBadgeVisibilityBooleanZjcGoodsPoEventGoodEvent10);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsName, zjcGoodsPoGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.price, stringFormatPriceTypeMarketPriceShopPriceMixedGetMixed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
