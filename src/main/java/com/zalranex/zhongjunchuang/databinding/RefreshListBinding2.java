/*
 * Binds a pull-to-refresh list screen to a title, subtitle, description and a has-data flag.
 * Setters set bits 0x1, 0x2, 0x4 and 0x8 and request a rebind; invalidateAll sets 0x10, which
 * every update mask includes. executeBindings shows the list, refresh view and content layout when
 * hasData is true and the error icon when it is false, and writes each text to its own TextView.
 * The back button, right text and rule button are only looked up and are not bound.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.galsavel.core.view.PullToRefreshView;

public class RefreshListBinding2 extends ViewDataBinding {

    private final RelativeLayout mboundView0;
    public final ImageView btnBack;
    public final TextView btnRule;
    private final LinearLayout contentLayout;
    private final ImageView errorIcon;
    public final RecyclerView list;
    private final TextView refLitDescription;
    public final PullToRefreshView refreshView;
    /**
     * Bits 0x1 to 0x8 mark the four inputs and 0x10 a full invalidate; 0x20 to 0x100 are set only
     * on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views are found by id at slots 8 to 10, so the constructor leaves their tags
        // as they are.
        sViewsWithIds.put(R.id.btn_back, 8);
        sViewsWithIds.put(R.id.btn_right_text, 9);
        sViewsWithIds.put(R.id.btn_rule, 10);
    }

    private String mTitle;
    private String mSubtitle;
    private String mDescription;
    private boolean mHasData;

    public final TextView rightText;
    private final TextView titleTextView;
    private final TextView topContentTextView;

    public RefreshListBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: tagged views at 0 to 7, id-mapped views at 8 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[8];
        this.rightText = (TextView) bindings[9];
        this.btnRule = (TextView) bindings[10];
        this.list = (RecyclerView) bindings[1];
        this.list.setTag(null);
        this.refreshView = (PullToRefreshView) bindings[6];
        this.refreshView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.topContentTextView = (TextView) bindings[3];
        this.topContentTextView.setTag(null);
        this.refLitDescription = (TextView) bindings[4];
        this.refLitDescription.setTag(null);
        this.titleTextView = (TextView) bindings[5];
        this.titleTextView.setTag(null);
        this.errorIcon = (ImageView) bindings[7];
        this.errorIcon.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind sets the visibilities and texts even if no
        // setter is called.
        invalidateAll();
    }

    /**
     * Each setter stores its field, sets its bit under the lock, notifies the BR id as named, then
     * requests a rebind.
     */
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.second);
        super.requestRebind();
    }

    public void setHasData(boolean hasData) {
        this.mHasData = hasData;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasEvent);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hour);
        super.requestRebind();
    }

    public void setDescription(String description) {
        this.mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.minute);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during this pass set new bits for
            // the next one.
            mDirtyFlags = 0;
        }
        final String title = mTitle;
        final String subtitle = mSubtitle;
        final String description = mDescription;
        final boolean hasData = mHasData;
        // Starts VISIBLE and switches to GONE only when hasData is true; e.g. hasData false gives
        // content GONE and error icon VISIBLE.
        int errorIconVisibility = View.VISIBLE;
        int contentVisibility;

        // content is shown when there is data, the error icon otherwise
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                // 0x100 or 0x80 and 0x40 or 0x20 record hasData and its negation on the local
                // copy.
                dirtyFlags |= hasData ? 0x100L : 0x80L;
            }
            boolean noData = !hasData;
            contentVisibility = hasData ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x18L) != 0) {
                dirtyFlags |= noData ? 0x40L : 0x20L;
            }
            if (!noData) {
                errorIconVisibility = View.GONE;
            }
        } else {
            // This default is not applied, because the visibility block below checks the same 0x18
            // mask.
            contentVisibility = View.VISIBLE;
        }
        // 0x18 means hasData changed or a full invalidate; the text blocks use 0x12, 0x14 and 0x11
        // to pair each string with the invalidate bit.
        if ((dirtyFlags & 0x18L) != 0) {
            this.list.setVisibility(contentVisibility);
            this.refreshView.setVisibility(contentVisibility);
            this.contentLayout.setVisibility(contentVisibility);
            this.errorIcon.setVisibility(errorIconVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.topContentTextView, subtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.refLitDescription, description);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, title);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any input or invalidate bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare; a null hasEvent value throws
        // NullPointerException when unboxed.
        boolean variableSet = true;
        if (BR.second == variableId) {
            setTitle((String) variable);
        }
        else if (BR.hour == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.minute == variableId) {
            setDescription((String) variable);
        }
        else if (BR.hasEvent == variableId) {
            setHasData((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

}
