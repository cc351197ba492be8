/*
 * Binds a TuanOrder to a group-order dialog that shows a countdown, a list, join and close buttons
 * and two text lines. setOrder, or setVariable with BR.tuan, stores the order and sets bit 0x1,
 * while invalidateAll sets 0x2. When either bit is set, executeBindings reads the user name and
 * sum from the order and formats them into string resources. The timer, list and both buttons are
 * found by id and are not bound here, so callers drive them through the public fields.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.TuanOrder;

public class TuanOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four views are found by id into slots 3 to 6; the two text views at slots 1 and 2
        // are found by position.
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.btn_join, 5);
        sViewsWithIds.put(R.id.btn_close, 6);
    }
    // views
    public final ImageView closeButton;
    public final TextView joinButton;
    public final TextView userText;
    public final TextView countText;
    public final RecyclerView list;
    private final RelativeLayout mboundView0;
    public final CountdownView timer;
    // variables
    private TuanOrder order;

    // dirty flag
    private long dirtyFlags = -1;
    public TuanOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 the root, 1 and 2 the text views, 3 the timer, 4 the list, 5 the join
        // button and 6 the close button.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[6];
        this.joinButton = (TextView) bindings[5];
        this.userText = (TextView) bindings[2];
        this.userText.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        this.list = (RecyclerView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timer = (CountdownView) bindings[3];
        setRootTag(root);
        // Forces a first pass, which formats both strings from a null order before any order is
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only BR.tuan is handled; the cast throws ClassCastException if the value is not a
            // TuanOrder.
            case BR.tuan:
                setOrder((TuanOrder) variable);
                return true;
            default:
                return false;
        }
    }

    public void setOrder(TuanOrder order) {
        this.order = order;
        synchronized(this) {
            // Bit 0x1 records a new order. Replacing the order object is the only way the texts
            // change, since onFieldChange tracks nothing inside it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tuan);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int orderGetSumInt0 = 0;
        com.zalranex.zhongjunchuang.bean.TuanOrder order = this.order;
        java.lang.String androidStringTuanPerson2OrderGetSumJavaLangObjectOrderGetSums = null;
        java.lang.String androidStringJoinOrderTuanOrderGetUserNameJavaLangObjectOrderGetUserName = null;
        java.lang.String userName = null;

        // The 0x3 mask matches either a new order (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order, userName stays null and the sum stays 0, and both strings are
                // still formatted from those defaults.
                if (order != null) {
                    // read order.userName
                    userName = order.getUserName();
                    // read order.sum
                    orderGetSumInt0 = order.getSum();
                }
                // countText receives join_order_tuan formatted with the user name, and userText
                // receives tuan_person2 formatted with the sum. For example, an order whose getSum
                // returns 3 puts tuan_person2 formatted with 3 into userText.
                androidStringJoinOrderTuanOrderGetUserNameJavaLangObjectOrderGetUserName = countText.getResources().getString(R.string.join_order_tuan, userName);
                androidStringTuanPerson2OrderGetSumJavaLangObjectOrderGetSums = userText.getResources().getString(R.string.tuan_person2, orderGetSumInt0);
        }
        // The same mask as above, so the texts are set exactly when they were just formatted.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.userText, androidStringTuanPerson2OrderGetSumJavaLangObjectOrderGetSums);
            TextViewBindingAdapter.setText(this.countText, androidStringJoinOrderTuanOrderGetUserNameJavaLangObjectOrderGetUserName);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is in the 0x3 mask, so a refresh reformats both texts from the current
                // order.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
