/*
 * Binds a layout whose root RelativeLayout holds a MarqueeView, a rule TextView and three
 * ImageViews, and exposes the five child views as public fields. The constructor fills those
 * fields from mapBindings and then calls invalidateAll, which marks the binding dirty and requests
 * a rebind. executeBindings only clears the dirty flags and writes nothing to any view, and the
 * index set through setVariable is stored without scheduling a pass.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class MarqueeFloatBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array returned by mapBindings; slot 0 is the root, so
     * the mapped ids take slots 1 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.marquee_float, 1);
        sViewsWithIds.put(R.id.btn_rule, 2);
        sViewsWithIds.put(R.id.image01, 3);
        sViewsWithIds.put(R.id.image02, 4);
        sViewsWithIds.put(R.id.btn_share, 5);
    }
    // views
    public final android.widget.TextView tvRule;
    public final android.widget.ImageView imageFirst;
    public final android.widget.ImageView imageSecond;
    public final com.galsavel.core.view.MarqueeView marqueeFloat;
    public final android.widget.ImageView btnShare;
    // variables
    private int mIndex;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2, so
     * hasPendingBindings reports true until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout layoutRoot;

    public MarqueeFloatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 covers the root slot plus the five mapped ids; each cast below must match
        // the view type at that slot, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.tvRule = (android.widget.TextView) bindings[2];
        this.imageFirst = (android.widget.ImageView) bindings[3];
        this.imageSecond = (android.widget.ImageView) bindings[4];
        this.marqueeFloat = (com.galsavel.core.view.MarqueeView) bindings[1];
        this.btnShare = (android.widget.ImageView) bindings[5];
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.res is accepted; the value is unboxed to int, so null or a non-Integer throws,
        // and any other id returns false.
        if (BR.res == variableId) {
            setIndex((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; no dirty bit is set and no rebind is requested.
     */
    public void setIndex(int index) {
        this.mIndex = index;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
