/*
 * Fills a company label on a splash layout that also exposes a header image and a countdown skip
 * view. The label text is the company string resource formatted with CompanyInfo.getCompany(). It
 * is written only when bit 0x2 is set, which invalidateAll does from the constructor. Variable
 * BR.path is routed to setTitle.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.util.info.CompanyInfo;
import com.galsavel.core.view.CutDownView;

public class SplashBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btn_skip, 3);
    }

    public final ImageView header;
    private final TextView companyText;
    private final RelativeLayout rootLayout;
    public final CutDownView skipButton;
    private String title;
    /**
     * Only bit 0x2 is tested in executeBindings; it marks a full rebind.
     */
    private long mDirtyFlags = -1;


    public SplashBinding(android.databinding.DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Four slots: 0 root and 1 company label found by binding tag, 2 header and 3 skip view by
        // ID.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.header = (ImageView) bindings[2];
        this.companyText = (TextView) bindings[1];
        this.companyText.setTag(null);
        this.skipButton = (CutDownView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.path:
                // A non-String value throws ClassCastException; null is accepted and stored.
                setTitle((String) variable);
                return true;
            default:
                return false;
        }
    }

    // only stores the value; the title is not bound to any view
    public void setTitle(String Title) {
        this.title = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings report false once this pass has
            // taken the flags.
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit. The label is therefore rebuilt on the first pass and
        // after any later invalidateAll, each time reading the current company name.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.companyText, companyText.getResources().getString(R.string.company, CompanyInfo.getCompany()));
        }
    }
}
