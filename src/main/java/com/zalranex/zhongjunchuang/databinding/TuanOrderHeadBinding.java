/*
 * Binds a TuanOrder to a head layout with an avatar and a role label that reads either the leader
 * string or the member string. setTuanOrder sets dirty bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears the bits under the lock and, when either is set, derives the role from
 * isHead and loads the header URL into the avatar.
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

public class TuanOrderHeadBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private TuanOrder tuanOrder;
    // views
    public final TextView roleText;
    private final RelativeLayout rootLayout;
    private final com.galsavel.core.view.CircleImageView avatar;

    public TuanOrderHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.roleText = (TextView) bindings[1];
        this.roleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (com.galsavel.core.view.CircleImageView) bindings[2];
        this.avatar.setTag(null);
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This layout answers only to BR.joiner; TuanOrderCountdownBinding takes its tuanOrder under
        // BR.order.
        if (BR.joiner == variableId) {
            setTuanOrder((TuanOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the order, sets bit 0x1 and notifies BR.joiner, matching the id setVariable accepts,
     * before scheduling a pass.
     */
    public void setTuanOrder(TuanOrder TuanOrder) {
        this.tuanOrder = TuanOrder;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.joiner);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: bits set by a setter during this pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String tuanOrderHead = null;
        int tuanOrderISHEAD = 0;
        boolean tuanOrderIsLeader = false;
        java.lang.String roleTextAndroidStringTuanPerson = null;
        com.zalranex.zhongjunchuang.bean.TuanOrder tuanOrder = this.tuanOrder;


        if ((dirtyFlags & 0x3L) != 0) {


                // A null order leaves isHead at 0 and the header null, so the role label falls
                // back to the member string.
                if (tuanOrder != null) {
                    // read tuanOrder.ISHEAD
                    tuanOrderISHEAD = tuanOrder.isHead();
                    // read tuanOrder.header
                    tuanOrderHead = tuanOrder.getHeader();
                }


                // read tuanOrder.ISHEAD == 1
                tuanOrderIsLeader = tuanOrderISHEAD == 1;
            if ((dirtyFlags & 0x3L) != 0) {
                if (tuanOrderIsLeader) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Only the exact value 1 marks a leader: isHead 1 gives tuan_leader, while 0, 2 or
                // -1 all give tuan_member.
                if (tuanOrderIsLeader) {
                    roleTextAndroidStringTuanPerson = roleText.getResources().getString(R.string.tuan_leader);
                } else {
                    roleTextAndroidStringTuanPerson = roleText.getResources().getString(R.string.tuan_member);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.roleText, roleTextAndroidStringTuanPerson);
            // Uses the two-argument loadImage with only the header URL, so no drawables are
            // supplied.
            com.galsavel.core.view.GalsavelImageView.loadImage(this.avatar, tuanOrderHead);
        }
    }

    /**
     * No observed fields are declared, so field-change callbacks never trigger a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
