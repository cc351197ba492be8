/*
 * Binds one product row. A Product fills the image, the name, a care-person line and two price
 * texts. grabPercent, grabEnabled and grabTimeText drive a percent label, a ProgressBar and the
 * grab button. Each setter stores its value, sets one bit (product 0x1, percent 0x2, enabled 0x4,
 * time 0x8), notifies its BR id and requests a rebind. executeBindings snapshots and clears the
 * bits and derives values under masks that pair those bits with the refresh bit 0x10. It marks
 * chosen branches with higher bits in its local copy, and 0x80, 0x800 and 0x2000 then gate the
 * price and wait-text lookups.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.GalsavelImageView;

public class ProductItemBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bits are 0x1 product, 0x2 grabPercent, 0x4 grabEnabled, 0x8 grabTimeText and 0x10 full
   * refresh. The constructor's invalidateAll replaces the -1 start value with 0x10.
   */
  private long mDirtyFlags = -1L;
  public final android.widget.TextView carePersonText;
  public final com.galsavel.core.view.GalsavelImageView goodsImage;
  public final android.widget.Button grabButton;
  public final android.widget.TextView mboundView2;
  private final android.widget.ProgressBar mboundView7;
  public final android.widget.TextView originalPrice;
  public final android.widget.TextView percentText;
  public final android.widget.TextView price;
  private final android.widget.RelativeLayout mboundView0;
  // variables
  private com.zalranex.zhongjunchuang.bean.Product mProduct;
  private boolean mGrabEnabled;
  private int mGrabPercent;
  private String mGrabTimeText;

  public ProductItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are nine tagged slots: 0 root, 1 image, 2 name, 3 care-person text, 4 original price,
    // 5 price, 6 percent text, 7 progress bar and 8 button.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.carePersonText = (android.widget.TextView) bindings[3];
    this.carePersonText.setTag(null);
    this.goodsImage = (com.galsavel.core.view.GalsavelImageView) bindings[1];
    this.goodsImage.setTag(null);
    this.grabButton = (android.widget.Button) bindings[8];
    this.grabButton.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView7 = (android.widget.ProgressBar) bindings[7];
    this.mboundView7.setTag(null);
    this.originalPrice = (android.widget.TextView) bindings[4];
    this.originalPrice.setTag(null);
    this.percentText = (android.widget.TextView) bindings[6];
    this.percentText.setTag(null);
    this.price = (android.widget.TextView) bindings[5];
    this.price.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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

  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // BR.percent, BR.click and BR.time feed the grab percent, the enabled flag and the time text.
    // The int and boolean casts need non-null boxed values, or they throw NullPointerException.
    if (BR.item == variableId) {
      setProduct((com.zalranex.zhongjunchuang.bean.Product) variable);
    }
    else if (BR.percent == variableId) {
      setGrabPercent((int) variable);
    }
    else if (BR.click == variableId) {
      setGrabEnabled((boolean) variable);
    }
    else if (BR.time == variableId) {
      setGrabTimeText((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setProduct(com.zalranex.zhongjunchuang.bean.Product Product) {
    this.mProduct = Product;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  public void setGrabEnabled(boolean GrabEnabled) {
    this.mGrabEnabled = GrabEnabled;
    synchronized(this) {
        // The enabled flag uses 0x4 while the percent uses 0x2, so bits do not follow setter
        // order. The masks in executeBindings depend on exactly this assignment.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }
  public void setGrabPercent(int GrabPercent) {
    this.mGrabPercent = GrabPercent;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.percent);
    super.requestRebind();
  }
  public void setGrabTimeText(String GrabTimeText) {
    this.mGrabTimeText = GrabTimeText;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.time);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }

  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The snapshot-and-clear under the lock lets setters called during this pass schedule the
      // next one.
      mDirtyFlags = 0;
    }
    com.zalranex.zhongjunchuang.bean.Product product = mProduct;
    int grabPercent = mGrabPercent;
    boolean grabEnabled = mGrabEnabled;
    java.lang.String grabTimeText = mGrabTimeText;
    boolean productJavaLangObjectNull = false;
    Spanned carePersonTextSpanned = null;
    java.lang.String productOriginalImg = null;
    java.lang.String productGoodsName = null;
    java.lang.String percentTextAndroidStringGrabPercentGrabPercent = null;
    Drawable grabButtonBackground = null;
    int grabButtonVisibility = 0;
    java.lang.String originalPriceText = null;
    java.lang.String priceText = null;
    java.lang.String grabWaitText = null;
    java.lang.String grabButtonText = null;

    // Mask 0x11 means the product changed or a full refresh. A non-null product sets 0x80 and
    // 0x2000, which later gate the two price formatting steps; a null product sets 0x100 and
    // 0x4000 instead.
    if ((dirtyFlags & 0x11L) != 0) {
        // read product == null
        productJavaLangObjectNull = (product) == (null);
        if((dirtyFlags & 0x11L) != 0) {
            if(productJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
            }
        }

        // productCarePerson stays 0 for a null product, so the care_person string is still
        // formatted, with 0.
        int productCarePerson = 0;
        if (product != null) {
            productGoodsName = product.getGoodsName();
            productCarePerson = product.getCarePerson();
            productOriginalImg = product.getOriginalImg();
        }
        // The formatted string is parsed as HTML, so any markup in the care_person resource
        // becomes spans in the TextView.
        carePersonTextSpanned = Html.fromHtml(carePersonText.getResources().getString(R.string.care_person, productCarePerson));
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // Example: grabPercent 35 formats grab_percent with 35 and appends a percent sign. The
        // same 35 is later given to the ProgressBar as its progress.
        percentTextAndroidStringGrabPercentGrabPercent = percentText.getResources().getString(R.string.grab_percent, grabPercent) + "%";
    }
    // Mask 0x1c covers enabled, time or refresh. Bit 0x800 is set when grabbing is disabled and
    // gates the grab_wait lookup below, so the time text is formatted only when the button will
    // use it.
    if ((dirtyFlags & 0x1cL) != 0) {
        if ((dirtyFlags & 0x14L) != 0) {
            if (grabEnabled) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (grabEnabled) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // Background and visibility depend on grabEnabled alone, so they use the narrower 0x14
        // mask. For example, false gives btn_unable and GONE, while true gives btn_enable and
        // VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {
            grabButtonBackground = grabEnabled ? getDrawableFromResource(grabButton, R.drawable.btn_enable) : getDrawableFromResource(grabButton, R.drawable.btn_unable);
            grabButtonVisibility = grabEnabled ? View.VISIBLE : View.GONE;
        }
    }
    if ((dirtyFlags & 0x80L) != 0) {
        java.lang.String productMarketPrice = null;
        java.lang.String productShopPrice = null;
        int productMixed = 0;
        if (product != null) {
            productMixed = product.isMixed();
            productMarketPrice = product.getMarketPrice();
            productShopPrice = product.getShopPrice();
        }
        // formatPriceType receives the market price, the shop price and the isMixed value of the
        // non-null product.
        originalPriceText = PriceUtil.INSTANCE.formatPriceType(productMarketPrice, productShopPrice, productMixed);
    }
    if ((dirtyFlags & 0x2000L) != 0) {
        java.lang.String productEventMarketPrice = null;
        java.lang.String productEventShopPrice = null;
        if (product != null) {
            productEventMarketPrice = product.getEventMarketPrice();
            productEventShopPrice = product.getEventShopPrice();
        }
        // formatGoodPricePair receives the event market price and the event shop price.
        priceText = PriceUtil.INSTANCE.formatGoodPricePair(productEventMarketPrice, productEventShopPrice);
    }
    if ((dirtyFlags & 0x800L) != 0) {
        grabWaitText = grabButton.getResources().getString(R.string.grab_wait, grabTimeText);
    }
    // For a null product both price texts become empty strings. When the product bits are not set,
    // the texts become null, but they are not written then, because the price views are updated
    // only under the same 0x11 mask.
    if ((dirtyFlags & 0x11L) != 0) {
        if (productJavaLangObjectNull) {
            originalPriceText = "";
            priceText = "";
        }
    }
    else {
        originalPriceText = null;
        priceText = null;
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        // Example: enabled gives the grab_now string, and disabled with time text T gives
        // grab_wait formatted with T.
        grabButtonText = grabEnabled ? grabButton.getResources().getString(R.string.grab_now) : grabWaitText;
    }

    if ((dirtyFlags & 0x14L) != 0) {
        ViewBindingAdapter.setBackground(this.grabButton, grabButtonBackground);
        // The enabled state is applied together with the background and visibility, so a disabled
        // button is both unclickable and GONE.
        this.grabButton.setEnabled(grabEnabled);
        this.grabButton.setVisibility(grabButtonVisibility);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.grabButton, grabButtonText);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        TextViewBindingAdapter.setText(this.carePersonText, carePersonTextSpanned);
        // ic_load is passed as both drawable arguments. productOriginalImg is null when the
        // product is null.
        GalsavelImageView.loadImage(this.goodsImage, productOriginalImg, getDrawableFromResource(this.goodsImage, R.drawable.ic_load), getDrawableFromResource(this.goodsImage, R.drawable.ic_load));
        TextViewBindingAdapter.setText(this.originalPrice, originalPriceText);
        TextViewBindingAdapter.setText(this.price, priceText);
        TextViewBindingAdapter.setText(this.mboundView2, productGoodsName);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        TextViewBindingAdapter.setText(this.percentText, percentTextAndroidStringGrabPercentGrabPercent);
        // The raw grabPercent is used as the progress value, so the bar and the percent text
        // always show the same number.
        this.mboundView7.setProgress(grabPercent);
    }
  }

  /* flag mapping
      flag 0 (0x1L): product
      flag 1 (0x2L): grabPercent
      flag 2 (0x4L): grabEnabled
      flag 3 (0x8L): grabTimeText
      flag 4 (0x10L): null
      flag 5 (0x20L): grabEnabled ? btn_enable : btn_unable
      flag 6 (0x40L): grabEnabled ? btn_enable : btn_unable
      flag 7 (0x80L): product == null ? "" : formatPriceType(...)
      flag 8 (0x100L): product == null ? "" : formatPriceType(...)
      flag 9 (0x200L): grabEnabled ? View.VISIBLE : View.GONE
      flag 10 (0x400L): grabEnabled ? View.VISIBLE : View.GONE
      flag 11 (0x800L): grabEnabled ? R.string.grab_now : R.string.grab_wait
      flag 12 (0x1000L): grabEnabled ? R.string.grab_now : R.string.grab_wait
      flag 13 (0x2000L): product == null ? "" : formatGoodPricePair(...)
      flag 14 (0x4000L): product == null ? "" : formatGoodPricePair(...)
    flag mapping end*/
}
