/*
 * Binds a MoneyDetail to a row of three text views: goods name, a transfer-state label and a time
 * line. setDetail sets bit 0x1 and invalidateAll sets bit 0x2, and executeBindings rebuilds all
 * three views when either is set. A transferType of 0, which is also used when the detail is null,
 * selects the un_transfer text in black_333333 and the order_time string built from the add time.
 * Any other type selects the transfered text in red_dc1200 and the transfer_time string built from
 * the transfer time.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class MoneyDetailBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView goodNameText;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private com.zalranex.zhongjunchuang.bean.MoneyDetail mDetail;
    private long mDirtyFlags = -1L;

    public MoneyDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root at 0, goodNameText at 1, state label at 2 and time line at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.goodNameText = (android.widget.TextView) bindings[1];
        this.goodNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The detail arrives under the BR.item id; any other id returns false.
        if (BR.item == variableId) {
            setDetail((com.zalranex.zhongjunchuang.bean.MoneyDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetail(com.zalranex.zhongjunchuang.bean.MoneyDetail Detail) {
        this.mDetail = Detail;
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
            mDirtyFlags = 0;
        }
        // Field related variables.
        com.zalranex.zhongjunchuang.bean.MoneyDetail detail = mDetail;
        java.lang.String transferState;
        java.lang.String goodName;
        int colorBlack333333ColorRedDc1200;
        boolean notTransferred;

        if ((dirtyFlags & 0x3L) != 0) {
            int transferType;
            if (detail != null) {
                // read detail.transferType
                transferType = detail.getTransferType();
                // read detail.goodName
                goodName = detail.getGoodName();
            } else {
                goodName = null;
                // A null detail counts as type 0, meaning not transferred, and has no name.
                transferType = 0;
            }
            notTransferred = transferType == 0;
            if (notTransferred) {
                // These bits go only into the local copy: 0x20 enables the order-time branch below
                // and 0x10 the transfer-time branch, so only one time string is built per pass.
                dirtyFlags |= 0x8L | 0x20L | 0x80L;
            } else {
                dirtyFlags |= 0x4L | 0x10L | 0x40L;
            }
            // Colour and label are both read from the state label's resources on each pass where
            // the detail or a full refresh is pending.
            colorBlack333333ColorRedDc1200 = notTransferred ? getColorFromResource(mboundView1, R.color.black_333333) : getColorFromResource(mboundView1, R.color.red_dc1200);
            transferState = notTransferred ? mboundView1.getResources().getString(R.string.un_transfer) : mboundView1.getResources().getString(R.string.transfered);
        } else {
            transferState = null;
            goodName = null;
            colorBlack333333ColorRedDc1200 = 0;
            notTransferred = false;
        }
        java.lang.String orderTime;
        if ((dirtyFlags & 0x20L) != 0) {
            java.lang.String addTime = detail != null ? detail.getAddTime() : null;
            // The add time is the format argument of the order_time resource.
            orderTime = mboundView2.getResources().getString(R.string.order_time, addTime);
        } else {
            orderTime = null;
        }
        java.lang.String transferTime;
        if ((dirtyFlags & 0x10L) != 0) {
            java.lang.String time = detail != null ? detail.getTransferTime() : null;
            transferTime = mboundView2.getResources().getString(R.string.transfer_time, time);
        } else {
            transferTime = null;
        }
        // Example: transferType 2 sets 0x10, so transferTime is built and chosen here, together
        // with the red colour and the transfered label above.
        java.lang.String timeText = (dirtyFlags & 0x3L) != 0 ? (notTransferred ? orderTime : transferTime) : null;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, transferState);
            // The colour is set together with the text, so the label and its colour always change
            // in step.
            this.mboundView1.setTextColor(colorBlack333333ColorRedDc1200);
            TextViewBindingAdapter.setText(this.mboundView2, timeText);
            TextViewBindingAdapter.setText(this.goodNameText, goodName);
        }
    }

}
