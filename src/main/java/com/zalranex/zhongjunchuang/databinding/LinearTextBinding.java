/*
 * Shows one string in a TextView inside a LinearLayout. setText or setVariable stores the string
 * and raises bit 0x1, while invalidateAll raises 0x2. Either bit makes executeBindings copy the
 * stored string into textView on the next pass. The flag word is read and written only while
 * holding the object's lock.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LinearTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final TextView textView;

    private String text;

    // variable ids
    private static final int Text = 71;

    private long dirtyFlags = -1L;


    public LinearTextBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Index 0 is the root LinearLayout and index 1 the TextView; both carry binding tags,
        // which are cleared below.
        final Object[] bindings = mapBindings(component, root, 2 /* numBindings */, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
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
        // Only the id held in Text (71) is accepted. The cast requires a String or null, and any
        // other id returns false.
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
            // Taking and clearing the flags under the lock keeps a setText made during this pass
            // from being dropped.
            this.dirtyFlags = 0;
        }
        String text = this.text;

        // Mask 0x3 matches a setText (0x1) or a full invalidation (0x2); a null text is passed on
        // as is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
