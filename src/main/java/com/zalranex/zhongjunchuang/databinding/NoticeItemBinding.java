/*
 * Keeps the two TextViews of a notice row in step with one Notice value through dirty bits.
 * setNotice stores the value, sets bit 0x1 and asks for a rebind, while invalidateAll sets bit
 * 0x2. executeBindings later takes and clears the bits under the object's lock. When either bit is
 * set, it copies the title and send time into the views, or null into both when no notice is held.
 * The bits are the only state the setters and the binding pass share.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

import com.zalranex.zhongjunchuang.bean.Notice;

/**
 * Binds one Notice row of the notice list (item_notice): the title and the send time.
 * NoticeAdapter sets the notice through setVariable(70, notice).
 */
public class NoticeItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private Notice notice;
    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView timeText;

    public NoticeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three tagged views are expected: index 0 is the root, 1 the title and 2 the send time.
        // Each view's tag is cleared once the view is held.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.timeText = (TextView) bindings[2];
        this.timeText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit. Nothing is lost by that,
                // because 0x2 alone already passes the 0x3 mask in executeBindings and rereads the
                // current notice.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout, and the value is ignored.
        if (BR.notice == variableId) {
            setNotice((Notice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNotice(Notice Notice) {
        this.notice = Notice;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.notice);
        super.requestRebind();
    }

    public Notice getNotice() {
        return notice;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a setNotice that lands while the
            // views are being written sets its bit again and triggers a further pass instead of
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.zalranex.zhongjunchuang.bean.Notice notice = this.notice;
        java.lang.String noticeTitle = null;
        java.lang.String noticeSendTime = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (notice != null) {
                    noticeTitle = notice.getTitle();
                    noticeSendTime = notice.getSendTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, noticeTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, noticeSendTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
