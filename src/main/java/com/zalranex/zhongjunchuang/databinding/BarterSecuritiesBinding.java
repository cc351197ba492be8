/*
 * Binds a form layout to four variables: a max input length, an enabled flag, and two long
 * amounts. Each setter stores its value, sets one bit in dirtyFlags, notifies that property and
 * requests a rebind. executeBindings later copies and clears the bits under the lock and updates
 * only the views whose inputs changed. The enabled flag drives the submit button's background and
 * enabled state, the two amounts are formatted into the user id input's hint, and the max length
 * is applied to that same input.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.view.ConditionLayout;
import com.galsavel.core.view.ConditionEditTextView;

public class BarterSecuritiesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the array that
     * mapBindings returns; the views at slots 0 to 2 carry expressions and get their tags cleared
     * in the constructor instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.form, 3);
        sViewsWithIds.put(R.id.text_user_id, 4);
        sViewsWithIds.put(R.id.user_id, 5);
        sViewsWithIds.put(R.id.text_user_name, 6);
        sViewsWithIds.put(R.id.user_name, 7);
        sViewsWithIds.put(R.id.text_user_mobile, 8);
        sViewsWithIds.put(R.id.user_mobile, 9);
        sViewsWithIds.put(R.id.text_user_coupon, 10);
        sViewsWithIds.put(R.id.text_user_poundage, 11);
        sViewsWithIds.put(R.id.user_poundage, 12);
    }

    public final Button submitButton;
    public final ConditionLayout conditionLayout;
    public final TextView couponText;
    public final ConditionEditTextView userIdInput;
    public final TextView formLabel;
    public final ConditionEditTextView userNameInput;
    public final ConditionEditTextView userMobileInput;
    public final ConditionEditTextView poundageInput;
    public final TextView userIdText;
    private final RelativeLayout formRoot;
    public final TextView poundageText;
    public final TextView userMobileText;
    public final TextView userNameText;
    private long transferAmount;
    private long securityAmount;
    private Boolean enabled;
    private int maxLength;
    /**
     * Pending-change bits: 1 max length, 2 enabled, 4 security amount, 8 transfer amount, 16 full
     * invalidation. Starting at -1 sets every bit, so the first bind refreshes everything.
     */
    private long dirtyFlags = -1L;

    public BarterSecuritiesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots, indexes 0 to 12, which covers the highest index (12) registered in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[2];
        this.submitButton.setTag(null);
        this.conditionLayout = (ConditionLayout) bindings[3];
        this.formRoot = (RelativeLayout) bindings[0];
        this.formRoot.setTag(null);

        this.couponText = (TextView) bindings[10];
        this.poundageText = (TextView) bindings[4];
        this.userIdText = (TextView) bindings[8];
        this.userNameText = (TextView) bindings[6];
        this.userMobileText = (TextView) bindings[11];
        this.userIdInput = (ConditionEditTextView) bindings[1];
        this.userIdInput.setTag(null);

        this.userNameInput = (ConditionEditTextView) bindings[5];
        this.userMobileInput = (ConditionEditTextView) bindings[9];
        this.poundageInput = (ConditionEditTextView) bindings[7];
        this.formLabel = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 16 is enough, because every mask tested in executeBindings (0x12,
            // 0x1c, 0x11) includes it.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero observable local fields, so no field change can reach this
        // binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare. A null max length or amount throws
        // on unboxing, because those setters take primitives; a null enabled flag is accepted.
        switch (variableId) {
            case BR.inputMaxLength:
                setMaxLength((Integer) variable);
                return true;
            case BR.click:
                setEnabled((Boolean) variable);
                return true;
            case BR.max:
                setSecurityAmount((Long) variable);
                return true;
            case BR.min:
                setTransferAmount((Long) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 8 shares the hint with bit 4, so the hint is rebuilt from both amounts even when only
     * this one changed.
     */
    public void setTransferAmount(long transferAmount) {
        this.transferAmount = transferAmount;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.min);
        super.requestRebind();
    }


    public void setSecurityAmount(long securityAmount) {
        this.securityAmount = securityAmount;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.max);
        super.requestRebind();
    }


    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }


    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.inputMaxLength);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a setter that runs during this pass
        // marks a new pass and its change is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final int dirtyFlags2 = maxLength;
        final Boolean dirtyFlags1 = enabled;
        final long safeUnbox = securityAmount;
        final long safeUnbox1 = transferAmount;

        Drawable submitButtonBackground = null;
        String userIdInputHint = null;

        boolean dirtyFlagsSafeUnboxDirtyFlags1 = false;
        // 0x12 is enabled (2) or full (16) and refreshes the button. 0x1c is either amount (4, 8)
        // or full (16) and refreshes the hint.
        final boolean dirtyFlagsSafeUnbox = (dirtyFlags & 0x12L) != 0;
        final boolean dirtyFlagsSafeUnboxSafeUnbox = (dirtyFlags & 0x1cL) != 0;

        if (dirtyFlagsSafeUnbox) {
            // safeUnbox turns a null Boolean into false, so a null enabled flag shows btn_unable
            // and disables the button.
            dirtyFlagsSafeUnboxDirtyFlags1 = ViewDataBinding.safeUnbox(dirtyFlags1);
            if(dirtyFlagsSafeUnbox) {
                if(dirtyFlagsSafeUnboxDirtyFlags1) {
                    // Bits 0x40 and 0x20 only record which branch ran; no later check in this
                    // method reads them.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            submitButtonBackground = getDrawableFromResource(submitButton, dirtyFlagsSafeUnboxDirtyFlags1 ? R.drawable.btn_enable : R.drawable.btn_unable);
        }

        if (dirtyFlagsSafeUnboxSafeUnbox) {
            // The transfer amount is the first format argument and the security amount the second.
            // For example, min 100 and max 500 are passed as (100, 500).
            userIdInputHint = userIdInput.getResources().getString(R.string.barter_securities_transfer_hint, safeUnbox1, safeUnbox);
        }


        if (dirtyFlagsSafeUnbox) {
            ViewBindingAdapter.setBackground(submitButton, submitButtonBackground);
            submitButton.setEnabled(dirtyFlagsSafeUnboxDirtyFlags1);
        }
        if (dirtyFlagsSafeUnboxSafeUnbox) {
            userIdInput.setHint(userIdInputHint);
        }
        // 0x11 is max length (1) or full (16). Before setMaxLength is called, maxLength is 0, and
        // that 0 is still applied on the first bind.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setMaxLength(userIdInput, dirtyFlags2);
        }

    }

    /**
     * Returns the last value set, which can be ahead of the screen until the pending rebind runs.
     */
    public long getTransferAmount() {
        return transferAmount;
    }

    public long getSecurityAmount() {
        return securityAmount;
    }
}
