/*
 * Binds a product detail screen to six variables: a Product, a progress percent, a wait text, a
 * buy-enabled flag, a NoticeOrder and an end time. Each setter stores its value, ORs its own bit
 * (0x1 to 0x20) into mDirtyFlags and requests a rebind, while invalidateAll sets 0x40, which every
 * group mask includes. executeBindings snapshots and clears the flags under the lock and
 * recomputes only the groups whose bits are set. On the way it adds higher bits recording which
 * branch values are needed, so price, name and status strings are built only when shown.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.NoticeOrder;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.GalsavelImageView;

public class ProductGrabBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 31 to 40 of the mapBindings array come from these ids; slots 0 to 30 are the views
     * driven by the binding expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.marquee_ad, 31);
        sViewsWithIds.put(R.id.icon, 32);
        sViewsWithIds.put(R.id.product_info, 33);
        sViewsWithIds.put(R.id.tip_layout, 34);
        sViewsWithIds.put(R.id.info_layout, 35);
        sViewsWithIds.put(R.id.content, 36);
        sViewsWithIds.put(R.id.btn_favorite, 37);
        sViewsWithIds.put(R.id.btn_store, 38);
        sViewsWithIds.put(R.id.btn_car, 39);
        sViewsWithIds.put(R.id.btn_add_car, 40);
    }
    // views
    public final android.widget.Button btnAddCar;
    public final android.widget.Button btnBuy;
    public final android.widget.Button btnCar;
    public final android.widget.TextView tvComment;
    public final android.widget.Button btnFavorite;
    public final android.widget.Button btnStore;
    public final android.webkit.WebView webContent;
    public final android.widget.ImageView imageIcon;
    public final android.widget.RelativeLayout infoLayout;
    public final android.widget.TextView tvLimitTime;
    public final com.galsavel.core.view.MarqueeView marqueeAd;
    // variables
    private com.zalranex.zhongjunchuang.bean.Product mProduct;
    private int mProgress;
    private String mWaitText;
    private boolean mBuyEnabled;
    private com.zalranex.zhongjunchuang.bean.NoticeOrder mNoticeOrder;
    private String mEndTime;
    /**
     * Bits 0x1 to 0x20 mark one variable each and 0x40 marks a full refresh; any bits set above
     * 0x40 are added only inside executeBindings and never survive past a pass.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout layoutHeader;
    private final android.widget.RelativeLayout layoutCountdown;
    private final android.widget.TextView tvSaleCount;
    private final android.widget.TextView tvExaminer;
    private final android.widget.TextView tvLimitNum;
    private final android.widget.TextView tvContractLabel;
    private final android.widget.TextView tvContractPhone;
    private final android.widget.TextView tvExpressFree;
    private final android.widget.TextView tvPostageFee;
    private final android.widget.TextView tvGrabbed;
    private final android.widget.TextView tvExpressLabel;
    private final android.widget.TextView tvExpressTime;
    private final android.widget.TextView tvTsLayout;
    private final android.widget.TextView tvTs;
    private final android.widget.TextView tvRemarkLabel;
    private final android.widget.TextView tvRemark;
    private final com.galsavel.core.view.CircleImageView imageHeader;
    private final android.widget.TextView tvMessage;
    private final android.widget.RelativeLayout layoutMessage;
    private final android.widget.TextView tvCarePerson;
    private final android.widget.TextView tvGrabPercent;
    public final android.widget.LinearLayout layoutNotice;
    public final android.widget.RelativeLayout layoutProductInfo;
    public final android.widget.TextView tvGoodsName;
    public final android.widget.TextView tvEventPrice;
    public final android.widget.TextView tvMarketPrice;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvStoreCount;
    public final android.widget.TextView tvGrabStatus;
    public final android.widget.RelativeLayout layoutTip;

    public ProductGrabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 41 slots, one per index 0 to 40; each cast must match the layout's view
        // type at that slot. Views in slots below 31 get setTag(null) to clear the tag mapBindings
        // used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds);
        this.btnAddCar = (android.widget.Button) bindings[40];
        this.btnBuy = (android.widget.Button) bindings[30];
        this.btnBuy.setTag(null);
        this.btnCar = (android.widget.Button) bindings[39];
        this.tvComment = (android.widget.TextView) bindings[15];
        this.tvComment.setTag(null);
        this.btnFavorite = (android.widget.Button) bindings[37];
        this.btnStore = (android.widget.Button) bindings[38];
        this.webContent = (android.webkit.WebView) bindings[36];
        this.imageIcon = (android.widget.ImageView) bindings[32];
        this.infoLayout = (android.widget.RelativeLayout) bindings[35];
        this.tvLimitTime = (android.widget.TextView) bindings[13];
        this.tvLimitTime.setTag(null);
        this.marqueeAd = (com.galsavel.core.view.MarqueeView) bindings[31];
        this.layoutHeader = (android.widget.RelativeLayout) bindings[0];
        this.layoutHeader.setTag(null);
        this.layoutCountdown = (android.widget.RelativeLayout) bindings[1];
        this.layoutCountdown.setTag(null);
        this.tvSaleCount = (android.widget.TextView) bindings[11];
        this.tvSaleCount.setTag(null);
        this.tvExaminer = (android.widget.TextView) bindings[12];
        this.tvExaminer.setTag(null);
        this.tvLimitNum = (android.widget.TextView) bindings[14];
        this.tvLimitNum.setTag(null);
        this.tvContractLabel = (android.widget.TextView) bindings[16];
        this.tvContractLabel.setTag(null);
        this.tvContractPhone = (android.widget.TextView) bindings[17];
        this.tvContractPhone.setTag(null);
        this.tvExpressFree = (android.widget.TextView) bindings[18];
        this.tvExpressFree.setTag(null);
        this.tvPostageFee = (android.widget.TextView) bindings[19];
        this.tvPostageFee.setTag(null);
        this.tvGrabbed = (android.widget.TextView) bindings[2];
        this.tvGrabbed.setTag(null);
        this.tvExpressLabel = (android.widget.TextView) bindings[20];
        this.tvExpressLabel.setTag(null);
        this.tvExpressTime = (android.widget.TextView) bindings[21];
        this.tvExpressTime.setTag(null);
        this.tvTsLayout = (android.widget.TextView) bindings[22];
        this.tvTsLayout.setTag(null);
        this.tvTs = (android.widget.TextView) bindings[23];
        this.tvTs.setTag(null);
        this.tvRemarkLabel = (android.widget.TextView) bindings[24];
        this.tvRemarkLabel.setTag(null);
        this.tvRemark = (android.widget.TextView) bindings[25];
        this.tvRemark.setTag(null);
        this.imageHeader = (com.galsavel.core.view.CircleImageView) bindings[27];
        this.imageHeader.setTag(null);
        this.tvMessage = (android.widget.TextView) bindings[28];
        this.tvMessage.setTag(null);
        this.layoutMessage = (android.widget.RelativeLayout) bindings[29];
        this.layoutMessage.setTag(null);
        this.tvCarePerson = (android.widget.TextView) bindings[3];
        this.tvCarePerson.setTag(null);
        this.tvGrabPercent = (android.widget.TextView) bindings[6];
        this.tvGrabPercent.setTag(null);
        this.layoutNotice = (android.widget.LinearLayout) bindings[26];
        this.layoutNotice.setTag(null);
        this.layoutProductInfo = (android.widget.RelativeLayout) bindings[33];
        this.tvGoodsName = (android.widget.TextView) bindings[7];
        this.tvGoodsName.setTag(null);
        this.tvEventPrice = (android.widget.TextView) bindings[9];
        this.tvEventPrice.setTag(null);
        this.tvMarketPrice = (android.widget.TextView) bindings[8];
        this.tvMarketPrice.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.tvStoreCount = (android.widget.TextView) bindings[10];
        this.tvStoreCount.setTag(null);
        this.tvGrabStatus = (android.widget.TextView) bindings[4];
        this.tvGrabStatus.setTag(null);
        this.layoutTip = (android.widget.RelativeLayout) bindings[34];
        setRootTag(root);
        // Leaves mDirtyFlags at 0x40 so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in every group mask (0x41, 0x42, 0x48, 0x50, 0x6c), so the next
                // pass rewrites all views regardless of which variables changed.
                mDirtyFlags = 0x40L;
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
        if (BR.product == variableId) {
            // Null is accepted and leads to the empty-product display; an object of another type
            // throws ClassCastException.
            setProduct((com.zalranex.zhongjunchuang.bean.Product) variable);
        }
        else if (BR.percent == variableId) {
            // The value is unboxed, so null throws NullPointerException and a non-Integer throws
            // ClassCastException. The same applies to the boolean for BR.canBuy.
            setProgress((int) variable);
        }
        else if (BR.eventStart == variableId) {
            setWaitText((String) variable);
        }
        else if (BR.canBuy == variableId) {
            setBuyEnabled((boolean) variable);
        }
        else if (BR.notice == variableId) {
            setNoticeOrder((com.zalranex.zhongjunchuang.bean.NoticeOrder) variable);
        }
        else if (BR.time == variableId) {
            setEndTime((String) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Returns the last notice set, which may be null.
     */
    public com.zalranex.zhongjunchuang.bean.NoticeOrder getNoticeOrder() {
        return mNoticeOrder;
    }

    /**
     * Every setter follows the same order: store the value, OR its bit under the lock, then notify
     * and request a rebind. Several setters called before the pass accumulate their bits, so one
     * executeBindings handles them all.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.percent);
        super.requestRebind();
    }
    public void setNoticeOrder(com.zalranex.zhongjunchuang.bean.NoticeOrder NoticeOrder) {
        this.mNoticeOrder = NoticeOrder;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.notice);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public void setProduct(com.zalranex.zhongjunchuang.bean.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    public void setWaitText(String waitText) {
        this.mWaitText = waitText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eventStart);
        super.requestRebind();
    }
    public void setBuyEnabled(boolean buyEnabled) {
        this.mBuyEnabled = buyEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.canBuy);
        super.requestRebind();
    }
    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.time);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit again and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once here so the whole pass works from a single value per
        // variable.
        Product product = mProduct;
        int progress = mProgress;
        String waitText = mWaitText;
        boolean buyEnabled = mBuyEnabled;
        NoticeOrder noticeOrder = mNoticeOrder;
        String endTime = mEndTime;
        // Nonzero when the product changed or a full refresh was requested; every product-derived
        // text and visibility below is gated on this.
        long productDirty = dirtyFlags & 0x41L;
        String commentText;
        Spanned limitTimeText;
        String carePersonText;
        String productTs;
        String productRemark;
        Spanned expressTimeText;
        String grabbedText;
        int productSalesCount;
        int eventGoodVisibility;
        int limitTimeVisibility;
        boolean productIsNull;
        boolean productNotNull;
        int productCommentCount;
        int productVisibility;
        Spanned postageFeeText;
        int postageFeeVisibility;
        String expressFreeText;
        String productContractPhone;
        int limitNumVisibility;
        Spanned limitNumText;
        int contractPhoneVisibility;
        int expressTimeVisibility;
        int tsVisibility;
        int remarkVisibility;
        if (productDirty != 0L) {
            productIsNull = product == null;
            productNotNull = product != null;
            if (productDirty != 0L) {
                if (productIsNull) {
                    // The non-null set of bits gates the later reads of goods name, store count,
                    // market price, examiner name and event price; with a null product none of
                    // those getters are called.
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x4000000L | 0x10000000L | 0x400000000L | 0x400000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x2000000L | 0x8000000L | 0x200000000L | 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                if (productNotNull) {
                    // 0x40000000 gates the comment-count check below, so a null product leaves
                    // comments disabled.
                    dirtyFlags = dirtyFlags | 0x100000L | 0x40000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x20000000L;
                }
            }
            String productPostageFee;
            int productEventGood;
            int productLimitTime;
            int productExpressFree;
            int productCarePerson;
            int productLimitNum;
            int productExpressTime;
            // A null product yields null strings and zero counts, so count texts format with 0 and
            // every flag-driven view turns GONE except the postage fee, which shows because an
            // express-free value of 0 counts as not free.
            if (product != null) {
                productLimitTime = product.getLimitTime();
                productExpressFree = product.getExpressFree();
                productTs = product.getTs();
                productPostageFee = product.getPostageFee();
                productRemark = product.getRemark();
                productEventGood = product.getEventGood();
                productCommentCount = product.getCommentCount();
                productLimitNum = product.getLimitNum();
                productCarePerson = product.getCarePerson();
                productContractPhone = product.getContractPhone();
                productSalesCount = product.getSalesCount();
                productExpressTime = product.getExpressTime();
            } else {
                productTs = null;
                productPostageFee = null;
                productRemark = null;
                productContractPhone = null;
                productEventGood = 0;
                productLimitTime = 0;
                productExpressFree = 0;
                productCommentCount = 0;
                productLimitNum = 0;
                productCarePerson = 0;
                productSalesCount = 0;
                productExpressTime = 0;
            }
            productVisibility = productNotNull ? View.VISIBLE : View.GONE;
            boolean hasLimitTime = productLimitTime != 0;
            // The limit text is built from the resource even when the limit is 0; only its
            // visibility depends on hasLimitTime.
            String limitTimeHtml = tvLimitTime.getResources()
                    .getString(R.string.limit_time, Integer.valueOf(productLimitTime));
            boolean noExpressFree = productExpressFree == 0;
            boolean tsEmpty = TextUtils.isEmpty(productTs);
            String postageFee = PriceUtil.instance.trimTrailingZeros(productPostageFee);
            boolean remarkEmpty = TextUtils.isEmpty(productRemark);
            // Only the value 1 counts as an event product; for example 2 hides the countdown
            // layout and the event price just like 0.
            boolean isEventGood = 1 == productEventGood;
            // Comment, care-person, grabbed and express-time strings take the raw counts, so a
            // value of 0 is formatted rather than hidden.
            commentText = tvComment.getResources().getString(R.string.has_comment, productCommentCount);
            boolean hasLimitNum = productLimitNum != 0;
            String limitNumHtml = tvLimitNum.getResources()
                    .getString(R.string.limit_num, Integer.valueOf(productLimitNum));
            carePersonText = tvCarePerson.getResources()
                    .getString(R.string.care_person1, Integer.valueOf(productCarePerson));
            boolean contractPhoneEmpty = TextUtils.isEmpty(productContractPhone);
            grabbedText = tvGrabbed.getResources().getString(R.string.grabbed, productSalesCount);
            String expressTimeHtml = tvExpressTime.getResources().getString(R.string.express_time1, productExpressTime);
            boolean hasExpressTime = productExpressTime != 0;
            if ((dirtyFlags & 0x41L) != 0L) {
                dirtyFlags |= hasLimitTime ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                if (noExpressFree) {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x100000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                dirtyFlags |= isEventGood ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                dirtyFlags |= hasLimitNum ? 0x40000000000L : 0x20000000000L;
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                dirtyFlags |= hasExpressTime ? 0x1000L : 0x800L;
            }
            // Limit time, limit number and express time are each shown only when their value is
            // nonzero, e.g. a limit number of 5 shows the view and 0 hides it.
            limitTimeVisibility = hasLimitTime ? View.VISIBLE : View.GONE;
            limitTimeText = Html.fromHtml(limitTimeHtml);
            postageFeeVisibility = noExpressFree ? View.VISIBLE : View.GONE;
            // The postage fee line is visible in exactly the case where the "no" express-free text
            // is chosen.
            if (noExpressFree) {
                expressFreeText = tvExpressFree.getResources().getString(R.string.express_free_no);
            } else {
                expressFreeText = tvExpressFree.getResources().getString(R.string.express_free_yes);
            }
            boolean hasTs = !tsEmpty;
            // The postage fee string first passes through PriceUtil, then is formatted into HTML
            // and parsed with Html.fromHtml below.
            String postageFeeHtml = tvPostageFee.getResources().getString(R.string.postage_fee, postageFee);
            boolean hasRemark = !remarkEmpty;
            eventGoodVisibility = isEventGood ? View.VISIBLE : View.GONE;
            limitNumVisibility = hasLimitNum ? View.VISIBLE : View.GONE;
            limitNumText = Html.fromHtml(limitNumHtml);
            boolean hasContractPhone = !contractPhoneEmpty;
            expressTimeText = Html.fromHtml(expressTimeHtml);
            expressTimeVisibility = hasExpressTime ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x41L) != 0L) {
                dirtyFlags |= hasTs ? 0x1000000000000L : 0x800000000000L;
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                dirtyFlags |= hasRemark ? 0x10000000000L : 0x8000000000L;
            }
            if ((dirtyFlags & 0x41L) != 0L) {
                dirtyFlags |= hasContractPhone ? 0x100L : 0x80L;
            }
            // Transport text, remark and contract phone rows, including their labels, are shown
            // only when the string is non-empty; TextUtils.isEmpty treats null and "" alike.
            tsVisibility = hasTs ? View.VISIBLE : View.GONE;
            postageFeeText = Html.fromHtml(postageFeeHtml);
            remarkVisibility = hasRemark ? View.VISIBLE : View.GONE;
            contractPhoneVisibility = hasContractPhone ? View.VISIBLE : View.GONE;
        } else {
            productContractPhone = null;
            postageFeeText = null;
            limitNumText = null;
            commentText = null;
            expressFreeText = null;
            limitTimeText = null;
            carePersonText = null;
            productTs = null;
            productRemark = null;
            expressTimeText = null;
            grabbedText = null;
            productSalesCount = 0;
            postageFeeVisibility = 0;
            contractPhoneVisibility = 0;
            eventGoodVisibility = 0;
            limitTimeVisibility = 0;
            limitNumVisibility = 0;
            productIsNull = false;
            productNotNull = false;
            productCommentCount = 0;
            remarkVisibility = 0;
            tsVisibility = 0;
            expressTimeVisibility = 0;
            productVisibility = 0;
        }
        String grabPercentText;
        if ((dirtyFlags & 0x42L) != 0L) {
            // The percent sign is appended after formatting; for progress 35 the view gets the
            // grab_percent string built with 35, followed by "%".
            grabPercentText = tvGrabPercent.getResources().getString(R.string.grab_percent, progress) + "%";
        } else {
            grabPercentText = null;
        }
        Drawable buyBackground;
        // 0x6c covers wait text, buy flag, end time and full refresh; only one of the two status
        // strings is needed, chosen by buyEnabled through the bits set below.
        if ((dirtyFlags & 0x6cL) != 0L) {
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= buyEnabled ? 0x1000000L : 0x800000L;
            }
            if ((dirtyFlags & 0x6cL) != 0L) {
                // With buyEnabled true only the end-time string is formatted (0x100000000000);
                // with false only the wait string (0x80000000000).
                dirtyFlags |= buyEnabled ? 0x100000000000L : 0x80000000000L;
            }
            // The background depends only on the buy flag, so a change to wait text or end time
            // alone skips the drawable lookup.
            if ((dirtyFlags & 0x48L) != 0L) {
                int backgroundRes;
                if (buyEnabled) {
                    backgroundRes = R.drawable.btn_rect_red;
                } else {
                    backgroundRes = R.drawable.btn_rect_unable;
                }
                buyBackground = getDrawableFromResource(this.btnBuy, backgroundRes);
            } else {
                buyBackground = null;
            }
        } else {
            buyBackground = null;
        }
        long noticeDirty = dirtyFlags & 0x50L;
        int noticeVisibility;
        String noticeMessage;
        String noticeHeader;
        if (noticeDirty != 0L) {
            // The notice layout is visible only when a NoticeOrder is set; a null notice leaves
            // header and message null.
            boolean hasNotice = noticeOrder != null;
            if (noticeDirty != 0L) {
                dirtyFlags |= hasNotice ? 0x400L : 0x200L;
            }
            if (noticeOrder != null) {
                noticeMessage = noticeOrder.getMessage();
                noticeHeader = noticeOrder.getHeader();
            } else {
                noticeHeader = null;
                noticeMessage = null;
            }
            noticeVisibility = hasNotice ? View.VISIBLE : View.GONE;
        } else {
            noticeMessage = null;
            noticeHeader = null;
            noticeVisibility = 0;
        }
        String formattedMarketPrice;
        // This bit is set only when the product is non-null, so market and shop prices plus the
        // mixed value are formatted through PriceUtil only for a real product.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            String shopPrice;
            String marketPrice;
            int mixed;
            if (product != null) {
                marketPrice = product.getMarketPrice();
                shopPrice = product.getShopPrice();
                mixed = product.isMixed();
            } else {
                shopPrice = null;
                marketPrice = null;
                mixed = 0;
            }
            formattedMarketPrice = PriceUtil.instance.formatPriceByType(marketPrice, shopPrice, mixed);
        } else {
            formattedMarketPrice = null;
        }
        String grabWaitText;
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            grabWaitText = this.tvGrabStatus.getResources().getString(R.string.grab_wait, waitText);
        } else {
            grabWaitText = null;
        }
        String saleCountText;
        if (productDirty != 0L) {
            // With a null product the argument is the string "0" instead of an Integer.
            Object saleCount = productIsNull ? "0" : Integer.valueOf(productSalesCount);
            saleCountText = tvSaleCount.getResources().getString(R.string.sale_count, saleCount);
        } else {
            saleCountText = null;
        }
        // Stays 0 unless the non-null product bit was set above.
        int storeCount = (dirtyFlags & 0x2000000L) != 0L && product != null ? product.getStoreCount() : 0;
        String formattedEventPrice;
        // Event market and shop prices are paired through PriceUtil only for a non-null product.
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            String eventMarketPrice;
            String eventShopPrice;
            if (product != null) {
                eventMarketPrice = product.getEventMarketPrice();
                eventShopPrice = product.getEventShopPrice();
            } else {
                eventMarketPrice = null;
                eventShopPrice = null;
            }
            formattedEventPrice = PriceUtil.instance.formatPricePair(eventMarketPrice, eventShopPrice);
        } else {
            formattedEventPrice = null;
        }
        // True only for a non-null product with more than zero comments, e.g. 3 comments enables
        // the comment view and 0 disables it.
        boolean commentEnabled = (dirtyFlags & 0x40000000L) != 0L && productCommentCount > 0;
        String goodsName;
        if ((dirtyFlags & 0x2000L) != 0L && product != null) {
            goodsName = product.getGoodsName();
        } else {
            goodsName = null;
        }
        String endTimeText;
        if ((dirtyFlags & 0x100000000000L) != 0L) {
            endTimeText = this.tvGrabStatus.getResources().getString(R.string.to_end, endTime);
        } else {
            endTimeText = null;
        }
        // Read through getAduitUserName only for a non-null product.
        String examinerName = (dirtyFlags & 0x200000000L) != 0L && product != null ? product.getAduitUserName() : null;
        String examinerText;
        String marketPriceText;
        String eventPriceText;
        String storeCountText;
        // A null product replaces goods name, examiner and prices with "" and the store count with
        // "0", so these views show empty or zero text instead of null.
        if (productDirty != 0L) {
            if (productIsNull) {
                goodsName = "";
            }
            Object storeCountArg = productIsNull ? "0" : Integer.valueOf(storeCount);
            marketPriceText = productIsNull ? "" : formattedMarketPrice;
            if (!productNotNull) {
                commentEnabled = false;
            }
            if (productIsNull) {
                examinerName = "";
            }
            eventPriceText = productIsNull ? "" : formattedEventPrice;
            if (productDirty != 0L) {
                dirtyFlags |= commentEnabled ? 0x1000000000L : 0x800000000L;
            }
            storeCountText = tvStoreCount.getResources().getString(R.string.store_count, storeCountArg);
            examinerText = this.tvExaminer.getResources().getString(R.string.examiner, examinerName);
        } else {
            examinerText = null;
            goodsName = null;
            storeCountText = null;
            marketPriceText = null;
            eventPriceText = null;
            commentEnabled = false;
        }
        long grabStatusDirty = dirtyFlags & 0x6cL;
        // while buying is enabled the end time is shown, otherwise the wait text
        String grabStatusText = grabStatusDirty != 0L ? (buyEnabled ? endTimeText : grabWaitText) : null;
        // Background and enabled state are applied together so the button's look always matches
        // whether it can be pressed.
        if ((dirtyFlags & 0x48L) != 0L) {
            ViewBindingAdapter.setBackground(this.btnBuy, buyBackground);
            this.btnBuy.setEnabled(buyEnabled);
        }
        // All product-derived views are written in one block, including layoutMessage, which shows
        // only when a product is set.
        if ((dirtyFlags & 0x41L) != 0L) {
            this.tvComment.setEnabled(commentEnabled);
            TextViewBindingAdapter.setText(this.tvComment, commentText);
            TextViewBindingAdapter.setText(this.tvLimitTime, limitTimeText);
            this.tvLimitTime.setVisibility(limitTimeVisibility);
            this.layoutCountdown.setVisibility(eventGoodVisibility);
            TextViewBindingAdapter.setText(this.tvSaleCount, saleCountText);
            TextViewBindingAdapter.setText(this.tvExaminer, examinerText);
            TextViewBindingAdapter.setText(this.tvLimitNum, limitNumText);
            this.tvLimitNum.setVisibility(limitNumVisibility);
            this.tvContractLabel.setVisibility(contractPhoneVisibility);
            TextViewBindingAdapter.setText(this.tvContractPhone, productContractPhone);
            this.tvContractPhone.setVisibility(contractPhoneVisibility);
            TextViewBindingAdapter.setText(this.tvExpressFree, expressFreeText);
            TextViewBindingAdapter.setText(this.tvPostageFee, postageFeeText);
            this.tvPostageFee.setVisibility(postageFeeVisibility);
            TextViewBindingAdapter.setText(this.tvGrabbed, grabbedText);
            this.tvExpressLabel.setVisibility(expressTimeVisibility);
            TextViewBindingAdapter.setText(this.tvExpressTime, expressTimeText);
            this.tvExpressTime.setVisibility(expressTimeVisibility);
            this.tvTsLayout.setVisibility(tsVisibility);
            TextViewBindingAdapter.setText(this.tvTs, productTs);
            this.tvTs.setVisibility(tsVisibility);
            this.tvRemarkLabel.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.tvRemark, productRemark);
            this.tvRemark.setVisibility(remarkVisibility);
            this.layoutMessage.setVisibility(productVisibility);
            TextViewBindingAdapter.setText(this.tvCarePerson, carePersonText);
            TextViewBindingAdapter.setText(this.tvGoodsName, goodsName);
            TextViewBindingAdapter.setText(this.tvEventPrice, eventPriceText);
            this.tvEventPrice.setVisibility(eventGoodVisibility);
            TextViewBindingAdapter.setText(this.tvMarketPrice, marketPriceText);
            TextViewBindingAdapter.setText(this.tvStoreCount, storeCountText);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // The notice header is passed to GalsavelImageView.loadImage together with the
            // launcher drawable, supplied twice.
            GalsavelImageView.loadImage(this.imageHeader, noticeHeader,
                    getDrawableFromResource(this.imageHeader, R.drawable.ic_launcher),
                    getDrawableFromResource(this.imageHeader, R.drawable.ic_launcher));
            TextViewBindingAdapter.setText(this.tvMessage, noticeMessage);
            this.layoutNotice.setVisibility(noticeVisibility);
        }
        // The progress bar and the percent text are updated together from the same snapshot value.
        if ((dirtyFlags & 0x42L) != 0L) {
            TextViewBindingAdapter.setText(this.tvGrabPercent, grabPercentText);
            this.progressBar.setProgress(progress);
        }
        if (grabStatusDirty != 0L) {
            // Shows the end time when buying is enabled, otherwise the wait text.
            TextViewBindingAdapter.setText(this.tvGrabStatus, grabStatusText);
        }
    }
}
