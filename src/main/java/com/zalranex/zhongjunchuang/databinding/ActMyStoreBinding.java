/*
 * Binds a store form layout to a Store object and three booleans (opened, submitEnabled, editable)
 * in both directions. executeBindings copies store fields, images and derived states into the
 * views. Five InverseBindingListeners copy text typed into the name, address and phone inputs back
 * into the Store. Setters and Store property callbacks only OR bits into dirtyFlags and request a
 * rebind, and executeBindings later snapshots and clears those bits under the lock and touches
 * only views whose masks match. The Store is registered as observable local field 0, so a change
 * to one of its three image properties refreshes just the related image and icon.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.Store;
import com.zalranex.zhongjunchuang.view.ConditionLayout;
import com.galsavel.core.view.ConditionEditTextView;
import com.galsavel.core.view.GalsavelImageView;

public class ActMyStoreBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views are reached by ID rather than by binding tag, and their slots, 17 to 29,
        // follow the tagged slots 0 to 16.
        sViewsWithIds.put(R.id.form, 17);
        sViewsWithIds.put(R.id.text_store_name, 18);
        sViewsWithIds.put(R.id.text_area, 19);
        sViewsWithIds.put(R.id.text_address, 20);
        sViewsWithIds.put(R.id.text_office_phone, 21);
        sViewsWithIds.put(R.id.text_contact, 22);
        sViewsWithIds.put(R.id.text_contact_phone, 23);
        sViewsWithIds.put(R.id.text_shop_type, 24);
        sViewsWithIds.put(R.id.text_logo, 25);
        sViewsWithIds.put(R.id.text_license, 26);
        sViewsWithIds.put(R.id.text_ic_card, 27);
        sViewsWithIds.put(R.id.text_other, 28);
        sViewsWithIds.put(R.id.list, 29);
    }

    // views
    public final ConditionEditTextView addressInput;
    public final TextView shopTypeText;
    public final TextView cityText;
    public final Button submitButton;
    public final TextView areaText;
    public final GalsavelImageView foodHygieneImage;
    public final ImageView foodHygieneIcon;
    public final GalsavelImageView businessLicenseImage;
    public final ImageView businessLicenseIcon;
    public final GalsavelImageView logoImage;
    public final ImageView logoIcon;
    public final TextView provinceText;
    public final ConditionEditTextView contactsNameInput;
    public final ConditionEditTextView contactsPhoneInput;
    public final ConditionLayout form;
    public final RecyclerView list;
    private final RelativeLayout rootLayout;
    public final ConditionEditTextView officePhoneInput;
    public final ConditionEditTextView storeNameInput;
    public final TextView addressLabel;
    public final TextView areaLabel;
    public final TextView contactLabel;
    public final TextView contactPhoneLabel;
    public final TextView icCardLabel;
    public final TextView licenseLabel;
    public final TextView logoLabel;
    public final TextView officePhoneLabel;
    public final TextView otherLabel;
    public final TextView shopTypeLabel;
    public final TextView storeNameLabel;

    /**
     * Bound variables, each with its own dirty bit set by its setter: store 0x1, opened 0x2,
     * submitEnabled 0x4, editable 0x8.
     */
    private Store store;
    private boolean opened;
    private boolean submitEnabled;
    private boolean editable;

    /**
     * Two-way write-back for the address input: on a text change it reads the current text and
     * stores it as the Store's address detail. If no Store is set, the edit is dropped. The four
     * listeners below follow the same pattern for their own input and setter.
     */
    private InverseBindingListener addressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String newStoreAddressDetail = TextViewBindingAdapter.getTextString(addressInput);
            final Store store = ActMyStoreBinding.this.store;
            if (store != null) {
                store.setAddressDetail(newStoreAddressDetail);
            }
        }
    };
    private InverseBindingListener contactsNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String newStoreContactsName = TextViewBindingAdapter.getTextString(contactsNameInput);
            final Store store = ActMyStoreBinding.this.store;
            if (store != null) {
                store.setContactsName(newStoreContactsName);
            }
        }
    };
    private InverseBindingListener contactsPhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String newStoreContactsPhone = TextViewBindingAdapter.getTextString(contactsPhoneInput);
            final Store store = ActMyStoreBinding.this.store;
            if (store != null) {
                store.setContactsPhone(newStoreContactsPhone);
            }
        }
    };
    private InverseBindingListener officePhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String newStoreOfficePhone = TextViewBindingAdapter.getTextString(officePhoneInput);
            final Store store = ActMyStoreBinding.this.store;
            if (store != null) {
                store.setOfficePhone(newStoreOfficePhone);
            }
        }
    };
    private InverseBindingListener storeNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String newStoreStoreName = TextViewBindingAdapter.getTextString(storeNameInput);
            final Store store = ActMyStoreBinding.this.store;
            if (store != null) {
                store.setStoreName(newStoreStoreName);
            }
        }
    };

    // dirty flag
    private long dirtyFlags = -1;

    public ActMyStoreBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 gives the base class one observable slot, which setStore fills through
        // updateRegistration(0, store).
        super(bindingComponent, root, 1);
        // Thirty slots: 0 to 16 hold the root and the views carrying bound expressions, and 17 to
        // 29 hold the ID-mapped views from the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.addressInput = (ConditionEditTextView) bindings[5];
        this.addressInput.setTag(null);
        this.shopTypeText = (TextView) bindings[9];
        this.shopTypeText.setTag(null);
        this.cityText = (TextView) bindings[3];
        this.cityText.setTag(null);
        this.submitButton = (Button) bindings[16];
        this.submitButton.setTag(null);
        this.areaText = (TextView) bindings[4];
        this.areaText.setTag(null);
        this.foodHygieneImage = (GalsavelImageView) bindings[14];
        this.foodHygieneImage.setTag(null);
        this.foodHygieneIcon = (ImageView) bindings[15];
        this.foodHygieneIcon.setTag(null);
        this.businessLicenseImage = (GalsavelImageView) bindings[12];
        this.businessLicenseImage.setTag(null);
        this.businessLicenseIcon = (ImageView) bindings[13];
        this.businessLicenseIcon.setTag(null);
        this.logoImage = (GalsavelImageView) bindings[10];
        this.logoImage.setTag(null);
        this.logoIcon = (ImageView) bindings[11];
        this.logoIcon.setTag(null);
        this.provinceText = (TextView) bindings[2];
        this.provinceText.setTag(null);
        this.contactsNameInput = (ConditionEditTextView) bindings[7];
        this.contactsNameInput.setTag(null);
        this.contactsPhoneInput = (ConditionEditTextView) bindings[8];
        this.contactsPhoneInput.setTag(null);
        this.form = (ConditionLayout) bindings[17];
        this.list = (RecyclerView) bindings[29];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.officePhoneInput = (ConditionEditTextView) bindings[6];
        this.officePhoneInput.setTag(null);
        this.storeNameInput = (ConditionEditTextView) bindings[1];
        this.storeNameInput.setTag(null);
        this.addressLabel = (TextView) bindings[20];
        this.areaLabel = (TextView) bindings[19];
        this.contactLabel = (TextView) bindings[22];
        this.contactPhoneLabel = (TextView) bindings[23];
        this.icCardLabel = (TextView) bindings[27];
        this.licenseLabel = (TextView) bindings[26];
        this.logoLabel = (TextView) bindings[25];
        this.officePhoneLabel = (TextView) bindings[21];
        this.otherLabel = (TextView) bindings[28];
        this.shopTypeLabel = (TextView) bindings[24];
        this.storeNameLabel = (TextView) bindings[18];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every executeBindings mask, so it forces every bound view to refresh
            // and the five text watchers to be installed.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered Store, is observed, and callbacks for any other slot
        // are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeStore((Store) object, fieldId);
    }

    private boolean onChangeStore(Store store, int fieldId) {
        // Field id 0 marks the whole store dirty (0x1), the same as assigning a new Store. The
        // other ids mark one image bit each: 97 sets 0x10, 7 sets 0x20, 37 sets 0x40, which the
        // flag mapping names as the logo, licence and food hygiene image. Returning true tells the
        // base class a rebind is needed, and an unmatched id changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 97) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable ids differ from the setter names: storeVO feeds setStore, exit feeds
            // setOpened, click feeds setSubmitEnabled and edit feeds setEditable. The booleans are
            // unboxed by the casts.
            case BR.storeVO:
                setStore((Store) variable);
                return true;
            case BR.exit:
                setOpened((boolean) variable);
                return true;
            case BR.click:
                setSubmitEnabled((boolean) variable);
                return true;
            case BR.edit:
                setEditable((boolean) variable);
                return true;
        }
        return false;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        // Registering before assigning moves observation from any previous Store to this one, so
        // callbacks from the old object no longer mark this binding dirty.
        updateRegistration(0, store);
        this.store = store;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own storeVO property, separately from the dirty bit
        // that drives the views.
        notifyPropertyChanged(BR.storeVO);
        super.requestRebind();
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.exit);
        super.requestRebind();
    }

    public void setSubmitEnabled(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public boolean getOpened() {
        return opened;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.edit);
        super.requestRebind();
    }

    public boolean getEditable() {
        return editable;
    }

    @Override
    protected void executeBindings() {
        // Works in two phases. It first reads store fields and derives booleans, a drawable, text
        // and visibilities for the dirty bits. It then pushes values only into views whose masks
        // match. Bits from 0x100 upward are written into the local copy during derivation, and of
        // those only 0x10000 is read again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zalranex.zhongjunchuang.bean.Store store = this.store;
        boolean opened = this.opened;
        boolean submitEnabled = this.submitEnabled;
        boolean editable = this.editable;
        java.lang.String addressDetail = null;
        java.lang.String provinceName = null;
        java.lang.String cityName = null;
        java.lang.String catName = null;
        java.lang.String officePhone = null;
        java.lang.String storeName = null;
        java.lang.String contactsName = null;
        java.lang.String areaName = null;
        java.lang.String contactsPhone = null;
        java.lang.String foodHygieneImg = null;
        java.lang.String businessLicenceNumberElc = null;
        java.lang.String storeLogo = null;
        boolean hasFoodHygieneImg = false;
        boolean hasStoreLogo = false;
        boolean hasBusinessLicence = false;

        // 0xf9 is every bit that involves the Store: the store itself, editable, the three image
        // properties and invalidate-all. A change to only opened or submitEnabled skips all Store
        // reads.
        if ((dirtyFlags & 0xf9L) != 0) {

            // Text fields are reread only for a new Store, a whole-store change or a full
            // invalidation. With a null Store they stay null, so the views are set to null text.
            if ((dirtyFlags & 0x81L) != 0) {

                if (store != null) {
                    provinceName = store.getProvinceName();
                    addressDetail = store.getAddressDetail();
                    cityName = store.getCityName();
                    catName = store.getCatName();
                    officePhone = store.getOfficePhone();
                    storeName = store.getStoreName();
                    contactsName = store.getContactsName();
                    areaName = store.getAreaName();
                    contactsPhone = store.getContactsPhone();
                }
            }
            // An image counts as present when its string is non-null and non-empty. This read also
            // runs when editable changes, because the edit icon depends on both.
            if ((dirtyFlags & 0xc9L) != 0) {

                if (store != null) {
                    foodHygieneImg = store.getFoodHygieneImg();
                }
                hasFoodHygieneImg = !TextUtils.isEmpty(foodHygieneImg);

                if (hasFoodHygieneImg) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            if ((dirtyFlags & 0x99L) != 0) {

                if (store != null) {
                    storeLogo = store.getStoreLogo();
                }
                hasStoreLogo = !TextUtils.isEmpty(storeLogo);

                if (hasStoreLogo) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0xa9L) != 0) {

                if (store != null) {
                    businessLicenceNumberElc = store.getBusinessLicenceNumberElc();
                }
                hasBusinessLicence = !TextUtils.isEmpty(businessLicenceNumberElc);

                if (hasBusinessLicence) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }

        boolean notOpened = false;
        // 0x8a covers opened, editable and invalidate-all, because the submit text depends on both
        // flags. When the store is opened, bit 0x10000 is set for the text choice below.
        if ((dirtyFlags & 0x8aL) != 0) {
            notOpened = !opened;
            if (notOpened) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        }

        Drawable submitBackground = null;
        // 0x84 covers submitEnabled and invalidate-all. The background switches between the
        // enabled and disabled drawables in step with the button's enabled state.
        if ((dirtyFlags & 0x84L) != 0) {

            if (submitEnabled) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }

            if (submitEnabled) {
                submitBackground = getDrawableFromResource(submitButton, R.drawable.btn_enable);
            } else {
                submitBackground = getDrawableFromResource(submitButton, R.drawable.btn_unable);
            }
        }

        java.lang.String submitText = null;
        // 0x10000 is only set for an opened store
        if ((dirtyFlags & 0x10000L) != 0) {

            // For an opened store the text is confirm while editable and open_store otherwise.
            if (editable) {
                submitText = submitButton.getResources().getString(R.string.confirm);
            } else {
                submitText = submitButton.getResources().getString(R.string.open_store);
            }
        }

        int logoIconVisibility = 0;
        if ((dirtyFlags & 0x99L) != 0) {
            // The edit icon shows only when a logo exists and the form is editable. With a logo
            // present and editable true it is VISIBLE, and with an empty logo it is GONE whatever
            // editable is. The licence and food hygiene icons below apply the same rule to their
            // own images.
            boolean showLogoIcon = hasStoreLogo ? editable : false;
            if (showLogoIcon) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
            logoIconVisibility = showLogoIcon ? View.VISIBLE : View.GONE;
        }

        int businessLicenseIconVisibility = 0;
        if ((dirtyFlags & 0xa9L) != 0) {
            boolean showBusinessLicenseIcon = hasBusinessLicence ? editable : false;
            if (showBusinessLicenseIcon) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
            businessLicenseIconVisibility = showBusinessLicenseIcon ? View.VISIBLE : View.GONE;
        }

        int foodHygieneIconVisibility = 0;
        if ((dirtyFlags & 0xc9L) != 0) {
            boolean showFoodHygieneIcon = hasFoodHygieneImg ? editable : false;
            if (showFoodHygieneIcon) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
            foodHygieneIconVisibility = showFoodHygieneIcon ? View.VISIBLE : View.GONE;
        }

        // Runs after the 0x10000 branch and covers the unopened case, where that branch did not
        // run. Trace: opened false gives apply_open_store whatever editable is; opened true with
        // editable true gives confirm; opened true with editable false gives open_store.
        if ((dirtyFlags & 0x8aL) != 0) {
            if (notOpened) {
                submitText = submitButton.getResources().getString(R.string.apply_open_store);
            }
        }

        // editable enables the text inputs and makes the four selector texts clickable. The store
        // name input is left out because it follows opened instead.
        if ((dirtyFlags & 0x88L) != 0) {

            addressInput.setEnabled(editable);
            shopTypeText.setClickable(editable);
            cityText.setClickable(editable);
            areaText.setClickable(editable);
            provinceText.setClickable(editable);
            contactsNameInput.setEnabled(editable);
            contactsPhoneInput.setEnabled(editable);
            officePhoneInput.setEnabled(editable);
        }

        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.addressInput, addressDetail);
            TextViewBindingAdapter.setText(this.shopTypeText, catName);
            TextViewBindingAdapter.setText(this.cityText, cityName);
            TextViewBindingAdapter.setText(this.areaText, areaName);
            TextViewBindingAdapter.setText(this.provinceText, provinceName);
            TextViewBindingAdapter.setText(this.contactsNameInput, contactsName);
            TextViewBindingAdapter.setText(this.contactsPhoneInput, contactsPhone);
            TextViewBindingAdapter.setText(this.officePhoneInput, officePhone);
            TextViewBindingAdapter.setText(this.storeNameInput, storeName);
        }
        // Watchers are installed on each full invalidation, starting with the one the constructor
        // triggers. Each one routes edits to its matching listener field above.
        if ((dirtyFlags & 0x80L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.addressInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressListener);
            TextViewBindingAdapter.setTextWatcher(this.contactsNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contactsNameListener);
            TextViewBindingAdapter.setTextWatcher(this.contactsPhoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, contactsPhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.officePhoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, officePhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.storeNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, storeNameListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            ViewBindingAdapter.setBackground(this.submitButton, submitBackground);
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            TextViewBindingAdapter.setText(this.submitButton, submitText);
        }
        // Image loading uses the narrower masks 0xc1, 0xa1 and 0x91, which leave out editable, so
        // toggling editable only changes icon visibility and does not reload the images. The same
        // ic_load drawable is passed for both drawable arguments.
        if ((dirtyFlags & 0xc1L) != 0) {

            GalsavelImageView.loadImage(this.foodHygieneImage, foodHygieneImg, getDrawableFromResource(foodHygieneImage, R.drawable.ic_load), getDrawableFromResource(foodHygieneImage, R.drawable.ic_load));
        }
        if ((dirtyFlags & 0xc9L) != 0) {

            this.foodHygieneIcon.setVisibility(foodHygieneIconVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            GalsavelImageView.loadImage(this.businessLicenseImage, businessLicenceNumberElc, getDrawableFromResource(businessLicenseImage, R.drawable.ic_load), getDrawableFromResource(businessLicenseImage, R.drawable.ic_load));
        }
        if ((dirtyFlags & 0xa9L) != 0) {

            this.businessLicenseIcon.setVisibility(businessLicenseIconVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            GalsavelImageView.loadImage(this.logoImage, storeLogo, getDrawableFromResource(logoImage, R.drawable.ic_load), getDrawableFromResource(logoImage, R.drawable.ic_load));
        }
        if ((dirtyFlags & 0x99L) != 0) {

            this.logoIcon.setVisibility(logoIconVisibility);
        }
        // The store name can be edited only while the store is not opened, and editable has no
        // effect on it.
        if ((dirtyFlags & 0x82L) != 0) {

            this.storeNameInput.setEnabled(notOpened);
        }
    }

    /* flag mapping
        flag 0 (0x1L): store
        flag 1 (0x2L): opened
        flag 2 (0x4L): submitEnabled
        flag 3 (0x8L): editable
        flag 4 (0x10L): store.storeLogo
        flag 5 (0x20L): store.businessLicenceNumberElc
        flag 6 (0x40L): store.foodHygieneImg
        flag 7 (0x80L): null
    flag mapping end*/
}
