/*
 * Binds one order item and an expanded flag onto a scrolling order-detail layout of texts, a
 * product image and a web view. Each setter stores its value, sets one bit in dirtyFlags and
 * requests a rebind. Bit 1 is the order item, bit 2 the expanded flag and bit 4 a full
 * invalidation, so mask 5 selects item work and mask 6 selects flag work. executeBindings later
 * takes and clears those bits under the object lock, derives texts and visibilities, and writes
 * only the views whose inputs changed. Higher bits are set only in its local copy, to record which
 * null or empty branch was taken and to gate the later getter calls.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.OrderGood;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.GalsavelImageView;

public class OrderGoodDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings places them at indexes 17 to
     * 19, after the bound views at 0 to 16.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.tip_layout, 17);
        sViewsWithIds.put(R.id.info_layout, 18);
        sViewsWithIds.put(R.id.content, 19);
    }

    public final WebView contentWeb;
    public final RelativeLayout infoLayout;
    public final GalsavelImageView productImage;

    /**
     * Chooses between showing the shop price and showing the contact layout; it is the variable
     * set through the isTuan id.
     */
    private boolean expanded;
    private final ScrollView rootScroll;
    private final TextView postageFeeText;
    private final TextView postageFeeLabel;
    private final TextView expressTimeText;
    private final TextView consigneeLabel;
    private final TextView consigneeText;
    private final TextView remarkLabel;
    private final TextView remarkText;
    private final LinearLayout contactLayout;
    private final TextView contactLabel;
    private final TextView contactPhoneText;
    private final TextView expressFreeText;

    public final TextView goodsNameText;

    public final TextView marketPriceText;
    public final TextView shopPriceText;

    public final RelativeLayout tipLayout;
    public final TextView tuanPriceText;
    private OrderGood orderGood;
    /**
     * Pending-change bits shared between the setters and executeBindings; the setters and
     * invalidateAll change them only inside synchronized(this).
     */
    private long dirtyFlags;

    public OrderGoodDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Marks everything dirty while the fields are still being assigned; invalidateAll at the
        // end of the constructor then replaces this with the full-invalidation bit 4.
        this.dirtyFlags = -1L;
        // Twenty slots: seventeen bound views (0 to 16) plus the three id-only views from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.contentWeb = (WebView) bindings[19];

        this.infoLayout = (RelativeLayout) bindings[18];
        this.productImage = (GalsavelImageView) bindings[1];

        // Each bound view has its tag reset to null once it is captured, while the id-only views
        // at 17 to 19 are left untouched.
        this.productImage.setTag((Object) null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag((Object) null);
        this.postageFeeText = (TextView) bindings[10];
        this.postageFeeText.setTag((Object) null);
        this.postageFeeLabel = (TextView) bindings[11];
        this.postageFeeLabel.setTag((Object) null);
        this.expressTimeText = (TextView) bindings[12];
        this.expressTimeText.setTag((Object) null);
        this.consigneeLabel = (TextView) bindings[13];
        this.consigneeLabel.setTag((Object) null);
        this.consigneeText = (TextView) bindings[14];
        this.consigneeText.setTag((Object) null);
        this.remarkLabel = (TextView) bindings[15];
        this.remarkLabel.setTag((Object) null);
        this.remarkText = (TextView) bindings[16];
        this.remarkText.setTag((Object) null);
        this.contactLayout = (LinearLayout) bindings[3];
        this.contactLayout.setTag((Object) null);
        this.contactLabel = (TextView) bindings[7];
        this.contactLabel.setTag((Object) null);
        this.contactPhoneText = (TextView) bindings[8];
        this.contactPhoneText.setTag((Object) null);
        this.expressFreeText = (TextView) bindings[9];
        this.expressFreeText.setTag((Object) null);

        this.goodsNameText = (TextView) bindings[2];
        this.goodsNameText.setTag((Object) null);

        this.marketPriceText = (TextView) bindings[5];
        this.marketPriceText.setTag((Object) null);
        this.shopPriceText = (TextView) bindings[6];
        this.shopPriceText.setTag((Object) null);

        this.tipLayout = (RelativeLayout) bindings[17];

        this.tuanPriceText = (TextView) bindings[4];
        this.tuanPriceText.setTag((Object) null);
        // Links this binding to its root view, then schedules the first full bind through bit 4.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the item, marks bit 1 and schedules a rebind, so the views change only in the next
     * executeBindings. A null item is accepted: texts become empty strings, and the counters read
     * as 0, so the express time is hidden while the postage fee shows with the express_free_no
     * text.
     */
    public void setOrderGood(OrderGood orderGood) {
        this.orderGood = orderGood;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();

    }

    /**
     * Marks only bit 2, so the next executeBindings skips every item-derived view and updates just
     * contactLayout and shopPriceText visibility.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.isTuan);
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
        if (BR.item == variableId) {
            setOrderGood((OrderGood) variable);
        } else {
            if (BR.isTuan != variableId) {
                return false;
            }
            setExpanded(((Boolean) variable).booleanValue());
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the shared bits in one locked step, so a setter that runs during this
        // bind leaves its bit for the next pass instead of having it lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderGood orderGood = this.orderGood;
        boolean expanded = this.expanded;
        long orderGoodDirty = dirtyFlags & 5L;
        Spanned expressTimeSpanned;
        String originalImg;
        Spanned postageFeeSpanned;
        String ts;
        String expressFreeString;
        String contractPhone;
        int expressTimeVisibility;
        int tsVisibility;
        int postageFeeVisibility;
        boolean orderGoodIsNull;
        String remark;
        int remarkVisibility;
        int contactVisibility;

        if (orderGoodDirty != 0L) {
            orderGoodIsNull = orderGood == null;

            if (orderGoodDirty != 0L) {
                // With a null item, bits 64, 16384, 65536 and 16777216 are set. Otherwise 32,
                // 8192, 32768 and 8388608 are set, and these are the bits that later gate the tuan
                // price, goods name and price lookups. With a null item those values therefore
                // stay null and are replaced by empty strings further down.
                if (orderGoodIsNull) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 65536L;
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 8388608L;
                }
            }
            Product product;
            String postageFee;
            int expressTime;
            int expressFree;
            // Without an item every string is null and both counters are 0.
            if (orderGood != null) {
                product = orderGood.getProduct();
                expressFree = orderGood.getExpressFree();
                expressTime = orderGood.getExpressTime();
                ts = orderGood.getTs();
                remark = orderGood.getRemark();
                contractPhone = orderGood.getContractPhone();
                postageFee = orderGood.getPostageFee();
            } else {
                product = null;
                ts = null;
                contractPhone = null;
                postageFee = null;
                remark = null;
                expressTime = 0;
                expressFree = 0;
            }
            if (product != null) {
                originalImg = product.getOriginalImg();
            } else {
                originalImg = null;
            }

            // Example: expressFree 0 yields the express_free_no text and a visible postage fee (0
            // is View.VISIBLE); any other value yields express_free_yes and hides the fee with 8
            // (View.GONE).
            boolean expressFreeIsZero = expressFree == 0;

            String expressTimeString = this.expressTimeText.getResources().getString(R.string.express_time1, Integer.valueOf(expressTime));
            boolean hasExpressTime = expressTime != 0;

            boolean tsEmpty = TextUtils.isEmpty(ts);
            boolean remarkEmpty = TextUtils.isEmpty(remark);
            boolean contractPhoneEmpty = TextUtils.isEmpty(contractPhone);
            // The postage fee is first formatted by PriceUtil, then inserted into the postage_fee
            // resource, and the result is parsed as HTML at the end of this block.
            String postageFeeString = PriceUtil.Companion.formatPrice(postageFee);
            if ((dirtyFlags & 5L) != 0L) {
                if (expressFreeIsZero) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 33554432L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (hasExpressTime) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            if (expressFreeIsZero)
                expressFreeString = this.expressFreeText.getResources().getString(R.string.express_free_no);
            else
                expressFreeString = this.expressFreeText.getResources().getString(R.string.express_free_yes);

            postageFeeVisibility = expressFreeIsZero ? 0 : 8;
            expressTimeSpanned = Html.fromHtml(expressTimeString);

            expressTimeVisibility = hasExpressTime ? 0 : 8;
            boolean hasTs = !tsEmpty;
            boolean hasRemark = !remarkEmpty;
            boolean hasContractPhone = !contractPhoneEmpty;
            String postageFeeHtml = this.postageFeeText.getResources().getString(R.string.postage_fee, postageFeeString);
            if ((dirtyFlags & 5L) != 0L) {
                if (hasTs) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (hasRemark) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }
            if ((dirtyFlags & 5L) != 0L) {
                if (hasContractPhone) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }
            // The consignee, remark and contact phone rows each show their label and value only
            // when the string is non-empty; an empty string hides them just as null does.
            tsVisibility = hasTs ? 0 : 8;
            remarkVisibility = hasRemark ? 0 : 8;
            contactVisibility = hasContractPhone ? 0 : 8;
            postageFeeSpanned = Html.fromHtml(postageFeeHtml);
        } else {
            expressTimeSpanned = null;
            originalImg = null;
            remark = null;
            postageFeeSpanned = null;
            ts = null;
            expressFreeString = null;
            contractPhone = null;
            expressTimeVisibility = 0;
            tsVisibility = 0;
            contactVisibility = 0;
            postageFeeVisibility = 0;
            remarkVisibility = 0;
            orderGoodIsNull = false;
        }

        // Mask 6 matches when the expanded flag changed or on a full invalidation.
        long expandedDirty = dirtyFlags & 6L;
        int shopPriceVisibility;
        int contactLayoutVisibility;
        if (expandedDirty != 0L) {
            if (expandedDirty != 0L) {
                if (expanded) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }
            boolean notExpanded = !expanded;
            // Example: expanded true hides the shop price (8) and shows the contact layout (0);
            // false does the reverse.
            shopPriceVisibility = expanded ? 8 : 0;
            if ((dirtyFlags & 6L) != 0L) {
                if (notExpanded) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            contactLayoutVisibility = !notExpanded ? 0 : 8;
        } else {
            contactLayoutVisibility = 0;
            shopPriceVisibility = 0;
        }

        String tuanPrice;
        // Bit 0x20 is set above only for a non-null item, so the tuan market and shop prices are
        // fetched and formatted as a pair only then.
        if ((dirtyFlags & 0x20L) != 0L) {
            String tuanMarketPrice;
            String tuanShopPrice;
            if (orderGood != null) {
                tuanShopPrice = orderGood.getTuanShopPrice();
                tuanMarketPrice = orderGood.getTuanMarketPrice();
            } else {
                tuanMarketPrice = null;
                tuanShopPrice = null;
            }
            tuanPrice = PriceUtil.Companion.formatPricePair(tuanMarketPrice, tuanShopPrice);
        } else {
            tuanPrice = null;
        }

        // Bit 0x8000 also marks a non-null item; in that case the item's isMixed value is the
        // format type passed to PriceUtil.
        long mixedDirty = 0x8000L & dirtyFlags;
        int mixed = mixedDirty != 0L && orderGood != null ? orderGood.isMixed() : 0;

        String marketPrice;
        String shopPrice;
        String shopPriceString;
        // 0x808000 joins the two non-null bits 0x8000 and 0x800000, so market and shop price are
        // fetched when either formatted string is needed.
        if ((dirtyFlags & 0x808000L) != 0L) {
            if (orderGood != null) {
                marketPrice = orderGood.getMarketPrice();
                shopPrice = orderGood.getShopPrice();
            } else {
                marketPrice = null;
                shopPrice = null;
            }
            if (mixedDirty != 0L) {
                shopPriceString = PriceUtil.Companion.formatPriceByType(marketPrice, shopPrice, mixed);
            } else {
                shopPriceString = null;
            }
        } else {
            marketPrice = null;
            shopPriceString = null;
            shopPrice = null;
        }

        String goodsName = (dirtyFlags & 0x2000L) != 0L && orderGood != null ? orderGood.getGoodsName() : null;

        String marketPriceString;
        if ((dirtyFlags & 0x800000L) != 0L) {
            int orderGoodMixed;
            if (orderGood != null) {
                orderGoodMixed = orderGood.isMixed();
            } else {
                orderGoodMixed = 0;
            }
            marketPriceString = PriceUtil.Companion.formatPriceByType(marketPrice, shopPrice, orderGoodMixed);
        } else {
            marketPriceString = null;
        }

        long orderGoodDirty1 = 5L & dirtyFlags;
        String goodsNameValue;
        String tuanPriceValue;
        // For a null item, the goods name and all three price texts fall back to empty strings;
        // otherwise the values computed above are used.
        if (orderGoodDirty1 != 0L) {
            tuanPriceValue = orderGoodIsNull ? "" : tuanPrice;
            goodsNameValue = orderGoodIsNull ? "" : goodsName;
            if (orderGoodIsNull) {
                shopPriceString = "";
            }
            if (orderGoodIsNull) {
                marketPriceString = "";
            }
        } else {
            marketPriceString = null;
            goodsNameValue = null;
            shopPriceString = null;
            tuanPriceValue = null;
        }

        if (orderGoodDirty1 != 0L) {
            // Loads the product's original image URL, with the ic_load drawable passed for both
            // drawable arguments.
            GalsavelImageView.loadImage(this.productImage, originalImg, getDrawableFromResource(this.productImage, R.drawable.ic_load),
                    getDrawableFromResource(this.productImage, R.drawable.ic_load));
            TextViewBindingAdapter.setText(this.postageFeeText, postageFeeSpanned);
            this.postageFeeText.setVisibility(postageFeeVisibility);
            // The postage fee label follows the express time visibility, not the postage fee's own
            // visibility.
            this.postageFeeLabel.setVisibility(expressTimeVisibility);
            TextViewBindingAdapter.setText(this.expressTimeText, expressTimeSpanned);
            this.expressTimeText.setVisibility(expressTimeVisibility);
            this.consigneeLabel.setVisibility(tsVisibility);
            TextViewBindingAdapter.setText(this.consigneeText, ts);
            this.consigneeText.setVisibility(tsVisibility);
            this.remarkLabel.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.remarkText, remark);
            this.remarkText.setVisibility(remarkVisibility);
            this.contactLabel.setVisibility(contactVisibility);
            TextViewBindingAdapter.setText(this.contactPhoneText, contractPhone);
            this.contactPhoneText.setVisibility(contactVisibility);
            TextViewBindingAdapter.setText(this.expressFreeText, expressFreeString);
            TextViewBindingAdapter.setText(this.goodsNameText, goodsNameValue);
            TextViewBindingAdapter.setText(this.marketPriceText, marketPriceString);
            TextViewBindingAdapter.setText(this.shopPriceText, shopPriceString);
            TextViewBindingAdapter.setText(this.tuanPriceText, tuanPriceValue);
        }
        // Expanded-driven visibility is applied after the text block, so on a full invalidation
        // shopPriceText receives both its text and its visibility in the same pass.
        if ((dirtyFlags & 6L) != 0L) {
            this.contactLayout.setVisibility(contactLayoutVisibility);
            this.shopPriceText.setVisibility(shopPriceVisibility);
        }
    }
}
