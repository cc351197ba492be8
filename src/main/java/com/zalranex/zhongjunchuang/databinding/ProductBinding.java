/*
 * Switches a product screen between logged-in and logged-out panels, shows either a goods list or
 * an empty state depending on a count, and styles a status button by a numeric status. Three
 * setters store a boolean or int, set one dirty bit and ask for a rebind, and invalidateAll sets a
 * fourth bit that counts for all of them. executeBindings snapshots and clears the bits. It
 * computes each visibility, drawable and string only for values whose own bit or the full bit is
 * set, then applies them to the views.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.view.FullRecyclerView;

public class ProductBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Five id-only views take slots 7 to 11, after the seven bound views at 0 to 6, so
        // mapBindings fills 12 slots.
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
        sViewsWithIds.put(R.id.btn_change, 9);
        sViewsWithIds.put(R.id.recommend_list, 10);
        sViewsWithIds.put(R.id.btn_check, 11);
    }

    /**
     * The bits are 0x1 loggedIn, 0x2 status, 0x4 count and 0x8 full rebind. Higher bits are set
     * only on a local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final TextView changeView;
    public final CheckBox checkBox;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final RelativeLayout mboundView2;
    private final TextView mboundView3;
    private int mStatus;
    public final Button statusButton;
    private boolean mLoggedIn;
    public final Button loginButton;
    private int mCount;
    public final RelativeLayout emptyPanel;
    public final FullRecyclerView goodsList;
    public final FullRecyclerView recommendList;
    public final ScrollView scrollView;

    public ProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.changeView = (TextView) bindings[9];
        this.checkBox = (CheckBox) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // This field holds the view from slot 4; slot 3 is goodsList.
        this.mboundView3 = (TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.statusButton = (Button) bindings[6];
        this.statusButton.setTag(null);
        this.loginButton = (Button) bindings[8];
        this.emptyPanel = (RelativeLayout) bindings[5];
        this.emptyPanel.setTag(null);
        this.goodsList = (FullRecyclerView) bindings[3];
        this.goodsList.setTag(null);
        this.recommendList = (FullRecyclerView) bindings[10];
        this.scrollView = (ScrollView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int Status) {
        this.mStatus = Status;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Only the flag is stored here. The panels change when the requested rebind runs
     * executeBindings, not during this call.
     */
    public void setLoggedIn(boolean LoggedIn) {
        this.mLoggedIn = LoggedIn;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.login);
        super.requestRebind();
    }

    /**
     * Count is only compared against 0, so beyond whether it is positive its exact value has no
     * effect on the views.
     */
    public void setCount(int Count) {
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.carCount);
        super.requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.login == variableId) {
            setLoggedIn((boolean) variable);
        } else if (BR.model == variableId) {
            // The int cast unboxes an Integer, so a null value throws NullPointerException.
            setStatus((int) variable);
        } else if (BR.carCount == variableId) {
            setCount((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 alone meets the 0x9, 0xa and 0xc masks, so every bound view is rewritten.
                mDirtyFlags = 0x8L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are reset to 0 under the same lock the setters use. A setter that runs
            // afterward leaves its bit set and asks for another pass.
            mDirtyFlags = 0;
        }
        boolean loggedIn = mLoggedIn;
        int status = mStatus;
        int count = mCount;
        java.lang.String statusButtonAndroidStringBuyNowStatusButtonAndroidStringDelete = null;

        boolean statusEquals1 = false;
        int mboundView2ViewVISIBLEViewGONE = 0;
        int mboundView1ViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable statusButtonAndroidDrawableBtnRectRedStatusButtonAndroidDrawableBtnRectYellow = null;
        int emptyPanelViewGONEViewVISIBLE = 0;
        int countLabelViewVISIBLEViewGONE = 0;
        boolean countGreaterThan0 = false;
        // When loggedIn is true, mboundView1 gets GONE and mboundView2 gets VISIBLE; when false,
        // the two are swapped, so exactly one of the two panels shows.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(loggedIn) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }

                // read loggedIn ? View.VISIBLE : View.GONE
                mboundView2ViewVISIBLEViewGONE = ((loggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read loggedIn ? View.GONE : View.VISIBLE
                mboundView1ViewGONEViewVISIBLE = ((loggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only status 1 counts; any other value, including 0 or a negative one, takes the other
        // branch. Status 1 gives the btn_rect_yellow background and the delete string, and any
        // other status gives btn_rect_red and buy_now, both loaded through statusButton.
        if ((dirtyFlags & 0xaL) != 0) {

                // read status == 1
                statusEquals1 = (status) == (1);
            if((dirtyFlags & 0xaL) != 0) {
                if(statusEquals1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
            }

                // read status == 1 ? @drawable/btn_rect_yellow : @drawable/btn_rect_red
                statusButtonAndroidDrawableBtnRectRedStatusButtonAndroidDrawableBtnRectYellow = ((statusEquals1) ? (getDrawableFromResource(statusButton, R.drawable.btn_rect_yellow)) : (getDrawableFromResource(statusButton, R.drawable.btn_rect_red)));

                // read status == 1 ? @string/delete : @string/buy_now
                statusButtonAndroidStringBuyNowStatusButtonAndroidStringDelete = ((statusEquals1) ? (statusButton.getResources().getString(R.string.delete)) : (statusButton.getResources().getString(R.string.buy_now)));
        }
        // A count of 0 or below counts as empty. With count 3, countGreaterThan0 is true, so
        // countLabelViewVISIBLEViewGONE is VISIBLE and emptyPanelViewGONEViewVISIBLE is GONE; with
        // count 0, the two values swap.
        if ((dirtyFlags & 0xcL) != 0) {

                // read count > 0
                countGreaterThan0 = (count) > (0);
            if((dirtyFlags & 0xcL) != 0) {
                if(countGreaterThan0) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }

                // read count > 0 ? View.GONE : View.VISIBLE
                emptyPanelViewGONEViewVISIBLE = ((countGreaterThan0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read count > 0 ? View.VISIBLE : View.GONE
                countLabelViewVISIBLEViewGONE = ((countGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The background and the text come from the same status value, so the button's look
            // and its label change together.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.statusButton, statusButtonAndroidDrawableBtnRectRedStatusButtonAndroidDrawableBtnRectYellow);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusButton, statusButtonAndroidStringBuyNowStatusButtonAndroidStringDelete);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // the list and its panel show when there are items, the label only when there are none
            this.emptyPanel.setVisibility(countLabelViewVISIBLEViewGONE);
            this.goodsList.setVisibility(countLabelViewVISIBLEViewGONE);
            // Count 2 makes mboundView3 GONE; count 0 or -1 makes it VISIBLE while emptyPanel and
            // goodsList go GONE.
            this.mboundView3.setVisibility(emptyPanelViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Both panels are written from one boolean in the same block, so after a rebind that
            // covers loggedIn they never both show.
            this.mboundView1.setVisibility(mboundView1ViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(mboundView2ViewVISIBLEViewGONE);
        }
    }
}
