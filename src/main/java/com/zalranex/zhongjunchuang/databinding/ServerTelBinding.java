/*
 * Shows one service contact entry: the department, the phone number and a duration inserted into
 * the server_time string resource. setServerTel stores the entry and marks dirty bit 1, and
 * invalidateAll marks bit 2. Either bit makes executeBindings re-read all three getters and
 * rewrite all three text views. The icon is reached only through its view id and has no bound
 * value.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.ServerTel;

public class ServerTelBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps the ids of views that carry no binding expression to slots in the mapBindings array;
     * here R.id.icon goes to slot 4.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    private final TextView departView;
    private final TextView durationView;
    public final ImageView iconView;
    private ServerTel serverTel;
    public final LinearLayout rootLayout;
    public final TextView telView;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        sparseIntArray.put(R.id.icon, 4);
    }

    public ServerTelBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Five slots: 0 is the root, 1 the department, 2 the phone number, 3 the duration and 4
        // the icon found by id.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, sparseIntArray);
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        // Unlike the other views, the icon gets no setTag(null), since it is reached through the
        // id map rather than a binding tag.
        this.iconView = (ImageView) mapBindings[4];
        this.departView = (TextView) mapBindings[1];
        this.departView.setTag(null);
        this.durationView = (TextView) mapBindings[3];
        this.durationView.setTag(null);
        this.telView = (TextView) mapBindings[2];
        this.telView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setServerTel(ServerTel serverTel) {
        this.serverTel = serverTel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.serverTel);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ServerTel serverTel = this.serverTel;
        // These stay null when serverTel is null, so the department and phone views are emptied;
        // the duration view still gets the formatted string.
        String serverDepart = null;
        String serverDuration = null;
        String tel = null;
        String serverTimeText = null;
        if ((dirtyFlags & 3) != 0) {
            if (serverTel != null) {
                serverDepart = serverTel.getServerDepart();
                serverDuration = serverTel.getServerDuration();
                tel = serverTel.getServerTel();
            }
            // The format call runs even when serverTel is null, with a null argument in that case.
            // The string is read from durationView's resources, so it follows that view's
            // configuration.
            serverTimeText = this.durationView.getResources().getString(R.string.server_time, new Object[]{serverDuration});
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.departView, serverDepart);
            TextViewBindingAdapter.setText(this.durationView, serverTimeText);
            TextViewBindingAdapter.setText(this.telView, tel);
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
        // BR.serverTel must match the id used in setServerTel.
        if (BR.serverTel != variableId) {
            return false;
        }
        setServerTel((ServerTel) variable);
        return true;
    }
}
