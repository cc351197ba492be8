/*
 * Binds a product-detail panel to four inputs: a Product, a format text, an enabled flag and a
 * flag named tuan. Each setter stores its value, ORs its own dirty bit under the object's lock,
 * notifies listeners and requests a rebind; the bits are 0x1 for product, 0x2 for text, 0x4 for
 * enabled and 0x8 for tuan, and invalidateAll sets 0x10. executeBindings snapshots and clears
 * those bits, then uses masks so that each view is recomputed only when one of its inputs or the
 * full-refresh bit changed. The price line picks one of two PriceUtil formats depending on tuan,
 * chosen through extra bits set on the snapshot.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.ConditionEditTextView;
import com.galsavel.core.view.GalsavelImageView;

public class ProductDetailBinding6 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Six views with ids but no binding tag fill slots 9 to 14; slots 1 to 8 are tagged views
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.btn_close, 10);
        sViewsWithIds.put(R.id.format_layout, 11);
        sViewsWithIds.put(R.id.btn_minus, 12);
        sViewsWithIds.put(R.id.count, 13);
        sViewsWithIds.put(R.id.btn_plus, 14);
    }

    public final ImageView closeButton;
    public final Button actionButton;
    public final TextView textView;
    public final ImageView minusButton;
    public final ImageView plusButton;
    public final RelativeLayout contentLayout;
    public final ConditionEditTextView countEdit;
    public final LinearLayout formatLayout;
    public final GalsavelImageView productImage;
    public final TextView goodsNameText;
    public final TextView priceText;
    public final TextView storeText;

    private Product product;
    private String text;
    private boolean enabled;
    /**
     * Chooses the price text: true formats the tuan price pair, false formats the regular prices
     * with the mixed flag.
     */
    private boolean tuan;

    private final RelativeLayout rootLayout;
    private final LinearLayout detailLayout;
    private final View divider;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;

    public ProductDetailBinding6(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 15-slot array is indexed by tag number or through sViewsWithIds; for example,
        // btn_minus maps to slot 12 and becomes minusButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[10];
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        this.textView = (TextView) bindings[5];
        this.textView.setTag(null);
        this.minusButton = (ImageView) bindings[12];
        this.plusButton = (ImageView) bindings[14];
        this.contentLayout = (RelativeLayout) bindings[9];
        this.countEdit = (ConditionEditTextView) bindings[13];
        this.formatLayout = (LinearLayout) bindings[11];
        this.productImage = (GalsavelImageView) bindings[8];
        this.productImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[4];
        this.detailLayout.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.goodsNameText = (TextView) bindings[1];
        this.goodsNameText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.storeText = (TextView) bindings[3];
        this.storeText.setTag(null);
        setRootTag(root);
        // Queues a first pass with every input at its default: a null product, null text, enabled
        // false and tuan false.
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
        // Ids map to setters in this chain: BR.format reaches setText and BR.click reaches
        // setEnabled. The boolean casts unbox, so null for either flag throws.
        if (BR.product == variableId) {
            setProduct((Product) variable);
        } else if (BR.format == variableId) {
            setText((String) variable);
        } else if (BR.click == variableId) {
            setEnabled((boolean) variable);
        } else if (BR.tuan == variableId) {
            setTuan((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProduct(Product Product) {
        this.product = Product;
        synchronized (this) {
            // Bit 0x1 lies in masks 0x11 and 0x19, so a new product redraws the name, stock,
            // image, format visibility and price.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            // Bit 0x2 matches only mask 0x12, which updates textView alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.format);
        super.requestRebind();
    }

    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            // Bit 0x4 matches only mask 0x14, which sets the action button's background and
            // enabled state.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setTuan(boolean Tuan) {
        this.tuan = Tuan;
        synchronized (this) {
            // Bit 0x8 matches only mask 0x19, so switching tuan recomputes the price text and
            // nothing else.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tuan);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 lies in every mask, so a full refresh recomputes every bound view.
                dirtyFlags = 0x10L;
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
            // The snapshot and the clear happen in one locked step, so a setter that runs during
            // the pass sets a bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zalranex.zhongjunchuang.bean.Product product = this.product;
        java.lang.String text = this.text;
        java.util.ArrayList<com.zalranex.zhongjunchuang.bean.ProductFormat> productFormat = null;
        boolean enabled = this.enabled;
        android.graphics.drawable.Drawable enabledBtnEnableEnabledBtnUnable = null;
        java.lang.String productGoodsName = null;
        java.lang.String productTuanMarketPrice = null;
        java.lang.String productShopPrice = null;
        boolean tuan = this.tuan;
        java.lang.String productTuanMarketPriceAndProductTuanShopP = null;
        java.lang.String productOriginalImg = null;
        java.lang.String productMarketPrice = null;
        java.lang.String positionStoreCountStoreCount = null;
        int productStoreCount = 0;
        int productIsMixed = 0;
        java.lang.String productMarketPriceAndProductShopPrice = null;
        java.lang.String productTuanShopPrice = null;
        java.lang.String productTuanMarketPriceProductTuanShopPriceAn = null;
        int productFormatFormatCount1 = 0;
        boolean productFormatFormatCount = false;

        // Runs for a product change or a full refresh. With a null product the getters are
        // skipped, so storeText shows store_count formatted with 0 and the format list stays null.
        if ((dirtyFlags & 0x11L) != 0) {
            if (product != null) {
                // read product.storeCount
                productStoreCount = product.getStoreCount();
                // read product.goodsName
                productGoodsName = product.getGoodsName();
                // read product.originalImg
                productOriginalImg = product.getOriginalImg();
                // read product.format
                productFormat = product.getFormat();
            }

            // read @string/store_count
            positionStoreCountStoreCount = this.storeText.getResources().getString(R.string.store_count, productStoreCount);


            // A null format list hides detailLayout and divider; any non-null list, even an empty
            // one, leaves them visible.
            productFormatFormatCount = (productFormat) == (null);
            if ((dirtyFlags & 0x11L) != 0) {
                if (productFormatFormatCount) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if (productFormatFormatCount) {
                    // Otherwise the value stays 0, which is View.VISIBLE.
                    productFormatFormatCount1 = View.GONE;
            }
        }

        // read (dirtyFlags) & (0x14L)
        if ((dirtyFlags & 0x14L) != 0) {


            if ((dirtyFlags & 0x14L) != 0) {
                if (enabled) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read (enabled) ? @drawable/btn_enable : @drawable/btn_unable
            enabledBtnEnableEnabledBtnUnable = ((enabled) ? (getDrawableFromResource(this.actionButton, R.drawable.btn_enable)) : (getDrawableFromResource(this.actionButton, R.drawable.btn_unable)));
        }
        // read (dirtyFlags) & (0x19L)
        if ((dirtyFlags & 0x19L) != 0) {
            // These two bits exist only in the local snapshot and pick which price pair is built
            // below: 0x400 for tuan and 0x200 otherwise. Whenever mask 0x19 matches, exactly one
            // of the two blocks runs; otherwise neither does.
            if (tuan) {
                    dirtyFlags |= 0x400L;
            } else {
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // With a null product the formatter still runs, receiving two null prices and a mixed
            // flag of 0.
            if (product != null) {
                // read product.marketPrice
                productMarketPrice = product.getMarketPrice();
                // read product.shopPrice
                productShopPrice = product.getShopPrice();
                // read product.isMixed()
                productIsMixed = product.isMixed();
            }

            productMarketPriceAndProductShopPrice = PriceUtil.Companion.formatPriceByType(productMarketPrice, productShopPrice, productIsMixed);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // With a null product, formatPricePair receives two nulls.
            if (product != null) {
                // read product.tuanShopPrice
                productTuanShopPrice = product.getTuanShopPrice();
                // read product.tuanMarketPrice
                productTuanMarketPrice = product.getTuanMarketPrice();
            }

            productTuanMarketPriceAndProductTuanShopP = PriceUtil.Companion.formatPricePair(productTuanMarketPrice, productTuanShopPrice);
        }
        // Example: setTuan(true) alone leaves 0x8 in the snapshot and sets 0x400. The pass then
        // builds the tuan pair and shows it, and the regular pair is never computed.
        if ((dirtyFlags & 0x19L) != 0) {

                // read (tuan) ? group price : regular price
                productTuanMarketPriceProductTuanShopPriceAn = ((tuan)?(productTuanMarketPriceAndProductTuanShopP):(productMarketPriceAndProductShopPrice));
        }
        // The background drawable comes from the same enabled value that is passed to setEnabled,
        // so the two always change together.
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, enabledBtnEnableEnabledBtnUnable);
            this.actionButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
        // The image call passes ic_load for both drawable arguments. The visibility computed above
        // is applied to both detailLayout and divider.
        if ((dirtyFlags & 0x11L) != 0) {

            GalsavelImageView.loadImage(this.productImage, productOriginalImg, getDrawableFromResource(this.productImage, R.drawable.ic_load), getDrawableFromResource(this.productImage, R.drawable.ic_load));
            this.detailLayout.setVisibility(productFormatFormatCount1);
            this.divider.setVisibility(productFormatFormatCount1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameText, productGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.storeText, positionStoreCountStoreCount);
        }
        // This mask matches the one that chose the price string, so priceText is written only in
        // passes that computed that string.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, productTuanMarketPriceProductTuanShopPriceAn);
        }
    }
}
