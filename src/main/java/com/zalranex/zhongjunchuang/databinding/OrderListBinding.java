/*
 * Binds one order row's views to an Order, an int status and a selectable flag. The setters, or
 * setVariable keyed by BR ids, store a value, OR one low bit into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock and recomputes
 * only the texts, colour and visibilities those bits affect. Bits 0x1, 0x2 and 0x4 mark order,
 * status and selectable, and 0x8 marks a full refresh. Higher bits are set only inside
 * executeBindings, to record which branch of each condition was taken so that later steps know
 * which values they still have to compute.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Order;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.zalranex.zhongjunchuang.view.FullRecyclerView;

public class OrderListBinding extends ViewDataBinding {
    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression; the item list is mapped to index 9, after
     * the nine bound views at indices 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list, 9);
    }
    // views
    public final Button cancelButton;
    public final Button actionButton;
    public final Button refundButton;
    public final Button reminderButton;
    public final TextView storeName;
    public final FullRecyclerView itemList;
    private final RelativeLayout rootLayout;
    public final TextView couponStatus;
    public final TextView payStyle;
    public final TextView totalPrice;
    // variables
    private Order order;
    /**
     * Stage code of the order; in executeBindings the values 0, 1, 2 and 3 each select different
     * button texts and visibilities.
     */
    private int status;
    private boolean selectable;

    public OrderListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects 10 views from the root, and the index of each one fixes the casts
        // below; itemList gets no setTag call and no bound values afterwards.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cancelButton = (Button) bindings[5];
        // Each bound view's lookup tag is cleared once the view has been found.
        this.cancelButton.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.refundButton = (Button) bindings[8];
        this.refundButton.setTag(null);
        this.reminderButton = (Button) bindings[7];
        this.reminderButton.setTag(null);
        this.storeName = (TextView) bindings[1];
        this.storeName.setTag(null);
        this.itemList = (FullRecyclerView) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponStatus = (TextView) bindings[4];
        this.couponStatus.setTag(null);
        this.payStyle = (TextView) bindings[3];
        this.payStyle.setTag(null);
        this.totalPrice = (TextView) bindings[2];
        this.totalPrice.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the row would show no order data until a
        // setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x8 alone makes every mask used in executeBindings
                // (0x9, 0xa, 0xe, 0xf) non-zero, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while a variable change or a full refresh is waiting; executeBindings resets the
        // flags to 0 when it takes them.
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
        if (BR.item == variableId) {
            setOrder((Order) variable);
        }
        else if (BR.type == variableId) {
            setStatus((Integer) variable);
        }
        else if (BR.enablePay == variableId) {
            setSelectable((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value before marking its bit, so the next pass reads the new value;
     * the bits are OR-ed, so several changes made before a rebind merge into one pass.
     */
    public void setOrder(Order Order) {
        this.order = Order;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setStatus(int Status) {
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    public void setSelectable(boolean Selectable) {
        this.selectable = Selectable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.enablePay);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so no field change can trigger a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass marks a
        // fresh bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Order order = this.order;
        int status = this.status;
        boolean selectable = this.selectable;
        // 0x9 is set when the order changed or a full refresh was requested; the order texts and
        // the refund colour are recomputed only then.
        long orderDirty = dirtyFlags & 0x9L;
        int statusIsThree = 0;
        int refundIsZero;
        int refundColor;
        String reminderText;
        int orderIsNull;
        int refund;
        if (orderDirty != 0L) {
            int reminder;
            if (order != null) {
                reminder = order.getReminder();
                refund = order.getRefund();
            } else {
                reminder = 0;
                refund = 0;
            }
            if (order == null) {
                orderIsNull = 1;
            } else {
                orderIsNull = 0;
            }
            if (orderDirty != 0L) {
                long flags;
                long extraFlag;
                // Records which branch the order takes: 0x100, 0x10000, 0x100000000 and
                // 0x400000000000 mark a non-null order, so total price, coupon text, pay style and
                // store name are read from it; the 0x200 group marks a null order.
                if (orderIsNull != 0) {
                    flags = dirtyFlags | 0x200L | 0x20000L | 0x200000000L;
                    extraFlag = 140737488355328L;
                } else {
                    flags = dirtyFlags | 0x100L | 0x10000L | 0x100000000L;
                    extraFlag = 70368744177664L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // The reminder count is formatted into the reminder string; a null order gives 0.
            reminderText = reminderButton.getResources().getString(R.string.reminder, Integer.valueOf(reminder));
            if (refund == 0) {
                refundIsZero = 1;
            } else {
                refundIsZero = 0;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                long flags;
                long extraFlag;
                // 0x1000000 marks a non-zero refund, which later selects between the refunding,
                // success and failure texts.
                if (refundIsZero != 0) {
                    flags = dirtyFlags | 0x2000000L;
                    extraFlag = 562949953421312L;
                } else {
                    flags = dirtyFlags | 0x1000000L;
                    extraFlag = 281474976710656L;
                }
                dirtyFlags = flags | extraFlag;
            }
            Button colorTarget;
            int colorRes;
            // Red when the refund is 0, which includes a null order; grey for any other refund
            // value.
            if (refundIsZero != 0) {
                colorTarget = this.refundButton;
                colorRes = R.color.red_dc1200;
            } else {
                colorTarget = this.refundButton;
                colorRes = R.color.grey_c5bfbf;
            }
            refundColor = getColorFromResource(colorTarget, colorRes);
        } else {
            refundIsZero = 0;
            refundColor = 0;
            reminderText = null;
            orderIsNull = 0;
            refund = 0;
        }
        // 0xa is set when the status changed or a full refresh was requested; 0x20 marks status 0
        // and 0x10 any other status, and the 0x10 branch later chooses the action text.
        long statusDirty = dirtyFlags & 0xaL;
        int statusIsZero;
        if (statusDirty != 0L) {
            if (status == 0) {
                statusIsZero = 1;
            } else {
                statusIsZero = 0;
            }
            if (statusDirty != 0L) {
                if (statusIsZero != 0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (statusIsZero != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            statusIsZero = 0;
        }
        // Every change can affect visibilities that depend on selectable. 0x400, 0x1000000000 and
        // 0x40000000000 mark selectable and ask for the visibilities based on status and order;
        // the 0x800 group marks not selectable, in which case those views are simply hidden.
        long allDirty = dirtyFlags & 0xfL;
        boolean notSelectable;
        if (allDirty != 0L) {
            notSelectable = !selectable;
            if (allDirty != 0L) {
                long flags;
                long extraFlag;
                if (notSelectable) {
                    flags = dirtyFlags | 0x800L | 0x2000000000L;
                    extraFlag = 8796093022208L;
                } else {
                    flags = dirtyFlags | 0x400L | 0x1000000000L;
                    extraFlag = 4398046511104L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // 0x40000 and 0x10000000 mark selectable when status or selectable changed; they gate
            // the refund and action visibilities that are worked out from status 1.
            if ((dirtyFlags & 0xeL) != 0L) {
                long flags;
                long extraFlag;
                if (notSelectable) {
                    flags = dirtyFlags | 0x80000L;
                    extraFlag = 536870912L;
                } else {
                    flags = dirtyFlags | 0x40000L;
                    extraFlag = 268435456L;
                }
                dirtyFlags = flags | extraFlag;
            }
        } else {
            notSelectable = false;
        }
        int orderNotNull;
        int payCouponStatus;
        int refundIsOne;
        String payStyleText;
        String totalPriceText;
        String couponStatusText;
        String storeNameText;
        String payCode;
        // Order fields are read only for the branches chosen above; for a null order these values
        // stay null and are replaced by empty strings further down.
        if ((dirtyFlags & 0x441101010100L) != 0L) {
            if ((dirtyFlags & 0x400000000000L) != 0L && order != null) {
                storeNameText = order.getStoreName();
            } else {
                storeNameText = null;
            }
            payStyleText = (dirtyFlags & 0x100000000L) != 0L && order != null ? order.getPayStyle() : null;
            long couponDirty = dirtyFlags & 0x10000L;
            if (couponDirty != 0L) {
                if (order != null) {
                    payCouponStatus = order.getPayCouponStatus();
                } else {
                    payCouponStatus = 0;
                }
                int couponUnpaid;
                // A coupon status of 0 shows the unpaid text; any other value shows the paid text.
                if (payCouponStatus == 0) {
                    couponUnpaid = 1;
                } else {
                    couponUnpaid = 0;
                }
                if (couponDirty != 0L) {
                    dirtyFlags |= couponUnpaid != 0 ? 134217728L : 67108864L;
                }
                Resources resources;
                int textRes;
                if (couponUnpaid != 0) {
                    resources = couponStatus.getResources();
                    textRes = R.string.coupon_unPay;
                } else {
                    resources = couponStatus.getResources();
                    textRes = R.string.coupon_pay;
                }
                couponStatusText = resources.getString(textRes);
            } else {
                couponStatusText = null;
                payCouponStatus = 0;
            }
            long refundNonZeroDirty = dirtyFlags & 0x1000000L;
            if (refundNonZeroDirty != 0L) {
                if (order != null) {
                    refund = order.getRefund();
                }
                // Reached only for a non-zero refund; 0x400000 marks a refund other than 1, which
                // is handled later with the success and failure texts.
                if (1 == refund) {
                    refundIsOne = 1;
                } else {
                    refundIsOne = 0;
                }
                if (refundNonZeroDirty != 0L) {
                    dirtyFlags |= refundIsOne != 0 ? 8388608L : 4194304L;
                }
            } else {
                refundIsOne = 0;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                String coupon;
                String cash;
                if (order != null) {
                    coupon = order.getCoupon();
                    payCode = order.getPayCode();
                    cash = order.getCash();
                } else {
                    coupon = null;
                    cash = null;
                    payCode = null;
                }
                // PriceUtil builds the amount from coupon, cash and pay code, and the pay_total
                // string wraps the result.
                String priceText = PriceUtil.Companion.formatTotal(coupon, cash, payCode);
                totalPriceText = this.totalPrice.getResources().getString(R.string.pay_total, priceText);
            } else {
                totalPriceText = null;
                payCode = null;
            }
            // orderNotNull is needed only while selectable; a non-null order sets 0x8000000000000,
            // which triggers the status-zero recheck further down.
            long orderNotNullDirty = 0x41000000000L & dirtyFlags;
            if (orderNotNullDirty != 0L) {
                if (order != null) {
                    orderNotNull = 1;
                } else {
                    orderNotNull = 0;
                }
                if (orderNotNullDirty != 0L) {
                    dirtyFlags |= orderNotNull != 0 ? 2251799813685248L : 1125899906842624L;
                }
            } else {
                orderNotNull = 0;
            }
        } else {
            totalPriceText = null;
            orderNotNull = 0;
            storeNameText = null;
            payCode = null;
            payStyleText = null;
            payCouponStatus = 0;
            refundIsOne = 0;
            couponStatusText = null;
        }
        int actionStatusVisibility;
        int refundStatusVisibility;
        // While selectable, status 1 decides which buttons show: refund (and reminder, which
        // shares its visibility) is GONE (8) unless status is 1, and the action button is GONE
        // when status is 1. For example, status 1 shows refund and hides action, and status 0 does
        // the opposite.
        if ((dirtyFlags & 0x10040400L) != 0L) {
            if ((dirtyFlags & 0x400L) != 0L) {
                // statusIsZero is recomputed here because a change to the order alone skips the
                // status block above, yet the cancel button and the pay style still depend on it.
                if (status == 0) {
                    statusIsZero = 1;
                } else {
                    statusIsZero = 0;
                }
                if ((dirtyFlags & 0xaL) != 0L) {
                    if (statusIsZero != 0) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x400L) != 0L) {
                    if (statusIsZero != 0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x10040000L) != 0L) {
                int statusIsOne;
                if (1 == status) {
                    statusIsOne = 1;
                } else {
                    statusIsOne = 0;
                }
                if ((dirtyFlags & 0x40000L) != 0L) {
                    dirtyFlags |= statusIsOne != 0 ? 32768L : 16384L;
                }
                if ((dirtyFlags & 0x10000000L) != 0L) {
                    dirtyFlags |= statusIsOne != 0 ? 35184372088832L : 17592186044416L;
                }
                refundStatusVisibility = (dirtyFlags & 0x40000L) != 0L && statusIsOne == 0 ? 8 : 0;
                actionStatusVisibility = (dirtyFlags & 0x10000000L) != 0L && statusIsOne != 0 ? 8 : 0;
            } else {
                actionStatusVisibility = 0;
                refundStatusVisibility = 0;
            }
        } else {
            actionStatusVisibility = 0;
            refundStatusVisibility = 0;
        }
        // A null order blanks the store name, pay style, coupon text and total price with empty
        // strings instead of nulls.
        if ((dirtyFlags & 0x9L) != 0L) {
            if (orderIsNull != 0) {
                totalPriceText = "";
            }
            if (orderIsNull != 0) {
                couponStatusText = "";
            }
            if (orderIsNull != 0) {
                payStyleText = "";
            }
            if (orderIsNull != 0) {
                storeNameText = "";
            }
        } else {
            couponStatusText = null;
            payStyleText = null;
            storeNameText = null;
            totalPriceText = null;
        }
        int refundButtonVisibility;
        int actionButtonVisibility;
        if ((dirtyFlags & 0xeL) != 0L) {
            // When not selectable, both buttons are hidden; otherwise the status-based values
            // computed above apply.
            actionButtonVisibility = notSelectable ? 8 : actionStatusVisibility;
            refundButtonVisibility = notSelectable ? 8 : refundStatusVisibility;
        } else {
            refundButtonVisibility = 0;
            actionButtonVisibility = 0;
        }
        // 0x8000000000000 is set only for a non-null order while selectable; status 0 is rechecked
        // for the pay style and coupon visibilities that follow.
        if ((dirtyFlags & 0x8000000000000L) != 0L) {
            if (status == 0) {
                statusIsZero = 1;
            } else {
                statusIsZero = 0;
            }
            if ((dirtyFlags & 0xaL) != 0L) {
                if (statusIsZero != 0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                if (statusIsZero != 0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // Refund text by value: 0 gives refund, 1 refunding, 2 refund_success, and any other
        // value, such as 3, refund_failure.
        long refundNotOneDirty = dirtyFlags & 0x400000L;
        String refundText;
        if (refundNotOneDirty != 0L) {
            int refundIsTwo;
            if (2 == refund) {
                refundIsTwo = 1;
            } else {
                refundIsTwo = 0;
            }
            if (refundNotOneDirty != 0L) {
                dirtyFlags |= refundIsTwo != 0 ? 2147483648L : 1073741824L;
            }
            Resources resources;
            int textRes;
            if (refundIsTwo != 0) {
                resources = this.refundButton.getResources();
                textRes = R.string.refund_success;
            } else {
                resources = this.refundButton.getResources();
                textRes = R.string.refund_failure;
            }
            refundText = resources.getString(textRes);
        } else {
            refundText = null;
        }
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (refundIsOne != 0) {
                refundText = this.refundButton.getResources().getString(R.string.refunding);
            }
        } else {
            // For a zero refund this clears the text so that the refund string set below applies.
            refundText = null;
        }
        int showPayStyle;
        int payStyleVisibility;
        // Pay style is visible only when selectable, with a non-null order and status 0; in every
        // other case it ends up GONE.
        if ((dirtyFlags & 0x41000000000L) != 0L) {
            if (orderNotNull != 0) {
                showPayStyle = statusIsZero;
            } else {
                showPayStyle = 0;
            }
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                dirtyFlags |= showPayStyle != 0 ? 34359738368L : 17179869184L;
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                dirtyFlags |= showPayStyle != 0 ? 2199023255552L : 1099511627776L;
            }
            if ((dirtyFlags & 0x1000000000L) != 0L && showPayStyle == 0) {
                payStyleVisibility = 8;
            } else {
                payStyleVisibility = 0;
            }
        } else {
            showPayStyle = 0;
            payStyleVisibility = 0;
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            if (refundIsZero != 0) {
                refundText = this.refundButton.getResources().getString(R.string.refund);
            }
        } else {
            refundText = null;
        }
        // Not selectable overrides any visible result reached above.
        if ((dirtyFlags & 0xfL) != 0L) {
            if (notSelectable) {
                payStyleVisibility = 8;
            }
        } else {
            payStyleVisibility = 0;
        }
        int couponPending;
        boolean mixedPayment;
        // 0x80 means selectable with status 0, and couponPending then also needs coupon status 0.
        // 0x20000000000 means the pay style is shown, and only then is the pay code compared with
        // mixed_payment.
        if ((dirtyFlags & 0x20000000080L) != 0L) {
            if ((dirtyFlags & 0x80L) != 0L && (order != null ? order.getPayCouponStatus() : payCouponStatus) == 0) {
                couponPending = 1;
            } else {
                couponPending = 0;
            }
            if ((dirtyFlags & 0x20000000000L) != 0L) {
                if (order != null) {
                    payCode = order.getPayCode();
                }
                if (payCode != null) {
                    mixedPayment = payCode.equals("mixed_payment");
                } else {
                    mixedPayment = false;
                }
            } else {
                mixedPayment = false;
            }
        } else {
            mixedPayment = false;
            couponPending = 0;
        }
        long statusNotZeroDirty = dirtyFlags & 0x10L;
        int statusIsTwo;
        // For a status other than 0, 0x200000 marks status 2 (confirm receipt) and 0x100000 marks
        // the rest, which use the comment texts.
        if (statusNotZeroDirty != 0L) {
            if (2 == status) {
                statusIsTwo = 1;
            } else {
                statusIsTwo = 0;
            }
            if (statusNotZeroDirty != 0L) {
                dirtyFlags |= statusIsTwo != 0 ? 2097152L : 1048576L;
            }
        } else {
            statusIsTwo = 0;
        }
        long cancelDirty = dirtyFlags & 0x400L;
        int cancelVisibility;
        // Cancel is visible only when selectable, with status 0 and a coupon status read as 0;
        // couponPending is cleared first for any other status.
        if (cancelDirty != 0L) {
            if (statusIsZero == 0) {
                couponPending = 0;
            }
            if (cancelDirty != 0L) {
                dirtyFlags |= couponPending != 0 ? 8192L : 4096L;
            }
            if (couponPending == 0) {
                cancelVisibility = 8;
            } else {
                cancelVisibility = 0;
            }
        } else {
            cancelVisibility = 0;
        }
        long couponStatusDirty = dirtyFlags & 0x40000000000L;
        int couponStatusVisibility;
        // Coupon status shows only for a mixed_payment pay code while the pay style is shown;
        // otherwise it is GONE.
        if (couponStatusDirty != 0L) {
            if (showPayStyle == 0) {
                mixedPayment = false;
            }
            if (couponStatusDirty != 0L) {
                dirtyFlags |= mixedPayment ? 549755813888L : 274877906944L;
            }
            if (!mixedPayment) {
                couponStatusVisibility = 8;
            } else {
                couponStatusVisibility = 0;
            }
        } else {
            couponStatusVisibility = 0;
        }
        int couponTextVisibility;
        // Not selectable hides cancel and coupon status whatever was computed above.
        if ((dirtyFlags & 0xfL) != 0L) {
            if (notSelectable) {
                cancelVisibility = 8;
            }
            couponTextVisibility = !notSelectable ? couponStatusVisibility : View.GONE;
        } else {
            couponTextVisibility = 0;
            cancelVisibility = 0;
        }
        long commentDirty = dirtyFlags & 0x100000L;
        String commentText;
        if (commentDirty != 0L) {
            // Among statuses other than 0 and 2, status 3 uses comment_now and every other value
            // uses comment_again.
            if (3 == status) {
                statusIsThree = 1;
            }
            if (commentDirty != 0L) {
                dirtyFlags |= statusIsThree != 0 ? 9007199254740992L : 4503599627370496L;
            }
            Resources resources;
            int textRes;
            if (statusIsThree != 0) {
                resources = actionButton.getResources();
                textRes = R.string.comment_now;
            } else {
                resources = actionButton.getResources();
                textRes = R.string.comment_again;
            }
            commentText = resources.getString(textRes);
        } else {
            commentText = null;
        }
        // Action text by status: 0 gives pay_now (set just below), 2 confirm_receive, 3
        // comment_now, and any other value comment_again.
        String actionText = (dirtyFlags & 0x10L) != 0L
                ? statusIsTwo != 0 ? actionButton.getResources().getString(R.string.confirm_receive) : commentText
                : null;
        long statusChanged = dirtyFlags & 0xaL;
        if (statusChanged != 0L) {
            if (statusIsZero != 0) {
                actionText = actionButton.getResources().getString(R.string.pay_now);
            }
        } else {
            actionText = null;
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0L) {
            // Views are written only for the groups whose inputs changed. These three visibilities
            // depend on all three variables, so any bit triggers them.
            this.cancelButton.setVisibility(cancelVisibility);
            this.couponStatus.setVisibility(couponTextVisibility);
            this.payStyle.setVisibility(payStyleVisibility);
        }
        if (statusChanged != 0L) {
            // The action text depends only on status, so it is rewritten only when status changed
            // or a full refresh ran.
            TextViewBindingAdapter.setText(this.actionButton, actionText);
        }
        if ((0xeL & dirtyFlags) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
            this.refundButton.setVisibility(refundButtonVisibility);
            // The reminder button always takes the same visibility as the refund button.
            this.reminderButton.setVisibility(refundButtonVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // The order texts and the refund colour are applied only on an order change or a full
            // refresh, because none of them read status or selectable.
            TextViewBindingAdapter.setText(this.refundButton, refundText);
            this.refundButton.setTextColor(refundColor);
            TextViewBindingAdapter.setText(this.reminderButton, reminderText);
            TextViewBindingAdapter.setText(this.storeName, storeNameText);
            TextViewBindingAdapter.setText(this.couponStatus, couponStatusText);
            TextViewBindingAdapter.setText(this.payStyle, payStyleText);
            TextViewBindingAdapter.setText(this.totalPrice, totalPriceText);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
