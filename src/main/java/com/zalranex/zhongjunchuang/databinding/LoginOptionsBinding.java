/*
 * Looks up the views of a login options screen by id and exposes them to callers. There are no
 * bound variables, so a binding pass writes nothing to any view. The single invalidation bit still
 * lets the usual rebind cycle run and lets hasPendingBindings report work until that pass clears
 * it.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.R;

public class LoginOptionsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Five id-only views fill slots 1 to 5. Slot 0 is the tagged root, giving the six slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.btn_wechat, 2);
        sViewsWithIds.put(R.id.btn_other, 3);
        sViewsWithIds.put(R.id.btn_account, 4);
        sViewsWithIds.put(R.id.btn_agreement, 5);
    }
    // views
    public final android.widget.TextView accountButton;
    public final android.widget.TextView agreementButton;
    public final android.widget.TextView otherButton;
    public final android.widget.LinearLayout wechatButton;
    public final android.widget.ImageView image;
    private final android.widget.RelativeLayout rootLayout;

    // constructor
    public LoginOptionsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.accountButton = (android.widget.TextView) bindings[4];
        this.agreementButton = (android.widget.TextView) bindings[5];
        this.otherButton = (android.widget.TextView) bindings[3];
        this.wechatButton = (android.widget.LinearLayout) bindings[2];
        this.image = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root is the only view with a binding tag, so it is the only one whose tag is
        // cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        // Nothing is stored: any id, with any value, is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Only takes and clears the flags; there is nothing to compute or write.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
