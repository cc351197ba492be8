/*
 * Binds one cart entry to a row view: a selection check box, goods image, name, spec text, price,
 * an xN count label and a quantity editor. Each setter stores its variable, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and rewrites only the views whose inputs changed. Bits 0x1, 0x2, 0x4 and 0x8 mark item,
 * mode, the check-box flag and tuan, and 0x10 marks a full refresh that every view mask includes.
 * Higher bits exist only in a local copy and choose which price and text branches run.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.GalsavelImageView;

public class CartItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expression: the minus and plus buttons take slots 9 and 10
     * of the array filled by mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_minus, 9);
        sViewsWithIds.put(R.id.btn_plus, 10);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.CheckBox selectBox;
    public final com.galsavel.core.view.GalsavelImageView goodsImage;
    public final android.widget.ImageView minusButton;
    public final android.widget.ImageView plusButton;
    public final com.galsavel.core.view.ConditionEditTextView quantityInput;
    // variables
    private com.zalranex.zhongjunchuang.bean.CarItem mItem;
    /**
     * Mode 1 selects the editable quantity row; any other value shows the count label instead.
     */
    private int mMode;
    // the check box is hidden while this flag is set
    private boolean mCheckBoxVisible;
    /**
     * Chooses between the tuan price pair and the normal price pair when the price text is built.
     */
    private boolean mTuan;
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;
    private final android.widget.LinearLayout mboundView3;
    public final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with the
     * full-refresh bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public CartItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills 11 slots: slots 0 to 8 are the bound views found in the layout, and slots 9 and 10
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.selectBox = (android.widget.CheckBox) bindings[1];
        this.selectBox.setTag(null);
        this.goodsImage = (com.galsavel.core.view.GalsavelImageView) bindings[2];
        this.goodsImage.setTag(null);
        // The minus and plus buttons have no bound values, so unlike the other views they get no
        // setTag(null).
        this.minusButton = (android.widget.ImageView) bindings[9];
        this.plusButton = (android.widget.ImageView) bindings[10];
        this.quantityInput = (com.galsavel.core.view.ConditionEditTextView) bindings[8];
        this.quantityInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[7];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[6];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x10 is in every mask tested by
                // executeBindings, so all views are rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a setter's bit not yet consumed by executeBindings, means a
            // rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for variable ids this layout does not use, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.zalranex.zhongjunchuang.bean.CarItem) variable);
        }
        else if (BR.model == variableId) {
            setMode((Integer) variable);
        }
        else if (BR.hidden == variableId) {
            setCheckBoxVisible((boolean) variable);
        }
        else if (BR.isTuan == variableId) {
            setTuan((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.zalranex.zhongjunchuang.bean.CarItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 drives the image, check state, quantity, name, spec and price on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            // Bit 0x2 only switches between the count label and the quantity editor row.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setCheckBoxVisible(boolean CheckBoxVisible) {
        this.mCheckBoxVisible = CheckBoxVisible;
        synchronized(this) {
            // Bit 0x4 only changes the check box's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hidden);
        super.requestRebind();
    }
    public void setTuan(boolean Tuan) {
        this.mTuan = Tuan;
        synchronized(this) {
            // Bit 0x8 only reselects the price text; the other item views are left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isTuan);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so there is no field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the pending bits in one locked step, so a setter that runs during
        // binding queues a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field related variables.
        com.zalranex.zhongjunchuang.bean.CarItem item = mItem;
        int mode = mMode;
        boolean checkBoxVisible = mCheckBoxVisible;
        boolean tuan = mTuan;
        String quantity;
        String img;
        String countText;
        boolean itemNull;
        boolean selected;
        // Mask 0x19 covers item, tuan and full refresh, the inputs of the price; the other item
        // views depend on item alone and use mask 0x11.
        if ((dirtyFlags & 0x19L) != 0) {
            itemNull = item == null;
            // Bits 0x200 and 0x800 let the name and spec getters be read further down, and they
            // are added only for a non-null item.
            if ((dirtyFlags & 0x11L) != 0) {
                if (itemNull) {
                    dirtyFlags |= 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x200L | 0x800L;
                }
            }
            // 0x20000 means the price must be built from a non-null item; for a null item the
            // price text later becomes empty instead.
            if ((dirtyFlags & 0x19L) != 0) {
                if (itemNull) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                Integer goodsNum;
                Integer itemSelected;
                if (item != null) {
                    goodsNum = item.getGoodsNum();
                    img = item.getImg();
                    itemSelected = item.getSelected();
                } else {
                    goodsNum = null;
                    itemSelected = null;
                    img = null;
                }
                // A null goodsNum unboxes to 0, so a missing count shows as "0" in the editor and
                // "x0" in the label.
                quantity = String.valueOf(safeUnbox(goodsNum));
                // Checked only when selected equals 1; 0, null or any other value leaves the box
                // unchecked.
                selected = safeUnbox(itemSelected) == 1;
                countText = "x" + quantity;
            } else {
                quantity = null;
                img = null;
                countText = null;
                selected = false;
            }
        } else {
            quantity = null;
            img = null;
            countText = null;
            itemNull = false;
            selected = false;
        }
        int countVisibility;
        int editorVisibility;
        if ((dirtyFlags & 0x12L) != 0) {
            boolean modeIsOne = mode == 1;
            if (modeIsOne) {
                dirtyFlags |= 0x100L | 0x10000L;
            } else {
                dirtyFlags |= 0x80L | 0x8000L;
            }
            // Mode 1 shows the editor row and hides the xN label; any other mode does the reverse.
            countVisibility = modeIsOne ? View.GONE : View.VISIBLE;
            editorVisibility = modeIsOne ? View.VISIBLE : View.GONE;
        } else {
            // These zeros are never applied, because the matching setVisibility calls run under
            // the same 0x12 mask.
            countVisibility = 0;
            editorVisibility = 0;
        }
        int selectBoxVisibility;
        if ((dirtyFlags & 0x14L) != 0) {
            dirtyFlags |= checkBoxVisible ? 0x4000L : 0x2000L;
            // A true flag hides the check box and false shows it.
            selectBoxVisibility = checkBoxVisible ? View.GONE : View.VISIBLE;
        } else {
            selectBoxVisibility = 0;
        }
        String specKeyName;
        String goodsName;
        if ((dirtyFlags & 0xa00L) != 0) {
            specKeyName = (dirtyFlags & 0x800L) != 0 && item != null ? item.getSpecKeyName() : null;
            goodsName = (dirtyFlags & 0x200L) != 0 && item != null ? item.getGoodsName() : null;
        } else {
            specKeyName = null;
            goodsName = null;
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // The tuan flag picks the price pair: 0x40 for the tuan market and shop prices, 0x20
            // for the normal prices formatted with the mixed value.
            dirtyFlags |= tuan ? 0x40L : 0x20L;
        }
        String specText;
        String goodsNameText;
        if ((dirtyFlags & 0x11L) != 0) {
            // A null item shows empty strings rather than null text.
            specText = itemNull ? "" : specKeyName;
            goodsNameText = itemNull ? "" : goodsName;
        } else {
            specText = null;
            goodsNameText = null;
        }
        String normalPrice;
        String tuanPrice;
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                String tuanMarketPrice;
                String tuanShopPrice;
                if (item != null) {
                    tuanShopPrice = item.getTuanShopPrice();
                    tuanMarketPrice = item.getTuanMarketPrice();
                } else {
                    tuanMarketPrice = null;
                    tuanShopPrice = null;
                }
                tuanPrice = PriceUtil.INSTANCE.formatPricePair(tuanMarketPrice, tuanShopPrice);
            } else {
                tuanPrice = null;
            }
            if ((dirtyFlags & 0x20L) != 0) {
                Integer mixed;
                String marketPrice;
                String shopPrice;
                if (item != null) {
                    mixed = item.getMixed();
                    marketPrice = item.getMarketPrice();
                    shopPrice = item.getShopPrice();
                } else {
                    mixed = null;
                    shopPrice = null;
                    marketPrice = null;
                }
                // A null mixed value unboxes to 0 before being passed as the formatter's type
                // argument.
                normalPrice = PriceUtil.INSTANCE.formatPriceByType(marketPrice, shopPrice, safeUnbox(mixed));
            } else {
                normalPrice = null;
            }
        } else {
            normalPrice = null;
            tuanPrice = null;
        }
        String price;
        if ((dirtyFlags & 0x20000L) != 0) {
            // Example: only setTuan(true) ran on a non-null item, so dirtyFlags is 0x8; the 0x19
            // test passes, 0x20000 and then 0x40 are added, tuanPrice is formatted and chosen
            // here, the 0x11 blocks are skipped, and only the price view is rewritten.
            price = tuan ? tuanPrice : normalPrice;
        } else {
            price = null;
        }
        long itemOrTuanDirty = dirtyFlags & 0x19L;
        // A null item gives an empty price text; when neither item, tuan nor a full refresh is
        // pending, it stays null and is not applied.
        String priceText = itemOrTuanDirty != 0 ? (itemNull ? "" : price) : null;
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectBox, selected);
            TextViewBindingAdapter.setText(this.quantityInput, quantity);
            // The same ic_load drawable is passed as both of the last two arguments.
            GalsavelImageView.loadImage(this.goodsImage, img, getDrawableFromResource(this.goodsImage, R.drawable.ic_load),
                    getDrawableFromResource(this.goodsImage, R.drawable.ic_load));
            TextViewBindingAdapter.setText(this.mboundView5, countText);
            TextViewBindingAdapter.setText(this.mboundView2, specText);
            TextViewBindingAdapter.setText(this.mboundView1, goodsNameText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The flag state is applied only when the flag changed or on a full refresh.
            this.selectBox.setVisibility(selectBoxVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The count label and the editor row are set in one step, so exactly one of them is
            // visible.
            this.mboundView5.setVisibility(countVisibility);
            this.mboundView3.setVisibility(editorVisibility);
        }
        if (itemOrTuanDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, priceText);
        }
    }
}
/* flag mapping
    flag 0 (0x1L): item
    flag 1 (0x2L): mode
    flag 2 (0x4L): checkBoxVisible
    flag 3 (0x8L): tuan
    flag 4 (0x10L): invalidate all
  flag mapping end*/
