/*
 * Binds an about screen: a version string is put into a resource text and parsed as HTML, and a
 * company line is filled from a static lookup. The web view, logo and company text are exposed as
 * public fields. setVersion marks bit 0x1 and requests a rebind, and invalidateAll marks bit 0x2.
 * The constructor triggers invalidateAll, so the first executeBindings writes both texts.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

/**
 * About Binding
 */
public class AboutBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // The values are slots in the array returned by mapBindings, so these views land at
        // indexes 3 and 4. Slots 0 to 2 are the container, the version text and the company text.
        viewIds.put(R.id.imageView, 3);
        viewIds.put(R.id.content, 4);
    }
    // views
    public final android.webkit.WebView webView;
    public final android.widget.TextView companyText;
    public final android.widget.ImageView logo;
    private final android.widget.LinearLayout container;
    private final android.widget.TextView versionText;
    // variables
    private java.lang.String version;
    // 0x1: version, 0x2: invalidate all
    private long dirtyFlags = -1;

    public AboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.webView = (android.webkit.WebView) bindings[4];
        this.companyText = (android.widget.TextView) bindings[2];
        this.companyText.setTag(null);
        this.logo = (android.widget.ImageView) bindings[3];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.versionText = (android.widget.TextView) bindings[1];
        this.versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only BR.version is accepted, cast to String. A null passes the cast and is stored as
            // is.
            case BR.version:
                setVersion((java.lang.String) variable);
                return true;
        }
        return false;
    }

    public void setVersion(java.lang.String version) {
        this.version = version;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.version);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String version = this.version;
        java.lang.String companyString = null;
        // Mask 0x3 covers a version change or a full invalidation. The version is inserted into
        // the current_version resource string and parsed with Html.fromHtml before display.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, android.text.Html.fromHtml(this.versionText.getResources().getString(R.string.current_version, version)));
        }
        // Only the invalidate-all bit reaches this block, because the company text depends on no
        // bound variable, so a setVersion call alone leaves it untouched.
        if ((dirtyFlags & 0x2L) != 0) {

            companyString = this.companyText.getResources().getString(R.string.company, com.galsavel.core.util.info.CompanyInfo.getCompany());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, companyString);
        }
    }
}
