/*
 * Binds one LuckGift to two text views. setLuckGift marks bit 0x1 and asks for a rebind, and
 * invalidateAll marks 0x2 for a full pass. executeBindings clears the bits under the lock and,
 * when either is set, copies the prize name and win time into the texts.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

import com.zalranex.zhongjunchuang.bean.LuckGift;

/**
 * Binds one won prize of the lucky-draw record list (item_luck_gift): the prize name and the
 * time it was won.
 */
public class LuckGiftBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ids mapped, mapBindings fills slots 0 to 2 with the root and the two bound text
        // views.
        sViewsWithIds = null;
    }
    private LuckGift luckGift;
    // views
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView timeText;

    public LuckGiftBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        // Stores this binding on the root view.
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-pass bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.gift == variableId) {
            // Any object other than a LuckGift, apart from null, fails this cast.
            setLuckGift((LuckGift) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLuckGift(LuckGift LuckGift) {
        this.luckGift = LuckGift;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gift);
        super.requestRebind();
    }

    public LuckGift getLuckGift() {
        return luckGift;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zalranex.zhongjunchuang.bean.LuckGift luckGift = this.luckGift;
        java.lang.String luckGiftGiftName = null;
        java.lang.String luckGiftWinTime = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null gift leaves both strings null, and that null is what the texts receive.
                if (luckGift != null) {
                    luckGiftGiftName = luckGift.getGiftName();
                    luckGiftWinTime = luckGift.getWinTime();
                }
        }
        // Example: setLuckGift alone leaves the flags at 0x1, and 0x1 & 0x3 is not zero, so both
        // texts are rewritten; there is no finer split per field.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, luckGiftGiftName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, luckGiftWinTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The gift is a plain value, so no observed field leads here.
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
