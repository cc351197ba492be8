/*
 * Binds an order confirmation screen: shipping address, price and amount lines, a voucher row, a
 * coupon label, three payment-style checks, an agreement check, the submit button and a fee text.
 * Nine setters each store a value and set one low bit of mDirtyFlags, from 0x1 for carItem up to
 * 0x100 for useBalance; invalidateAll sets 0x200, which every update mask includes.
 * executeBindings snapshots the bits, and each computation block then adds a pair of derived bits
 * recording which branch its value took. Later blocks test those derived bits, so the blocks must
 * stay in their present order. Finally each view is written only when its mask matches.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.CarItem;
import com.zalranex.zhongjunchuang.bean.Coupon;
import com.zalranex.zhongjunchuang.bean.UserAddress;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.zalranex.zhongjunchuang.view.FullRecyclerView;

public class OrderConfirmBinding2 extends ViewDataBinding {

    private final RelativeLayout mboundView0;
    public final Button buttonSubmit;
    public final CheckedTextView cbCheck;
    private final TextView desTextView;
    private final TextView itemConsigneeText;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    private final LinearLayout mboundView7;
    private final RelativeLayout mboundView9;
    private final TextView mboundView15;
    public final TextView couponText;
    public final TextView feeText;
    public final CheckedTextView statusZeroCheck;
    public final CheckedTextView statusTwoCheck;
    public final CheckedTextView statusThreeCheck;
    /**
     * Bits 0x1 to 0x100 mark the nine inputs and 0x200 a full invalidate; the higher bits, 0x400
     * to 0x80000000, are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // list and remark are found by id at slots 19 and 20; every other view is tagged and has
        // its tag cleared in the constructor.
        sViewsWithIds.put(R.id.list, 19);
        sViewsWithIds.put(R.id.remark, 20);
    }

    private CarItem mCarItem;
    private String mPrice;
    private Coupon mCoupon;
    private boolean mEnabled;
    private UserAddress mAddress;
    private String mAmount;
    private int mOrderStatus;
    private boolean mChecked;
    private boolean mUseBalance;

    public final TextView tabGoods;
    public final TextView tabRecord;
    public final FullRecyclerView tvBuyGoodItem;
    public final EditText tvRemark;
    public final TextView tvTitleGroupPay;
    public final TextView tvTitleZero;

    public OrderConfirmBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 slots: tagged views at 0 to 18, and the id-mapped list and remark at 19 and 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.tvTitleGroupPay = (TextView) bindings[3];
        this.tvTitleGroupPay.setTag(null);
        this.buttonSubmit = (Button) bindings[18];
        this.buttonSubmit.setTag(null);
        this.couponText = (TextView) bindings[8];
        this.couponText.setTag(null);
        this.tvTitleZero = (TextView) bindings[4];
        this.tvTitleZero.setTag(null);
        this.cbCheck = (CheckedTextView) bindings[16];
        this.cbCheck.setTag(null);
        this.statusZeroCheck = (CheckedTextView) bindings[10];
        this.statusZeroCheck.setTag(null);
        this.statusTwoCheck = (CheckedTextView) bindings[12];
        this.statusTwoCheck.setTag(null);
        this.statusThreeCheck = (CheckedTextView) bindings[14];
        this.statusThreeCheck.setTag(null);
        this.tabGoods = (TextView) bindings[1];
        this.tabGoods.setTag(null);
        this.tabRecord = (TextView) bindings[2];
        this.tabRecord.setTag(null);
        this.tvBuyGoodItem = (FullRecyclerView) bindings[19];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.desTextView = (TextView) bindings[11];
        this.desTextView.setTag(null);
        this.itemConsigneeText = (TextView) bindings[13];
        this.itemConsigneeText.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvRemark = (EditText) bindings[20];
        this.feeText = (TextView) bindings[17];
        this.feeText.setTag(null);
        setRootTag(root);
        // Sets 0x200 so the first pass computes and applies every block.
        invalidateAll();
    }

    public CarItem getCarItem() {
        return mCarItem;
    }

    /**
     * Each setter stores its field, sets its input bit under the lock, notifies its BR id and
     * requests a rebind, in that order.
     */
    public void setOrderStatus(int orderStatus) {
        this.mOrderStatus = orderStatus;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.payStyle);
        super.requestRebind();
    }

    public void setCarItem(CarItem carItem) {
        this.mCarItem = carItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setCoupon(Coupon coupon) {
        this.mCoupon = coupon;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    public void setAddress(UserAddress address) {
        this.mAddress = address;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    public void setPrice(String price) {
        this.mPrice = price;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.marketPrice);
        super.requestRebind();
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public String getPrice() {
        return mPrice;
    }

    public void setAmount(String amount) {
        this.mAmount = amount;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.shopPrice);
        super.requestRebind();
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.agree);
        super.requestRebind();
    }

    public Coupon getCoupon() {
        return mCoupon;
    }

    public void setUseBalance(boolean useBalance) {
        this.mUseBalance = useBalance;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isTuan);
        super.requestRebind();
    }

    public UserAddress getAddress() {
        return mAddress;
    }

    public String getAmount() {
        return mAmount;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter called during this pass schedules another
            // pass rather than being dropped.
            mDirtyFlags = 0;
        }
        final CarItem carItem = mCarItem;
        final String price = mPrice;
        final Coupon coupon = mCoupon;
        final boolean enabled = mEnabled;
        final UserAddress address = mAddress;
        final String amount = mAmount;
        final int orderStatus = mOrderStatus;
        final boolean checked = mChecked;
        final boolean useBalance = mUseBalance;

        // voucher row is only shown when carItem.isVoucher() == 1
        int voucherVisibility;
        if ((dirtyFlags & 0x201L) != 0) {
            // safeUnbox turns a null carItem or a null result into 0, so the row is GONE unless
            // the value is exactly 1; 0x800000 and 0x400000 record the outcome.
            boolean isVoucher = 1 == safeUnbox(carItem != null ? carItem.isVoucher() : null);
            if ((dirtyFlags & 0x201L) != 0) {
                dirtyFlags |= isVoucher ? 0x800000L : 0x400000L;
            }
            voucherVisibility = isVoucher ? View.VISIBLE : View.GONE;
        } else {
            voucherVisibility = View.VISIBLE;
        }

        String yiPriceText;
        int priceVisibility;
        if ((dirtyFlags & 0x202L) != 0) {
            boolean isPositivePrice = PriceUtil.INSTANCE.isPositivePrice(price);
            // The yi_price string is built even when the row is hidden; mboundView5 is VISIBLE
            // only when PriceUtil.isPositivePrice accepts the price.
            yiPriceText = mboundView6.getResources().getString(R.string.yi_price, price);
            if ((dirtyFlags & 0x202L) != 0) {
                dirtyFlags |= isPositivePrice ? 0x8000000L : 0x4000000L;
            }
            priceVisibility = isPositivePrice ? View.VISIBLE : View.GONE;
        } else {
            yiPriceText = null;
            priceVisibility = View.VISIBLE;
        }

        boolean couponIsNull;
        if ((dirtyFlags & 0x204L) != 0) {
            couponIsNull = coupon == null;
            if ((dirtyFlags & 0x204L) != 0) {
                // 0x1000000 (coupon present) is tested later when formatting the coupon label, so
                // it has to be set here before that block runs.
                dirtyFlags |= couponIsNull ? 0x2000000L : 0x1000000L;
            }
        } else {
            couponIsNull = false;
        }

        Drawable buttonBackground;
        if ((dirtyFlags & 0x208L) != 0) {
            boolean disabled = !enabled;
            if ((dirtyFlags & 0x208L) != 0) {
                dirtyFlags |= disabled ? 0x8000L : 0x4000L;
            }
            // A disabled state picks btn_rect_unable and an enabled one btn_rect_red; the same
            // flag is also applied to the button's enabled state below.
            buttonBackground = getDrawableFromResource(buttonSubmit,
                    disabled ? R.drawable.btn_rect_unable : R.drawable.btn_rect_red);
        } else {
            buttonBackground = null;
        }

        String addressInfo;
        String consignee;
        String mobile;
        int addressVisibility;
        int noAddressVisibility;
        if ((dirtyFlags & 0x210L) != 0) {
            // A null address leaves all three strings null, which clears those views when applied.
            if (address != null) {
                consignee = address.getConsignee();
                addressInfo = address.getAddressInfo();
                mobile = address.getMobile();
            } else {
                consignee = null;
                addressInfo = null;
                mobile = null;
            }
            boolean addressIsNull = address == null;
            if ((dirtyFlags & 0x210L) != 0) {
                if (addressIsNull) {
                    dirtyFlags |= 0x2000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x100000L;
                }
            }
            // A null address shows tvTitleZero and hides the three address views; a present one
            // does the opposite.
            noAddressVisibility = addressIsNull ? View.VISIBLE : View.GONE;
            addressVisibility = addressIsNull ? View.GONE : View.VISIBLE;
        } else {
            addressInfo = null;
            mobile = null;
            consignee = null;
            addressVisibility = View.VISIBLE;
            // These defaults are not applied, since the 0x210 update block below is skipped
            // whenever this branch runs.
            noAddressVisibility = View.VISIBLE;
        }

        int amountVisibility;
        String itemConsigneeAmountText;
        String mboundView15AmountText;
        String desAmountText;
        if ((dirtyFlags & 0x220L) != 0) {
            // The same money_price string is built from amount for three views; mboundView9 is
            // shown only when isPositivePrice accepts the amount.
            itemConsigneeAmountText = itemConsigneeText.getResources().getString(R.string.money_price, amount);
            mboundView15AmountText = mboundView15.getResources().getString(R.string.money_price, amount);
            desAmountText = desTextView.getResources().getString(R.string.money_price, amount);
            boolean isPositiveAmount = PriceUtil.INSTANCE.isPositivePrice(amount);
            if ((dirtyFlags & 0x220L) != 0) {
                dirtyFlags |= isPositiveAmount ? 0x20000L : 0x10000L;
            }
            amountVisibility = isPositiveAmount ? View.VISIBLE : View.GONE;
        } else {
            itemConsigneeAmountText = null;
            mboundView15AmountText = null;
            desAmountText = null;
            amountVisibility = View.VISIBLE;
        }

        boolean orderStatusZero;
        boolean orderStatusTwo;
        boolean orderStatusThree;
        if ((dirtyFlags & 0x240L) != 0) {
            // Statuses 0, 2 and 3 each check one of the three boxes; any other value, e.g. 1,
            // leaves all three unchecked.
            orderStatusZero = orderStatus == 0;
            orderStatusThree = 3 == orderStatus;
            orderStatusTwo = 2 == orderStatus;
            if ((dirtyFlags & 0x240L) != 0) {
                dirtyFlags |= orderStatusZero ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x240L) != 0) {
                dirtyFlags |= orderStatusThree ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x240L) != 0) {
                dirtyFlags |= orderStatusTwo ? 0x800L : 0x400L;
            }
        } else {
            orderStatusZero = false;
            orderStatusTwo = false;
            orderStatusThree = false;
        }

        // 0x80000 marks "fee without balance", 0x40000 marks "fee paid from balance"
        boolean notUseBalance;
        // 0x327 covers every input to the fee text: carItem, price, coupon, amount, useBalance and
        // a full invalidate. This block must run before the mixed and coupon-money lookups,
        // because they test the 0x80000 bit it sets.
        if ((dirtyFlags & 0x327L) != 0) {
            notUseBalance = !useBalance;
            if ((dirtyFlags & 0x327L) != 0) {
                dirtyFlags |= notUseBalance ? 0x80000L : 0x40000L;
            }
        } else {
            notUseBalance = false;
        }

        Integer carItemGetMixed;
        // getMixed is read only on the no-balance path, where formatFeeText uses it; a null
        // carItem passes null on.
        if ((dirtyFlags & 0x80000L) != 0 && carItem != null) {
            carItemGetMixed = carItem.getMixed();
        } else {
            carItemGetMixed = null;
        }

        String couponMoney;
        String couponMoneyText;
        // Coupon money is needed for the coupon label (0x1000000) or for the no-balance fee
        // (0x80000); the label itself is formatted only when a coupon exists.
        if ((dirtyFlags & 0x1080000L) != 0) {
            if (coupon != null) {
                couponMoney = coupon.getMoney();
            } else {
                couponMoney = null;
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                couponMoneyText = couponText.getResources().getString(R.string.use_coupon_money, couponMoney);
            } else {
                couponMoneyText = null;
            }
        } else {
            couponMoney = null;
            couponMoneyText = null;
        }

        String feeTextValue;
        String balanceFeeText;
        if ((dirtyFlags & 0xC0000L) != 0) {
            // With balance (0x40000) the fee is formatMoney(amount); without it (0x80000)
            // formatFeeText combines price, amount, mixed and coupon money. When 0x327 matched,
            // exactly one of the two bits is set.
            balanceFeeText = (dirtyFlags & 0x40000L) != 0 ? PriceUtil.INSTANCE.formatMoney(amount) : null;
            if ((dirtyFlags & 0x80000L) != 0) {
                feeTextValue = PriceUtil.INSTANCE.formatFeeText(price, amount, carItemGetMixed, couponMoney);
            } else {
                feeTextValue = null;
            }
        } else {
            feeTextValue = null;
            balanceFeeText = null;
        }
        if ((dirtyFlags & 0x327L) != 0) {
            if (!notUseBalance) {
                // On the balance path feeTextValue is still null here, so the balance text takes
                // its place.
                feeTextValue = balanceFeeText;
            }
        } else {
            feeTextValue = null;
        }

        // A null coupon writes an empty string, so an earlier coupon's text does not stay on
        // screen.
        String couponTextValue = (dirtyFlags & 0x204L) != 0 ? (couponIsNull ? "" : couponMoneyText) : null;

        // Each update block below writes its views only when one of its inputs or the invalidate
        // bit is set, leaving views of unchanged inputs untouched.
        if ((dirtyFlags & 0x210L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitleGroupPay, addressInfo);
            this.tvTitleGroupPay.setVisibility(addressVisibility);
            this.tvTitleZero.setVisibility(noAddressVisibility);
            TextViewBindingAdapter.setText(this.tabGoods, consignee);
            this.tabGoods.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.tabRecord, mobile);
            this.tabRecord.setVisibility(addressVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            ViewBindingAdapter.setBackground(this.buttonSubmit, buttonBackground);
            // Background and enabled state change together, so the look of the button matches
            // whether it accepts clicks.
            this.buttonSubmit.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            TextViewBindingAdapter.setText(this.couponText, couponTextValue);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.cbCheck.setChecked(checked);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.statusZeroCheck.setChecked(orderStatusZero);
            this.statusTwoCheck.setChecked(orderStatusTwo);
            this.statusThreeCheck.setChecked(orderStatusThree);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            TextViewBindingAdapter.setText(this.desTextView, desAmountText);
            TextViewBindingAdapter.setText(this.itemConsigneeText, itemConsigneeAmountText);
            TextViewBindingAdapter.setText(this.mboundView15, mboundView15AmountText);
            this.mboundView9.setVisibility(amountVisibility);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.mboundView5.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, yiPriceText);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // Only the voucher row's visibility depends on carItem directly; its other use is the
            // mixed value inside the fee text.
            this.mboundView7.setVisibility(voucherVisibility);
        }
        if ((dirtyFlags & 0x327L) != 0) {
            TextViewBindingAdapter.setText(this.feeText, feeTextValue);
        }

    }

    public int getOrderStatus() {
        return this.mOrderStatus;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any input or invalidate bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare; casting null to boolean or int
        // throws NullPointerException on unboxing.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setCarItem((CarItem) variable);
        }
        else if (BR.marketPrice == variableId) {
            setPrice((String) variable);
        }
        else if (BR.coupon == variableId) {
            setCoupon((Coupon) variable);
        }
        else if (BR.click == variableId) {
            setEnabled((boolean) variable);
        }
        else if (BR.address == variableId) {
            setAddress((UserAddress) variable);
        }
        else if (BR.shopPrice == variableId) {
            setAmount((String) variable);
        }
        else if (BR.payStyle == variableId) {
            setOrderStatus((int) variable);
        }
        else if (BR.agree == variableId) {
            setChecked((boolean) variable);
        }
        else if (BR.isTuan == variableId) {
            setUseBalance((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

}
