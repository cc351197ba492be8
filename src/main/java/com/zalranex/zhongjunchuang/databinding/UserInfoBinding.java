/*
 * Binds a LoginUser to a profile screen showing id, account, level, avatar, nickname, email, real
 * name and id card. setLoginUser stores the user, marks bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags, reads the user once and pushes every
 * user-driven view together. The authentication value decides whether the verified label and the
 * real-name and id-card rows are visible. Label texts that do not depend on the user are written
 * only on a full invalidation (bit 0x2).
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.LoginUser;
import com.galsavel.core.view.CircleImageView;
import com.galsavel.core.view.GalsavelImageView;

public class UserInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts included = null;

    /**
     * Only the commit button is located by id. It takes slot 14, after the tagged slots 0 to 13.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.btn_commit, 14);
    }

    // views
    public final TextView accountView;
    public final TextView verifiedLabel;
    public final Button commitButton;
    public final EditText emailEdit;
    public final CircleImageView headerImage;
    public final EditText nickNameEdit;
    public final TextView nickNameLabel;
    public final TextView realNameView;
    public final TextView userIdView;
    private final LinearLayout rootLayout;
    private final TextView idCardLabel;
    private final TextView idCardView;
    private final TextView levelView;
    private final TextView emailLabel;
    private final TextView realNameLabel;
    /**
     * Latest user. Null is accepted: the bound texts are cleared and the user is treated as
     * unauthenticated.
     */
    private LoginUser loginUser;
    // bit 0x1: loginUser, 0x2: invalidateAll
    private long dirtyFlags = -1L;

    /**
     * Resolves 15 views and clears the binding tag on every one except commitButton, which was
     * found by id. It ends with invalidateAll, so the first pass also writes the label texts.
     */
    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 15, included, viewIds);

        this.accountView = (TextView) bindings[2];
        this.accountView.setTag(null);
        this.verifiedLabel = (TextView) bindings[13];
        this.verifiedLabel.setTag(null);
        this.commitButton = (Button) bindings[14];
        this.emailEdit = (EditText) bindings[8];
        this.emailEdit.setTag(null);
        this.headerImage = (CircleImageView) bindings[4];
        this.headerImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.idCardLabel = (TextView) bindings[11];
        this.idCardLabel.setTag(null);
        this.idCardView = (TextView) bindings[12];
        this.idCardView.setTag(null);
        this.levelView = (TextView) bindings[3];
        this.levelView.setTag(null);
        this.emailLabel = (TextView) bindings[7];
        this.emailLabel.setTag(null);
        this.realNameLabel = (TextView) bindings[9];
        this.realNameLabel.setTag(null);
        this.nickNameEdit = (EditText) bindings[6];
        this.nickNameEdit.setTag(null);
        this.nickNameLabel = (TextView) bindings[5];
        this.nickNameLabel.setTag(null);
        this.realNameView = (TextView) bindings[10];
        this.realNameView.setTag(null);
        this.userIdView = (TextView) bindings[1];
        this.userIdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, so a new user refreshes the user views but not the constant label texts.
     */
    public void setLoginUser(LoginUser loginUser) {
        this.loginUser = loginUser;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginUser);
        super.requestRebind();
    }

    /**
     * Copies and clears dirtyFlags under the lock. Mask 0x3 covers both a user change and a full
     * invalidation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginUser loginUser = this.loginUser;
        long dirty = dirtyFlags & 0x3L;
        // Starts as VISIBLE (0) and becomes GONE only when authentication is 0, so the id card and
        // real name rows show for any other value.
        int realInfoVisibility = 0;
        // Initialized here because the null-user branch does not assign it. A null user therefore
        // writes null into emailEdit.
        String loginUserEmail = null;
        String loginUserHeader;
        String accountText;
        String loginUserIdCard;
        String levelText;
        String loginUserRealName;
        String userNickname;
        String userIdText;
        int verifiedVisibility;
        if (dirty != 0) {
            String loginUserMobile;
            String loginUserId;
            String loginUserLevel;
            int authentication;
            if (loginUser != null) {
                userNickname = loginUser.getNickname();
                loginUserHeader = loginUser.getHeader();
                loginUserId = loginUser.getUserId();
                authentication = loginUser.getAuthentication();
                loginUserLevel = loginUser.getLevel();
                loginUserRealName = loginUser.getRealName();
                loginUserEmail = loginUser.getEmail();
                loginUserIdCard = loginUser.getIdCard();
                loginUserMobile = loginUser.getMobile();
            } else {
                // A null user reads as authentication 0, which hides the real-info rows and shows
                // the verified label.
                loginUserMobile = null;
                userNickname = null;
                loginUserId = null;
                loginUserLevel = null;
                loginUserHeader = null;
                loginUserRealName = null;
                loginUserIdCard = null;
                authentication = 0;
            }
            userIdText = userIdView.getResources().getString(R.string.user_id, loginUserId);
            // For example, authentication 1 hides the verified label and shows the real-info rows.
            // A value of 0 shows the label and hides those rows, and 2 shows both.
            boolean authenticated = 1 == authentication;
            boolean notAuthenticated = authentication == 0;
            levelText = levelView.getResources().getString(R.string.user_level, loginUserLevel);
            accountText = accountView.getResources().getString(R.string.user_account, loginUserMobile);
            // Marker bits 0x4 to 0x20 record the chosen branches only in the local copy. The
            // dirtyFlags field is not changed.
            if (dirty != 0) {
                if (authenticated) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (notAuthenticated) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            if (authenticated) {
                verifiedVisibility = View.GONE;
            } else {
                verifiedVisibility = View.VISIBLE;
            }

            if (notAuthenticated) {
                realInfoVisibility = View.GONE;
            }
        } else {
            loginUserHeader = null;
            accountText = null;
            loginUserIdCard = null;
            levelText = null;
            loginUserRealName = null;
            userNickname = null;
            userIdText = null;
            verifiedVisibility = 0;
        }
        // Every user rebind rewrites emailEdit and nickNameEdit from the user's values, replacing
        // any text typed there that differs.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(accountView, accountText);
            verifiedLabel.setVisibility(verifiedVisibility);
            TextViewBindingAdapter.setText(emailEdit, loginUserEmail);
            CircleImageView view = headerImage;

            GalsavelImageView.loadImage(view, loginUserHeader, getDrawableFromResource(view, R.drawable.ic_launcher), getDrawableFromResource(view, R.drawable.ic_launcher));
            idCardLabel.setVisibility(realInfoVisibility);
            TextViewBindingAdapter.setText(idCardView, loginUserIdCard);
            idCardView.setVisibility(realInfoVisibility);
            TextViewBindingAdapter.setText(levelView, levelText);
            realNameLabel.setVisibility(realInfoVisibility);
            TextViewBindingAdapter.setText(nickNameEdit, userNickname);
            TextViewBindingAdapter.setText(realNameView, loginUserRealName);
            realNameView.setVisibility(realInfoVisibility);
            TextViewBindingAdapter.setText(userIdView, userIdText);
        }

        // Each label is built by joining its resource string with the colon resource. Because this
        // uses no user data, it runs only on a full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(idCardLabel,
                    idCardLabel.getResources().getString(R.string.id_card) + idCardLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setText(emailLabel,
                    emailLabel.getResources().getString(R.string.email) + emailLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setText(realNameLabel,
                    realNameLabel.getResources().getString(R.string.real_name) + realNameLabel.getResources().getString(R.string.colon));
            TextViewBindingAdapter.setText(nickNameLabel,
                    nickNameLabel.getResources().getString(R.string.nick_name) + nickNameLabel.getResources().getString(R.string.colon));
        }
    }

    /**
     * Returns true while any flag bit is set, including the initial -1 before the constructor's
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Setting 0x2 makes a full pass, since the 0x3 mask includes it: user views and label texts
     * are both written.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so only setLoginUser triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts only BR.loginUser. The variable must be a LoginUser or null, otherwise the cast
     * throws ClassCastException. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.loginUser:
                setLoginUser((LoginUser) variable);
                return true;
        }
        return false;
    }
}
