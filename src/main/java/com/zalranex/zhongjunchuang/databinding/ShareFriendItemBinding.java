/*
 * Shows one friend entry as a list row: the nickname, the time added, and the share amount
 * prefixed with "+" after PriceUtil.trimTrailingZeros. setShareFriend marks bit 1 and
 * invalidateAll marks bit 2. When either bit is set, executeBindings re-reads the three getters
 * and rewrites all three text views. It uses the same BR.friend id as ShareFriendAvatarBinding but
 * binds a different set of views.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalranex.zhongjunchuang.BR;

import com.zalranex.zhongjunchuang.bean.ShareFriend;
import com.zalranex.zhongjunchuang.util.PriceUtil;

public class ShareFriendItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = null;
    private final TextView addTimeView;
    private final RelativeLayout rootLayout;
    private ShareFriend shareFriend;
    public final TextView shareMoneyView;
    private final TextView nicknameView;
    /**
     * Bit 1 is the friend variable and bit 2 a full refresh; mask 3 covers both.
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
    }

    public ShareFriendItemBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Four slots: 0 is the root, 1 the nickname, 2 the add time and 3 the amount.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, sparseIntArray);
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView = (TextView) mapBindings[1];
        this.nicknameView.setTag(null);
        this.addTimeView = (TextView) mapBindings[2];
        this.addTimeView.setTag(null);
        this.shareMoneyView = (TextView) mapBindings[3];
        this.shareMoneyView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setShareFriend(ShareFriend shareFriend) {
        this.shareFriend = shareFriend;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.friend);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShareFriend shareFriend = this.shareFriend;
        // These start as null, so a missing friend leaves the nickname and amount unset; addTime
        // is nulled in the else branch below.
        String nickname = null;
        String shareMoney = null;
        String shareMoneyText;
        String addTime;
        if ((dirtyFlags & 3) != 0) {
            if (shareFriend != null) {
                addTime = shareFriend.getAddTime();
                nickname = shareFriend.getNickname();
                shareMoney = shareFriend.getShareMoney();
            } else {
                addTime = null;
            }
            // Concatenation always yields a non-null string starting with "+": if
            // trimTrailingZeros returns "12.5" the view shows "+12.5", and even a null result is
            // turned into text here.
            shareMoneyText = "+" + PriceUtil.instance.trimTrailingZeros(shareMoney);
        } else {
            addTime = null;
            shareMoneyText = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nicknameView, nickname);
            TextViewBindingAdapter.setText(this.addTimeView, addTime);
            TextViewBindingAdapter.setText(this.shareMoneyView, shareMoneyText);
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
        // Any other id returns false, and a non-ShareFriend value throws ClassCastException.
        if (BR.friend != variableId) {
            return false;
        }
        setShareFriend((ShareFriend) variable);
        return true;
    }
}
