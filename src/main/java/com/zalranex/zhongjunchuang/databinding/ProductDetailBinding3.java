/*
 * Binds a product detail screen's views to five values: a selected flag, a description string, an
 * int mode, a fragment for clicks, and an int count. Each setter stores its value, sets one bit
 * from 0x1 to 0x10 in mDirtyFlags and requests a rebind. invalidateAll sets 0x20, which every mask
 * includes. executeBindings takes and clears the bits under the lock and recomputes only what
 * changed. The selected flag swaps two layouts, mode picks the primary button's look and text plus
 * the action text, count shows either the grid group or the detail text, and the fragment receives
 * clicks from five views.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class ProductDetailBinding3 extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view and the recommend list are found by id into slots 12 and 13. Slots 0 to
        // 11 come from binding tags.
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.recommend_list, 13);
    }
    // views
    public final android.widget.TextView nameText;
    public final android.widget.CheckBox checkBox;
    public final com.zalranex.zhongjunchuang.view.FullRecyclerView gridList;
    private final android.widget.LinearLayout infoLayout;
    private final android.widget.TextView infoText;
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    public final android.widget.TextView actionText;
    private final android.widget.LinearLayout expandLayout;
    public final android.widget.RelativeLayout actionLayout;
    private final android.widget.RelativeLayout detailLayout;
    private final android.widget.TextView detailText;
    public final com.zalranex.zhongjunchuang.view.FullRecyclerView recommendList;
    public final android.widget.ScrollView scrollView;
    // variables
    private boolean selected;
    private String description;
    private int mode;
    private com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment;
    private int count;
    private FragmentClickListener clickListener;
    /**
     * Bits: 0x1 selected, 0x2 description, 0x4 mode, 0x8 fragment, 0x10 count, 0x20 everything.
     * The -1 start value matches every mask until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailBinding3(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: twelve tagged views, including the root at 0, plus the two views found
        // by id, which keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.nameText = (android.widget.TextView) bindings[8];
        this.nameText.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[10];
        this.checkBox.setTag(null);
        this.primaryButton = (android.widget.Button) bindings[11];
        this.primaryButton.setTag(null);
        this.secondaryButton = (android.widget.Button) bindings[4];
        this.secondaryButton.setTag(null);
        this.actionText = (android.widget.TextView) bindings[2];
        this.actionText.setTag(null);
        this.actionLayout = (android.widget.RelativeLayout) bindings[9];
        this.actionLayout.setTag(null);
        this.gridList = (com.zalranex.zhongjunchuang.view.FullRecyclerView) bindings[6];
        this.gridList.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[0];
        this.infoLayout.setTag(null);
        this.infoText = (android.widget.TextView) bindings[1];
        this.infoText.setTag(null);
        this.expandLayout = (android.widget.LinearLayout) bindings[3];
        this.expandLayout.setTag(null);
        this.detailLayout = (android.widget.RelativeLayout) bindings[5];
        this.detailLayout.setTag(null);
        this.detailText = (android.widget.TextView) bindings[7];
        this.detailText.setTag(null);
        this.recommendList = (com.zalranex.zhongjunchuang.view.FullRecyclerView) bindings[13];
        this.scrollView = (android.widget.ScrollView) bindings[12];
        setRootTag(root);
        // First pass with the defaults: selected false shows expandLayout and hides detailLayout.
        // Mode 0 gives the edit action text and a red primary button reading buy_now. Count 0
        // hides the action text, action layout and grid and shows detailText. No listeners are
        // attached while fragment is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (BR.login == variableId) {
            setSelected((boolean) variable);
        }
        else if (BR.title == variableId) {
            setDescription((String) variable);
        }
        else if (BR.model == variableId) {
            setMode((int) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.zalranex.zhongjunchuang.fragment.BaseZjcFragment) variable);
        }
        else if (BR.carCount == variableId) {
            setCount((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only expandLayout and detailLayout depend on this value (mask 0x21).
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.login);
        super.requestRebind();
    }
    /**
     * Only infoText depends on this value (mask 0x22).
     */
    public void setDescription(String description) {
        this.description = description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    /**
     * Drives the primary button's background and text and the action text (mask 0x24). Any mode
     * other than 0 or 1, such as 2, gives the finish text, a red background and buy_now, the same
     * button look as mode 0.
     */
    public void setMode(int mode) {
        this.mode = mode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Drives the click listeners of five views (mask 0x28).
     */
    public void setFragment(com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Only the sign matters (mask 0x30): zero and negative counts both select the empty-state
     * views.
     */
    public void setCount(int count) {
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.carCount);
        super.requestRebind();
    }
    /**
     * Returns the stored mode, which may not be applied to the views yet if a pass is pending.
     */
    public int getMode() {
        return mode;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset under the lock, so a setter called during the pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        java.lang.String description = this.description;
        int mode = this.mode;
        com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment = this.fragment;
        int count = this.count;
        int selectedViewGONEViewVISIBLE = 0;
        int selectedViewVISIBLEViewGONE = 0;
        java.lang.String primaryButtonJavaLangStringDeletePrimaryButtonJavaLangStringBuyNow = null;
        android.graphics.drawable.Drawable primaryButtonGetDrawableFromResourcePrimaryButtonRDrawableBtn_rect_yellowPrimaryButtonGetDrawableFromResourcePrimaryButtonRDrawableBtn_rect_red = null;
        java.lang.String actionTextJavaLangStringEditActionTextJavaLangStringFinish = null;
        FragmentClickListener fragmentOnClickListener = null;
        int countViewVISIBLEViewGONE = 0;
        int countViewGONEViewVISIBLE = 0;

        // The two visibility values are always opposite, so exactly one of expandLayout and
        // detailLayout is shown after the pass.
        if ((dirtyFlags & 0x21L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // read selected ? View.VISIBLE : View.GONE
            selectedViewVISIBLEViewGONE = ((selected) ? (View.VISIBLE) : (View.GONE));
            // read selected ? View.GONE : View.VISIBLE
            selectedViewGONEViewVISIBLE = ((selected) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: mode 1 makes modeEqualsZero false and modeEqualsOne true, giving the finish
        // action text, the yellow background and the delete text. Mode 0 gives edit, red and
        // buy_now.
        if ((dirtyFlags & 0x24L) != 0) {
            // read (mode == 0)
            boolean modeEqualsZero = (mode == 0);
            // read (mode == 1)
            boolean modeEqualsOne = (mode == 1);

            if((dirtyFlags & 0x24L) != 0) {
                if(modeEqualsZero) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x24L) != 0) {
                if(modeEqualsOne) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // read (mode == 0) ? R.string.edit : R.string.finish
            actionTextJavaLangStringEditActionTextJavaLangStringFinish = actionText.getResources().getString((modeEqualsZero) ? (R.string.edit) : (R.string.finish));
            // read (mode == 1) ? getDrawableFromResource(primaryButton, R.drawable.btn_rect_yellow) : getDrawableFromResource(primaryButton, R.drawable.btn_rect_red)
            primaryButtonGetDrawableFromResourcePrimaryButtonRDrawableBtn_rect_yellowPrimaryButtonGetDrawableFromResourcePrimaryButtonRDrawableBtn_rect_red = ((modeEqualsOne) ? (getDrawableFromResource(primaryButton, R.drawable.btn_rect_yellow)) : (getDrawableFromResource(primaryButton, R.drawable.btn_rect_red)));
            // read (mode == 1) ? R.string.delete : R.string.buy_now
            primaryButtonJavaLangStringDeletePrimaryButtonJavaLangStringBuyNow = primaryButton.getResources().getString((modeEqualsOne) ? (R.string.delete) : (R.string.buy_now));
        }
        // A null fragment leaves the listener null, which clears all five click listeners below.
        // One listener instance is reused and repointed.
        if ((dirtyFlags & 0x28L) != 0 && fragment != null) {
                if (clickListener == null) {
                    clickListener = new FragmentClickListener();
                }
                fragmentOnClickListener = clickListener.setValue(fragment);
        }
        // Example: count 3 makes the action text, action layout and grid VISIBLE and detailText
        // GONE. Count 0 or -2 gives the reverse.
        if ((dirtyFlags & 0x30L) != 0) {
            // read count > 0
            boolean countGreaterThanZero = (count > 0);

            if((dirtyFlags & 0x30L) != 0) {
                if(countGreaterThanZero) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                }
            }

                // read (count > 0) ? View.VISIBLE : View.GONE
                countViewVISIBLEViewGONE = ((countGreaterThanZero) ? (View.VISIBLE) : (View.GONE));
                // read (count > 0) ? View.GONE : View.VISIBLE
                countViewGONEViewVISIBLE = ((countGreaterThanZero) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // All five views share one listener; null removes any earlier one.
            this.nameText.setOnClickListener(fragmentOnClickListener);
            this.checkBox.setOnClickListener(fragmentOnClickListener);
            this.primaryButton.setOnClickListener(fragmentOnClickListener);
            this.secondaryButton.setOnClickListener(fragmentOnClickListener);
            this.actionText.setOnClickListener(fragmentOnClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Background, button text and action text come from the same mode test, so they always
            // change together.
            ViewBindingAdapter.setBackground(this.primaryButton, primaryButtonGetDrawableFromResourcePrimaryButtonRDrawableBtn_rect_yellowPrimaryButtonGetDrawableFromResourcePrimaryButtonRDrawableBtn_rect_red);
            TextViewBindingAdapter.setText(this.primaryButton, primaryButtonJavaLangStringDeletePrimaryButtonJavaLangStringBuyNow);
            TextViewBindingAdapter.setText(this.actionText, actionTextJavaLangStringEditActionTextJavaLangStringFinish);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Three views follow count > 0, and detailText takes the opposite value, so the grid
            // group and the detail text never show at the same time.
            this.actionText.setVisibility(countViewVISIBLEViewGONE);
            this.actionLayout.setVisibility(countViewVISIBLEViewGONE);
            this.gridList.setVisibility(countViewVISIBLEViewGONE);
            this.detailText.setVisibility(countViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Updated only when the description bit or the all bit is set.
            TextViewBindingAdapter.setText(this.infoText, description);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // expandLayout takes the opposite of detailLayout's visibility.
            this.expandLayout.setVisibility(selectedViewGONEViewVISIBLE);
            this.detailLayout.setVisibility(selectedViewVISIBLEViewGONE);
        }
    }

// Forwards clicks to the bound fragment.
public static class FragmentClickListener implements android.view.View.OnClickListener{
    /**
     * Written by setValue and read on each click.
     */
    private com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment;
    public FragmentClickListener setValue(com.zalranex.zhongjunchuang.fragment.BaseZjcFragment fragment) {
        this.fragment = fragment;
        // Returns this only for a non-null fragment, so a null one yields no listener.
        return fragment == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // The clicked view is forwarded unchanged, so one fragment handler serves all five views.
        this.fragment.onClick(arg0);
    }
}}
