/*
 * Binds an order menu header: a boolean shows or hides an icon, and an integer index shows the
 * radio group only when it equals 0. Each setter stores its value, ORs its own bit (0x1 or 0x2)
 * into dirtyFlags, notifies the property change and requests a rebind. executeBindings takes and
 * clears the flags, then applies each visibility only when its bit or the invalidate-all bit 0x4
 * is set. The refresh view and both radio buttons are exposed without any binding.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

/**
 * Order Menu Binding
 */
public class OrderMenuBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // These ids go to slots 3, 4 and 5. Slots 0 to 2 hold the container, the radio group and
        // the icon.
        viewIds.put(R.id.menu_un_used, 3);
        viewIds.put(R.id.menu_used, 4);
        viewIds.put(R.id.list, 5);
    }
    // views
    public final android.widget.ImageView icon;
    public final com.galsavel.core.view.PullToRefreshView refreshView;
    private final android.widget.LinearLayout container;
    public final android.widget.RadioGroup menuGroup;
    public final android.widget.RadioButton unusedButton;
    public final android.widget.RadioButton usedButton;
    // variables
    private boolean showIcon;
    private int menuIndex;
    // 0x1: showIcon, 0x2: menuIndex, 0x4: invalidate all
    private long dirtyFlags = -1;

    public OrderMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIds);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.refreshView = (com.galsavel.core.view.PullToRefreshView) bindings[5];
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.menuGroup = (android.widget.RadioGroup) bindings[1];
        this.menuGroup.setTag(null);
        this.unusedButton = (android.widget.RadioButton) bindings[3];
        this.usedButton = (android.widget.RadioButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        switch (variableId) {
            // BR.top feeds showIcon and BR.type feeds menuIndex, and unknown ids return false. The
            // casts unbox, so a null value throws before any state changes.
            case BR.top:
                setShowIcon((boolean) variable);
                return true;
            case BR.type:
                setMenuIndex((int) variable);
                return true;
        }
        return false;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.top);
        super.requestRebind();
    }

    public void setMenuIndex(int menuIndex) {
        this.menuIndex = menuIndex;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the setters' lock lets a change made during this pass
        // set a new bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean showIcon = this.showIcon;
        int iconAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int menuIndex = this.menuIndex;
        int menuIndexIAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        boolean menuIndexI = false;

        // Mask 0x5 is the showIcon bit or invalidate-all: true gives VISIBLE and false gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                    if (showIcon) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }


                // read showIcon ? View.VISIBLE : View.GONE
                iconAndroidViewViewGONEAndroidViewViewVISIBLE = ((showIcon) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x6 is the menuIndex bit or invalidate-all. Only index 0 shows the group, so
        // setMenuIndex(0) gives VISIBLE, while 1, -1 or any other value gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {


            // read menuIndex == 0
            menuIndexI = (menuIndex) == (0);
            if ((dirtyFlags & 0x6L) != 0) {
                if (menuIndexI) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read menuIndex == 0 ? View.VISIBLE : View.GONE
            menuIndexIAndroidViewViewVISIBLEAndroidViewViewGONE = ((menuIndexI) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are written only after both values are computed. A pass with flags 0x2 alone skips
        // the icon and touches only the group.
        if ((dirtyFlags & 0x5L) != 0) {

            this.icon.setVisibility(iconAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.menuGroup.setVisibility(menuIndexIAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
    }
}
