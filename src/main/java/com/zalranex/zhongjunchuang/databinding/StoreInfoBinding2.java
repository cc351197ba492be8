/*
 * Binds an observable Store to a layout showing its name, a combined address and two phone
 * numbers. setStore registers the store under local field id 0, and its property-change callbacks
 * come back through onFieldChange to onStoreFieldChanged, which marks bit 0x1 dirty. setStore and
 * invalidateAll (bit 0x2) also request a rebind. executeBindings then rereads every store field
 * and rewrites all four text views.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

import com.zalranex.zhongjunchuang.bean.Store;

public class StoreInfoBinding2 extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private Store store;
    // views
    private final RelativeLayout rootLayout;
    public final TextView addressText;
    public final TextView contactsPhoneText;
    public final TextView storeNameText;
    public final TextView officePhoneText;

    public StoreInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // The third argument 1 reserves one observed-field slot, which setStore fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[2];
        this.addressText.setTag(null);
        this.contactsPhoneText = (TextView) bindings[3];
        this.contactsPhoneText.setTag(null);
        this.storeNameText = (TextView) bindings[1];
        this.storeNameText.setTag(null);
        this.officePhoneText = (TextView) bindings[4];
        this.officePhoneText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.store == variableId) {
            setStore((Store) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStore(Store Store) {
        // Moves the property-change listener from any previous store to this one before the field
        // is replaced, so changes on an old store stop reaching this binding.
        updateRegistration(0, Store);
        this.store = Store;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change notice that arrives mid-pass
        // sets bit 0x1 again for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String storeOfficePhone = null;
        com.zalranex.zhongjunchuang.bean.Store store = this.store;
        java.lang.String storeContactsPhone = null;
        java.lang.String storeAddressDetail = null;
        java.lang.String storeAreaInfoAddressDetail = null;
        java.lang.String storeAreaInfo = null;
        java.lang.String storeStoreName = null;


        // Bit 0x1 comes from setStore or a store change notice, and bit 0x2 from invalidateAll;
        // either one refreshes all four views.
        if ((dirtyFlags & 0x3L) != 0) {


                if (store != null) {
                    // read store.officePhone
                    storeOfficePhone = store.getOfficePhone();
                    // read store.contactsPhone
                    storeContactsPhone = store.getContactsPhone();
                    // read store.addressDetail
                    storeAddressDetail = store.getAddressDetail();
                    // read store.areaInfo
                    storeAreaInfo = store.getAreaInfo();
                    // read store.storeName
                    storeStoreName = store.getStoreName();
                }


                // read store.areaInfo + store.addressDetail
                storeAreaInfoAddressDetail = storeAreaInfo + storeAddressDetail;
        }
        // The address text is the area info followed directly by the address detail with no
        // separator, so "A" and "B" give "AB".
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, storeAreaInfoAddressDetail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactsPhoneText, storeContactsPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameText, storeStoreName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.officePhoneText, storeOfficePhone);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Local field id 0 is the store registered in setStore; any other id is not observed and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStoreFieldChanged((Store) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notice, meaning any property may have changed, marks bit 0x1 and returns true
     * so the base class schedules a rebind; a notice for a single property id returns false and
     * leaves the views unchanged.
     */
    private boolean onStoreFieldChanged(Store store, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(StoreInfoBinding2.this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
