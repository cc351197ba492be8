/*
 * Binds a FormatParam's name into the single text view of a row. setParam stores the object, sets
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. When either bit is set,
 * executeBindings clears the bits under the lock, reads the name and writes it to nameText.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import com.zalranex.zhongjunchuang.BR;

public class FormatParamBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView nameText;
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private com.zalranex.zhongjunchuang.bean.FormatParam mParam;
    private long mDirtyFlags = -1L;

    public FormatParamBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root layout at 0 and the name view at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The param arrives under the BR.item id; any other id is refused with false.
        if (BR.item == variableId) {
            setParam((com.zalranex.zhongjunchuang.bean.FormatParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParam(com.zalranex.zhongjunchuang.bean.FormatParam Param) {
        this.mParam = Param;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the bits together, so a setParam during binding triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field related variables.
        com.zalranex.zhongjunchuang.bean.FormatParam param = mParam;
        java.lang.String paramName = null;

        // A null param leaves paramName null, and that null is still passed on to the view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (param != null) {
                // read param.name
                paramName = param.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, paramName);
        }
    }
}
