/*
 * Shows the company name in one text view by formatting it into the company string resource. The
 * binding has no variables: invalidateAll sets bit 1, and executeBindings copies and clears the
 * flags under the lock, then fills the text from CompanyInfo.getCompany when that bit is set.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.util.info.CompanyInfo;

public class CompanyNameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout root;
    private final TextView companyText;

    private long dirtyFlags = -1L;

    public CompanyNameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, the root at 0 and the text view at 1. Both carry expressions, so no id map is
        // needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.companyText = (TextView) bindings[1];
        this.companyText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value without storing them, so the caller always gets true even
        // though nothing changes.
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only a full invalidation sets this bit, so a later change in the company name appears
        // only after invalidateAll is called again.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(companyText,
                    companyText.getResources().getString(R.string.company, CompanyInfo.getCompany()));
        }
    }
}
