/*
 * Binds a shipment-info layout to three strings: a company name, a logo URL and a tracking code.
 * Each setter stores its value, sets one bit in mDirtyFlags (0x1 company, 0x2 logo, 0x4 code) and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose bits are set. invalidateAll sets 0x8, which every update mask includes, so
 * the first pass refreshes all three views together. The RecyclerView is only looked up and is
 * never bound.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.GalsavelImageView;

public class ExpressInfoBinding extends ViewDataBinding {

    private final LinearLayout mboundView0;
    public final RecyclerView list;
    public final GalsavelImageView yImageView;
    /**
     * Pending-change bits, read and written only inside synchronized(this); the -1 start value is
     * replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list is found by its id and placed in slot 4 of the bindings array, so the
        // constructor does not clear its tag as it does for the tagged views.
        sViewsWithIds.put(R.id.list, 4);
    }

    private String mCompany;
    private String mLogoUrl;
    private String mCode;

    private final TextView expressCodeText;
    public final TextView expressCompanyText;

    public ExpressInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills 5 slots from the root: the tagged views at 0 to 3 and the id-mapped
        // list at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.expressCompanyText = (TextView) bindings[2];
        this.expressCompanyText.setTag(null);
        this.yImageView = (GalsavelImageView) bindings[1];
        this.yImageView.setTag(null);
        this.list = (RecyclerView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.expressCodeText = (TextView) bindings[3];
        this.expressCodeText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view even if no setter is ever
        // called.
        invalidateAll();
    }

    /**
     * Each setter keeps the same order: store the field, set its bit under the lock, notify the
     * matching BR id, then request a rebind, so the new value is in place before the next
     * executeBindings reads it.
     */
    public void setCompany(String company) {
        this.mCompany = company;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.expressName);
        super.requestRebind();
    }

    public void setLogoUrl(String logoUrl) {
        this.mLogoUrl = logoUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.expressIcon);
        super.requestRebind();
    }

    public void setCode(String code) {
        this.mCode = code;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.expressSn);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter called during this pass sets fresh bits
            // and so triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String company = mCompany;
        final String logoUrl = mLogoUrl;
        final String code = mCode;

        boolean companyIsNull;
        if ((dirtyFlags & 0x9L) != 0) {
            companyIsNull = company == null;
            if ((dirtyFlags & 0x9L) != 0) {
                // Bits 0x20 and 0x10 record on the local copy whether company was null; only the
                // non-null case (0x10) formats express_company, e.g. company "SF" fills that
                // resource's placeholder with "SF".
                dirtyFlags |= companyIsNull ? 0x20L : 0x10L;
            }
        } else {
            companyIsNull = false;
        }
        boolean codeIsNull;
        if ((dirtyFlags & 0xcL) != 0) {
            codeIsNull = code == null;
            if ((dirtyFlags & 0xcL) != 0) {
                // Same scheme for the code: 0x80 marks null, 0x40 marks a value that express_code
                // is formatted with.
                dirtyFlags |= codeIsNull ? 0x80L : 0x40L;
            }
        } else {
            codeIsNull = false;
        }

        String companyText = (dirtyFlags & 0x10L) != 0
                ? expressCompanyText.getResources().getString(R.string.express_company, company) : null;
        String codeText = (dirtyFlags & 0x40L) != 0
                ? expressCodeText.getResources().getString(R.string.express_code, code) : null;

        // a missing company or code is shown as empty text
        if ((dirtyFlags & 0x9L) != 0) {
            if (companyIsNull) {
                companyText = "";
            }
        } else {
            companyText = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (codeIsNull) {
                codeText = "";
            }
        } else {
            codeText = null;
        }

        // 0x9 means company changed (0x1) or a full invalidate (0x8); 0xa and 0xc pair the logo
        // and the code with the same invalidate bit.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.expressCompanyText, companyText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // ic_load is passed for both drawable arguments, alongside the URL.
            GalsavelImageView.loadImage(this.yImageView, logoUrl, getDrawableFromResource(yImageView, R.drawable.ic_load), getDrawableFromResource(yImageView, R.drawable.ic_load));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.expressCodeText, codeText);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set, including before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its setter and returns false for any other id; a value of the
        // wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.expressName == variableId) {
            setCompany((String) variable);
        }
        else if (BR.expressIcon == variableId) {
            setLogoUrl((String) variable);
        }
        else if (BR.expressSn == variableId) {
            setCode((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

}
