/*
 * Fills a coupon transfer screen from a LoginUser and a boolean. The user's transferable amount
 * and mobile are formatted into two string resources, and the boolean picks the action button's
 * background and enabled state. The user owns dirty bit 0x1, the boolean owns 0x2 and
 * invalidateAll owns 0x4. This lets executeBindings redo only the texts, only the button, or both.
 * The avatar image and the count input carry no expressions and are exposed by id for callers to
 * drive directly.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;

public class CouponBinding2 extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These two id-only views take slots 4 and 5. The root is at 0 and the three tagged text
        // views are at 1 to 3, giving the six slots passed to mapBindings.
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.count, 5);
    }
    // views
    public final android.widget.TextView actionButton;
    public final com.galsavel.core.view.ConditionEditTextView countInput;
    public final android.widget.ImageView avatar;
    // variables
    private com.zalranex.zhongjunchuang.bean.LoginUser user;
    private boolean buttonEnabled;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.TextView couponText;
    private final android.widget.TextView ledouAccountText;

    // setters
    public void setUser(com.zalranex.zhongjunchuang.bean.LoginUser aUser) {
        // A null user is accepted; executeBindings then formats the texts with a zero amount and a
        // null mobile.
        this.user = aUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginUser);
        super.requestRebind();
    }
    /**
     * Notifies under BR.enabled, the id that setVariable routes to this setter.
     */
    public void setButtonEnabled(boolean aButtonEnabled) {
        this.buttonEnabled = aButtonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    // constructor
    public CouponBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.TextView) bindings[3];
        this.actionButton.setTag(null);
        this.countInput = (com.galsavel.core.view.ConditionEditTextView) bindings[5];
        this.avatar = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponText = (android.widget.TextView) bindings[1];
        this.couponText.setTag(null);
        this.ledouAccountText = (android.widget.TextView) bindings[2];
        this.ledouAccountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks 0x5 and 0x6, so one invalidation refreshes the two
                // texts and the button.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Ids other than BR.loginUser and BR.enabled return false. A value of the wrong type fails
        // the cast, and a null for BR.enabled fails unboxing.
        boolean variableSet = true;
            if (BR.loginUser == variableId) {
                setUser((com.zalranex.zhongjunchuang.bean.LoginUser) variable);
            }
            else if (BR.enabled == variableId) {
                setButtonEnabled((boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so setter calls made during this pass
        // mark bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponTextResourcesGetStringCoupon_transfer_availableUserMakeOverIntegerL = null;
        com.zalranex.zhongjunchuang.bean.LoginUser user = null;
        boolean buttonEnabled = false;
        java.lang.String ledouAccountTextResourcesGetStringLedou_accountUserMobile = null;
        android.graphics.drawable.Drawable actionButtonBtnEnableDrawableBtnUnableDrawable = null;

        user = this.user;
        buttonEnabled = this.buttonEnabled;

        // Runs when the user bit or the invalidation bit is set. Example: a user whose
        // getMakeOverIntegral returns 150 gives coupon_transfer_available formatted with Long 150,
        // and ledou_account formatted with that user's getMobile value.
        if ((dirtyFlags & 0x5L) != 0) {
            long userMakeOverIntegral = 0L;
            java.lang.String userMobile = null;
            // With a null user the amount stays 0 and the mobile stays null. The strings are still
            // formatted rather than skipped.
            if (user != null) {
                userMakeOverIntegral = user.getMakeOverIntegral();
                userMobile = user.getMobile();
            }
            // The long is boxed because getString takes its format arguments as objects. Resources
            // come from the text view itself.
            couponTextResourcesGetStringCoupon_transfer_availableUserMakeOverIntegerL = couponText.getResources().getString(R.string.coupon_transfer_available, java.lang.Long.valueOf(userMakeOverIntegral));
            ledouAccountTextResourcesGetStringLedou_accountUserMobile = ledouAccountText.getResources().getString(R.string.ledou_account, userMobile);
        }
        // Mask 0x6 joins the button bit with the invalidation bit. A change to the user alone
        // leaves the button untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if(buttonEnabled) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            actionButtonBtnEnableDrawableBtnUnableDrawable = buttonEnabled ? getDrawableFromResource(actionButton, R.drawable.btn_enable) : getDrawableFromResource(actionButton, R.drawable.btn_unable);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The background drawable and the enabled flag change together, so the look of the
            // button matches its clickability.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.actionButton, actionButtonBtnEnableDrawableBtnUnableDrawable);
            this.actionButton.setEnabled(buttonEnabled);
        }
        // Texts are written only when 0x1 or 0x4 was set. Setting just the button flag does not
        // overwrite text a caller may have put on these views.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponText, couponTextResourcesGetStringCoupon_transfer_availableUserMakeOverIntegerL);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ledouAccountText, ledouAccountTextResourcesGetStringLedou_accountUserMobile);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): buttonEnabled
        flag 2 (0x4L): null
        flag 3 (0x8L): @drawable/btn_unable
        flag 4 (0x10L): @drawable/btn_enable
    flag mapping end*/
}
