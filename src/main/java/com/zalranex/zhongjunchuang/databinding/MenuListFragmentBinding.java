/*
 * Binds a fragment screen's menu button: a boolean shows or hides it, and a fragment becomes the
 * target of its clicks. Each setter stores its value, sets bit 0x1 (visibility) or 0x2 (fragment)
 * in mDirtyFlags under the lock and requests a rebind. invalidateAll sets 0x4, which both masks
 * 0x5 and 0x6 include. executeBindings takes and clears the bits, then sets the click listener and
 * the visibility only for the parts whose bits are set. The list, the menu list and the root are
 * only looked up and exposed.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.fragment.BaseZjcFragment;
import com.galsavel.core.view.PullToRefreshView;

public class MenuListFragmentBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must stay below the count of 4 passed to mapBindings. Slot 1 is the menu button and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.menu_list, 2);
        sViewsWithIds.put(R.id.list, 3);
    }
    // views
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final PullToRefreshView list;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final RecyclerView menuList;
    // variables
    private boolean menuVisible;
    private BaseZjcFragment fragment;
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;
    /**
     * Read and written only inside synchronized(this). The constructor's invalidateAll replaces
     * this all-ones start with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MenuListFragmentBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.menuButton = (ImageView) bindings[1];
        // The menu button and the root sit in slots without an id entry, so mapBindings finds them
        // by tag, and the tag is cleared here.
        this.menuButton.setTag(null);
        this.list = (PullToRefreshView) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.menuList = (RecyclerView) bindings[2];
        setRootTag(root);
        // The first pass then sees 0x4, which applies both the visibility and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A null passed for BR.top throws NullPointerException when unboxed to boolean.
        if (BR.top == variableId) {
            setMenuVisible((boolean) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((BaseZjcFragment) variable);
        }
        else {
            // Unknown ids store nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMenuVisible(boolean MenuVisibleValue) {
        this.menuVisible = MenuVisibleValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }
    /**
     * Any fragment, or null, is accepted. With null, the next pass leaves the menu button with no
     * click listener.
     */
    public void setFragment(BaseZjcFragment FragmentValue) {
        this.fragment = FragmentValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed together, so a setter that runs during the update
            // marks its bit for the next pass.
            mDirtyFlags = 0;
        }
        boolean menuVisible = this.menuVisible;
        int menuButtonVisibility = 0;
        BaseZjcFragment fragment = this.fragment;
        OnClickListenerImpl fragmentOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= menuVisible ? 0x10L : 0x8L;
                }
            // read menuVisible ? View.VISIBLE : View.GONE
            menuButtonVisibility = menuVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // One listener object is created lazily and reused, only retargeted at the current
                // fragment. With a null fragment the local stays null, and setOnClickListener below removes the
                // click listener.
                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidViewViewOnClickListener = (((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.menuButton.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.menuButton.setVisibility(menuButtonVisibility);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Forwards clicks from the menu button to the fragment's onClick(View) and can be pointed at a
     * new fragment without creating a new listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private BaseZjcFragment value;
        public OnClickListenerImpl setValue(BaseZjcFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
