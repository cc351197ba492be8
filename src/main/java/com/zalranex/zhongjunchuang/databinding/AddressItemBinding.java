/*
 * Binds one UserAddress to a row layout by putting its consignee, mobile and address strings into
 * three text views. The check and delete buttons are looked up by id but get no values here.
 * Setters and invalidateAll record changes in the dirtyFlags bit mask under the object's lock and
 * then request a rebind. executeBindings later takes and clears that mask, and it writes to the
 * views only when a relevant bit is set. Bit 0x1 marks a new address and 0x2 marks a full refresh,
 * so the mask 0x3 covers both.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.UserAddress;

public class AddressItemBinding extends ViewDataBinding  {
    
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        /**
         * Gives the two buttons, which have no binding expression, slots 4 and 5 in the array that
         * mapBindings fills, so the constructor can fetch them too.
         */
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.btn_check, 4);
            sViewsWithIds.put(R.id.btn_delete, 5);
        }
    
    public final TextView addressText;
    public final TextView checkButton;
    public final TextView deleteButton;
    private final RelativeLayout rootLayout;
    private final TextView consigneeText;
    private final TextView mobileText;
        // variables
        private UserAddress address;
    
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2
     * before any binding pass runs.
     */
    private long dirtyFlags = -1;
    
        public AddressItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 to 3 are the bound text views, and 4 and 5 are the buttons
        // mapped through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addressText = (TextView) bindings[3];
        // Tags are cleared only on the root and the three views that executeBindings writes; the
        // two buttons keep theirs.
        this.addressText.setTag(null);
        this.checkButton = (TextView) bindings[4];
        this.deleteButton = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.consigneeText = (TextView) bindings[1];
        this.consigneeText.setTag(null);
        this.mobileText = (TextView) bindings[2];
        this.mobileText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes all three views even if setAddress is
        // never called.
        invalidateAll();
    }
    
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Assigns rather than ORs, so any pending 0x1 is replaced; 0x2 alone still
                    // passes the 0x3 test in executeBindings, so nothing is skipped.
                    dirtyFlags = 0x2L;
            }
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    // The mask returns to 0 only when executeBindings takes it, so any set bit
                    // means a pass is still owed.
                    if (dirtyFlags != 0) {
                        return true;
                    }
                }
            return false;
        }
    
            @Override
            public boolean setVariable(int variableId, Object variable) {
                boolean variableSet = true;
                    // BR.userAddress must match the id passed to notifyPropertyChanged in setAddress. Any
                    // other id returns false.
                    if (BR.userAddress == variableId) {
                            setAddress((UserAddress) variable);
                    }
                    else {
                        variableSet = false;
                    }
                    return variableSet;
            }
            
    
            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // The constructor passes 0 local fields to the superclass, so there is nothing
                // observed and no change to report.
                return false;
            }
    
            public void setAddress(UserAddress Address) {
            this.address = Address;
            synchronized(this) {
                        // ORs in bit 0x1 so a change made before the next pass is kept; the lock
                        // stops this from racing with executeBindings' read-and-clear.
                        dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.userAddress);
            // Only schedules a rebind; the views change when executeBindings runs, not during this
            // call.
            super.requestRebind();
        }
    
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // Copying and clearing in one locked step means a setter that runs during the view
                // updates sets a fresh bit and gets its own later pass.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            UserAddress address = this.address;
            String addressGetConsignee = null;
            String addressGetAddressInfo = null;
            String addressGetMobile = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null address all three strings stay null and null is passed to each
                // setText call below.
                if (address != null) {
                    // read address.getConsignee()
                    addressGetConsignee = address.getConsignee();
                    // read address.getAddressInfo()
                    addressGetAddressInfo = address.getAddressInfo();
                    // read address.getMobile()
                    addressGetMobile = address.getMobile();
                }
        }
        // Example: after setAddress alone the mask is 0x1, and 0x1 & 0x3 is non-zero, so all three
        // views are written; with a mask of 0 no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.addressText, addressGetAddressInfo);
                TextViewBindingAdapter.setText(this.consigneeText, addressGetConsignee);
                TextViewBindingAdapter.setText(this.mobileText, addressGetMobile);
        }
        }
}
