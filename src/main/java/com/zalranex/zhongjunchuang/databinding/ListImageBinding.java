/*
 * Keeps a list layout's action image in step with two bound values: a visibility flag and a
 * fragment that receives the image's clicks. Each setter stores its value, sets bit 0x1 or 0x2 in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and
 * touches only actionImage. Bit 0x4, set by invalidateAll, is in both masks, so a full pass sets
 * both the visibility and the listener.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class ListImageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list view is found by id into slot 2 and read as refreshList. Only the root (slot 0)
        // and the action image (slot 1) come from binding tags.
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    public final android.widget.ImageView actionImage;
    public final com.galsavel.core.view.PullToRefreshView refreshList;
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private boolean visible;
    private com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment;
    private FragmentClickListener clickListener;
    /**
     * Bits: 0x1 visible, 0x2 fragment, 0x4 everything. The -1 start value matches every mask until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ListImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.actionImage = (android.widget.ImageView) bindings[1];
        this.actionImage.setTag(null);
        this.refreshList = (com.galsavel.core.view.PullToRefreshView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // First pass with the defaults: the image is GONE because visible starts false, and it has
        // no click listener because fragment starts null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is in both the 0x5 and 0x6 masks, so a full pass runs both sections.
                mDirtyFlags = 0x4L;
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
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.top == variableId) {
            setVisible((boolean) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.zalranex.zhongjunchuang.fragment.BaseZjcFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only the image's visibility depends on this value (mask 0x5).
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }
    /**
     * Only the image's click listener depends on this value (mask 0x6).
     */
    public void setFragment(com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset under the lock, so a setter running during the pass keeps
        // its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibleViewVISIBLEViewGONE = 0;
        boolean visible = this.visible;
        com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment = this.fragment;
        FragmentClickListener fragmentOnClickListener = null;

        // Example: after setVisible(true) alone, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so
        // View.VISIBLE is computed and applied. 0x1 & 0x6 is zero, so the listener is left
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
                if ((dirtyFlags & 0x5L) != 0) {
                    if(visible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read visible ? View.VISIBLE : View.GONE
                visibleViewVISIBLEViewGONE = ((visible) ? (View.VISIBLE) : (View.GONE));
        }
        // A null fragment leaves the listener null, which clears the image's click listener below.
        // One instance is reused and repointed.
        if ((dirtyFlags & 0x6L) != 0 && fragment != null) {
                if (clickListener == null) {
                    clickListener = new FragmentClickListener();
                }
                fragmentOnClickListener = clickListener.setValue(fragment);
        }
        // visible on android.widget.ImageView 0x5L
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionImage.setVisibility(visibleViewVISIBLEViewGONE);
        }
        // fragment setOnClickListener on android.widget.ImageView 0x6L
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionImage.setOnClickListener(fragmentOnClickListener);
        }
    }

// Forwards clicks to the bound fragment.
public static class FragmentClickListener implements android.view.View.OnClickListener{
    private com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment;
    /**
     * Returns this only when a fragment is given, so a null fragment yields no listener.
     */
    public FragmentClickListener setValue(com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment) {
        this.fragment = fragment;
        return fragment == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // The clicked view is passed on unchanged to the fragment.
        this.fragment.onClick(arg0);
    }
}}
