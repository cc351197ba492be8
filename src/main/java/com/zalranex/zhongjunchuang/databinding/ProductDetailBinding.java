/*
 * Binds a product and a checked flag onto a product-detail layout with price texts, stock and
 * sales counts, a comment link and buy controls. Each setter stores its value, sets a bit (1 for
 * checked, 2 for product) and requests a rebind, and invalidateAll sets bit 4. executeBindings
 * takes and clears the bits under the lock. It then records in a local copy which null and flag
 * branches were taken, and uses those bits to decide which product getters to call. Texts are
 * written when mask 6 matches, and the cart button and buy layout visibility when mask 7 matches,
 * so a checked-only change updates just those two views.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;

public class ProductDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views sit at indexes 10 to 14, after the bound views at 0 to 9; the marquee, product
     * info, web, friend and buy views are read from those slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.marquee_ad, 10);
        sViewsWithIds.put(R.id.product_info, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.btn_friend, 13);
        sViewsWithIds.put(R.id.btn_buy, 14);
    }

    /**
     * Set through the canBuy id; it selects whether the buy layout or the cart button may appear.
     */
    private boolean checked;
    public final Button buyButton;
    public final TextView commentText;
    private long dirtyFlags;
    public final Button friendButton;
    public final Button cartButton;
    public final WebView contentWeb;

    public final com.galsavel.core.view.MarqueeView marqueeAd;
    private final android.widget.RelativeLayout rootLayout;
    private final TextView saleCountText;
    private final TextView examinerText;
    private final android.widget.LinearLayout buyLayout;

    public final android.widget.RelativeLayout productInfoLayout;
    private Product product;
    public final android.widget.TextView goodsNameText;
    public final android.widget.TextView eventPriceText;
    public final android.widget.TextView priceText;
    public final TextView storeCountText;

    public ProductDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Fifteen slots: ten bound views (0 to 9) and the five id-only views.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.buyButton = (Button) bindings[14];

        this.commentText = (TextView) bindings[7];
        this.commentText.setTag((Object) null);

        this.friendButton = (Button) bindings[13];

        this.cartButton = (Button) bindings[8];
        this.cartButton.setTag((Object) null);

        this.contentWeb = (WebView) bindings[12];


        this.marqueeAd = (com.galsavel.core.view.MarqueeView) bindings[10];

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);

        this.saleCountText = (TextView) bindings[5];

        this.saleCountText.setTag((Object) null);

        this.examinerText = (TextView) bindings[6];
        this.examinerText.setTag((Object) null);

        this.buyLayout = (android.widget.LinearLayout) bindings[9];
        this.buyLayout.setTag((Object) null);

        this.productInfoLayout = (android.widget.RelativeLayout) bindings[11];


        this.goodsNameText = (android.widget.TextView) bindings[1];
        this.goodsNameText.setTag((Object) null);

        this.eventPriceText = (android.widget.TextView) bindings[3];
        this.eventPriceText.setTag((Object) null);

        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag((Object) null);

        this.storeCountText = (TextView) bindings[4];
        this.storeCountText.setTag((Object) null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the product, marks bit 2 and schedules a rebind; a null product later shows empty
     * texts and "0" counts.
     */
    public void setProduct(Product product) {
        this.product = product;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();

    }

    /**
     * Marks only bit 1, so the next bind recomputes the cart button and buy layout visibility
     * (mask 7) and leaves the texts, which need mask 6, as they are.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.canBuy);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.canBuy == variableId) {
            setChecked(((Boolean) variable).booleanValue());
        } else {
            if (BR.product != variableId) {
                return false;
            }
            setProduct((Product) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the shared bits atomically, so changes made during this bind are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean checked1 = this.checked;
        Product product = this.product;
        long checkedOrProductDirty = dirtyFlags & 7L;
        boolean notChecked;
        if (checkedOrProductDirty != 0L) {
            if (checkedOrProductDirty != 0L) {
                if (checked1) {
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 33554432L;
                }
            }
            notChecked = !checked1;
            if ((dirtyFlags & 7L) != 0L) {
                if (notChecked)
                    dirtyFlags |= 268435456L;
                else
                    dirtyFlags |= 134217728L;
            }
        } else {
            notChecked = false;
        }
        long productDirty = dirtyFlags & 6L;
        String commentString;
        int eventPriceVisibility;
        int commentCount;
        boolean productIsNull;
        boolean productNotNull;
        if (productDirty != 0L) {
            int eventGood;
            if (product != null) {
                eventGood = product.getEventGood();
                commentCount = product.getCommentCount();
            } else {
                eventGood = 0;
                commentCount = 0;
            }
            productIsNull = product == null;
            productNotNull = product != null;
            if (productDirty != 0L) {
                // For a non-null product, bits 128, 32768, 131072, 524288, 2097152 and 8388608 are
                // set. They gate the examiner, goods name, sales count, store count, event price
                // and price lookups below.
                if (productIsNull) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 65536L;
                    dirtyFlags |= 262144L;
                    dirtyFlags |= 1048576L;
                    dirtyFlags |= 4194304L;
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 131072L;
                    dirtyFlags |= 524288L;
                    dirtyFlags |= 2097152L;
                    dirtyFlags |= 8388608L;
                }
            }
            // Bit 64 marks a present product and is later one of the conditions for enabling the
            // comment text.
            if ((dirtyFlags & 6L) != 0L) {
                if (productNotNull) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // Only an eventGood value of exactly 1 shows the event price; 0 or any other value
            // hides it with 8.
            boolean isEventGood = 1 == eventGood;
            // The comment count is formatted into has_comment even for a null product, in which
            // case it reads 0.
            commentString = this.commentText.getResources().getString(R.string.has_comment, Integer.valueOf(commentCount));
            if ((dirtyFlags & 6L) != 0L) {
                if (isEventGood) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
            eventPriceVisibility = isEventGood ? 0 : 8;
        } else {
            commentString = null;
            eventPriceVisibility = 0;
            commentCount = 0;
            productIsNull = false;
            productNotNull = false;
        }

        String priceString;
        int storeCount;
        String eventPriceString;
        String goodsName;
        int salesCount;
        String aduitUserName;
        // 0x14aa8080 is the union of every non-null product bit and the two checked-branch bits.
        // This block therefore runs after a product change with a product present, or after any
        // checked change.
        if ((dirtyFlags & 0x14aa8080L) != 0L) {
            storeCount = (dirtyFlags & 0x80000L) != 0L && product != null ? product.getStoreCount() : 0;
            if ((dirtyFlags & 0x800000L) != 0L) {
                int mixed;
                String marketPrice;
                String shopPrice;
                if (product != null) {
                    marketPrice = product.getMarketPrice();
                    shopPrice = product.getShopPrice();
                    mixed = product.isMixed();
                } else {
                    mixed = 0;
                    marketPrice = null;
                    shopPrice = null;
                }
                priceString = PriceUtil.Companion.formatPriceByType(marketPrice, shopPrice, mixed);
            } else {
                priceString = null;
            }
            if ((dirtyFlags & 0x200000L) != 0L) {
                String eventMarketPrice;
                String eventShopPrice;
                if (product != null) {
                    eventMarketPrice = product.getEventMarketPrice();
                    eventShopPrice = product.getEventShopPrice();
                } else {
                    eventMarketPrice = null;
                    eventShopPrice = null;
                }
                eventPriceString = PriceUtil.Companion.formatPricePair(eventMarketPrice, eventShopPrice);
            } else {
                eventPriceString = null;
            }
            goodsName = (dirtyFlags & 0x8000L) != 0L && product != null ? product.getGoodsName() : null;
            salesCount = (dirtyFlags & 0x20000L) != 0L && product != null ? product.getSalesCount() : 0;
            aduitUserName = (dirtyFlags & 0x80L) != 0L && product != null ? product.getAduitUserName() : null;

            // When only checked changed, the product block was skipped and left productNotNull
            // false, so it is recomputed from the stored product. Example: a product set earlier,
            // then setChecked(true): dirty is 1, productDirty is 0, bit 67108864 is set, and this
            // line sets productNotNull to true, so the buy layout becomes visible.
            if ((dirtyFlags & 0x14000000L) != 0L) {
                productNotNull = product != null;
                if ((dirtyFlags & 6L) != 0L) {
                    if (productNotNull) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }
            }
        } else {
            priceString = null;
            storeCount = 0;
            eventPriceString = null;
            goodsName = null;
            salesCount = 0;
            aduitUserName = null;
        }

        String examinerString;
        String storeCountString;
        String eventPriceValue;
        String priceValue;
        String saleCountString;
        String goodsNameValue;
        if ((dirtyFlags & 6L) != 0L) {
            // With a null product, the examiner, name and prices become empty strings and the
            // counts the string "0". Object holds either that string or a boxed Integer as the
            // format argument.
            String examiner = productIsNull ? "" : aduitUserName;
            goodsNameValue = productIsNull ? "" : goodsName;
            Object saleCountValue = productIsNull ? "0" : Integer.valueOf(salesCount);
            Object storeCountValue = productIsNull ? "0" : Integer.valueOf(storeCount);
            eventPriceValue = productIsNull ? "" : eventPriceString;
            priceValue = productIsNull ? "" : priceString;
            examinerString = this.examinerText.getResources().getString(R.string.examiner, examiner);
            saleCountString = this.saleCountText.getResources().getString(R.string.sale_count, saleCountValue);
            storeCountString = this.storeCountText.getResources().getString(R.string.store_count, storeCountValue);
        } else {
            examinerString = null;
            storeCountString = null;
            eventPriceValue = null;
            priceValue = null;
            saleCountString = null;
            goodsNameValue = null;
        }

        long visibilityDirty = dirtyFlags & 7L;
        int buyLayoutVisibility;
        int cartButtonVisibility;
        if (visibilityDirty != 0L) {
            // buy layout only when checked, cart button only when not checked; both need a product
            boolean showBuyLayout = checked1 ? productNotNull : false;
            boolean showCartButton = notChecked ? productNotNull : false;
            if (visibilityDirty != 0L) {
                if (showBuyLayout) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (showCartButton) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            // 0 shows and 8 hides; with no product both views are hidden whatever the checked flag
            // is.
            buyLayoutVisibility = showBuyLayout ? 0 : 8;
            cartButtonVisibility = showCartButton ? 0 : 8;
        } else {
            buyLayoutVisibility = 0;
            cartButtonVisibility = 0;
        }

        // Example: a present product with commentCount 3 enables the comment text; a count of 0 or
        // a null product leaves it disabled.
        boolean commentEnabled = (dirtyFlags & 0x40L) != 0L && commentCount > 0;
        long commentDirty = dirtyFlags & 6L;
        if (commentDirty != 0L) {
            if (!productNotNull) {
                commentEnabled = false;
            }
            if (commentDirty != 0L) {
                if (commentEnabled) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
        } else {
            commentEnabled = false;
        }

        // Texts and the event price visibility follow mask 6; the checked-dependent visibilities
        // are written separately under mask 7.
        if ((dirtyFlags & 6L) != 0L) {
            this.commentText.setEnabled(commentEnabled);
            TextViewBindingAdapter.setText(this.commentText, commentString);
            TextViewBindingAdapter.setText(this.saleCountText, saleCountString);
            TextViewBindingAdapter.setText(this.examinerText, examinerString);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsNameValue);
            TextViewBindingAdapter.setText(this.eventPriceText, eventPriceValue);
            this.eventPriceText.setVisibility(eventPriceVisibility);
            TextViewBindingAdapter.setText(this.priceText, priceValue);
            TextViewBindingAdapter.setText(this.storeCountText, storeCountString);
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.cartButton.setVisibility(cartButtonVisibility);
            this.buyLayout.setVisibility(buyLayoutVisibility);
        }
    }
}
