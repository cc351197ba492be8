package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Product;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.GalsavelImageView;

/**
 * Binds one Product to an image, a name text and a price text. In dirtyFlags, bit 1 marks a new
 * product and bit 2 a full invalidation; mask 3 tests either.
 */
public class ProductItemBinding3 extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = null;
    public final GalsavelImageView productImage;
    private Product product;
    private final RelativeLayout rootLayout;
    public final TextView nameView;
    public final TextView priceView;
    private long dirtyFlags;

    static {
        includedLayouts = null;
    }

    public ProductItemBinding3(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to bit
        // 2.
        this.dirtyFlags = -1;
        // Four tagged views occupy indexes 0 to 3. A null sparseIntArray means no view is located
        // by id alone.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, sparseIntArray);
        this.productImage = (GalsavelImageView) mapBindings[1];
        this.productImage.setTag(null);
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) mapBindings[2];
        this.nameView.setTag(null);
        this.priceView = (TextView) mapBindings[3];
        this.priceView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setProduct(Product product) {
        // The field is written before the locked flag update, so the lock publishes it to the pass
        // that later clears the bit.
        this.product = product;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    protected void executeBindings() {
        long j;
        String price;
        String name;
        String image;
        // Snapshot and clear under the lock. A setter that sets a bit after this keeps it for the
        // next pass, so no update is lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = null;
        Product product = this.product;
        // The locals read crosswise: price carries the goods name to nameView, and name carries
        // the formatted shop price to priceView.
        if ((j & 3) != 0) {
            String str2;
            if (product != null) {
                str = product.getShopPrice();
                price = product.getGoodsName();
                str2 = product.getOriginalImg();
            } else {
                str2 = null;
                price = null;
            }
            // Runs even when product is null, passing null to formatMoney.
            name = PriceUtil.instance.formatMoney(str);
            image = str2;
        } else {
            image = null;
            name = null;
            price = null;
        }
        if ((j & 3) != 0) {
            // ic_load is passed as both the placeholder and the error drawable.
            GalsavelImageView.loadImage(this.productImage, image, getDrawableFromResource(this.productImage, R.drawable.ic_load), getDrawableFromResource(this.productImage, R.drawable.ic_load));
            TextViewBindingAdapter.setText(this.nameView, price);
            TextViewBindingAdapter.setText(this.priceView, name);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The product is not observed, so edits inside it show only after setProduct is called again.
     */
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public boolean setVariable(int i, Object obj) {
        // 81 must equal the id passed to notifyPropertyChanged in setProduct.
        if (BR.product != i) {
            return false;
        }
        setProduct((Product) obj);
        return true;
    }
}
