/*
 * Holds references to the exit and restart buttons in a linear layout and binds no data. Callers
 * attach behavior to the public buttons directly. The dirty-flag methods only track the initial
 * rebind requested by the constructor, and executeBindings just clears that flag.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalranex.zhongjunchuang.R;

public class ExitRestartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_exit, 1);
        sViewsWithIds.put(R.id.btn_restart, 2);
    }

    public final Button exitButton;
    public final Button restartButton;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;


    public ExitRestartBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Three slots: 0 the root found by its binding tag, 1 and 2 the buttons by ID.
        final Object[] bindings = mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.exitButton = (Button) bindings[1];
        this.restartButton = (Button) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. It stays set until executeBindings clears it, so
            // hasPendingBindings reports true until the first pass.
            mDirtyFlags = 0x1L;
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
        // No variable is stored: every id is reported as handled and the value is dropped.
        return true;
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
            mDirtyFlags = 0;
        }
    }
}
