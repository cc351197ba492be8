/*
 * Binds a collected-store list row to a CollectStore bean, filling a logo image and four text
 * views from the nested store object. The setter stores the bean, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x2. executeBindings reads the nested object and redraws all
 * views when either bit is pending. The address line joins the area info and the address detail.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.ZjcStorePOBean;

public class CollectStoreBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All six views are reached through binding tags, so no id table is needed.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final com.galsavel.core.view.GalsavelImageView image;
    private final android.widget.TextView storeName;
    private final android.widget.TextView addressText;
    private final android.widget.TextView contactsPhoneText;
    private final android.widget.TextView distanceText;
    // variables
    private com.zalranex.zhongjunchuang.bean.CollectStore mCollectStore;

    public CollectStoreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the image plus four text views at 1 to 5, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.image = (com.galsavel.core.view.GalsavelImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.storeName = (android.widget.TextView) bindings[2];
        this.storeName.setTag(null);
        this.addressText = (android.widget.TextView) bindings[3];
        this.addressText.setTag(null);
        this.contactsPhoneText = (android.widget.TextView) bindings[4];
        this.contactsPhoneText.setTag(null);
        this.distanceText = (android.widget.TextView) bindings[5];
        this.distanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; with the bean bit 0x1 it forms the 0x3 mask that
                // gates every view update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // generated BR id of the bound variable
        if (BR.store == variableId) {
            setCollectStore((com.zalranex.zhongjunchuang.bean.CollectStore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCollectStore(com.zalranex.zhongjunchuang.bean.CollectStore CollectStore) {
        this.mCollectStore = CollectStore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so a setter call during binding
            // leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String collectStoreZjcStorePoAreaInfoZjcStorePoAddressDetail = null;
        java.lang.String zjcStorePoStoreLog = null;
        java.lang.String zjcStorePoStoreName = null;
        java.lang.String zjcStorePoDistance = null;
        java.lang.String zjcStorePoAddressDetail = null;
        java.lang.String zjcStorePoContactsPhone = null;
        java.lang.String zjcStorePoAreaInfo = null;
        com.zalranex.zhongjunchuang.bean.CollectStore collectStore = mCollectStore;
        ZjcStorePOBean collectStoreZjcStorePo = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves the nested store null, which in turn leaves every field below
                // null.
                if (collectStore != null) {
                    // read collectStore.zjcStorePO
                    collectStoreZjcStorePo = collectStore.getZjcStorePO();
                }

                if (collectStoreZjcStorePo != null) {
                    zjcStorePoContactsPhone = collectStoreZjcStorePo.getContactsPhone();
                    zjcStorePoStoreName = collectStoreZjcStorePo.getStoreName();
                    zjcStorePoStoreLog = collectStoreZjcStorePo.getStoreLog();
                    zjcStorePoDistance = collectStoreZjcStorePo.getDistance();
                    zjcStorePoAddressDetail = collectStoreZjcStorePo.getAddressDetail();
                    zjcStorePoAreaInfo = collectStoreZjcStorePo.getAreaInfo();
                }

                // read collectStore.zjcStorePO.areaInfo + collectStore.zjcStorePO.addressDetail
                collectStoreZjcStorePoAreaInfoZjcStorePoAddressDetail = zjcStorePoAreaInfo + zjcStorePoAddressDetail;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The logo URL comes from the store's log field, with the same ic_load drawable passed
            // for both drawable arguments.
            com.galsavel.core.view.GalsavelImageView.loadImage(this.image, zjcStorePoStoreLog, getDrawableFromResource(this.image, R.drawable.ic_load), getDrawableFromResource(this.image, R.drawable.ic_load));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.storeName, zjcStorePoStoreName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, collectStoreZjcStorePoAreaInfoZjcStorePoAddressDetail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactsPhoneText, zjcStorePoContactsPhone);
            // The distance string is shown exactly as the bean returns it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, zjcStorePoDistance);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
