/*
 * Binds a pull-to-refresh list layout with two image views whose visibility follows two booleans.
 * setTopVisible and setBottomVisible, reached through setVariable with BR.canSearch and BR.top
 * respectively, store a value, set dirty bit 0x1 or 0x2 under a lock on this, and request a
 * rebind. executeBindings shows each image with View.VISIBLE when its boolean is true, or removes
 * it from the layout with View.GONE when false; invalidateAll's bit 0x4 forces both.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.PullToRefreshView;

public class RefreshListBinding4 extends ViewDataBinding {
    
    
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexMap;
    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        // Only the list has a fixed slot (3). The root, bottomView and topView take slots 0, 1 and
        // 2 through their tags.
        viewIndexMap.put(R.id.list, 3);
    }
    public final ImageView topView;
    public final ImageView bottomView;
    public final PullToRefreshView refreshView;
    private final RelativeLayout rootLayout;
    private boolean topVisible;
    private boolean bottomVisible;

    public RefreshListBinding4(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots cover indices 0 through 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap);
        this.topView = (ImageView) bindings[2];
        this.topView.setTag(null);
        this.bottomView = (ImageView) bindings[1];
        this.bottomView.setTag(null);
        this.refreshView = (PullToRefreshView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // BR.canSearch sets topVisible and BR.top sets bottomVisible. A null value for either
        // throws NullPointerException on unboxing, and other ids return false.
        if (BR.canSearch == variableId) {
            setTopVisible((Boolean) variable);
        } else {
            if (BR.top != variableId) {
                return false;
            }
            setBottomVisible((Boolean) variable);
        }
        return true;
    }

    public void setTopVisible(boolean topVisible) {
        this.topVisible = topVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.canSearch);
        super.requestRebind();
    }
    public void setBottomVisible(boolean bottomVisible) {
        this.bottomVisible = bottomVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both boolean fields start false, so the first pass driven by this bit sets both
                // images to GONE until a setter runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under the lock the setters use, so a change that arrives
            // mid-pass keeps its bit set for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean topVisible = this.topVisible;
        boolean bottomVisible = this.bottomVisible;
        int bottomViewBottomVisibleVISIBLEGONE = 0;
        int topViewTopVisibleVISIBLEGONE = 0;

        // 0x5 is topVisible (0x1) plus invalidate all (0x4). For example, setTopVisible(true)
        // alone leaves the flags at 0x1, so only topView is set to VISIBLE and bottomView keeps
        // its state.
        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    if(topVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read topVisible ? View.VISIBLE : View.GONE
                topViewTopVisibleVISIBLEGONE = topVisible ? View.VISIBLE : View.GONE;
        }
        // 0x6 is bottomVisible (0x2) plus invalidate all (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(bottomVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read bottomVisible ? View.VISIBLE : View.GONE
                bottomViewBottomVisibleVISIBLEGONE = bottomVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.topView.setVisibility(topViewTopVisibleVISIBLEGONE);
        }
        // Uses the same mask as the computation above, so bottomView never receives the default 0,
        // which equals View.VISIBLE, when that computation is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.bottomView.setVisibility(bottomViewBottomVisibleVISIBLEGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topVisible
        flag 1 (0x2L): bottomVisible
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): bottomVisible ? View.VISIBLE : View.GONE
        flag 4 (0x10L): bottomVisible ? View.VISIBLE : View.GONE
        flag 5 (0x20L): topVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): topVisible ? View.VISIBLE : View.GONE
        flag mapping end*/
}
