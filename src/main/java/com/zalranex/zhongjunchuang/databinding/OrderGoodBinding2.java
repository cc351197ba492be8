/*
 * Binds one ordered product row: image, name, spec, quantity, price, a submit button and a block
 * of rating and review views. Four inputs feed it, each through its own setter and dirty bit:
 * orderGood 0x1, count 0x2, enabled 0x4 and commented 0x8, with 0x10 for invalidateAll.
 * executeBindings takes a snapshot of the bits and adds derived bits to its local copy to record
 * whether orderGood is null. It then reads only the values whose inputs changed and writes only
 * the views that depend on them. The price is the one output that reacts to both orderGood and
 * count.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.OrderGood;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.ConditionEditTextView;
import com.galsavel.core.view.GalsavelImageView;
import com.galsavel.core.view.GalsavelRatingBar;

public class OrderGoodBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.note has no binding expression, so it is found by id and placed at index 12, where
        // it becomes quantityEdit.
        sViewsWithIds.put(R.id.note, 12);
    }

    // views
    public final Button submitButton;
    public final GalsavelImageView goodsImage;
    public final RecyclerView recyclerView;
    private final RelativeLayout mboundView0;
    private final TextView mboundView5;
    private final TextView mboundView7;
    private final TextView mboundView9;
    public final ConditionEditTextView quantityEdit;

    public final TextView specText;
    public final TextView nameText;
    public final TextView priceText;
    public final GalsavelRatingBar ratingBarOne;
    public final GalsavelRatingBar ratingBarTwo;

    private OrderGood orderGood;
    private int count;
    private boolean enabled;
    private boolean commented;

    // variable ids
    private static final int OrderGood = 53;
    private static final int Count = 64;
    private static final int Enabled = 17;
    private static final int Commented = 2;

    private long dirtyFlags = -1L;


    public OrderGoodBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Thirteen slots, indices 0 to 12: slots 0 to 11 come from binding tags and slot 12 from
        // the id table above.
        final Object[] bindings = mapBindings(component, root, 13 /* numBindings */, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[11];
        this.submitButton.setTag(null);
        this.goodsImage = (GalsavelImageView) bindings[1];
        this.goodsImage.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.recyclerView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Found by id rather than by tag, so unlike the other views its tag is not cleared.
        this.quantityEdit = (ConditionEditTextView) bindings[12];

        this.specText = (TextView) bindings[3];
        this.specText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.ratingBarOne = (GalsavelRatingBar) bindings[8];
        this.ratingBarOne.setTag(null);
        this.ratingBarTwo = (GalsavelRatingBar) bindings[10];
        this.ratingBarTwo.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the invalidate-all bit. Every mask in executeBindings (0x11, 0x13, 0x14,
            // 0x18) includes it, so a full invalidation refreshes every view.
            dirtyFlags = 0x10L;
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
        if (OrderGood == variableId) {
            setOrderGood((OrderGood) variable);
        } else if (Count == variableId) {
            // These casts unbox the value, so passing null for Count, Enabled or Commented throws
            // a NullPointerException.
            setCount((Integer) variable);
        } else if (Enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (Commented == variableId) {
            setCommented((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Changes only the price line: bit 0x2 is covered by mask 0x13 but not by 0x11, so the image,
     * name and spec are left alone.
     */
    public void setCount(int count) {
        this.count = count;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(Count);
        super.requestRebind();
    }

    public void setOrderGood(OrderGood orderGood) {
        this.orderGood = orderGood;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(OrderGood);
        super.requestRebind();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(Enabled);
        super.requestRebind();
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(Commented);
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
            // Bits raised by a setter during this pass survive to the next one, because they are
            // cleared only here, under the lock.
            this.dirtyFlags = 0;
        }
        OrderGood orderGood = this.orderGood;
        int count = this.count;
        boolean enabled = this.enabled;
        boolean commented = this.commented;
        boolean bOrderGoodNull = (orderGood == null);

        Product orderGoodProduct = null;
        String orderGoodProductOriginalImg = null;
        String stringFormatOrderGood = null;
        String stringFormatQuantityText = null;
        String orderGoodSpecValue = null;
        String orderGoodProductGoodsName = null;
        String shopPriceString = null;
        int orderGoodGoodsNum = 0;

        String buttonTextString = null;
        int commentedVisible = 0;
        android.graphics.drawable.Drawable buttonBgButton = null;

        boolean bOrderGoodNullBoolean = false;
        // Mask 0x13 is reached by orderGood, count or invalidateAll changes. For example, with
        // only setCount pending the flags are 0x2. This block runs, the 0x11 blocks below are
        // skipped, and for a non-null orderGood bit 0x2000 is added, so only the price is
        // recomputed with the new count.
        if ((dirtyFlags & 0x13) != 0) {
            if (bOrderGoodNull) {
                bOrderGoodNullBoolean = true;
            } else {
                bOrderGoodNullBoolean = false;
            }
            // For a non-null orderGood, bits 0x20 and 0x800 later trigger reading its spec and
            // name. A null one adds other bits instead, and the text views get empty strings.
            if ((dirtyFlags & 0x11) != 0) {
                if (bOrderGoodNullBoolean) {

                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x13) != 0) {

                // Bit 0x2000 gates the price calculation below. It is set only on the local copy,
                // so it lasts for this pass alone.
                if (bOrderGoodNullBoolean) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x11) != 0) {
                orderGoodProduct = orderGood != null ? orderGood.getProduct() : null;
                orderGoodGoodsNum = orderGood != null ? orderGood.getGoodsNum() : 0;
                orderGoodProductOriginalImg = orderGoodProduct != null ? orderGoodProduct.getOriginalImg() : null;
                // The quantity label is the goods count prefixed with x: 3 gives x3, and a null
                // orderGood gives x0.
                stringFormatOrderGood = "x" + String.valueOf(orderGoodGoodsNum);
            }
        }

        if ((dirtyFlags & 0x14) != 0) {
            if ((dirtyFlags & 0x14) != 0) {
                if (enabled) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // When enabled, the btn_enable background is picked; otherwise btn_unable is used. The
            // background and the enabled state are applied together below.
            buttonBgButton = enabled
                    ? getDrawableFromResource(submitButton, R.drawable.btn_enable)
                    : getDrawableFromResource(submitButton, R.drawable.btn_unable);
        }

        if ((dirtyFlags & 0x18) != 0) {
            if ((dirtyFlags & 0x18) != 0) {
                if (commented) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                }
            }

            // A commented row hides the review inputs (the list, two labels and both rating bars)
            // and relabels the button with comment_again. An uncommented row shows them and uses
            // confirm.
            commentedVisible = commented ? View.GONE : View.VISIBLE;
            buttonTextString = commented
                    ? submitButton.getResources().getString(R.string.comment_again)
                    : submitButton.getResources().getString(R.string.confirm);
        }

        if ((dirtyFlags & 0x2000) != 0) {

            // Here orderGoodSpecValue carries the market price and orderGoodProductGoodsName the
            // shop price; both go to formatPriceByType with count as the third argument.
            orderGoodSpecValue = orderGood != null ? orderGood.getMarketPrice() : null;
            orderGoodProductGoodsName = orderGood != null ? orderGood.getShopPrice() : null;

            shopPriceString = PriceUtil.instance.formatPriceByType(orderGoodSpecValue, orderGoodProductGoodsName, count);
        }
        if ((dirtyFlags & 0x20) != 0) {
            // stringFormatQuantityText receives the spec value and is written to specText.
            stringFormatQuantityText = orderGood != null ? orderGood.getSpecValue() : null;
        }
        if ((dirtyFlags & 0x800) != 0) {
            // orderGoodSpecValue is reused for the goods name, which nameText shows.
            orderGoodSpecValue = orderGood != null ? orderGood.getGoodsName() : null;
        }

        if ((dirtyFlags & 0x11) != 0) {

            // With no orderGood, the spec and name are set to empty strings rather than null.
            if (bOrderGoodNullBoolean) {
                stringFormatQuantityText = "";
            }

            if (bOrderGoodNullBoolean) {
                orderGoodSpecValue = "";
            }
        }

        if ((dirtyFlags & 0x13) != 0) {

            // A null orderGood blanks the price, whatever the count.
            if (bOrderGoodNullBoolean) {
                shopPriceString = "";
            }
        }

        if ((dirtyFlags & 0x14) != 0) {

            ViewBindingAdapter.setBackground(this.submitButton, buttonBgButton);
            this.submitButton.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x18) != 0) {

            TextViewBindingAdapter.setText(this.submitButton, buttonTextString);
            this.recyclerView.setVisibility(commentedVisible);
            this.mboundView7.setVisibility(commentedVisible);
            this.mboundView9.setVisibility(commentedVisible);
            this.ratingBarOne.setVisibility(commentedVisible);
            this.ratingBarTwo.setVisibility(commentedVisible);
        }
        if ((dirtyFlags & 0x11) != 0) {
            // The image URL, quantity label, spec and name are written only when orderGood changed
            // or everything was invalidated; ic_load serves as both fallback drawables.
            GalsavelImageView.loadImage(this.goodsImage, orderGoodProductOriginalImg, getDrawableFromResource(this.goodsImage, R.drawable.ic_load), getDrawableFromResource(this.goodsImage, R.drawable.ic_load));
            TextViewBindingAdapter.setText(this.mboundView5, stringFormatOrderGood);
            TextViewBindingAdapter.setText(this.specText, stringFormatQuantityText);
            TextViewBindingAdapter.setText(this.nameText, orderGoodSpecValue);
        }
        if ((dirtyFlags & 0x13) != 0) {
            // Written for orderGood, count or full changes, so a count change alone updates the
            // price without reloading the image.
            TextViewBindingAdapter.setText(this.priceText, shopPriceString);
        }
    }
}
