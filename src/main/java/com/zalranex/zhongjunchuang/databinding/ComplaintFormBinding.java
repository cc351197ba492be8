/*
 * Binds one Boolean to the complaint form's submit button, choosing btn_enable or btn_unable as
 * its background. The other views are exposed as fields for the caller to read and drive.
 * setSubmitEnabled sets bit 1 and requests a rebind, and executeBindings consumes the bits under
 * the object lock. The constructor's invalidateAll sets bit 2, so the first pass paints the button
 * even if the value was never set (null reads as false).
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.ConditionEditTextView;

public class ComplaintFormBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the seven views without expressions, filling slots 2–8; slots 0 and 1 are the tagged
     * root and submit button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_complaint_user_id, 2);
        sViewsWithIds.put(R.id.user_id, 3);
        sViewsWithIds.put(R.id.reason, 4);
        sViewsWithIds.put(R.id.select_group, 5);
        sViewsWithIds.put(R.id.remark, 6);
        sViewsWithIds.put(R.id.text_mobile, 7);
        sViewsWithIds.put(R.id.mobile, 8);
    }

    public final Button submitButton;
    public final ConditionEditTextView mobileEdit;
    public final LinearLayout reasonLayout;
    public final EditText remarkEdit;
    public final RadioGroup selectGroup;
    public final TextView complaintUserIdLabel;
    public final TextView mobileLabel;
    public final ConditionEditTextView userIdEdit;
    private final RelativeLayout rootLayout;
    // 1: submitEnabled, 2: initial binding
    private long mDirtyFlags = -1L;
    private Boolean submitEnabled;

    public ComplaintFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots; only the root and the button (slots 0 and 1) carry tags that need clearing.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobileEdit = (ConditionEditTextView) bindings[8];
        this.reasonLayout = (LinearLayout) bindings[4];
        this.remarkEdit = (EditText) bindings[6];
        this.selectGroup = (RadioGroup) bindings[5];
        this.complaintUserIdLabel = (TextView) bindings[2];
        this.mobileLabel = (TextView) bindings[7];
        this.userIdEdit = (ConditionEditTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Boxed, so null is accepted here and treated as false when bound.
     */
    public void setSubmitEnabled(Boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean submitEnabled = this.submitEnabled;
        boolean submitEnabledboolean = false;
        Drawable submitButtonAndroidBackgroundBtnUnableBtnEnable = null;
        // Mask 3 covers both bits. Example: setSubmitEnabled(true) gives flags 1, safeUnbox yields
        // true, and the btn_enable drawable is chosen.
        if ((dirtyFlags & 3L) != 0) {
            submitEnabledboolean = ViewDataBinding.safeUnbox(submitEnabled);
            if ((dirtyFlags & 3L) != 0) {
                if (submitEnabledboolean) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            if (submitEnabledboolean) {
                submitButtonAndroidBackgroundBtnUnableBtnEnable = getDrawableFromResource(this.submitButton, R.drawable.btn_enable);
            } else {
                submitButtonAndroidBackgroundBtnUnableBtnEnable = getDrawableFromResource(this.submitButton, R.drawable.btn_unable);
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // Only the background is bound; this pass leaves the button's enabled state unchanged.
            ViewBindingAdapter.setBackground(this.submitButton, submitButtonAndroidBackgroundBtnUnableBtnEnable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, and after each setter until the next one.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.click belongs to this layout. Any other id returns false and changes nothing.
        if (BR.click == variableId) {
            setSubmitEnabled((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still passes mask 3, so invalidation repaints the button from the
            // current value.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
