/*
 * Binds a BuyCar to a layout by writing its store name into a text view. The car_list recycler
 * view is only found by id and gets no data here. setBuyCar sets bit 0x1 and invalidateAll sets
 * 0x2 in dirtyFlags, each under the lock and followed by a rebind request. executeBindings clears
 * the mask and updates the text when either bit is set.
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
import com.zalranex.zhongjunchuang.bean.BuyCar;
import com.zalranex.zhongjunchuang.view.FullRecyclerView;

public class BuyCarBinding extends ViewDataBinding  {
    
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            // car_list has no binding expression, so it is placed in slot 2 by id.
            sViewsWithIds.put(R.id.car_list, 2);
        }
    
    public final TextView storeNameText;
    public final FullRecyclerView carList;
    private final RelativeLayout rootLayout;
        // variables
        private BuyCar buyCar;
    
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    
        public BuyCarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the store name text at 1 and the list at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.storeNameText = (TextView) bindings[1];
        this.storeNameText.setTag(null);
        this.carList = (FullRecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    dirtyFlags = 0x2L;
            }
            requestRebind();
        }
    
        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (dirtyFlags != 0) {
                        return true;
                    }
                }
            return false;
        }
    
            @Override
            public boolean setVariable(int variableId, Object variable) {
                boolean variableSet = true;
                    // Only BR.car is accepted, matching the id that setBuyCar notifies with; other
                    // ids return false.
                    if (BR.car == variableId) {
                            setBuyCar((BuyCar) variable);
                    }
                    else {
                        variableSet = false;
                    }
                    return variableSet;
            }
            
    
            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }
    
            public void setBuyCar(BuyCar BuyCar) {
            this.buyCar = BuyCar;
            synchronized(this) {
                        // The lock keeps this OR from racing with executeBindings, which reads and
                        // zeroes the same field.
                        dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.car);
            super.requestRebind();
        }
    
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // Snapshot and reset happen together, so a setter during this pass leaves a bit
                // for the next pass.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            String buyCarStoreName = null;
            BuyCar buyCar = this.buyCar;

        if ((dirtyFlags & 0x3L) != 0) {

                    // A null BuyCar leaves the name null, and null is passed to setText.
                    if (buyCar != null) {
                        // read buyCar.storeName
                        buyCarStoreName = buyCar.getStoreName();
                    }
        }
        // Example: right after construction the mask is 0x2, and 0x2 & 0x3 is non-zero, so the
        // first pass sets the text even if no BuyCar was given.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.storeNameText, buyCarStoreName);
        }
        }
}
