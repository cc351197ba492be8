/*
 * Shows an integer percent as "N%" text and shows or hides that label from a boolean. Each setter
 * stores its value, ORs its own bit into dirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and updates only the properties whose bit, or the invalidate-all bit
 * 0x4, is set. The constructor calls invalidateAll, so the first pass writes both the text and the
 * visibility.
 */
package com.zalranex.zhongjunchuang;

import android.view.View;

/**
 * PercentText  Binding
 */
public class PercentTextBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIds = null;
    // views
    private final android.widget.RelativeLayout container;
    private final android.widget.TextView percentText;
    // variables
    private int percent;
    private boolean visible;
    // 0x1: percent, 0x2: visible, 0x4: invalidate all
    private long dirtyFlags = -1;

    public PercentTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns two slots: index 0 is the root container and index 1 is the text
        // view, so no id map is needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIds);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.percentText = (android.widget.TextView) bindings[1];
        this.percentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending 0x1 or 0x2 bits, which loses nothing because both
            // masks in executeBindings include 0x4.
            dirtyFlags = 0x4L;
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
        // Ids 79 and 93 go to the percent and visible setters, and any other id returns false. The
        // casts unbox the Object, so a null or wrongly typed value throws here before any state
        // changes.
        switch (variableId) {
            case 79:
                setPercent((int) variable);
                return true;
            case 93:
                setVisible((boolean) variable);
                return true;
        }
        return false;
    }

    public void setPercent(int percent) {
        this.percent = percent;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock the setters use means a setter that runs
        // during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        int percent = this.percent;
        boolean visible = this.visible;
        java.lang.String percentPercentTextView = null;
        int visibleVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = 0;

        // Mask 0x5 is the percent bit or invalidate-all. For example, setPercent(42) leaves flags
        // at 0x1, 0x1 & 0x5 is nonzero, and the text becomes "42%".
        if ((dirtyFlags & 0x5L) != 0) {
            percentPercentTextView = percent + "%";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read visible ? View.VISIBLE : View.GONE
            visibleVisibleAndroidViewViewGONEAndroidViewViewVISIBLE = ((visible) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x6 is the visible bit or invalidate-all: true gives VISIBLE, and false gives GONE,
        // which also removes the label from layout.
        if ((dirtyFlags & 0x6L) != 0) {

            this.percentText.setVisibility(visibleVisibleAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, percentPercentTextView);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
