/*
 * Gives a calculation form two-way binding: values flow from a CalculateVO into three edit fields,
 * and each edit flows back through an InverseBindingListener into the matching VO setter. A
 * Boolean sets the submit button's background and enabled state, and an int caps the length of the
 * points field. Setters set dirty bits and request a rebind; executeBindings clears the bits,
 * touches only the affected views, and attaches the text watchers on the initial pass. The VO's
 * own fields are not observed, so changing them directly does not refresh the edits, while calling
 * setCalculateVO again does.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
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
import com.zalranex.zhongjunchuang.bean.CalculateVO;
import com.zalranex.zhongjunchuang.view.ConditionLayout;
import com.galsavel.core.view.ConditionEditTextView;

public class CalculateFormBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for the views without binding expressions, filling slots 5–13; slots 0–4 are the tagged
     * root, the three edits and the button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.form, 5);
        sViewsWithIds.put(R.id.text_shop_id, 6);
        sViewsWithIds.put(R.id.text_user_name, 7);
        sViewsWithIds.put(R.id.text_coupon_calculate, 8);
        sViewsWithIds.put(R.id.text_detail, 9);
        sViewsWithIds.put(R.id.text_customer_pay, 10);
        sViewsWithIds.put(R.id.text_user_pay, 11);
        sViewsWithIds.put(R.id.text_shop_income, 12);
        sViewsWithIds.put(R.id.text_store_income, 13);
    }

    public final Button submitButton;
    public final ConditionEditTextView centerIdEdit;
    public final ConditionEditTextView centerNameEdit;
    public final ConditionLayout conditionLayout;
    public final TextView couponCalculateLabel;
    public final TextView customerPayLabel;
    public final TextView detailLabel;
    public final TextView shopIdLabel;
    public final TextView shopIncomeLabel;
    public final TextView storeIncomeLabel;
    public final TextView userNameLabel;
    public final TextView userPayLabel;
    public final ConditionEditTextView pointsEdit;
    private final RelativeLayout rootLayout;
    /**
     * Fires on each text change in centerIdEdit and copies the text into whichever VO is bound at
     * that moment; with no VO bound, the typed text stays only in the view.
     */
    private InverseBindingListener centerIdEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String data = TextViewBindingAdapter.getTextString(centerIdEdit);
            CalculateVO vO = CalculateFormBinding.this.calculateVO;
            if (vO != null) {
                vO.setCenterId(data);
            }
        }
    };
    private InverseBindingListener centerNameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String data = TextViewBindingAdapter.getTextString(centerNameEdit);
            CalculateVO vO = CalculateFormBinding.this.calculateVO;
            if (vO != null) {
                vO.setCenterName(data);
            }
        }
    };
    private InverseBindingListener pointsEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String data = TextViewBindingAdapter.getTextString(pointsEdit);
            CalculateVO vO = CalculateFormBinding.this.calculateVO;
            if (vO != null) {
                vO.setPoints(data);
            }
        }
    };
    // 1: calculateVO, 2: maxLength, 4: submitEnabled, 8: initial binding
    private long mDirtyFlags = -1L;
    private CalculateVO calculateVO;
    private int maxLength;
    /**
     * Boxed, so it can be null; executeBindings reads null as false through safeUnbox.
     */
    private Boolean submitEnabled;

    public CalculateFormBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots: indices 0–4 come from layout tags and 5–13 from the id table above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        this.centerIdEdit = (ConditionEditTextView) bindings[1];
        this.centerIdEdit.setTag(null);
        this.centerNameEdit = (ConditionEditTextView) bindings[2];
        this.centerNameEdit.setTag(null);
        this.conditionLayout = (ConditionLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointsEdit = (ConditionEditTextView) bindings[3];
        this.pointsEdit.setTag(null);
        this.couponCalculateLabel = (TextView) bindings[8];
        this.customerPayLabel = (TextView) bindings[10];
        this.detailLabel = (TextView) bindings[9];
        this.shopIdLabel = (TextView) bindings[6];
        this.shopIncomeLabel = (TextView) bindings[12];
        this.storeIncomeLabel = (TextView) bindings[13];
        this.userNameLabel = (TextView) bindings[7];
        this.userPayLabel = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns the same object the inverse listeners write into, so after the user types it holds
     * the current field text.
     */
    public CalculateVO getCalculateVO() {
        return this.calculateVO;
    }

    /**
     * Applies only to pointsEdit. It is 0 until set, and the initial pass applies whatever value
     * is current when it runs.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.inputMaxLength);
        super.requestRebind();
    }

    /**
     * Replacing the VO sets bit 1, which refills all three edits from the new object; with null,
     * all three edits receive null text.
     */
    public void setCalculateVO(CalculateVO calculateVO) {
        this.calculateVO = calculateVO;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bindVO);
        super.requestRebind();
    }

    public void setSubmitEnabled(Boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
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
        String calculateVOPoints = null;
        String calculateVOCenterName = null;
        String calculateVOCenterId = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Local copies let each value be read once per pass, even if a setter runs meanwhile.
        CalculateVO calculateVO = this.calculateVO;
        int maxLength = this.maxLength;
        Boolean submitEnabled = this.submitEnabled;
        boolean submitEnabledboolean = false;
        Drawable submitButtonAndroidBackgroundBtnUnableBtnEnable = null;
        // Mask 9 means the VO changed (1) or this is the initial pass (8); a null VO leaves all
        // three strings null.
        if ((dirtyFlags & 9L) != 0) {
            if (calculateVO != null) {
                calculateVOPoints = calculateVO.getPoints();
                calculateVOCenterName = calculateVO.getCenterName();
                calculateVOCenterId = calculateVO.getCenterId();
            }
        }
        // Mask 0xc means submitEnabled changed (4) or this is the initial pass (8). Example:
        // setSubmitEnabled(null) gives flags 4, safeUnbox yields false, and the button gets
        // btn_unable and is disabled.
        if ((dirtyFlags & 0xcL) != 0) {
            submitEnabledboolean = ViewDataBinding.safeUnbox(submitEnabled);
            if ((dirtyFlags & 0xcL) != 0) {
                if (submitEnabledboolean) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if (submitEnabledboolean) {
                submitButtonAndroidBackgroundBtnUnableBtnEnable = getDrawableFromResource(this.submitButton, R.drawable.btn_enable);
            } else {
                submitButtonAndroidBackgroundBtnUnableBtnEnable = getDrawableFromResource(this.submitButton, R.drawable.btn_unable);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.submitButton, submitButtonAndroidBackgroundBtnUnableBtnEnable);
            this.submitButton.setEnabled(submitEnabledboolean);
        }
        if ((dirtyFlags & 9L) != 0) {
            TextViewBindingAdapter.setText(this.centerIdEdit, calculateVOCenterId);
            TextViewBindingAdapter.setText(this.centerNameEdit, calculateVOCenterName);
            TextViewBindingAdapter.setText(this.pointsEdit, calculateVOPoints);
        }
        // Watchers are attached only on the initial pass, after the setText calls above, so the
        // first fill from the VO is not echoed back. When a later VO change alters the text, the
        // listeners fire and write the same strings back into that VO.
        if ((dirtyFlags & 8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.centerIdEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, centerIdEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.centerNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, centerNameEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pointsEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, pointsEditandroidTextAttrChanged);
        }
        // Mask 0xa means maxLength changed (2) or this is the initial pass (8).
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setMaxLength(this.pointsEdit, maxLength);
        }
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

    /**
     * A null for BR.inputMaxLength throws NullPointerException on unboxing, while null for
     * BR.bindVO or BR.click is accepted; unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.bindVO == variableId) {
            setCalculateVO((CalculateVO) variable);
        } else if (BR.inputMaxLength == variableId) {
            setMaxLength(((Integer) variable).intValue());
        } else if (BR.click == variableId) {
            setSubmitEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to bit 8 alone refreshes every view and also reruns the text watcher
            // attachment.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
}
