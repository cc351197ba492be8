/*
 * Binds a list layout's title text, plus the action image's visibility and click target. The three
 * setters set bits 0x1 visible, 0x2 title and 0x4 fragment, then request a rebind. invalidateAll
 * sets 0x8, which every mask contains. executeBindings takes and clears the bits under the lock,
 * then applies the listener, the visibility and the title, each only when its own bit or the all
 * bit is set.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class ListTitleImageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list view is found by id into slot 3 and read as refreshList. The container (0),
        // title (1) and image (2) come from binding tags and have those tags cleared.
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    public final android.widget.ImageView actionImage;
    public final com.galsavel.core.view.PullToRefreshView refreshList;
    private final android.widget.LinearLayout container;
    private final android.widget.TextView titleText;
    // variables
    private boolean visible;
    private String title;
    private com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment;
    private FragmentClickListener clickListener;
    /**
     * The -1 start value matches every mask until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public ListTitleImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionImage = (android.widget.ImageView) bindings[2];
        this.actionImage.setTag(null);
        this.refreshList = (com.galsavel.core.view.PullToRefreshView) bindings[3];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // First pass with the defaults: the image is GONE, the title is set from the null default,
        // and the image has no listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.top == variableId) {
            setVisible((boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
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
     * Only the image's visibility depends on this value (mask 0x9).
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
     * Only titleText depends on this value (mask 0xa). The string is handed to the text adapter as
     * given.
     */
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * Only the image's click listener depends on this value (mask 0xc).
     */
    public void setFragment(com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset under the lock, so updates made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibleViewVISIBLEViewGONE = 0;
        boolean visible = this.visible;
        String title = this.title;
        com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment = this.fragment;
        FragmentClickListener fragmentOnClickListener = null;

        // visible true gives View.VISIBLE and false gives View.GONE, so a hidden image takes no
        // layout space.
        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if(visible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read visible ? View.VISIBLE : View.GONE
                visibleViewVISIBLEViewGONE = ((visible) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: after setFragment(f) alone, dirtyFlags is 0x4. 0x4 & 0xc is nonzero, so the
        // listener is pointed at f and attached. 0x4 & 0x9 and 0x4 & 0xa are zero, so visibility
        // and title stay as they are. A null fragment leaves the listener null, which clears it
        // below.
        if ((dirtyFlags & 0xcL) != 0 && fragment != null) {
                if (clickListener == null) {
                    clickListener = new FragmentClickListener();
                }
                fragmentOnClickListener = clickListener.setValue(fragment);
        }
        // fragment setOnClickListener on android.widget.ImageView 0xcL
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionImage.setOnClickListener(fragmentOnClickListener);
        }
        // visible on android.widget.ImageView 0x9L
        if ((dirtyFlags & 0x9L) != 0) {
            this.actionImage.setVisibility(visibleViewVISIBLEViewGONE);
        }
        // title on android.widget.TextView 0xaL
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

// Forwards clicks to the bound fragment.
public static class FragmentClickListener implements android.view.View.OnClickListener{
    private com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment;
    /**
     * Returns this only for a non-null fragment, so a null one yields no listener.
     */
    public FragmentClickListener setValue(com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment) {
        this.fragment = fragment;
        return fragment == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // The clicked view is forwarded so the fragment handles it.
        this.fragment.onClick(arg0);
    }
}}
