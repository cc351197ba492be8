/*
 * Binds a TuanOrder to a row showing the member's avatar, user name and a person-count line built
 * from a string resource, and exposes a countdown view and a join button that receive no bound
 * values. setTuanOrder, registered under BR.order, sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock and, on either bit, rereads the order
 * and rewrites the three bound views.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.TuanOrder;

public class TuanOrderCountdownBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // time and btn_join are found by id into slots 4 and 5; both views are public, and nothing
        // in this binding sets their contents.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.btn_join, 5);
    }
    private TuanOrder tuanOrder;
    // views
    public final TextView joinButton;
    public final TextView personCountText;
    public final com.galsavel.core.view.CircleImageView avatar;
    private final RelativeLayout rootLayout;
    private final TextView userNameText;
    public final cn.iwgang.countdownview.CountdownView countdown;

    public TuanOrderCountdownBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Views found by id keep their tags; only the four tagged views have their tags cleared.
        this.joinButton = (TextView) bindings[5];
        this.personCountText = (TextView) bindings[3];
        this.personCountText.setTag(null);
        this.avatar = (com.galsavel.core.view.CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userNameText = (TextView) bindings[2];
        this.userNameText.setTag(null);
        this.countdown = (cn.iwgang.countdownview.CountdownView) bindings[4];
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only BR.order maps to setTuanOrder; other ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.order == variableId) {
            setTuanOrder((TuanOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTuanOrder(TuanOrder TuanOrder) {
        this.tuanOrder = TuanOrder;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setTuanOrder call during the pass sets bit
        // 0x1 anew and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String tuanOrderHead = null;
        com.zalranex.zhongjunchuang.bean.TuanOrder tuanOrder = this.tuanOrder;
        java.lang.String tuanOrderUserName = null;
        int tuanOrderSum = 0;
        java.lang.String personCountTextAndroidStringTuanPerson2TuanOrderSum = null;


        if ((dirtyFlags & 0x3L) != 0) {


                // A null order leaves the avatar URL and user name null and the sum at 0.
                if (tuanOrder != null) {
                    // read tuanOrder.header
                    tuanOrderHead = tuanOrder.getHeader();
                    // read tuanOrder.sum
                    tuanOrderSum = tuanOrder.getSum();
                    // read tuanOrder.userName
                    tuanOrderUserName = tuanOrder.getUserName();
                }


                // read @string/tuan_person2
                personCountTextAndroidStringTuanPerson2TuanOrderSum = personCountText.getResources().getString(R.string.tuan_person2, tuanOrderSum);
        }
        // The person-count line is tuan_person2 formatted with the order's sum as its argument, or
        // with 0 when the order is null.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.personCountText, personCountTextAndroidStringTuanPerson2TuanOrderSum);
            // Loads the header URL into the circular avatar, passing ic_launcher for both drawable
            // parameters.
            com.galsavel.core.view.GalsavelImageView.loadImage(this.avatar, tuanOrderHead, getDrawableFromResource(avatar, R.drawable.ic_launcher), getDrawableFromResource(avatar, R.drawable.ic_launcher));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, tuanOrderUserName);
        }
    }

    /**
     * Returns false because the constructor declares no observed fields, so only the setter and
     * invalidateAll lead to rebinds.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
