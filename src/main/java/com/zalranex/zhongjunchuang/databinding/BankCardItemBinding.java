/*
 * Binds one BankCard to a row by colouring its title, subtitle and owner text views by the card's
 * payDefault value. A value of 0 gives grey_656565 and any other value gives red_dc1200. The bank
 * card, id card and phone text views are only looked up by id and get nothing here. setBankCard
 * sets bit 0x1 and invalidateAll sets 0x2 in dirtyFlags, each under the lock and followed by a
 * rebind request. executeBindings takes and clears that mask and recolours all three views
 * whenever either bit is present.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.BankCard;

public class BankCardItemBinding extends ViewDataBinding  {
    
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        /**
         * Gives the three text views that have no binding expression slots 4 to 6 in the
         * mapBindings array.
         */
        private static final SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.text_bank_card, 4);
            sViewsWithIds.put(R.id.text_id_card, 5);
            sViewsWithIds.put(R.id.text_phone, 6);
        }
    
    public final TextView titleText;
    public final TextView subtitleText;
    private final RelativeLayout rootLayout;
    public final TextView ownerText;
    public final TextView bankCardText;
    public final TextView idCardText;
    public final TextView phoneText;
        // variables
        private BankCard bankCard;
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2.
     */
    private long dirtyFlags = -1;
    
        public BankCardItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the three coloured views at 1 to 3 and the three id-only
        // views at 4 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ownerText = (TextView) bindings[3];
        this.ownerText.setTag(null);
        this.bankCardText = (TextView) bindings[4];
        this.idCardText = (TextView) bindings[5];
        this.phoneText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    
        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Replaces the mask with the full-refresh bit; a pending 0x1 is still covered
                    // because executeBindings tests against 0x3.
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
                    // Only BR.card is accepted, which is the id that setBankCard notifies with;
                    // anything else returns false.
                    if (BR.card == variableId) {
                            setBankCard((BankCard) variable);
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
    
            public void setBankCard(BankCard BankCard) {
            this.bankCard = BankCard;
            synchronized(this) {
                        // Bit 0x1 marks a new card; the lock keeps this OR from racing with the
                        // read-and-clear in executeBindings.
                        dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.card);
            super.requestRebind();
        }
    
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // Taking the mask and zeroing the field together means a setter called during this
                // pass sets a new bit for a later pass.
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }
            // Starts at 0, so a null card is treated like payDefault 0 and all three views get
            // grey_656565.
            int bankCardPayDefault = 0;
            BankCard bankCard = this.bankCard;
            int subtitleTextInt1ColorRed_dc1200Int1ColorGrey656565 = 0;
            int bankCardPayDefaultInt1ColorRed_dc1200Int1ColorGrey656565 = 0;
            int bankCardPayDefaultInt1ColorRed_dc1200Int1ColorGrey656565Int1ColorRed_dc1200Int1ColorGrey656565 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                    if (bankCard != null) {
                        // read bankCard.payDefault
                        bankCardPayDefault = bankCard.getPayDefault();
                    }


                // read bankCard.payDefault == 0
                boolean bankCardPayDefault0 = (bankCardPayDefault) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(bankCardPayDefault0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read bankCard.payDefault == 0 ? @android:color/grey_656565 : @android:color/red_dc1200
                subtitleTextInt1ColorRed_dc1200Int1ColorGrey656565 = ((bankCardPayDefault0) ? (getColorFromResource(subtitleText, R.color.grey_656565)) : (getColorFromResource(subtitleText, R.color.red_dc1200)));
                // read bankCard.payDefault == 0 ? @android:color/grey_656565 : @android:color/red_dc1200
                bankCardPayDefaultInt1ColorRed_dc1200Int1ColorGrey656565 = ((bankCardPayDefault0) ? (getColorFromResource(titleText, R.color.grey_656565)) : (getColorFromResource(titleText, R.color.red_dc1200)));
                // read bankCard.payDefault == 0 ? @android:color/grey_656565 : @android:color/red_dc1200
                bankCardPayDefaultInt1ColorRed_dc1200Int1ColorGrey656565Int1ColorRed_dc1200Int1ColorGrey656565 = ((bankCardPayDefault0) ? (getColorFromResource(ownerText, R.color.grey_656565)) : (getColorFromResource(ownerText, R.color.red_dc1200)));
        }
        // Example: a card with payDefault 1 gives bankCardPayDefault0 false, so all three views
        // turn red_dc1200; any non-zero value, negatives included, does the same.
        if ((dirtyFlags & 0x3L) != 0) {
                this.titleText.setTextColor(bankCardPayDefaultInt1ColorRed_dc1200Int1ColorGrey656565);
                this.subtitleText.setTextColor(subtitleTextInt1ColorRed_dc1200Int1ColorGrey656565);
                this.ownerText.setTextColor(bankCardPayDefaultInt1ColorRed_dc1200Int1ColorGrey656565Int1ColorRed_dc1200Int1ColorGrey656565);
        }
        }
}
