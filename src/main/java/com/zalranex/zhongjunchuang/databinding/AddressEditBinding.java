/*
 * Binds an address-editing form to a UserAddress bean and an enabled value, in both directions.
 * The setters record which input changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values to the
 * views. Text typed into the three edit fields flows back into the current UserAddress through
 * inverse listeners, which are attached during the first full bind. Every read and write of
 * mDirtyFlags locks on this instance.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class AddressEditBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the slots in the mapBindings array for views that carry no bound expression (5 to 12).
     * Slots 0 to 4 are the root and the bound views, whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.form, 5);
        sViewsWithIds.put(R.id.text_consignee, 6);
        sViewsWithIds.put(R.id.text_mobile, 7);
        sViewsWithIds.put(R.id.text_area, 8);
        sViewsWithIds.put(R.id.btn_province, 9);
        sViewsWithIds.put(R.id.btn_city, 10);
        sViewsWithIds.put(R.id.btn_district, 11);
        sViewsWithIds.put(R.id.text_address, 12);
    }
    // views
    public final com.galsavel.core.view.ConditionEditTextView editAddress;
    public final android.widget.TextView btnCity;
    public final android.widget.TextView btnDistrict;
    public final android.widget.TextView btnProvince;
    public final android.widget.Button btnSubmit;
    public final com.galsavel.core.view.ConditionEditTextView editConsignee;
    public final com.zalranex.zhongjunchuang.view.ConditionLayout form;
    private final android.widget.RelativeLayout rootLayout;
    public final com.galsavel.core.view.ConditionEditTextView editMobile;
    public final android.widget.TextView textAddress;
    public final android.widget.TextView textArea;
    public final android.widget.TextView textConsignee;
    public final android.widget.TextView textMobile;
    // variables
    private Boolean enabled;
    /**
     * May be null. In that case the three edit fields are given null text and typed text is
     * dropped.
     */
    private com.zalranex.zhongjunchuang.bean.UserAddress address;
    // listeners
    private android.databinding.InverseBindingListener addressListener = new android.databinding.InverseBindingListener() {
        // Runs when editAddress's text changes and copies that text into address.address, so the
        // bean follows user input. When no address is bound, the typed text is discarded.
        @Override
        public void onChange() {
            // Inverse of address.address
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(editAddress);
            // address != null
            boolean addressNotNull = false;
            // localize variables for thread safety
            com.zalranex.zhongjunchuang.bean.UserAddress address = AddressEditBinding.this.address;

            addressNotNull = (address) != (null);
            if (addressNotNull) {
                address.setAddress(((java.lang.String) (text)));
            }
        }
    };
    /**
     * Does the same for editConsignee, writing into address.consignee only while an address is
     * bound.
     */
    private android.databinding.InverseBindingListener consigneeListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.consignee
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(editConsignee);
            // address != null
            boolean addressNotNull = false;
            // localize variables for thread safety
            com.zalranex.zhongjunchuang.bean.UserAddress address = AddressEditBinding.this.address;

            addressNotNull = (address) != (null);
            if (addressNotNull) {
                address.setConsignee(((java.lang.String) (text)));
            }
        }
    };
    /**
     * Does the same for editMobile, writing into address.mobile only while an address is bound.
     */
    private android.databinding.InverseBindingListener mobileListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of address.mobile
            java.lang.String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(editMobile);
            // address != null
            boolean addressNotNull = false;
            // localize variables for thread safety
            com.zalranex.zhongjunchuang.bean.UserAddress address = AddressEditBinding.this.address;

            addressNotNull = (address) != (null);
            if (addressNotNull) {
                address.setMobile(((java.lang.String) (text)));
            }
        }
    };
    // Constructor
    public AddressEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings splits the root into 13 slots. Every index cast below must match a bound
        // slot (0 to 4) or an entry in sViewsWithIds. The constructor ends with invalidateAll, so
        // the first pass binds every view.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.editAddress = (com.galsavel.core.view.ConditionEditTextView) bindings[3];
        this.editAddress.setTag(null);
        this.btnCity = (android.widget.TextView) bindings[10];
        this.btnDistrict = (android.widget.TextView) bindings[11];
        this.btnProvince = (android.widget.TextView) bindings[9];
        this.btnSubmit = (android.widget.Button) bindings[4];
        this.btnSubmit.setTag(null);
        this.editConsignee = (com.galsavel.core.view.ConditionEditTextView) bindings[1];
        this.editConsignee.setTag(null);
        this.form = (com.zalranex.zhongjunchuang.view.ConditionLayout) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editMobile = (com.galsavel.core.view.ConditionEditTextView) bindings[2];
        this.editMobile.setTag(null);
        this.textAddress = (android.widget.TextView) bindings[12];
        this.textArea = (android.widget.TextView) bindings[8];
        this.textConsignee = (android.widget.TextView) bindings[6];
        this.textMobile = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaces all pending bits with the single bit 0x4. Every mask in executeBindings (0x5, 0x6,
     * 0x4) contains 0x4, so the next pass refreshes the button background and the three texts, and
     * attaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Returns true between any setter or invalidateAll and the next executeBindings, which resets
     * the bits to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Routes a variable id to its setter: the click id sets enabled and the address id sets the
     * address. Any other id returns false, telling the caller the value was not taken. A value of
     * the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BR.address == variableId) {
            setUserAddress((com.zalranex.zhongjunchuang.bean.UserAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2. For example, with only 0x2 set, 0x2 & 0x6 is nonzero, so the texts are
     * rewritten, while 0x2 & 0x5 and 0x2 & 0x4 are zero, so the background and watchers are left
     * alone. The bean is not observed, so changes made directly on it show only after another
     * setUserAddress or invalidateAll.
     */
    public void setUserAddress(com.zalranex.zhongjunchuang.bean.UserAddress Address) {
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    /**
     * Sets bit 0x1, which only the submit button background depends on.
     */
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the super constructor gets a count of 0), so no field
     * change ever needs handling.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the bits under the lock before doing any work. A setter that runs during
     * the pass therefore sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.enabled;
        java.lang.String userAddressAddress = null;
        java.lang.String userAddressConsignee = null;
        com.zalranex.zhongjunchuang.bean.UserAddress address = this.address;
        java.lang.String userAddressMobile = null;
        int btnSubmitBackgroundRes = 0;
        boolean enabledBoolean = false;

        //Create local Drawable element
        android.graphics.drawable.Drawable btnSubmitBackground = null;


        // Mask 0x5 means enabled or invalidate-all changed. safeUnbox turns a null enabled into
        // false, so setEnabled(null) gives btn_unable and only true gives btn_enable.
        if ((dirtyFlags & 0x5L) != 0) {



                // read enabled
                enabledBoolean = android.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x5L) != 0) {
                if(enabledBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read enabled ? @drawable/btn_enable : @drawable/btn_unable

                btnSubmitBackgroundRes = enabledBoolean ? R.drawable.btn_enable : R.drawable.btn_unable;

                btnSubmitBackground = android.databinding.ViewDataBinding.getDrawableFromResource(btnSubmit, btnSubmitBackgroundRes);
        }
        // Mask 0x6 means address or invalidate-all changed. With a null address all three strings
        // stay null, and the fields are emptied.
        if ((dirtyFlags & 0x6L) != 0) {



                if (address != null) {
                    // read address.address
                    userAddressAddress = address.getAddress();
                    // read address.consignee
                    userAddressConsignee = address.getConsignee();
                    // read address.mobile
                    userAddressMobile = address.getMobile();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSubmit, btnSubmitBackground);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editAddress, userAddressAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editConsignee, userAddressConsignee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editMobile, userAddressMobile);
        }
        // Only the invalidate-all bit attaches the watchers, so they are installed once per
        // invalidateAll and not on each address change. Because this step comes after the setText
        // calls, the first pass fills the fields before any inverse listener is attached.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editAddress, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, addressListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editConsignee, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, consigneeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editMobile, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): address
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): enabled is false
        flag 4 (0x10L): enabled is true
    flag mapping end*/
}
