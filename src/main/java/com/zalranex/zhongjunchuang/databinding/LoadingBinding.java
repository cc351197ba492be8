/*
 * Binds one message string into a loading layout that also shows a progress bar. setText and the
 * BR.message id of setVariable both store the string and set bit 0x1. invalidateAll sets bit 0x2,
 * and executeBindings writes the string to the TextView when either bit is set.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class LoadingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The progress bar is found by id in slot 2; the text view at slot 1 is found by position.
        sViewsWithIds.put(R.id.progress, 2);
    }
    // views
    public final ProgressBar progressBar;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    // variables
    private String text;

    // dirty flag
    private long dirtyFlags = -1;
    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only BR.message is handled; any other id returns false and changes nothing.
            case BR.message:
                setText((String) variable);
                return true;
            default:
                return false;
        }
    }

    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            // Bit 0x1 marks a new message. The lock matches the one executeBindings takes when it
            // reads and clears the mask.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // The 0x3 mask covers both the setter bit and the refresh bit. For example, after setText
        // alone the flags are 0x1 and the text is written, and a null message is passed through to
        // TextViewBindingAdapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 so that the first pass writes the current text even before setText is
                // called.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
