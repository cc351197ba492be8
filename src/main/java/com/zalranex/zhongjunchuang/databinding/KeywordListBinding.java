/*
 * Binds a keyword-list layout to one boolean that shows or hides its clear image. The constructor
 * resolves the views once through mapBindings and schedules a first pass with invalidateAll.
 * setVisible and setVariable store the value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the object's lock and applies View.VISIBLE
 * or View.GONE, so mDirtyFlags is the state shared between the setters and the binding pass.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.ConditionEditTextView;
import com.galsavel.core.view.PullToRefreshView;

public class KeywordListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View ids map to slots 2–4 of the bindings array. Slots 0 and 1 are views found by
        // binding tag instead, which is why only those two get setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyWord, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.btn_store, 4);
    }

    public final TextView btnStore;
    public final ImageView clearImage;
    public final ConditionEditTextView editKeyword;
    public final PullToRefreshView listView;
    // variables
    private boolean visible;
    // Other fields
    private final RelativeLayout rootLayout;
    // variables and tag
    private long mDirtyFlags = -1;

    public KeywordListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnStore = (TextView) bindings[4];
        this.clearImage = (ImageView) bindings[1];
        this.clearImage.setTag(null);
        this.editKeyword = (ConditionEditTextView) bindings[2];
        this.listView = (PullToRefreshView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits rather than ORing them. 0x2 is the full-rebind bit, and the
            // 0x3 mask in executeBindings treats it like a change of visible, so the current value
            // is applied even if setVisible was never called.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.top == variableId) {
            // Casting the Object to boolean unboxes it, so null throws NullPointerException and a
            // non-Boolean throws ClassCastException; any other id returns false and stores
            // nothing.
            setVisible((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the bits under the lock means a setter that runs during this
            // pass marks the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean visible = this.visible;
        int visibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // When visible is false the image is GONE and takes no layout space. visible starts as
            // false, so a fresh binding hides the image until setVisible(true) is called.
            visibleViewVISIBLEViewGONE = visible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.clearImage.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }

}
