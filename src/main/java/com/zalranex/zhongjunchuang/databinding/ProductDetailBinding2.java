/*
 * Fills a product-detail screen through Android data binding from three inputs: a Product, a
 * NoticeOrder and a group-buy person count. Each setter stores its value, sets its own bit in
 * dirtyFlags under the object's lock and requests a rebind. executeBindings later takes and clears
 * those bits and updates only the view groups whose inputs changed. Product values drive names,
 * prices, counts and the visibility of the optional detail rows, the NoticeOrder drives the
 * message strip and its header image, and the count drives the person row. Setters may be called
 * in any order and any number of times, and a rebind shows the latest stored values.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.NoticeOrder;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.CircleImageView;
import com.galsavel.core.view.MarqueeView;
import com.galsavel.core.view.GalsavelImageView;

public class ProductDetailBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts included = null;

    /**
     * Maps the ids of views that take no binding expression to their slot in the bindings array.
     * Slots 28 to 36 come after the tagged slots 0 to 27, and these views are located by id rather
     * than by tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.marquee_ad, 28);
        viewIds.put(R.id.product_info, 29);
        viewIds.put(R.id.view_more, 30);
        viewIds.put(R.id.marquee_list, 31);
        viewIds.put(R.id.tip_layout, 32);
        viewIds.put(R.id.info_layout, 33);
        viewIds.put(R.id.content, 34);
        viewIds.put(R.id.btn_favorite, 35);
        viewIds.put(R.id.btn_store, 36);
    }

    public final TextView commentView;
    public final Button favoriteButton;
    public final Button buyButton;
    public final Button storeButton;
    public final Button tuanBuyButton;
    public final WebView contentWebView;
    public final RelativeLayout infoLayout;
    public final TextView limitTimeView;
    public final MarqueeView adMarquee;
    public final MarqueeView listMarquee;
    public final LinearLayout messageLayout;
    public final RelativeLayout productInfoLayout;
    public final TextView goodsNameView;
    public final TextView priceView;
    public final TextView tuanPriceView;
    public final TextView storeCountView;
    public final RelativeLayout tipLayout;
    public final RelativeLayout tuanPersonLayout;
    public final TextView viewMoreView;
    private final RelativeLayout rootLayout;
    private final TextView tuanPersonView;
    private final TextView contractLabel;
    private final TextView contractPhoneView;
    private final TextView expressFreeView;
    private final TextView postageFeeView;
    private final TextView expressTimeLabel;
    private final TextView expressTimeView;
    private final TextView tsLabel;
    private final TextView tsView;
    private final TextView remarkLabel;
    private final TextView remarkView;
    private final CircleImageView headerImage;
    private final TextView messageView;
    private final RelativeLayout productContainer;
    private final TextView saleCountView;
    private final TextView examinerView;
    private final TextView limitNumView;
    /**
     * Latest Product. Null is accepted: executeBindings then hides productContainer, writes empty
     * or zero texts and hides the optional rows.
     */
    private Product product;
    /**
     * Latest notice. Null hides messageLayout and passes a null header to the image loader.
     */
    private NoticeOrder noticeOrder;
    /**
     * Group-buy person count. The person row shows only when this is above zero.
     */
    private int tuanPersonCount;
    // bit 0x1: product, 0x2: noticeOrder, 0x4: tuanPersonCount, 0x8: invalidateAll
    private long dirtyFlags = -1L;

    /**
     * Resolves all 37 views once into final fields and ends by scheduling a full first binding.
     * The 0 passed to super matches onFieldChange, which never reacts to field changes.
     */
    public ProductDetailBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Fills slots 0 to 27 from binding tags under root and slots 28 to 36 by the ids in
        // viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, included, viewIds);

        this.commentView = (TextView) bindings[11];
        // Views reached through a binding tag have that tag cleared once they are stored. Views
        // listed in viewIds, such as favoriteButton, were found by id and keep their tags.
        this.commentView.setTag(null);
        this.favoriteButton = (Button) bindings[35];
        this.buyButton = (Button) bindings[26];
        this.buyButton.setTag(null);
        this.storeButton = (Button) bindings[36];
        this.tuanBuyButton = (Button) bindings[27];
        this.tuanBuyButton.setTag(null);
        this.contentWebView = (WebView) bindings[34];
        this.infoLayout = (RelativeLayout) bindings[33];
        this.limitTimeView = (TextView) bindings[7];
        this.limitTimeView.setTag(null);
        this.adMarquee = (MarqueeView) bindings[28];
        this.listMarquee = (MarqueeView) bindings[31];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tuanPersonView = (TextView) bindings[10];
        this.tuanPersonView.setTag(null);
        this.contractLabel = (TextView) bindings[12];
        this.contractLabel.setTag(null);
        this.contractPhoneView = (TextView) bindings[13];
        this.contractPhoneView.setTag(null);
        this.expressFreeView = (TextView) bindings[14];
        this.expressFreeView.setTag(null);
        this.postageFeeView = (TextView) bindings[15];
        this.postageFeeView.setTag(null);
        this.expressTimeLabel = (TextView) bindings[16];
        this.expressTimeLabel.setTag(null);
        this.expressTimeView = (TextView) bindings[17];
        this.expressTimeView.setTag(null);
        this.tsLabel = (TextView) bindings[18];
        this.tsLabel.setTag(null);
        this.tsView = (TextView) bindings[19];
        this.tsView.setTag(null);
        this.remarkLabel = (TextView) bindings[20];
        this.remarkLabel.setTag(null);
        this.remarkView = (TextView) bindings[21];
        this.remarkView.setTag(null);
        this.headerImage = (CircleImageView) bindings[23];
        this.headerImage.setTag(null);
        this.messageView = (TextView) bindings[24];
        this.messageView.setTag(null);
        this.productContainer = (RelativeLayout) bindings[25];
        this.productContainer.setTag(null);
        this.saleCountView = (TextView) bindings[5];
        this.saleCountView.setTag(null);
        this.examinerView = (TextView) bindings[6];
        this.examinerView.setTag(null);
        this.limitNumView = (TextView) bindings[8];
        this.limitNumView.setTag(null);
        this.messageLayout = (LinearLayout) bindings[22];
        this.messageLayout.setTag(null);
        this.productInfoLayout = (RelativeLayout) bindings[29];
        this.goodsNameView = (TextView) bindings[1];
        this.goodsNameView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.tuanPriceView = (TextView) bindings[2];
        this.tuanPriceView.setTag(null);
        this.storeCountView = (TextView) bindings[4];
        this.storeCountView.setTag(null);
        this.tipLayout = (RelativeLayout) bindings[32];
        this.tuanPersonLayout = (RelativeLayout) bindings[9];
        this.tuanPersonLayout.setTag(null);
        this.viewMoreView = (TextView) bindings[30];
        // The final call replaces the initial -1 in dirtyFlags with the single 0x8 bit. Because
        // 0x8 lies in every group mask, the first pass fills all three view groups.
        setRootTag(root);
        invalidateAll();
    }

    public NoticeOrder getNoticeOrder() {
        return noticeOrder;
    }

    /**
     * The field is written before bit 0x4 is set. executeBindings reads the fields only after
     * taking the flags, so a pass that sees the flag also sees the value. The resulting pass
     * touches only the person row.
     */
    public void setTuanPersonCount(int tuanPersonCount) {
        this.tuanPersonCount = tuanPersonCount;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // The property ids BR.orderCount, BR.notice and BR.product must match the cases in setVariable.
        notifyPropertyChanged(BR.orderCount);
        super.requestRebind();
    }

    /**
     * Bit 0x2 refreshes only the header image, the message text and the visibility of
     * messageLayout.
     */
    public void setNoticeOrder(NoticeOrder noticeOrder) {
        this.noticeOrder = noticeOrder;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.notice);
        super.requestRebind();
    }

    /**
     * Bit 0x1 recomputes every product-driven view. Passing null is allowed and leads to the empty
     * and hidden states.
     */
    public void setProduct(Product product) {
        this.product = product;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    /**
     * Copies dirtyFlags and clears the field under the lock, so setter calls made during this pass
     * set fresh bits for the next one. The work is split by mask: 0x9 covers product views, 0xA
     * the notice strip and 0xC the person row. Bit 0x8 belongs to all three masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Product product = this.product;
        NoticeOrder noticeOrder = this.noticeOrder;
        int tuanPersonCount = this.tuanPersonCount;
        // 0x9 is the product bit together with the full-invalidation bit.
        long dirty = dirtyFlags & 0x9L;
        String commentText;
        String expressFreeText;
        int limitTimeVisibility;
        int contractVisibility;
        Spanned limitTimeSpanned;
        String productContractPhone;
        boolean productIsNull;
        boolean productNotNull;
        int productCommentCount;
        int limitNumVisibility;
        Spanned limitNumSpanned;
        int productVisibility;
        String productRemark;
        Spanned expressTimeSpanned;
        String productTs;
        int postageFeeVisibility;
        Spanned postageFeeSpanned;
        int expressTimeVisibility;
        int tsVisibility;
        int remarkVisibility;
        if (dirty != 0) {
            productIsNull = product == null;
            productNotNull = product != null;

            if (dirty != 0) {
                // These high bits are markers set only in the local copy. They record whether
                // product was null so that later blocks can gate their product reads. Every marker
                // that later guards a getter (0x10, 0x40, 0x4000, 0x10000, 0x4000000, 0x40000000,
                // 0x100000000, 0x10000000000) is set only in the non-null branch.
                if (productIsNull) {
                    dirtyFlags |= 0x20L | 0x80L | 0x8000L | 0x20000L | 0x8000000L | 0x80000000L
                            | 0x200000000L | 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L | 0x4000L | 0x10000L | 0x4000000L | 0x40000000L
                            | 0x100000000L | 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (productNotNull) {
                    // 0x20000000 is set only here, for a non-null product, and gates hasComment
                    // further down.
                    dirtyFlags |= 0x200000L | 0x20000000L;
                } else {
                    dirtyFlags |= 0x100000L | 0x10000000L;
                }
            }

            int limitNum;
            int expressTime;
            int limitTime;
            String productPostageFee;
            int expressFree;
            // A null product gives zero counts and null strings, which the emptiness and zero
            // checks below turn into hidden rows.
            if (product != null) {
                limitTime = product.getLimitTime();
                expressFree = product.getExpressFree();
                productTs = product.getTs();
                productPostageFee = product.getPostageFee();
                productRemark = product.getRemark();
                productCommentCount = product.getCommentCount();
                limitNum = product.getLimitNum();
                productContractPhone = product.getContractPhone();
                expressTime = product.getExpressTime();
            } else {
                productCommentCount = 0;
                limitNum = 0;
                productContractPhone = null;
                expressTime = 0;
                limitTime = 0;
                productTs = null;
                productPostageFee = null;
                productRemark = null;
                expressFree = 0;
            }
            productVisibility = productNotNull ? View.VISIBLE : View.GONE;
            boolean hasLimitTime = limitTime != 0;
            // Format strings are resolved even for rows that end up hidden. For example, limitTime
            // 0 still builds the limit_time text, but limitTimeView gets GONE.
            String limitTimeText = limitTimeView.getResources().getString(R.string.limit_time, limitTime);
            // When expressFree is 0, the text comes from express_free_no and the postage fee row
            // is shown. Any other value selects express_free_yes and hides that row.
            boolean isExpressFree = expressFree == 0;
            boolean tsEmpty = TextUtils.isEmpty(productTs);
            // formatPrice is called even when productPostageFee is null, as it is for a null
            // product, and its result fills the postage_fee format.
            String postageFeeFormatted = PriceUtil.Companion.formatPrice(productPostageFee);
            boolean remarkEmpty = TextUtils.isEmpty(productRemark);
            commentText = commentView.getResources().getString(R.string.has_comment, productCommentCount);
            boolean hasLimitNum = limitNum != 0;
            String limitNumText = limitNumView.getResources().getString(R.string.limit_num, limitNum);
            boolean contractPhoneEmpty = TextUtils.isEmpty(productContractPhone);
            boolean hasExpressTime = expressTime != 0;
            String expressTimeText = expressTimeView.getResources().getString(R.string.express_time1, expressTime);
            // Like the markers above, these record the chosen branch only in the local copy. The
            // dirtyFlags field is not changed.
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasLimitTime ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (isExpressFree) {
                    dirtyFlags |= 0x800000L | 0x2000000L;
                } else {
                    dirtyFlags |= 0x400000L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasLimitNum ? 0x8000000000L : 0x4000000000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasExpressTime ? 0x2000L : 0x1000L;
            }
            limitTimeVisibility = hasLimitTime ? View.VISIBLE : View.GONE;
            // Html.fromHtml parses the formatted resource text, so markup inside limit_time,
            // limit_num, express_time1 and postage_fee is shown as styled spans.
            limitTimeSpanned = Html.fromHtml(limitTimeText);
            expressFreeText = expressFreeView.getResources().getString(
                    isExpressFree ? R.string.express_free_no : R.string.express_free_yes);
            postageFeeVisibility = isExpressFree ? View.VISIBLE : View.GONE;
            // The ts, remark and contract phone rows show only for non-empty text.
            // TextUtils.isEmpty treats null and an empty string alike, so a null product hides all
            // three rows.
            boolean hasTs = !tsEmpty;
            String postageFeeText = postageFeeView.getResources().getString(R.string.postage_fee, postageFeeFormatted);
            boolean hasRemark = !remarkEmpty;
            limitNumVisibility = hasLimitNum ? View.VISIBLE : View.GONE;
            limitNumSpanned = Html.fromHtml(limitNumText);
            boolean hasContractPhone = !contractPhoneEmpty;
            expressTimeVisibility = hasExpressTime ? View.VISIBLE : View.GONE;
            expressTimeSpanned = Html.fromHtml(expressTimeText);
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasTs ? 0x200000000000L : 0x100000000000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasRemark ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= hasContractPhone ? 0x200L : 0x100L;
            }
            tsVisibility = hasTs ? View.VISIBLE : View.GONE;
            postageFeeSpanned = Html.fromHtml(postageFeeText);
            remarkVisibility = hasRemark ? View.VISIBLE : View.GONE;
            contractVisibility = hasContractPhone ? View.VISIBLE : View.GONE;
        } else {
            // When the product group is not dirty, these defaults are never applied, because the
            // 0x9 view block below is skipped as well.
            commentText = null;
            expressFreeText = null;
            postageFeeVisibility = 0;
            limitTimeVisibility = 0;
            postageFeeSpanned = null;
            expressTimeVisibility = 0;
            expressTimeSpanned = null;
            tsVisibility = 0;
            contractVisibility = 0;
            limitTimeSpanned = null;
            productTs = null;
            productContractPhone = null;
            productIsNull = false;
            productNotNull = false;
            productCommentCount = 0;
            limitNumVisibility = 0;
            limitNumSpanned = null;
            productVisibility = 0;
            productRemark = null;
            remarkVisibility = 0;
        }

        // The notice group runs on bit 0x2 or 0x8. A null NoticeOrder gives a null header and
        // message and sets messageLayout to GONE.
        long dirty2 = dirtyFlags & 0xAL;
        String header;
        String message;
        int messageVisibility;
        if (dirty2 != 0) {
            boolean orderNotNull = noticeOrder != null;
            if (dirty2 != 0) {
                dirtyFlags |= orderNotNull ? 0x800L : 0x400L;
            }
            if (noticeOrder != null) {
                message = noticeOrder.getMessage();
                header = noticeOrder.getHeader();
            } else {
                header = null;
                message = null;
            }
            messageVisibility = orderNotNull ? View.VISIBLE : View.GONE;
        } else {
            header = null;
            message = null;
            messageVisibility = 0;
        }

        long dirty3 = dirtyFlags & 0xCL;
        String tuanPersonText;
        int tuanPersonVisibility;
        if (dirty3 != 0) {
            // Only counts above zero show the row. For example, 3 shows it with tuan_person
            // formatted with 3, while 0 or a negative count hides it although its text is still
            // set.
            boolean hasTuanPerson = tuanPersonCount > 0;
            tuanPersonText = tuanPersonView.getResources().getString(R.string.tuan_person, tuanPersonCount);
            if (dirty3 != 0) {
                dirtyFlags |= hasTuanPerson ? 0x80000000000L : 0x40000000000L;
            }
            tuanPersonVisibility = hasTuanPerson ? View.VISIBLE : View.GONE;
        } else {
            tuanPersonText = null;
            tuanPersonVisibility = 0;
        }

        String productPriceByType;
        String productGoodPriceBuyToString;
        // 0x10100000000 combines two markers set only for a non-null product, so prices are
        // formatted only then. The buy-button text additionally needs 0x100000000, which is set
        // together with the other marker.
        if ((dirtyFlags & 0x10100000000L) != 0) {
            int isMixed;
            String shopPrice;
            String marketPrice;
            if (product != null) {
                marketPrice = product.getMarketPrice();
                shopPrice = product.getShopPrice();
                isMixed = product.isMixed();
            } else {
                isMixed = 0;
                shopPrice = null;
                marketPrice = null;
            }
            productPriceByType = PriceUtil.Companion.formatPriceByType(marketPrice, shopPrice, isMixed);
            if ((dirtyFlags & 0x100000000L) != 0) {
                productGoodPriceBuyToString = buyButton.getResources().getString(R.string.only_buy, productPriceByType);
            } else {
                productGoodPriceBuyToString = null;
            }
        } else {
            productPriceByType = null;
            productGoodPriceBuyToString = null;
        }

        String productTuanBuyToString;
        String productTuanPriceToString;
        // 0x50 likewise combines two non-null markers. The formatted pair fills tuanPriceView and,
        // through 0x10, the tuan_buy text on tuanBuyButton.
        if ((dirtyFlags & 0x50L) != 0) {
            String tuanShopPrice;
            String tuanMarketPrice;
            if (product != null) {
                tuanShopPrice = product.getTuanShopPrice();
                tuanMarketPrice = product.getTuanMarketPrice();
            } else {
                tuanShopPrice = null;
                tuanMarketPrice = null;
            }
            productTuanPriceToString = PriceUtil.Companion.formatPricePair(tuanMarketPrice, tuanShopPrice);
            if ((dirtyFlags & 0x10L) != 0) {
                productTuanBuyToString = tuanBuyButton.getResources().getString(R.string.tuan_buy, productTuanPriceToString);
            } else {
                productTuanBuyToString = null;
            }
        } else {
            productTuanBuyToString = null;
            productTuanPriceToString = null;
        }

        // Each of these reads needs its own non-null marker. When only the notice or the count
        // changed, they stay at 0, false or null and are not applied.
        int productStoreCount = (dirtyFlags & 0x4000000L) != 0 && product != null ? product.getStoreCount() : 0;
        boolean hasComment = (dirtyFlags & 0x20000000L) != 0 && productCommentCount > 0;
        String productGoodsName = (dirtyFlags & 0x4000L) != 0 && product != null ? product.getGoodsName() : null;
        int productSalesCount = (dirtyFlags & 0x10000L) != 0 && product != null ? product.getSalesCount() : 0;
        String productAduitUserName = (dirtyFlags & 0x40000000L) != 0 && product != null
                ? product.getAduitUserName() : null;

        long dirty4 = dirtyFlags & 0x9L;
        String tuanBuyText;
        String saleCountText;
        String examinerText;
        String goodsNameText;
        String priceText;
        String storeCountText;
        if (dirty4 != 0) {
            // With a null product the texts become empty strings instead of null. The counts
            // become the string "0" instead of an Integer, so sale_count and store_count still
            // format with a zero, while 12 sales would be passed as Integer 12.
            tuanBuyText = productIsNull ? "" : productTuanBuyToString;
            if (productIsNull) {
                productTuanPriceToString = "";
            }
            goodsNameText = productIsNull ? "" : productGoodsName;
            Object salesCountValue = productIsNull ? "0" : Integer.valueOf(productSalesCount);
            Object storeCountValue = productIsNull ? "0" : Integer.valueOf(productStoreCount);
            // hasComment needs both a non-null product and a comment count above zero. With 0
            // comments, commentView is disabled but still shows has_comment formatted with 0.
            if (!productNotNull) {
                hasComment = false;
            }
            if (productIsNull) {
                productAduitUserName = "";
            }
            if (productIsNull) {
                productGoodPriceBuyToString = "";
            }
            priceText = productIsNull ? "" : productPriceByType;
            if (dirty4 != 0) {
                dirtyFlags |= hasComment ? 0x800000000L : 0x400000000L;
            }
            saleCountText = saleCountView.getResources().getString(R.string.sale_count, salesCountValue);
            storeCountText = storeCountView.getResources().getString(R.string.store_count, storeCountValue);
            examinerText = examinerView.getResources().getString(R.string.examiner, productAduitUserName);
        } else {
            productGoodPriceBuyToString = null;
            tuanBuyText = null;
            saleCountText = null;
            examinerText = null;
            hasComment = false;
            goodsNameText = null;
            priceText = null;
            productTuanPriceToString = null;
            storeCountText = null;
        }

        // Applies the whole product group in one pass. TextViewBindingAdapter.setText leaves a
        // view alone when its current text already matches the new value.
        if ((dirtyFlags & 0x9L) != 0) {
            commentView.setEnabled(hasComment);
            TextViewBindingAdapter.setText(commentView, commentText);
            TextViewBindingAdapter.setText(buyButton, productGoodPriceBuyToString);
            TextViewBindingAdapter.setText(tuanBuyButton, tuanBuyText);
            TextViewBindingAdapter.setText(limitTimeView, limitTimeSpanned);
            limitTimeView.setVisibility(limitTimeVisibility);
            contractLabel.setVisibility(contractVisibility);
            TextViewBindingAdapter.setText(contractPhoneView, productContractPhone);
            contractPhoneView.setVisibility(contractVisibility);
            TextViewBindingAdapter.setText(expressFreeView, expressFreeText);
            TextViewBindingAdapter.setText(postageFeeView, postageFeeSpanned);
            postageFeeView.setVisibility(postageFeeVisibility);
            expressTimeLabel.setVisibility(expressTimeVisibility);
            TextViewBindingAdapter.setText(expressTimeView, expressTimeSpanned);
            expressTimeView.setVisibility(expressTimeVisibility);
            tsLabel.setVisibility(tsVisibility);
            TextViewBindingAdapter.setText(tsView, productTs);
            tsView.setVisibility(tsVisibility);
            remarkLabel.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(remarkView, productRemark);
            remarkView.setVisibility(remarkVisibility);
            productContainer.setVisibility(productVisibility);
            TextViewBindingAdapter.setText(saleCountView, saleCountText);
            TextViewBindingAdapter.setText(examinerView, examinerText);
            TextViewBindingAdapter.setText(limitNumView, limitNumSpanned);
            limitNumView.setVisibility(limitNumVisibility);
            TextViewBindingAdapter.setText(goodsNameView, goodsNameText);
            TextViewBindingAdapter.setText(priceView, priceText);
            TextViewBindingAdapter.setText(this.tuanPriceView, productTuanPriceToString);
            TextViewBindingAdapter.setText(storeCountView, storeCountText);
        }
        // The person row is written only when the count changed or on a full invalidation.
        if ((dirtyFlags & 0xCL) != 0) {
            TextViewBindingAdapter.setText(tuanPersonView, tuanPersonText);
            tuanPersonLayout.setVisibility(tuanPersonVisibility);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            CircleImageView view = headerImage;

            // Loads the header into the circular image, with ic_launcher given for both drawable
            // arguments. A null header, as from a null NoticeOrder, is passed on unchanged.
            GalsavelImageView.loadImage(view, header, getDrawableFromResource(view, R.drawable.ic_launcher), getDrawableFromResource(view, R.drawable.ic_launcher));
            TextViewBindingAdapter.setText(messageView, message);
            messageLayout.setVisibility(messageVisibility);
        }
    }

    /**
     * Returns true while any bit is set. This includes the initial -1 and the 0x8 that the
     * constructor leaves until the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Replaces all flags with 0x8 instead of OR-ing them in. That is enough because 0x8 is part of
     * the 0x9, 0xA and 0xC masks.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so only the three setters trigger rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Routes generic assignment by BR id to the typed setters and returns false for ids this
     * layout does not bind. For BR.orderCount the value must be a non-null Integer, because the
     * cast unboxes it to int.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.product:
                setProduct((Product) variable);
                return true;
            case BR.notice:
                setNoticeOrder((NoticeOrder) variable);
                return true;
            case BR.orderCount:
                setTuanPersonCount((Integer) variable);
                return true;
        }
        return false;
    }
}
