/*
 * Binds an order-confirmation layout to three inputs: a product, an editable flag and a delivery
 * address. Each setter stores its value, ORs its bit into the shared dirty mask under the object
 * lock and requests a rebind. executeBindings later snapshots and clears that mask, derives text,
 * drawables and visibilities only for the dirty inputs, then writes them to the views. The address
 * drives the consignee fields and an empty hint, and the product drives the image, the name and a
 * formatted price.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.bean.UserAddress;
import com.zalranex.zhongjunchuang.util.PriceUtil;

public class OrderConfirmBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the address container has a mapped view id; the other bound views are located
        // through their binding tags and fill slots 1 to 8.
        sViewsWithIds.put(R.id.address_layout, 9);
    }
    public final android.widget.TextView addressInfoText;
    public final android.widget.RelativeLayout addressLayout;
    public final android.widget.Button toggleButton;
    public final android.widget.TextView emptyHint;
    public final android.widget.TextView consigneeText;
    public final android.widget.TextView mobileText;
    public final com.galsavel.core.view.GalsavelImageView goodsImage;
    /**
     * Latest value given to setProduct, read once per binding pass; may be null.
     */
    private com.zalranex.zhongjunchuang.bean.Product product;
    /**
     * Drives both the toggle button's enabled state and its enabled or disabled background.
     */
    private boolean editable;
    /**
     * May be null; null hides the consignee, mobile and address texts and shows emptyHint instead.
     */
    private com.zalranex.zhongjunchuang.bean.UserAddress address;

        private final android.widget.RelativeLayout rootLayout;
        private final android.widget.TextView goodsNameText;
    public final android.widget.TextView priceText;

    public OrderConfirmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0, the tagged views at 1 to 8 and the address container at 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.addressInfoText = (android.widget.TextView) bindings[6];
        this.addressInfoText.setTag(null);
        this.addressLayout = (android.widget.RelativeLayout) bindings[9];
        this.toggleButton = (android.widget.Button) bindings[8];
        this.toggleButton.setTag(null);
        this.emptyHint = (android.widget.TextView) bindings[7];
        this.emptyHint.setTag(null);
        this.consigneeText = (android.widget.TextView) bindings[4];
        this.consigneeText.setTag(null);
        this.mobileText = (android.widget.TextView) bindings[5];
        this.mobileText.setTag(null);
        this.goodsImage = (com.galsavel.core.view.GalsavelImageView) bindings[1];
        this.goodsImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsNameText = (android.widget.TextView) bindings[2];
        this.goodsNameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        setRootTag(root);
        // Sets rebind-all bit 0x8, which falls inside every mask executeBindings tests (0x9, 0xa,
        // 0xc), so the first pass fills all the views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any product, null included, marks bit 0x1; the getters are only called later in
     * executeBindings, so several calls before a pass fold into one mask.
     */
    public void setProduct(Product Product) {
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2; only the toggle button depends on it.
     */
    public void setEditable(boolean Editable) {
        this.editable = Editable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Marks bit 0x4, which reruns the three address texts and both visibility values.
     */
    public void setAddress(UserAddress Address) {
        this.address = Address;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock: a setter that runs after this point sets its bit
            // in the fresh mask and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals once so the whole pass works from one consistent set of
        // values.
        com.zalranex.zhongjunchuang.bean.Product product = this.product;
        boolean editable = this.editable;
        com.zalranex.zhongjunchuang.bean.UserAddress address = this.address;
        boolean productJavaLangObjectNull = false;
        java.lang.String productGoodsName = null;
        java.lang.String productOriginalImg = null;
        android.graphics.drawable.Drawable toggleButtonAndroidDrawableBtnEnableToggleButtonAndroidDrawableBtnUnable = null;
        java.lang.String addressConsignee = null;
        java.lang.String addressInfo = null;
        java.lang.String addressMobile = null;
        int addressViewsVisibility = 0;
        int emptyHintVisibility = 0;
        java.lang.String productMarketPrice = null;
        java.lang.String productShopPrice = null;
        int productIsMixed = 0;
        java.lang.String formattedPrice = null;
        java.lang.String priceTextValue = null;

        // Mask 0x9 means the product bit 0x1 or rebind-all 0x8.
        if((dirtyFlags & 0x9L) != 0) {
            if(product != null) {
                productGoodsName = product.getGoodsName();
                productOriginalImg = product.getOriginalImg();
            }
            // The null test sets a branch bit in the local mask: 0x400 when a product exists,
            // which gates the price formatting below, or 0x800 when it does not.
            productJavaLangObjectNull = (product) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(productJavaLangObjectNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // Mask 0xa means the editable bit 0x2 or rebind-all.
        if((dirtyFlags & 0xaL) != 0) {
            boolean notEditable = !editable;
            if((dirtyFlags & 0xaL) != 0) {
                if(notEditable) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            // Example: editable false loads btn_unable from the toggle button's resources, and
            // true loads btn_enable.
            toggleButtonAndroidDrawableBtnEnableToggleButtonAndroidDrawableBtnUnable = notEditable ? getDrawableFromResource(this.toggleButton, R.drawable.btn_unable) : getDrawableFromResource(this.toggleButton, R.drawable.btn_enable);
        }
        // Mask 0xc means the address bit 0x4 or rebind-all.
        if((dirtyFlags & 0xcL) != 0) {
            if(address != null) {
                addressConsignee = address.getConsignee();
                addressInfo = address.getAddressInfo();
                addressMobile = address.getMobile();
            }
            boolean addressJavaLangObjectNull = (address) == (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(addressJavaLangObjectNull) {
                    dirtyFlags |= 0x20L | 0x80L;
                }
                else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            // address fields hide and the empty hint shows when there is no address
            addressViewsVisibility = addressJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
            emptyHintVisibility = addressJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Runs only when the product was dirty and non-null; with a null product, formattedPrice
        // stays null.
        if((dirtyFlags & 0x400L) != 0) {
            if(product != null) {
                productMarketPrice = product.getMarketPrice();
                productShopPrice = product.getShopPrice();
                productIsMixed = product.isMixed();
            }
            // Delegates the price string to PriceUtil.PriceFormatter.formatPriceByType, passing
            // the market price, the shop price and the mixed value.
            formattedPrice = PriceUtil.PriceFormatter.formatPriceByType(productMarketPrice, productShopPrice, productIsMixed);
        }
        if((dirtyFlags & 0x9L) != 0) {
            // Example: setProduct(null) leaves 0x800 set and skips the 0x400 block, so the price
            // text becomes "" rather than the formatter's output.
            priceTextValue = productJavaLangObjectNull ? "" : formattedPrice;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Texts and visibilities are applied together, so a null address puts null texts on
            // views that are GONE while emptyHint turns VISIBLE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressInfoText, addressInfo);
            this.addressInfoText.setVisibility(addressViewsVisibility);
            this.emptyHint.setVisibility(emptyHintVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.consigneeText, addressConsignee);
            this.consigneeText.setVisibility(addressViewsVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileText, addressMobile);
            this.mobileText.setVisibility(addressViewsVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The background and setEnabled read the same snapshot of editable, so the button's
            // look and behaviour always change together here.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toggleButton, toggleButtonAndroidDrawableBtnEnableToggleButtonAndroidDrawableBtnUnable);
            this.toggleButton.setEnabled(editable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Image, name and price are rewritten whenever the product bit or rebind-all is set;
            // the same ic_load drawable is passed for both drawable arguments of loadImage.
            com.galsavel.core.view.GalsavelImageView.loadImage(this.goodsImage, productOriginalImg, getDrawableFromResource(this.goodsImage, R.drawable.ic_load), getDrawableFromResource(this.goodsImage, R.drawable.ic_load));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodsNameText, productGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextValue);
        }
    }
    // bits: 0x1 product, 0x2 editable, 0x4 address, 0x8 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the numeric variable ids to the typed setters, and returns false for any other id
        // so the caller knows it was not handled; the editable id needs a non-null Boolean because
        // the value is unboxed.
        switch(variableId) {
            case 81 : {
                setProduct((com.zalranex.zhongjunchuang.bean.Product) variable);
                return true;
            }
            case 17 : {
                setEditable((boolean) variable);
                return true;
            }
            case 1 : {
                setAddress((com.zalranex.zhongjunchuang.bean.UserAddress) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

}
