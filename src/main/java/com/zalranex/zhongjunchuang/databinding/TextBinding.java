/*
 * Binds one string into a layout whose root is itself the TextView. setText or setVariable stores
 * the string and raises bit 0x1, and invalidateAll raises 0x2. When either bit is set, the next
 * binding pass copies the string into the view.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TextView textView;

    private String text;

    // variable ids
    private static final int Text = 53;

    private long dirtyFlags = -1L;


    public TextBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        final Object[] bindings = mapBindings(component, root, 1 /* numBindings */, sIncludes, sViewsWithIds);
        // The root view is the only binding slot, so index 0 is the TextView itself.
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);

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
        boolean variableSet = true;
        // Only the id held in Text (53) is accepted; any other id returns false and leaves the
        // text unchanged.
        if (Text == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(Text);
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
            // Clearing under the lock means a setText during this pass raises its bit again for a
            // later pass.
            this.dirtyFlags = 0;
        }
        String text = this.text;

        // Runs for a new text or a full invalidation; a null text is passed to the adapter as is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
