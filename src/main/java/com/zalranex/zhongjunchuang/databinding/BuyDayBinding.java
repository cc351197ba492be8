/*
 * Shows a formatted number of days in a text view, and exposes an image, a tip text and a go
 * button for callers to configure. setBuyDays, also reached through setVariable with BR.day,
 * stores the int, sets dirty bit 0x1 and schedules a rebind. invalidateAll sets bit 0x2.
 * executeBindings then formats the buy_day string resource with the stored count and writes it to
 * the text view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class BuyDayBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.tip1, 3);
        sViewsWithIds.put(R.id.btn_go, 4);
    }

    public final TextView goButton;
    public final ImageView image;
    private final RelativeLayout rootLayout;
    private final TextView daysText;
    public final TextView tipText;
    private int buyDays;
    /**
     * Bit 0x1 is the day count and bit 0x2 a full rebind; the constructor overwrites this starting
     * value through invalidateAll.
     */
    private long mDirtyFlags = -1;


    public BuyDayBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Five slots: 0 root, 1 days text found by its binding tag, and 2 to 4 the views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.goButton = (TextView) bindings[4];
        this.image = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.daysText = (TextView) bindings[1];
        this.daysText.setTag(null);
        this.tipText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.day:
                // The cast unboxes an Integer, so a null value throws NullPointerException and a
                // non-Integer throws ClassCastException.
                setBuyDays((int) variable);
                return true;
            default:
                return false;
        }
    }

    public int getBuyDays() {
        return buyDays;
    }

    public void setBuyDays(int buyDays) {
        this.buyDays = buyDays;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.day);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setBuyDays call made while this pass runs sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        String daysString = null;
        int daysInt = this.buyDays;

        // Runs on a changed count or a full invalidate. For example, setBuyDays(30) leaves flags
        // 0x1, and 0x1 & 0x3 is nonzero, so the resource is formatted with 30.
        if ((dirtyFlags & 0x3L) != 0) {
            // Resources are taken from the text view itself, so no separate Context is needed.
            daysString = daysText.getResources().getString(R.string.buy_day, daysInt);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.daysText, daysString);
        }
    }
}
