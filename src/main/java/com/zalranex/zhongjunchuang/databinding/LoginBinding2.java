/*
 * Binds a login screen's button to two boolean variables: one sets the button's background
 * drawable and enabled state, and the other picks its label from two string resources. Each setter
 * stores its value, sets its bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the button properties whose
 * bits are set. Bit 0x1 tracks enabled, 0x2 tracks confirm and 0x4 marks a full refresh, so a full
 * refresh reaches every property. The other views are only looked up and exposed as fields.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.view.ConditionLayout;
import com.galsavel.core.view.ConditionEditTextView;

public class LoginBinding2 extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The value is the slot in the bindings array where mapBindings puts that view. Each slot
        // must stay below the count of 9 passed to mapBindings. Slots 0 (root) and 1 (button) are not
        // listed here.
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.tip, 3);
        sViewsWithIds.put(R.id.form, 4);
        sViewsWithIds.put(R.id.account, 5);
        sViewsWithIds.put(R.id.real_name, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.id_card, 8);
    }
    // views
    @NonNull
    public final TextView account;
    @NonNull
    public final Button button;
    @NonNull
    public final ConditionLayout form;
    @NonNull
    public final ConditionEditTextView idCard;
    @NonNull
    public final ImageView logo;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TextView password;
    @NonNull
    public final ConditionEditTextView realName;
    @NonNull
    public final TextView tip;
    // variables
    private boolean enabled;
    private boolean confirm;
    /**
     * Pending-change bits, read and written only inside synchronized(this). The field starts with
     * all bits set, and the constructor's invalidateAll call narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoginBinding2(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 and 1 have no entry in sViewsWithIds, so mapBindings finds the root and the
        // button by their tags, which the constructor then clears.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.account = (TextView) bindings[5];
        this.button = (Button) bindings[1];
        this.button.setTag(null);
        this.form = (ConditionLayout) bindings[4];
        this.idCard = (ConditionEditTextView) bindings[8];
        this.logo = (ImageView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.password = (TextView) bindings[7];
        this.realName = (ConditionEditTextView) bindings[6];
        this.tip = (TextView) bindings[3];
        setRootTag(root);
        // Setting 0x4 here makes the first executeBindings pass apply the button's background,
        // enabled state and text, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced, but 0x4 falls
                // inside both masks 0x5 and 0x6, so no update is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction or any setter call until executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR variable ids pick the setter. A null value unboxed to boolean throws
        // NullPointerException, and any other id returns false with nothing stored.
        if (BR.click == variableId) {
            setEnabled((boolean) variable);
        }
        else if (BR.onlyAuth == variableId) {
            setConfirm((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before its bit is marked, so the rebind that follows reads the new
     * value. notifyPropertyChanged then tells listeners about BR.click.
     */
    public void setEnabled(boolean EnabledValue) {
        this.enabled = EnabledValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    public void setConfirm(boolean ConfirmValue) {
        this.confirm = ConfirmValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onlyAuth);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs while views
            // are being updated sets its bit again for the next pass, and that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = this.enabled;
        boolean confirm = this.confirm;
        String buttonAndroidStringNextButtonAndroidStringConfirm = null;
        Drawable buttonEnabledDrawable = null;

        // Mask 0x5 means enabled changed or a full refresh. For example, after only
        // setConfirm(true) the flags are 0x2: 0x2 & 0x5 is 0, so the background is left alone,
        // while 0x2 & 0x6 is nonzero, so the text changes to the confirm string.
        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= enabled ? 0x10L : 0x8L;
                }
            // read enabled ? getDrawableFromResource(button, R.drawable.btn_enable) : getDrawableFromResource(button, R.drawable.btn_unable)
            buttonEnabledDrawable = enabled ? getDrawableFromResource(button, R.drawable.btn_enable) : getDrawableFromResource(button, R.drawable.btn_unable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= confirm ? 0x40L : 0x20L;
                }
            // read confirm ? button.getResources().getString(R.string.confirm) : button.getResources().getString(R.string.next)
                buttonAndroidStringNextButtonAndroidStringConfirm = confirm ? button.getResources().getString(R.string.confirm) : button.getResources().getString(R.string.next);
        }
        // Background and enabled state share one flag test, so both always follow the same enabled
        // value read above.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.button, buttonEnabledDrawable);
            this.button.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonAndroidStringNextButtonAndroidStringConfirm);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
