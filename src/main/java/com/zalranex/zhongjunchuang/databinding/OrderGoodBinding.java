/*
 * Binds one ordered goods entry to a row: product image, name, spec value, a count label, a price,
 * a status label and a layout shown only when pinned. The setters for the entry, status, mixed
 * value and pinned flag each set one bit (0x1, 0x2, 0x4 or 0x10) and request a rebind, and
 * invalidateAll sets 0x20, which every mask includes. executeBindings copies and clears the bits
 * under the lock, derives helper bits in its local copy, and writes only the views whose inputs
 * changed. The price depends on both the entry and the mixed value, so it is rebuilt when either
 * one changes.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.GalsavelImageView;

public class OrderGoodBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView priceText;
    public final com.galsavel.core.view.GalsavelImageView productImage;
    private final android.widget.TextView mboundView7;
    // variables
    private com.zalranex.zhongjunchuang.bean.OrderGood mOrderGood;
    /**
     * Status 0 shows the pin_doing text; any other value shows pin_success.
     */
    private int mStatus;
    /**
     * Passed straight to the price formatter as its type argument.
     */
    private int mMixed;
    private boolean mPinned;
    private int mCount;
    private long mDirtyFlags = -1L;

    public OrderGoodBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: root 0, image 1, name 2, spec 3, pinned layout 4, status 5, price 6 and
        // count 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[5];
        this.mboundView4.setTag(null);
        this.priceText = (android.widget.TextView) bindings[6];
        this.priceText.setTag(null);
        this.productImage = (com.galsavel.core.view.GalsavelImageView) bindings[1];
        this.productImage.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Each known id is routed to its setter; an unknown id returns false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setOrderGood((com.zalranex.zhongjunchuang.bean.OrderGood) variable);
        }
        else if (BR.type == variableId) {
            setStatus((Integer) variable);
        }
        else if (BR.mixed == variableId) {
            setMixed((Integer) variable);
        }
        else if (BR.model == variableId) {
            setCount((Integer) variable);
        }
        else if (BR.isTuan == variableId) {
            setPinned((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderGood(com.zalranex.zhongjunchuang.bean.OrderGood OrderGood) {
        this.mOrderGood = OrderGood;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setStatus(int Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    public void setMixed(int Mixed) {
        this.mMixed = Mixed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mixed);
        // Bit 0x4 only forces the price text to be rebuilt.
        super.requestRebind();
    }
    public void setCount(int Count) {
        this.mCount = Count;
    }
    public void setPinned(boolean Pinned) {
        this.mPinned = Pinned;
        synchronized(this) {
            // Bit 0x10 only toggles the visibility of the pinned layout.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isTuan);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field related variables.
        com.zalranex.zhongjunchuang.bean.OrderGood orderGood = mOrderGood;
        int status = mStatus;
        int mixed = mMixed;
        boolean pinned = mPinned;
        java.lang.String orderGoodProductOriginalImg;
        java.lang.String goodsNumText;
        boolean orderGoodNull;

        // Mask 0x25 covers entry, mixed and full refresh, the inputs of the price; 0x21 (entry or
        // full refresh) gates the image, name, spec and count.
        if ((dirtyFlags & 0x25L) != 0) {
            orderGoodNull = orderGood == null;
            // 0x40 and 0x100 let the spec and name getters be read below, and they are added only
            // for a non-null entry.
            if ((dirtyFlags & 0x21L) != 0) {
                if (orderGoodNull) {
                    dirtyFlags |= 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
            }
            // 0x400 lets the price be formatted below, and it is added only for a non-null entry.
            if ((dirtyFlags & 0x25L) != 0) {
                if (orderGoodNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                Product orderGoodProduct;
                int goodsNum;
                if (orderGood != null) {
                    // read orderGood.product
                    orderGoodProduct = orderGood.getProduct();
                    goodsNum = orderGood.getGoodsNum();
                } else {
                    orderGoodProduct = null;
                    // A null entry gives no image source and a count of 0, so the label reads
                    // "x0".
                    goodsNum = 0;
                }
                // A null product also leaves the image source null.
                orderGoodProductOriginalImg = orderGoodProduct != null ? orderGoodProduct.getOriginalImg() : null;
                goodsNumText = "x" + String.valueOf(goodsNum);
            } else {
                orderGoodProductOriginalImg = null;
                goodsNumText = null;
            }
        } else {
            orderGoodProductOriginalImg = null;
            goodsNumText = null;
            orderGoodNull = false;
        }
        java.lang.String getStatus1PinSuccessPinDoing;
        if ((dirtyFlags & 0x22L) != 0) {
            // Status 0 selects pin_doing; any other status selects pin_success.
            boolean pinDoing = status == 0;
            dirtyFlags |= pinDoing ? 0x2000L : 0x1000L;
            // read (status == 0) ? string.pin_doing : string.pin_success
            getStatus1PinSuccessPinDoing = pinDoing ? mboundView4.getResources().getString(R.string.pin_doing) : mboundView4.getResources().getString(R.string.pin_success);
        } else {
            getStatus1PinSuccessPinDoing = null;
        }
        int visibleViewVisibleView0;
        if ((dirtyFlags & 0x30L) != 0) {
            // When pinned, the layout is shown; otherwise it is removed with GONE.
            dirtyFlags |= pinned ? 0x8000L : 0x4000L;
            // read (pinned) ? View.VISIBLE : View.GONE
            visibleViewVisibleView0 = pinned ? View.VISIBLE : View.GONE;
        } else {
            visibleViewVisibleView0 = 0;
        }
        java.lang.String price;
        if ((dirtyFlags & 0x400L) != 0) {
            java.lang.String marketPrice;
            java.lang.String shopPrice;
            if (orderGood != null) {
                marketPrice = orderGood.getMarketPrice();
                shopPrice = orderGood.getShopPrice();
            } else {
                marketPrice = null;
                shopPrice = null;
            }
            // Example: only the mixed value changes on a non-null entry, so dirtyFlags is 0x4; the
            // 0x25 test passes, 0x400 is added, the prices are reformatted with the new mixed
            // value, and only priceText is rewritten.
            price = PriceUtil.INSTANCE.formatPriceByType(marketPrice, shopPrice, mixed);
        } else {
            price = null;
        }
        // These getter reads are gated by 0x40 and 0x100, which are set only for a non-null entry.
        java.lang.String orderGoodSpecValueMboundView2OrderGood = (dirtyFlags & 0x40L) != 0 && orderGood != null ? orderGood.getSpecValue() : null;
        java.lang.String orderGoodGoodNameMboundView1OrderGood1 = (dirtyFlags & 0x100L) != 0 && orderGood != null ? orderGood.getGoodsName() : null;
        if ((dirtyFlags & 0x21L) != 0) {
            // A null entry shows an empty name and spec instead of null.
            if (orderGoodNull) {
                orderGoodSpecValueMboundView2OrderGood = "";
                orderGoodGoodNameMboundView1OrderGood1 = "";
            }
        } else {
            // Outside mask 0x21 these values are not applied, so they are reset to null.
            orderGoodGoodNameMboundView1OrderGood1 = null;
            orderGoodSpecValueMboundView2OrderGood = null;
        }
        // The price is empty for a null entry and null when no price input changed.
        java.lang.String pricePairUtilInstanceFormatPriceByTypeOrderGoodMarketPriceOr = (dirtyFlags & 0x25L) != 0 ? (orderGoodNull ? "" : price) : null;
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {
            // ic_load is passed as both drawable arguments.
            GalsavelImageView.loadImage(this.productImage, orderGoodProductOriginalImg, getDrawableFromResource(this.productImage, R.drawable.ic_load),
                    getDrawableFromResource(this.productImage, R.drawable.ic_load));
            TextViewBindingAdapter.setText(this.mboundView1, orderGoodGoodNameMboundView1OrderGood1);
            TextViewBindingAdapter.setText(this.mboundView2, orderGoodSpecValueMboundView2OrderGood);
            TextViewBindingAdapter.setText(this.mboundView7, goodsNumText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Applied only when the pinned flag changed or on a full refresh.
            this.mboundView3.setVisibility(visibleViewVisibleView0);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, getStatus1PinSuccessPinDoing);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, pricePairUtilInstanceFormatPriceByTypeOrderGoodMarketPriceOr);
        }
    }
}
/* flag mapping
    flag 0 (0x1L): orderGood
    flag 1 (0x2L): status
    flag 2 (0x4L): mixed
    flag 4 (0x10L): pinned
    flag 5 (0x20L): invalidate all
  flag mapping end*/
