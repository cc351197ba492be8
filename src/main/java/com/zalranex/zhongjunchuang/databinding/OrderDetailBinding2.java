/*
 * Binds an order detail layout to two variables, an enabled flag and an Order, and writes the
 * submit button's background and enabled state plus the order code and store name texts. Each
 * setter stores its value, sets one bit in mDirtyFlags under the instance lock, notifies listeners
 * and requests a rebind. executeBindings later takes and clears those bits, then touches only the
 * views whose inputs changed. The constructor maps the seven views once and calls invalidateAll,
 * so the first pass writes every bound view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class OrderDetailBinding2 extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression are registered here with their slot in the
        // bindings array (4 to 6), so mapBindings can still locate them; sIncludes is null because
        // the layout has no included layouts.
        sViewsWithIds.put(R.id.reason, 4);
        sViewsWithIds.put(R.id.mobile, 5);
        sViewsWithIds.put(R.id.list, 6);
    }
    // views
    public final android.widget.Button btnSubmit;
    public final android.support.v7.widget.RecyclerView list;
    public final com.galsavel.core.view.ConditionEditTextView mobileInput;
    public final com.galsavel.core.view.ConditionEditTextView reasonInput;
    private final android.widget.LinearLayout root;
    private final android.widget.TextView tvOrderCode;
    private final android.widget.TextView tvStoreName;
    // variables
    private boolean mEnabled;
    private com.zalranex.zhongjunchuang.bean.Order mOrder;

    public OrderDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 is the root, 1 and 2 the order code and store name texts, 3 the submit
        // button, and 4 to 6 the id-only views from sViewsWithIds; only the bound views in slots 0
        // to 3 have their tags reset to null after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSubmit = (android.widget.Button) bindings[3];
        this.btnSubmit.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[6];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvOrderCode = (android.widget.TextView) bindings[1];
        this.tvOrderCode.setTag(null);
        this.tvStoreName = (android.widget.TextView) bindings[2];
        this.tvStoreName.setTag(null);
        this.mobileInput = (com.galsavel.core.view.ConditionEditTextView) bindings[5];
        this.reasonInput = (com.galsavel.core.view.ConditionEditTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it falls inside both masks tested in executeBindings
                // (0x5 and 0x6), so every compute and apply block runs on the next pass.
                mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (zero local field ids are passed to super), so a
        // field change never marks anything dirty here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The click variable feeds mEnabled; the cast to primitive boolean unboxes, so a null
        // value throws NullPointerException. Unknown ids return false so the caller can tell this
        // layout lacks that variable.
        if (BR.click == variableId) {
            setEnabled((boolean) variable);
        }
        else if (BR.order == variableId) {
            setOrder((com.zalranex.zhongjunchuang.bean.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Bit 0x1 marks only the button-related block dirty; the order texts are left
            // untouched on the next pass unless their own bit is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setOrder(com.zalranex.zhongjunchuang.bean.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            // Bit 0x2 marks only the two order texts dirty.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringOrderCodeMOrderGetOrderSn = null;
        java.lang.String androidStringStoreNameMOrderGetStoreName = null;
        boolean enabled = mEnabled;
        android.graphics.drawable.Drawable enabledDrawableBtnSubmitAndroidDrawableBtnEnableBtnSubmitAndroidDrawableBtnUnable = null;
        com.zalranex.zhongjunchuang.bean.Order order = mOrder;

        // Mask 0x5 is the enabled bit 0x1 or the full-rebind bit 0x4. For example, after
        // setEnabled(true) alone the flags are 0x1, so btn_enable is chosen while the order texts
        // are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (enabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }


                // read enabled ? @drawable/btn_enable : @drawable/btn_unable
            enabledDrawableBtnSubmitAndroidDrawableBtnEnableBtnSubmitAndroidDrawableBtnUnable = enabled ? getDrawableFromResource(this.btnSubmit, R.drawable.btn_enable) : getDrawableFromResource(this.btnSubmit, R.drawable.btn_unable);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null order both raw values stay null and null is still passed as the
                // format argument below, so the texts are always reset from the format resources.
                if (order != null) {
                    // read order.getStoreName()
                    androidStringStoreNameMOrderGetStoreName = order.getStoreName();
                    // read order.getOrderSn()
                    androidStringOrderCodeMOrderGetOrderSn = order.getOrderSn();
                }


                // read @string/store_name1
                androidStringStoreNameMOrderGetStoreName = tvStoreName.getResources().getString(R.string.store_name1, androidStringStoreNameMOrderGetStoreName);
                // read @string/order_code
                androidStringOrderCodeMOrderGetOrderSn = tvOrderCode.getResources().getString(R.string.order_code, androidStringOrderCodeMOrderGetOrderSn);
        }
        // Writes happen only after all values are computed, so each view is set once per pass
        // using the same snapshot of flags.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSubmit, enabledDrawableBtnSubmitAndroidDrawableBtnEnableBtnSubmitAndroidDrawableBtnUnable);
            this.btnSubmit.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderCode, androidStringOrderCodeMOrderGetOrderSn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, androidStringStoreNameMOrderGetStoreName);
        }
    }
    // dirty flags: 0x1 enabled, 0x2 order, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
