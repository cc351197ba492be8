/*
 * Shows one invited friend as an avatar card: a remote avatar image with a default drawable, the
 * nickname, and a share_money string built from the friend's share amount after
 * PriceUtil.trimTrailingZeros. setShareFriend stores the friend and sets bit 1, and invalidateAll
 * sets bit 2. When either bit is set, executeBindings rebuilds all three views. The money text is
 * formatted even when no friend is set.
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
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.ShareFriend;
import com.zalranex.zhongjunchuang.util.PriceUtil;
import com.galsavel.core.view.CircleImageView;
import com.galsavel.core.view.GalsavelImageView;

public class ShareFriendAvatarBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray = null;
    public final CircleImageView avatarView;
    public final TextView moneyView;
    private final TextView nicknameView;
    private final RelativeLayout rootLayout;
    private ShareFriend shareFriend;
    /**
     * Bit 1 is the friend variable and bit 2 a full refresh; mask 3 covers both.
     */
    private long dirtyFlags;

    static {
        includedLayouts = null;
    }

    public ShareFriendAvatarBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1;
        // Four slots: 0 is the root, 1 the avatar, 2 the nickname and 3 the money text.
        Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, includedLayouts, sparseIntArray);
        this.avatarView = (CircleImageView) mapBindings[1];
        this.avatarView.setTag(null);
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView = (TextView) mapBindings[2];
        this.nicknameView.setTag(null);
        this.moneyView = (TextView) mapBindings[3];
        this.moneyView.setTag(null);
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
        String shareMoneyText = null;
        String nickname;
        String img;
        String shareMoney;
        // One condition covers both "nothing to refresh" and "no friend". Either way the three
        // values are null, and when no refresh is due they are not used.
        if ((dirtyFlags & 3) == 0 || shareFriend == null) {
            img = null;
            shareMoney = null;
            nickname = null;
        } else {
            img = shareFriend.getImg();
            nickname = shareFriend.getNickname();
            shareMoney = shareFriend.getShareMoney();
        }
        if ((dirtyFlags & 3) != 0) {
            // With a null friend, null goes through trimTrailingZeros and the result is still
            // formatted into share_money, so the money view is set from that string rather than
            // emptied.
            shareMoneyText = this.moneyView.getResources().getString(R.string.share_money, new Object[]{PriceUtil.instance.trimTrailingZeros(shareMoney)});
        }
        if ((dirtyFlags & 3) != 0) {
            // default_header is passed for both drawable arguments of loadImage, and a null img
            // still goes through this call.
            GalsavelImageView.loadImage(this.avatarView, img, getDrawableFromResource(this.avatarView, R.drawable.default_header), getDrawableFromResource(this.avatarView, R.drawable.default_header));
            TextViewBindingAdapter.setText(this.nicknameView, nickname);
            TextViewBindingAdapter.setText(this.moneyView, shareMoneyText);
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
        // Any other id returns false. A non-ShareFriend value throws ClassCastException, while
        // null passes the cast and is stored.
        if (BR.friend != variableId) {
            return false;
        }
        setShareFriend((ShareFriend) variable);
        return true;
    }
}
