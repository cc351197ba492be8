/*
 * Exposes the menu entries of a settings screen as typed text views and fills one text view with
 * the company name. With no variables, the only input is the rebind-all bit: the constructor sets
 * it, and the binding pass then formats R.string.company with CompanyInfo.getCompany() into
 * companyText. Later passes change nothing unless invalidateAll is called again.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.R;

public class SettingsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven id-mapped entries take slots 2 to 8; companyText, located by its binding tag, sits
        // at slot 1 and the root at slot 0.
        sViewsWithIds.put(R.id.btn_modify_pay, 2);
        sViewsWithIds.put(R.id.btn_address, 3);
        sViewsWithIds.put(R.id.btn_pay_pwd, 4);
        sViewsWithIds.put(R.id.btn_calculate, 5);
        sViewsWithIds.put(R.id.btn_about, 6);
        sViewsWithIds.put(R.id.btn_version, 7);
        sViewsWithIds.put(R.id.btn_bank_card, 8);
    }
    public final android.widget.TextView aboutButton;
    public final android.widget.TextView addressButton;
    public final android.widget.TextView bankCardButton;
    public final android.widget.TextView calculateButton;
    public final android.widget.TextView modifyPayButton;
    public final android.widget.TextView payPwdButton;
    public final android.widget.TextView versionButton;

        public final android.widget.LinearLayout rootLayout;
        private final android.widget.TextView companyText;

    public SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root, companyText and the seven menu entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.aboutButton = (android.widget.TextView) bindings[6];
        this.addressButton = (android.widget.TextView) bindings[3];
        this.bankCardButton = (android.widget.TextView) bindings[8];
        this.calculateButton = (android.widget.TextView) bindings[5];
        this.modifyPayButton = (android.widget.TextView) bindings[2];
        this.payPwdButton = (android.widget.TextView) bindings[4];
        this.versionButton = (android.widget.TextView) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.companyText = (android.widget.TextView) bindings[1];
        this.companyText.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on rebind-all, the sole bit this binding ever sets.
        if ((dirtyFlags & 0x1L) != 0) {

                // The company name is read at bind time and passed as the string resource's format
                // argument, so a later change in CompanyInfo shows only after invalidateAll runs
                // again.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, this.companyText.getResources().getString(R.string.company, com.galsavel.core.util.info.CompanyInfo.getCompany()));
        }
    }
    // bit 0x1: rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any id as handled; no variable is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
