/*
 * Binds the coupon banner layout, whose only changing value is the coupon text built from a
 * LoginUser. setLoginUser, or setVariable with BR.loginUser, stores the user, marks bit 0x1 and
 * requests a rebind. executeBindings then formats the user's pay points into the coupon_available
 * string and sets it on couponText, a private view written only by that pass.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.LoginUser;

public class CouponBannerBinding extends ViewDataBinding {
    
    
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndexMap;
    static {
        includedLayouts = null;
        viewIndexMap = new SparseIntArray();
        // Slots 0 and 1 (the root and couponText) are not in this map; every other listed view
        // gets the index shown.
        viewIndexMap.put(R.id.luck, 2);
        viewIndexMap.put(R.id.bn_start, 3);
        viewIndexMap.put(R.id.my_list, 4);
        viewIndexMap.put(R.id.btn_rule, 5);
    }
    private final RelativeLayout rootLayout;
    public final ImageView startButton;
    public final TextView ruleButton;
    public final ImageView luckImage;
    private final TextView couponText;
    public final ImageView myListImage;
    private LoginUser user;

    public CouponBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexMap);
        this.startButton = (ImageView) bindings[3];
        this.ruleButton = (TextView) bindings[5];
        this.luckImage = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponText = (TextView) bindings[1];
        this.couponText.setTag(null);
        this.myListImage = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.loginUser == variableId) {
            // The cast accepts null, which executeBindings handles; an object that is not a
            // LoginUser throws ClassCastException.
            setLoginUser((LoginUser) variable);
            return true;
        }
        return false;
    }

    public void setLoginUser(LoginUser user) {
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginUser);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 so that mask 0x3 below fires and the text is written even if no user
                // was ever set.
                mDirtyFlags = 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginUser user = this.user;
        java.lang.String userPayPointstringCouponAvailablecouponText = null;
        long userPayPoints = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user the points stay 0, so the text is still shown, formatted with
                // 0.
                if(user != null) {
                    // read user.payPoints
                    userPayPoints = user.getPayPoints();
                }
            // Example: a user with 120 pay points passes 120 as the format argument of
            // coupon_available.
            userPayPointstringCouponAvailablecouponText = couponText.getResources().getString(R.string.coupon_available, userPayPoints);
        }
        // The text is rewritten only when the user was replaced or everything was invalidated.
        // Changes inside an existing LoginUser are not observed, because onFieldChange returns
        // false and only setLoginUser marks the flag.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.couponText, userPayPointstringCouponAvailablecouponText);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
