/*
 * Shows one user log entry as a row of three texts: type, time and description, taken straight
 * from the UserLog getters with no formatting. setUserLog stores the entry, sets dirty bit 1 and
 * notifies BR.log, and invalidateAll sets bit 2. When either bit is set, executeBindings rewrites
 * all three text views, clearing them when the entry is null.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

import com.zalranex.zhongjunchuang.bean.UserLog;

public class UserLogItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = null;
    private final LinearLayout container;
    private final TextView descsView;
    private final TextView timeView;
    private final TextView typeView;
    private UserLog userLog;
    /**
     * Bit 1 is the log variable and bit 2 a full refresh; mask 3 covers both.
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
    }

    public UserLogItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Four slots: 0 is the root, 1 the type, 2 the time and 3 the description.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, sparseIntArray);
        this.container = (LinearLayout) mapBindings[0];
        this.container.setTag(null);
        this.typeView = (TextView) mapBindings[1];
        this.typeView.setTag(null);
        this.timeView = (TextView) mapBindings[2];
        this.timeView.setTag(null);
        this.descsView = (TextView) mapBindings[3];
        this.descsView.setTag(null);
        setRootTag(view);
        // The constructor's -1 is replaced by bit 2 here, so the first pass runs even if
        // setUserLog is never called, leaving the three views empty.
        invalidateAll();
    }

    public void setUserLog(UserLog userLog) {
        this.userLog = userLog;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.log);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserLog userLog = this.userLog;
        String descs;
        String time;
        String type;
        // The getters are called only when a refresh is due and an entry exists; otherwise all
        // three values stay null.
        if ((dirtyFlags & 3) == 0 || userLog == null) {
            descs = null;
            time = null;
            type = null;
        } else {
            String userLogType = userLog.getType();
            descs = userLog.getDescs();
            time = userLog.getTime();
            type = userLogType;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.typeView, type);
            TextViewBindingAdapter.setText(this.timeView, time);
            TextViewBindingAdapter.setText(this.descsView, descs);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // BR.log must match the id used in setUserLog's notifyPropertyChanged.
        if (BR.log != variableId) {
            return false;
        }
        // A non-UserLog value throws ClassCastException; null passes the cast and empties the row
        // on the next pass.
        setUserLog((UserLog) variable);
        return true;
    }
}
