/*
 * Binds a coupon row to a Coupon bean, with an amount line and a detail line whose content depends
 * on whether the coupon was used. setCoupon sets dirty bit 0x1 and invalidateAll sets 0x2. When
 * either bit is pending, executeBindings reads money and isUsed, then sets bit 0x8 for an unused
 * coupon or 0x4 for a used one. Those branch bits decide which detail string is built, so only the
 * needed resource lookup or date conversion runs before the result is written to detailText.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

import java.util.Date;

public class CouponBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * image and line are looked up by id at slots 3 and 4, and this binding never writes to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.line, 4);
    }
    // views
    public final android.widget.ImageView image;
    public final android.view.View line;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView amountText;
    private final android.widget.TextView detailText;
    // variables
    private com.zalranex.zhongjunchuang.bean.Coupon mCoupon;

    public CouponBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, amount at 1, detail at 2, then the two id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[3];
        this.line = (android.view.View) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText = (android.widget.TextView) bindings[2];
        this.detailText.setTag(null);
        this.amountText = (android.widget.TextView) bindings[1];
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; with the bean bit 0x1 it forms the 0x3 mask used
                // below.
                mDirtyFlags = 0x2L;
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
        // generated BR id of the bound variable
        if (BR.item == variableId) {
            setCoupon((com.zalranex.zhongjunchuang.bean.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(com.zalranex.zhongjunchuang.bean.Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the pending bits in one locked step; the branch bits 0x4 and 0x8
            // are then added only to this local copy.
            mDirtyFlags = 0;
        }
        com.zalranex.zhongjunchuang.bean.Coupon coupon = mCoupon;
        java.lang.String couponMoney = null;
        java.lang.String amountTextString = null;
        int couponIsUsed = 0;
        boolean couponNotUsed = false;
        java.lang.String detailTextOrderString = null;
        java.lang.String detailTextDateString = null;
        java.lang.String detailTextString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null coupon, money stays null and the amount text becomes "¥null",
                // because Java string concatenation writes null as that word.
                if (coupon != null) {
                    // read coupon.money
                    couponMoney = coupon.getMoney();
                    // read coupon.isUsed()
                    couponIsUsed = coupon.isUsed();
                }

                // read "¥"+coupon.money
                amountTextString = "¥" + couponMoney;
                // read coupon.isUsed()==0
                couponNotUsed = couponIsUsed == 0;
        // Any isUsed value other than 0 counts as used, and a null coupon leaves isUsed at 0, so
        // it takes the unused branch.
        if((dirtyFlags & 0x3L) != 0) {
            if(couponNotUsed) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        }
        // a used coupon shows its order number
        if ((dirtyFlags & 0x4L) != 0) {
                // Reads the bean again because this block runs only for the used branch; for
                // example isUsed 1 sets 0x4, formats coupon_order with the order number and skips
                // the date work.
                java.lang.String couponOrderSn = coupon != null ? coupon.getOrderSn() : null;
                detailTextOrderString = this.detailText.getResources().getString(R.string.coupon_order, couponOrderSn);
        }
        // an unused coupon shows the day it was added
        if ((dirtyFlags & 0x8L) != 0) {
                java.lang.String couponAddTime = coupon != null ? coupon.getAddTime() : null;
                // The stored time is parsed with its full date-time pattern and formatted again
                // with the day pattern, which drops the time of day.
                Date couponAddDate = com.galsavel.core.util.DateUtil.INSTANCE.parse2(couponAddTime, "yyyy-MM-dd HH:mm:ss");
                java.lang.String couponAddDay = com.galsavel.core.util.DateUtil.INSTANCE.format2(couponAddDate, "yyyy-MM-dd");
                detailTextDateString = this.detailText.getResources().getString(R.string.coupon_date, couponAddDay);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Picks the string built in this pass; the other one was not built and stays null.
                detailTextString = couponNotUsed ? detailTextDateString : detailTextOrderString;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detailTextString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, amountTextString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
