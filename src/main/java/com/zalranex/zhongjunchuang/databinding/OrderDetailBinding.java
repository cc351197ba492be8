/*
 * Binds an order detail screen to an Order bean plus four separate inputs: a numeric status, an
 * express name, an express number and a visible flag. Each setter records its own dirty bit and
 * requests a rebind. executeBindings takes and clears the bits, then derives further condition
 * bits from status, from whether an order is set, from the order's refund value and from the flag.
 * It uses those condition bits to decide which formatted strings to build and which views to
 * update. When no order is set, the order-related texts, including both express texts, are blanked
 * rather than formatted. Every access to mDirtyFlags locks on this instance.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class OrderDetailBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two list views lack a bound expression, and they take slots 15 and 16. Slot 0 is
     * the root scroll view, and slots 1 to 14 are the bound text views and layoutAction.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tuan_list, 15);
        sViewsWithIds.put(R.id.list, 16);
    }

    public final android.widget.TextView textExpressCode;
    public final android.widget.TextView textNotice;
    public final com.zalranex.zhongjunchuang.view.FullRecyclerView goodsList;
    private final android.widget.ScrollView scrollView;
    private final android.widget.TextView textRefund;
    private final android.widget.TextView textConsignee;
    private final android.widget.TextView textMobile;
    private final android.widget.TextView textAddress;
    private final android.widget.RelativeLayout layoutAction;
    private final android.widget.TextView textOrderCode;
    private final android.widget.TextView textOrderDate;
    private final android.widget.TextView textOrderStatus;
    private final android.widget.TextView textRefundState;
    private final android.widget.TextView textPayDate;
    private final android.widget.TextView textPayStyle;
    private final android.widget.TextView textExpressCompany;
    public final android.support.v7.widget.RecyclerView tuanList;
    // variables
    private boolean visible;
    private java.lang.String expressNo;
    private com.zalranex.zhongjunchuang.bean.Order order;
    private java.lang.String expressName;
    /**
     * Status values 0 to 3 pick distinct labels for textOrderStatus, and any other value falls
     * through to status_over.
     */
    private int status;

    // Constructor
    public OrderDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 17 slots. Each index cast here must line up with the layout's bound
        // slots and with sViewsWithIds. invalidateAll at the end makes the first pass bind
        // everything.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.textExpressCode = (android.widget.TextView) bindings[9];
        this.textExpressCode.setTag(null);
        this.textNotice = (android.widget.TextView) bindings[14];
        this.textNotice.setTag(null);
        this.goodsList = (com.zalranex.zhongjunchuang.view.FullRecyclerView) bindings[16];
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textRefund = (android.widget.TextView) bindings[1];
        this.textRefund.setTag(null);
        this.textConsignee = (android.widget.TextView) bindings[10];
        this.textConsignee.setTag(null);
        this.textMobile = (android.widget.TextView) bindings[11];
        this.textMobile.setTag(null);
        this.textAddress = (android.widget.TextView) bindings[12];
        this.textAddress.setTag(null);
        this.layoutAction = (android.widget.RelativeLayout) bindings[13];
        this.layoutAction.setTag(null);
        this.textOrderCode = (android.widget.TextView) bindings[2];
        this.textOrderCode.setTag(null);
        this.textOrderDate = (android.widget.TextView) bindings[3];
        this.textOrderDate.setTag(null);
        this.textOrderStatus = (android.widget.TextView) bindings[4];
        this.textOrderStatus.setTag(null);
        this.textRefundState = (android.widget.TextView) bindings[5];
        this.textRefundState.setTag(null);
        this.textPayDate = (android.widget.TextView) bindings[6];
        this.textPayDate.setTag(null);
        this.textPayStyle = (android.widget.TextView) bindings[7];
        this.textPayStyle.setTag(null);
        this.textExpressCompany = (android.widget.TextView) bindings[8];
        this.textExpressCompany.setTag(null);
        this.tuanList = (android.support.v7.widget.RecyclerView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x20. Every input mask tested in executeBindings (0x22, 0x28, 0x29, 0x2a,
     * 0x2c, 0x2f, 0x30, 0x3a) contains 0x20, so the next pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, until executeBindings resets them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps variable ids to setters: type goes to setStatus, expressCode to setExpressNo and isTuan
     * to setVisible, while expressName and order go to their same-named setters. Unmatched ids
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.expressName == variableId) {
            setExpressName((java.lang.String) variable);
        } else if (BR.type == variableId) {
            setStatus(((int) (java.lang.Integer) variable));
        } else if (BR.expressCode == variableId) {
            setExpressNo((java.lang.String) variable);
        } else if (BR.order == variableId) {
            setOrder((com.zalranex.zhongjunchuang.bean.Order) variable);
        } else if (BR.isTuan == variableId) {
            setVisible((boolean) (java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 feeds the express and pay-date visibility, the notice, textRefund's text and
     * textOrderStatus. For example, setStatus(1) hides both express views (status 0 or 1) and
     * shows the pay date (status not 0).
     */
    public void setStatus(int Status) {
        this.status = Status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    /**
     * Bit 0x8 refreshes every order text and, through masks 0x29 and 0x2c, both express texts as
     * well, because those are blanked while the order is null.
     */
    public void setOrder(com.zalranex.zhongjunchuang.bean.Order Order) {
        this.order = Order;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    /**
     * Bit 0x1 reaches only textExpressCompany, and only through the order_express format while an
     * order is set.
     */
    public void setExpressName(java.lang.String ExpressName) {
        this.expressName = ExpressName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.expressName);
        super.requestRebind();
    }

    /**
     * Bit 0x10 drives layoutAction and textRefund, which are both VISIBLE when the flag is true
     * and GONE otherwise, and it gates textNotice. It notifies the isTuan id, matching
     * setVariable.
     */
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isTuan);
        super.requestRebind();
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Bit 0x4 reaches only textExpressCode, formatted with express_code while an order is set.
     */
    public void setExpressNo(java.lang.String ExpressNo) {
        this.expressNo = ExpressNo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.expressCode);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the bits under the lock, then works in three stages: derive condition bits,
     * build only the values whose bits are set, and push them to views grouped by input mask.
     * Condition bits are OR-ed into the local copy only, so they never carry over to the next
     * pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String expressName = this.expressName;
        int status = this.status;
        java.lang.String expressNo = this.expressNo;
        com.zalranex.zhongjunchuang.bean.Order order = this.order;
        boolean visible = this.visible;

        boolean statusLessThan2 = false;
        boolean statusIsZero = false;
        int textPayDateVisibility = 0;
        // Mask 0x3a covers status, order, visible and invalidate-all, which are all the inputs of
        // the textNotice rule.
        if ((dirtyFlags & 0x3aL) != 0) {
            // status < 2
            statusLessThan2 = status < 2;
            if ((dirtyFlags & 0x3aL) != 0) {
                if (statusLessThan2) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // Mask 0x22 covers status-only values. textPayDate shows for any nonzero status, so
            // status 0 gives GONE and status 2 gives VISIBLE.
            if ((dirtyFlags & 0x22L) != 0) {
                statusIsZero = status == 0;
                boolean statusNotZero = status != 0;
                if ((dirtyFlags & 0x22L) != 0) {
                    if (statusIsZero) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if (statusNotZero) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read status != 0 ? View.VISIBLE : View.GONE
                textPayDateVisibility = statusNotZero ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        int orderRefund = 0;
        boolean orderRefundIsOne = false;
        boolean orderIsNull = false;
        // Mask 0x2f covers every input except visible. A missing order counts as refund 0, so
        // orderRefundIsOne is false.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x28L) != 0) {
                // read order.refund
                orderRefund = order != null ? order.getRefund() : 0;
                orderRefundIsOne = 1 == orderRefund;
                if ((dirtyFlags & 0x28L) != 0) {
                    if (orderRefundIsOne) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            // order == null
            orderIsNull = order == null;
            // When order or invalidate-all changed, each order-derived text gets one bit that
            // chooses between formatting it (order present, lower bit of each pair) and blanking
            // it (order null).
            if ((dirtyFlags & 0x28L) != 0) {
                if (orderIsNull) {
                    dirtyFlags |= 0x8000L | 0x8000000L | 0x20000000L | 0x2000000000L | 0x80000000000L | 0x8000000000000L
                            | 0x20000000000000L | 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x4000000L | 0x10000000L | 0x1000000000L | 0x40000000000L | 0x4000000000000L
                            | 0x10000000000000L | 0x100000000000000L;
                }
            }
            // textRefund's and textOrderStatus's strings depend on status as well as on the order
            // being present, so their build bits use mask 0x2a.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (orderIsNull) {
                    dirtyFlags |= 0x200000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x100000L | 0x40000000L;
                }
            }
            // The express number text needs an order too. It uses mask 0x2c (expressNo, order,
            // invalidate-all), and the next block uses 0x29 for the company text.
            if ((dirtyFlags & 0x2cL) != 0) {
                if (orderIsNull) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (orderIsNull) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        }

        int layoutActionVisibility = 0;
        int textRefundVisibility = 0;
        // Mask 0x30: both visibilities come from visible alone. For example, false gives GONE for
        // textRefund and layoutAction.
        if ((dirtyFlags & 0x30L) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x2000000000000000L;
                } else {
                    dirtyFlags |= 0x1000000000000000L;
                }
            }
            // !visible
            boolean visibleBoolean = !visible;
            // read visible ? View.VISIBLE : View.GONE
            layoutActionVisibility = visible ? android.view.View.VISIBLE : android.view.View.GONE;
            if ((dirtyFlags & 0x30L) != 0) {
                if (visibleBoolean) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // read !visible ? View.GONE : View.VISIBLE
            textRefundVisibility = visibleBoolean ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        java.lang.String stringOrderExpress = null;
        // Set only when an order exists and expressName, order or invalidate-all changed.
        if ((dirtyFlags & 0x100000000L) != 0) {
            stringOrderExpress = textExpressCompany.getResources().getString(R.string.order_express, expressName);
        }

        java.lang.String refundString = null;
        // Reached only when refund is not 1. Refund 2 gives refund_success, and any other value,
        // such as 3, gives refund_failure, although refund 0 later hides the view.
        if ((dirtyFlags & 0x1000L) != 0) {
            // order.refund == 2
            boolean orderRefundIsTwo = 2 == orderRefund;
            if ((dirtyFlags & 0x1000L) != 0) {
                if (orderRefundIsTwo) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // read order.refund == 2 ? @string/refund_success : @string/refund_failure
            refundString = orderRefundIsTwo
                    ? textRefundState.getResources().getString(R.string.refund_success)
                    : textRefundState.getResources().getString(R.string.refund_failure);
        }

        boolean statusIsZeroForOrderStatus = false;
        java.lang.String tuanStatusString = null;
        boolean statusIsOne = false;
        // Gates the three status-driven string chains: the order status label (0x40000000), the
        // textRefund text (0x100000) and the status == 1 test used for express visibility
        // (0x4000000000).
        if ((dirtyFlags & 0x4040100000L) != 0) {
            if ((dirtyFlags & 0x40000000L) != 0) {
                statusIsZeroForOrderStatus = status == 0;
                if ((dirtyFlags & 0x40000000L) != 0) {
                    if (statusIsZeroForOrderStatus) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
            }
            // Applies only with an order present. For example, status 3 puts pin_success into the
            // tuan_status format, and status 1 puts pin_doing.
            if ((dirtyFlags & 0x100000L) != 0) {
                // status >= 2
                boolean statusAtLeast2 = status >= 2;
                if ((dirtyFlags & 0x100000L) != 0) {
                    if (statusAtLeast2) {
                        dirtyFlags |= 0x80000000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000000L;
                    }
                }
                // read status >= 2 ? @string/pin_success : @string/pin_doing
                java.lang.String pinString = statusAtLeast2
                        ? textRefund.getResources().getString(R.string.pin_success)
                        : textRefund.getResources().getString(R.string.pin_doing);
                tuanStatusString = textRefund.getResources().getString(R.string.tuan_status, pinString);
            }
            if ((dirtyFlags & 0x4000000000L) != 0) {
                statusIsOne = status == 1;
            }
        }

        // order.refund == 0
        boolean hideRefundState = (dirtyFlags & 0x10000000L) != 0 && orderRefund == 0;

        java.lang.String stringExpressCode = null;
        if ((dirtyFlags & 0x1000000L) != 0) {
            stringExpressCode = textExpressCode.getResources().getString(R.string.express_code, expressNo);
        }

        java.lang.String orderMobile = null;
        java.lang.String orderAddress = null;
        java.lang.String stringPayStyle = null;
        java.lang.String orderConsignee = null;
        java.lang.String stringOrderDate = null;
        java.lang.String stringPayDate = null;
        java.lang.String stringOrderCode = null;
        // True if any order-present bit from the 0x28 branch is set. Each read below also needs
        // its own bit, and the getters are called only on a non-null order.
        if ((dirtyFlags & 0x114041004004000L) != 0) {
            if ((dirtyFlags & 0x4000000000000L) != 0 && order != null) {
                // read order.address
                orderAddress = order.getAddress();
            }
            if ((dirtyFlags & 0x10000000000000L) != 0) {
                // read order.payStyle
                java.lang.String orderPayStyle = order != null ? order.getPayStyle() : null;
                stringPayStyle = textPayStyle.getResources().getString(R.string.order_pay_style, orderPayStyle);
            }
            if ((dirtyFlags & 0x40000000000L) != 0 && order != null) {
                // read order.consignee
                orderConsignee = order.getConsignee();
            }
            if ((dirtyFlags & 0x4000000L) != 0 && order != null) {
                // read order.mobile
                orderMobile = order.getMobile();
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // read order.orderSn
                java.lang.String orderOrderSn = order != null ? order.getOrderSn() : null;
                stringOrderCode = textOrderCode.getResources().getString(R.string.order_code, orderOrderSn);
            }
            if ((dirtyFlags & 0x100000000000000L) != 0) {
                // read order.addTime
                java.lang.String orderAddTime = order != null ? order.getAddTime() : null;
                stringOrderDate = textOrderDate.getResources().getString(R.string.order_date, orderAddTime);
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                // read order.payTime
                java.lang.String orderPayTime = order != null ? order.getPayTime() : null;
                stringPayDate = textPayDate.getResources().getString(R.string.pay_date, orderPayTime);
            }
        }
        if ((dirtyFlags & 0x800000L) != 0 && (dirtyFlags & 0x30L) != 0) {
            if (visible) {
                dirtyFlags |= 0x2000000000000000L;
            } else {
                dirtyFlags |= 0x1000000000000000L;
            }
        }

        java.lang.String consigneeText = null;
        java.lang.String payStyleText = null;
        int textRefundStateVisibility = 0;
        java.lang.String refundStateText = null;
        java.lang.String orderDateText = null;
        java.lang.String addressText = null;
        // Order or invalidate-all changed, so the remaining order texts are built here.
        // textRefundState is hidden when no order is set or refund is 0. A null order blanks each
        // text with "". An order with refund 1 yields "(" + refunding + ")" in a visible
        // textRefundState.
        if ((dirtyFlags & 0x28L) != 0) {
            // read order.refund == 1 ? @string/refunding : refundString
            java.lang.String refundState = orderRefundIsOne ? textRefundState.getResources().getString(R.string.refunding) : refundString;
            if (orderIsNull) {
                stringOrderCode = "";
            }
            if (orderIsNull) {
                orderMobile = "";
            }
            if (orderIsNull) {
                hideRefundState = true;
            }
            if (orderIsNull) {
                stringPayDate = "";
            }
            consigneeText = orderIsNull ? "" : orderConsignee;
            addressText = orderIsNull ? "" : orderAddress;
            payStyleText = orderIsNull ? "" : stringPayStyle;
            orderDateText = orderIsNull ? "" : stringOrderDate;
            if ((dirtyFlags & 0x28L) != 0) {
                if (hideRefundState) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            textRefundStateVisibility = hideRefundState ? android.view.View.GONE : android.view.View.VISIBLE;
            refundStateText = "(" + refundState + ")";
        } else {
            orderMobile = null;
            stringPayDate = null;
            stringOrderCode = null;
        }

        java.lang.String tuanStatusText = null;
        // textRefund's text is blank without an order, otherwise it is the tuan_status string
        // built above.
        if ((dirtyFlags & 0x2aL) != 0) {
            tuanStatusText = orderIsNull ? "" : tuanStatusString;
        }

        // visible && status < 2
        boolean visibleAndStatusLessThan2 = false;
        // textNotice needs visible true and status below 2. Only then is bit 0x80000 set and the
        // cash read.
        if ((dirtyFlags & 0x3aL) != 0) {
            visibleAndStatusLessThan2 = statusLessThan2 && visible;
            if ((dirtyFlags & 0x3aL) != 0) {
                if (visibleAndStatusLessThan2) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        java.lang.String expressCodeText = null;
        if ((dirtyFlags & 0x2cL) != 0) {
            expressCodeText = orderIsNull ? "" : stringExpressCode;
        }
        java.lang.String expressCompanyText = null;
        if ((dirtyFlags & 0x29L) != 0) {
            expressCompanyText = orderIsNull ? "" : stringOrderExpress;
        }

        int expressVisibility = 0;
        // The express views hide for status 0 or 1. statusIsOne is computed only for a nonzero
        // status, so status 0 is caught by statusIsZero. For example, status 2 shows both views.
        if ((dirtyFlags & 0x22L) != 0) {
            // status == 0 || status == 1
            boolean hideExpress = statusIsOne || statusIsZero;
            if ((dirtyFlags & 0x22L) != 0) {
                if (hideExpress) {
                    dirtyFlags |= 0x200000000000L;
                } else {
                    dirtyFlags |= 0x100000000000L;
                }
            }
            expressVisibility = hideExpress ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        boolean statusIsOneForOrderStatus = false;
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            statusIsOneForOrderStatus = 1 == status;
            if ((dirtyFlags & 0x1000000000000L) != 0) {
                if (statusIsOneForOrderStatus) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
        }

        // order.cash == 0
        boolean orderCashIsZero = false;
        // A missing order or a null cash gives a null Float, which safeUnbox turns into 0, so the
        // notice counts it as zero cash.
        if ((dirtyFlags & 0x80000L) != 0) {
            java.lang.Float orderCash = order != null && order.getCash() != null ? java.lang.Float.valueOf(order.getCash()) : null;
            orderCashIsZero = android.databinding.ViewDataBinding.safeUnbox(orderCash) == 0.0F;
        }

        int textNoticeVisibility = 0;
        if ((dirtyFlags & 0x3aL) != 0) {
            // Example: visible true, status 1 and cash 0 give VISIBLE. Status 2 gives GONE
            // whatever the cash.
            boolean showNotice = visibleAndStatusLessThan2 && orderCashIsZero;
            if ((dirtyFlags & 0x3aL) != 0) {
                if (showNotice) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            textNoticeVisibility = showNotice ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // The status label chain runs as 0 gives status_pay, 1 gives status_send, 2 gives
        // status_receive, 3 gives status_comment and any other value gives status_over. Each test
        // runs only after the previous ones failed, as recorded by the condition bits.
        boolean statusIsTwo = false;
        if ((dirtyFlags & 0x10000000000L) != 0) {
            statusIsTwo = 2 == status;
            if ((dirtyFlags & 0x10000000000L) != 0) {
                if (statusIsTwo) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        }

        // Reached only for an order whose status is none of 0, 1 or 2.
        java.lang.String statusString = null;
        if ((dirtyFlags & 0x400000000L) != 0) {
            boolean statusIsThree = 3 == status;
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (statusIsThree) {
                    dirtyFlags |= 0x800000000000000L;
                } else {
                    dirtyFlags |= 0x400000000000000L;
                }
            }
            // read status == 3 ? @string/status_comment : @string/status_over
            statusString = statusIsThree
                    ? textOrderStatus.getResources().getString(R.string.status_comment)
                    : textOrderStatus.getResources().getString(R.string.status_over);
        }
        // Without the status-not-1 bit (status 0 or 1), statusString is reset here. The status 1
        // case is then filled in by the next block.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (statusIsTwo) {
                statusString = textOrderStatus.getResources().getString(R.string.status_receive);
            }
        } else {
            statusString = null;
        }
        // Without the status-not-0 bit (status 0), the string is nulled again, and status_pay is
        // chosen below instead.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            if (statusIsOneForOrderStatus) {
                statusString = textOrderStatus.getResources().getString(R.string.status_send);
            }
        } else {
            statusString = null;
        }

        java.lang.String stringOrderStatus = null;
        // Wraps the chosen label in the order_status format. This runs only with an order present,
        // because 0x40000000 is set only in that case.
        if ((dirtyFlags & 0x40000000L) != 0) {
            java.lang.String currentStatus = statusIsZeroForOrderStatus ? textOrderStatus.getResources().getString(R.string.status_pay) : statusString;
            stringOrderStatus = textOrderStatus.getResources().getString(R.string.order_status, currentStatus);
        }
        java.lang.String orderStatusText = null;
        if ((dirtyFlags & 0x2aL) != 0) {
            orderStatusText = orderIsNull ? "" : stringOrderStatus;
        }

        // Views are updated per input mask, so one input touches only its dependent views. For
        // example, setExpressNo alone (0x4) matches only the 0x2c block.
        if ((dirtyFlags & 0x2cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textExpressCode, expressCodeText);
        }
        // Both express views share one visibility, and the pay date shows for any status other
        // than 0.
        if ((dirtyFlags & 0x22L) != 0) {
            this.textExpressCode.setVisibility(expressVisibility);
            this.textPayDate.setVisibility(textPayDateVisibility);
            this.textExpressCompany.setVisibility(expressVisibility);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            this.textNotice.setVisibility(textNoticeVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textRefund, tuanStatusText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textOrderStatus, orderStatusText);
        }
        // textRefund and layoutAction take their visibility from visible and nothing else.
        if ((dirtyFlags & 0x30L) != 0) {
            this.textRefund.setVisibility(textRefundVisibility);
            this.layoutAction.setVisibility(layoutActionVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textConsignee, consigneeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textMobile, orderMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textAddress, addressText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textOrderCode, stringOrderCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textOrderDate, orderDateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textRefundState, refundStateText);
            this.textRefundState.setVisibility(textRefundStateVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPayDate, stringPayDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textPayStyle, payStyleText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textExpressCompany, expressCompanyText);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expressName
        flag 1 (0x2L): status
        flag 2 (0x4L): expressNo
        flag 3 (0x8L): order
        flag 4 (0x10L): visible
        flag 5 (0x20L): invalidate all
        higher flags: derived conditions
    flag mapping end*/
}
