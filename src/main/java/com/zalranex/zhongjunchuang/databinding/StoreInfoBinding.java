/*
 * Binds a store details screen to an observable Store and a flag for the arrow image. The Store is
 * registered as local field 0, so a BR._all notification from it sets bit 1, and the true return
 * from onStoreChanged leads to a rebind. executeBindings builds the name, a favorite label, a
 * phone line and an address line from the store, shows empty phone and address text when no store
 * is set, and sets the arrow image's visibility from the flag. Bits: 1 store, 2 flag, 4 full
 * refresh.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Store;
import com.galsavel.core.view.PullToRefreshView;

public class StoreInfoBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list, 6);
    }

    public final TextView collectText;
    public final ImageView arrowImage;
    public final PullToRefreshView refreshView;
    private final RelativeLayout viewRoot;

    public final TextView nameText;
    public final TextView addressText;
    private final TextView phoneText;
    private Store store;
    private boolean showImage;
    private long mDirtyFlags = -1L;

    public StoreInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields and matches the single registration slot
        // 0 used by setStore.
        super(bindingComponent, root, 1);
        // 7 slots, indexes 0 to 6; only list (slot 6) has no expression.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.collectText = (TextView) bindings[4];
        this.collectText.setTag(null);
        this.arrowImage = (ImageView) bindings[5];
        this.arrowImage.setTag(null);
        this.refreshView = (PullToRefreshView) bindings[6];
        this.viewRoot = (RelativeLayout) bindings[0];
        this.viewRoot.setTag(null);
        this.phoneText = (TextView) bindings[3];
        this.phoneText.setTag(null);
        this.addressText = (TextView) bindings[2];
        this.addressText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStoreChanged((Store) object, fieldId);
        }
        return false;
    }

    private boolean onStoreChanged(Store Store, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications are handled; a notification for a single property id
            // returns false and leaves the views unchanged.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.top == variableId) {
            setShowImage(((Boolean) variable).booleanValue());
        } else if (BR.store == variableId) {
            setStore((Store) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setStore(Store Store) {
        // updateRegistration moves the listener from the previous store to this one, so changes on
        // an old store no longer refresh these views.
        updateRegistration(0, Store);
        this.store = Store;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final boolean value = showImage;
        final Store store = this.store;

        // 6 is the flag (2) or full (4); 5, used below, is the store (1) or full (4).
        final long showImageDirty = dirtyFlags & 6L;
        int showImageVisibilityVal = View.VISIBLE;
        if (showImageDirty != 0) {
            if (showImageDirty != 0) {
                if (value) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            showImageVisibilityVal = value ? View.VISIBLE : View.GONE;
        }

        final long storeDirty = dirtyFlags & 5L;
        String storeGetName = null;
        String collectLabel = null;
        boolean storeNull = false;
        if (storeDirty != 0) {
            boolean storeHasCollect = false;
            if (store != null) {
                storeHasCollect = store.getHasCollect();
                storeGetName = store.getStoreName();
            }
            storeNull = (store == null);
            // phone and address are only built when a store is set
            if (storeDirty != 0) {
                // Bits 8 and 0x20 are set only when a store is present, and they gate the phone
                // and address building below. 0x10 and 0x40 are only recorded.
                if (storeNull) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 0x20L;
                }
            }
            final boolean notCollected = !storeHasCollect;
            if ((dirtyFlags & 5L) != 0) {
                // Bits 256 and 128 only record the branch taken.
                dirtyFlags |= notCollected ? 256L : 128L;
            }
            // With no store, storeHasCollect stays false, so the label is add_favorite.
            collectLabel = collectText.getResources().getString(notCollected ? R.string.add_favorite : R.string.favorited);
        }

        String storePhone = null;
        if ((dirtyFlags & 8L) != 0) {
            String officePhone = null;
            String contactsPhone = null;
            if (store != null) {
                officePhone = store.getOfficePhone();
                contactsPhone = store.getContactsPhone();
            }
            // For example, contacts "A" and office "B" give "A / B". A null part appears as the
            // text null through string concatenation.
            storePhone = contactsPhone + " / " + officePhone;
        }

        String storeAddress = null;
        if ((dirtyFlags & 0x20L) != 0) {
            String addressDetail = null;
            String areaInfo = null;
            if (store != null) {
                addressDetail = store.getAddressDetail();
                areaInfo = store.getAreaInfo();
            }
            // Area info comes first, followed directly by the detail, with no separator.
            storeAddress = areaInfo + addressDetail;
        }

        final long textDirty = dirtyFlags & 5L;
        String phoneValue = null;
        String addressValue = null;
        if (textDirty != 0) {
            // storeNull was set under the same mask 5, so a missing store shows empty phone and
            // address, while the name stays null.
            addressValue = storeNull ? "" : storeAddress;
            phoneValue = storeNull ? "" : storePhone;
        }

        if (textDirty != 0) {
            TextViewBindingAdapter.setText(collectText, collectLabel);
            TextViewBindingAdapter.setText(this.phoneText, phoneValue);
            TextViewBindingAdapter.setText(this.addressText, addressValue);
            TextViewBindingAdapter.setText(nameText, storeGetName);
        }
        if ((dirtyFlags & 6L) != 0) {
            // For example, a false flag hides the arrow with GONE.
            arrowImage.setVisibility(showImageVisibilityVal);
        }
    }
}
