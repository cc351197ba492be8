/*
 * Binds a user-center layout of thirty-four views to a LoginUser, a fragment, a title, a version
 * name and an enabled flag. The user, fragment, title and version setters each OR their own dirty
 * bit (title 0x2, user 0x4, fragment 0x8, version 0x10) and request a rebind. invalidateAll sets
 * 0x20, which is part of every mask in executeBindings. executeBindings takes a snapshot of the
 * bits and works through four groups, each applied only when its mask matches. It derives texts,
 * drawables and visibilities from the user, points one FragmentClickListener at the fragment for
 * twenty-one clickable views, sets the title, and formats the version as HTML.
 */
package com.zalranex.zhongjunchuang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalranex.zhongjunchuang.BR;
import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.bean.LoginUser;
import com.zalranex.zhongjunchuang.fragment.BaseZjcFragment;
import com.galsavel.core.view.CircleImageView;
import com.galsavel.core.view.GalsavelImageView;

public class UserCenterBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * With no id map, every view is found by its binding tag. That is why each view, the root
   * included, has its tag cleared in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final ImageView authIcon;
  public final Button menuButton21;
  public final Button menuButton24;
  public final Button menuButton18;
  public final Button menuButton25;
  public final Button menuButton31;
  public final Button menuButton22;
  public final Button menuButton23;
  public final Button menuButton7;
  public final Button menuButton32;
  public final Button menuButton30;
  public final Button menuButton19;
  public final Button menuButton27;
  public final Button menuButton28;
  public final Button menuButton29;
  public final Button menuButton16;
  public final Button menuButton17;
  public final Button menuButton26;
  public final ImageView settingsIcon;
  public final Button menuButton20;
  public final TextView vipText;
  public final CircleImageView avatarImage;
  private final RelativeLayout headerLayout;
  private final TextView titleView;
  private final TextView couponText;
  private final TextView couponTransferText;
  private final TextView walletUsableText;
  private final TextView walletViewText;
  private final TextView versionText;
  private final TextView secondaryText;
  public final ImageView vipIcon;
  public final TextView userIdText;
  public final TextView levelText;
  public final TextView nicknameText;
  // variables
  private LoginUser user;
  private BaseZjcFragment fragment;
  /**
   * Reused between passes: created on the first pass that has a fragment, then re-pointed through
   * setValue.
   */
  private FragmentClickListener fragmentClickListener;
  private String title;
  private boolean enabled;
  private String versionName;
  /**
   * Dirty bits are 0x2 title, 0x4 user, 0x8 fragment, 0x10 version name and 0x20 full
   * invalidation; the field starts as all ones.
   */
  private long dirtyFlags = -1;

  public UserCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // 34 slots, one per tagged view, with the root RelativeLayout in slot 0.
    final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
    this.authIcon = (ImageView) bindings[4];
    this.authIcon.setTag(null);
    this.menuButton21 = (Button) bindings[21];
    this.menuButton21.setTag(null);
    this.menuButton24 = (Button) bindings[24];
    this.menuButton24.setTag(null);
    this.menuButton18 = (Button) bindings[18];
    this.menuButton18.setTag(null);
    this.menuButton25 = (Button) bindings[25];
    this.menuButton25.setTag(null);
    this.menuButton31 = (Button) bindings[31];
    this.menuButton31.setTag(null);
    this.menuButton22 = (Button) bindings[22];
    this.menuButton22.setTag(null);
    this.menuButton23 = (Button) bindings[23];
    this.menuButton23.setTag(null);
    this.menuButton7 = (Button) bindings[7];
    this.menuButton7.setTag(null);
    this.menuButton32 = (Button) bindings[32];
    this.menuButton32.setTag(null);
    this.menuButton30 = (Button) bindings[30];
    this.menuButton30.setTag(null);
    this.menuButton19 = (Button) bindings[19];
    this.menuButton19.setTag(null);
    this.menuButton27 = (Button) bindings[27];
    this.menuButton27.setTag(null);
    this.menuButton28 = (Button) bindings[28];
    this.menuButton28.setTag(null);
    this.menuButton29 = (Button) bindings[29];
    this.menuButton29.setTag(null);
    this.menuButton16 = (Button) bindings[16];
    this.menuButton16.setTag(null);
    this.menuButton17 = (Button) bindings[17];
    this.menuButton17.setTag(null);
    this.menuButton26 = (Button) bindings[26];
    this.menuButton26.setTag(null);
    this.settingsIcon = (ImageView) bindings[2];
    this.settingsIcon.setTag(null);
    this.menuButton20 = (Button) bindings[20];
    this.menuButton20.setTag(null);
    this.vipText = (TextView) bindings[15];
    this.vipText.setTag(null);
    this.avatarImage = (CircleImageView) bindings[3];
    this.avatarImage.setTag(null);
    this.headerLayout = (RelativeLayout) bindings[0];
    this.headerLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.couponText = (TextView) bindings[11];
    this.couponText.setTag(null);
    this.couponTransferText = (TextView) bindings[12];
    this.couponTransferText.setTag(null);
    this.walletUsableText = (TextView) bindings[13];
    this.walletUsableText.setTag(null);
    this.walletViewText = (TextView) bindings[14];
    this.walletViewText.setTag(null);
    this.versionText = (TextView) bindings[33];
    this.versionText.setTag(null);
    this.secondaryText = (TextView) bindings[6];
    this.secondaryText.setTag(null);
    this.vipIcon = (ImageView) bindings[5];
    this.vipIcon.setTag(null);
    this.userIdText = (TextView) bindings[9];
    this.userIdText.setTag(null);
    this.levelText = (TextView) bindings[10];
    this.levelText.setTag(null);
    this.nicknameText = (TextView) bindings[8];
    this.nicknameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (UserCenterBinding.this) {
      // Sets only 0x20 and drops any single bits. Because every mask in executeBindings includes
      // 0x20, this rebinds every group.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (UserCenterBinding.this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void setUser(LoginUser user) {
    this.user = user;
    synchronized (this) {
      // The user drives every text, drawable and visibility under mask 0x24, so changing it redoes
      // that whole group.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.loginUser);
    super.requestRebind();
  }

  public void setFragment(BaseZjcFragment fragment) {
    this.fragment = fragment;
    synchronized (this) {
      // Bit 0x8 matches mask 0x28, which only reattaches the click listeners.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  public void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      // Bit 0x2 matches only mask 0x22, so a new title touches just the title view.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
    synchronized (this) {
      // Bit 0x10 falls in mask 0x30 and reformats the HTML version text; that view's visibility is
      // still set by the user group.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.versionName);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Each branch casts to its setter's parameter type, so a value of another type throws
    // ClassCastException. An unknown id returns false.
    if (BR.login == variableId) {
      setEnabled((Boolean) variable);
    } else if (BR.title == variableId) {
      setTitle((String) variable);
    } else if (BR.loginUser == variableId) {
      setUser((LoginUser) variable);
    } else if (BR.fragment == variableId) {
      setFragment((BaseZjcFragment) variable);
    } else if (BR.versionName == variableId) {
      setVersionName((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // The snapshot and clear happen together under the lock, so setters running during this pass
      // mark bits for the next one.
      this.dirtyFlags = 0;
    }
    String title = this.title;
    LoginUser user = this.user;
    BaseZjcFragment fragment = this.fragment;
    String versionName = this.versionName;
    // Each default is applied only under the same mask that recomputes it, so a group whose bits
    // are clear leaves its views untouched.
    String walletUsableString = null;
    int loggedInVisibility = 0;
    String userHeader = null;
    int vipVisibility = 0;
    String walletViewString = null;
    Drawable vipDrawable = null;
    String couponString = null;
    Drawable authDrawable = null;
    String couponTransferString = null;
    int loggedOutVisibility = 0;
    String nicknameString = null;
    String levelString = null;
    String userIdString = null;

    // Everything derived from the user is recomputed when the user changed or on full
    // invalidation.
    if ((dirtyFlags & 0x24L) != 0) {
      String userNickname = null;
      String userUserId = null;
      int userAuthentication = 0;
      String userLevel = null;
      int userSqvip = 0;
      int userSqpay = 0;
      int userSqamount = 0;
      long userPayPoints = 0L;
      long userMakeOverIntegral = 0L;
      // Without a user the locals keep null and zero, so the strings below are still built. The
      // views that show them all end up hidden: logged-in visibility is GONE, and VIP visibility
      // is GONE because sqvip stays 0.
      if (user != null) {
        userNickname = user.getNickname();
        userHeader = user.getHeader();
        userUserId = user.getUserId();
        userAuthentication = user.getAuthentication();
        userLevel = user.getLevel();
        userSqvip = user.getSqvip();
        userSqpay = user.getSqpay();
        userSqamount = user.getSqamount();
        userPayPoints = user.getPayPoints();
        userMakeOverIntegral = user.getMakeOverIntegral();
      }
      boolean userIsNull = user == null;
      if ((dirtyFlags & 0x24L) != 0) {
        if (userIsNull) {
          dirtyFlags |= 0x800L;
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x400L;
          dirtyFlags |= 0x1000L;
        }
      }
      // The nickname line joins the nick_name label, the colon string and the raw nickname. The
      // other lines pass their value as a format argument to a resource string.
      nicknameString = nicknameText.getResources().getString(R.string.nick_name) + nicknameText.getResources().getString(R.string.colon) + userNickname;
      userIdString = userIdText.getResources().getString(R.string.user_id, userUserId);
      // Only an authentication value of exactly 1 counts as authenticated, and likewise sqvip must
      // be exactly 1 for vip below.
      boolean authenticated = userAuthentication == 1;
      levelString = levelText.getResources().getString(R.string.user_level, userLevel);
      boolean vip = userSqvip == 1;
      walletUsableString = walletUsableText.getResources().getString(R.string.wealth_use_able, userSqpay);
      walletViewString = walletViewText.getResources().getString(R.string.wealth_view, userSqamount);
      couponString = couponText.getResources().getString(R.string.coupon_available, userPayPoints);
      couponTransferString = couponTransferText.getResources().getString(R.string.coupon_transfer_available, userMakeOverIntegral);
      // logged-out views show only without a user, logged-in views only with one
      loggedOutVisibility = userIsNull ? View.VISIBLE : View.GONE;
      loggedInVisibility = userIsNull ? View.GONE : View.VISIBLE;
      if ((dirtyFlags & 0x24L) != 0) {
        if (authenticated) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }
      }
      if ((dirtyFlags & 0x24L) != 0) {
        if (vip) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
      }
      // Example: a user with authentication 1 and sqvip 0 gets ic_authed and ic_thousand, and
      // vipVisibility is GONE, which hides the VIP text and both wallet lines.
      authDrawable = authenticated ? getDrawableFromResource(this.authIcon, R.drawable.ic_authed) : getDrawableFromResource(this.authIcon, R.drawable.ic_auth);
      vipDrawable = vip ? getDrawableFromResource(this.vipIcon, R.drawable.is_thousand) : getDrawableFromResource(this.vipIcon, R.drawable.ic_thousand);
      vipVisibility = vip ? View.VISIBLE : View.GONE;
    }

    // Stays null when the fragment is null, so the listener block below then clears click handling
    // on all twenty-one views.
    FragmentClickListener fragmentOnClick = null;
    if ((dirtyFlags & 0x28L) != 0 && fragment != null) {
      fragmentOnClick = ((fragmentClickListener == null) ? (fragmentClickListener = new FragmentClickListener()) : fragmentClickListener).setValue(fragment);
    }

    Spanned versionHtml = null;
    if ((dirtyFlags & 0x30L) != 0) {
      // The version resource is formatted with versionName before HTML parsing, so any markup in
      // that string is rendered rather than shown as text.
      versionHtml = Html.fromHtml(versionText.getResources().getString(R.string.current_version, versionName));
    }

    if ((dirtyFlags & 0x24L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.authIcon, authDrawable);
      // These views fall into three visibility groups: logged-in, logged-out (menuButton7,
      // versionText and secondaryText) and VIP-only (vipText and both wallet texts).
      this.authIcon.setVisibility(loggedInVisibility);
      this.menuButton7.setVisibility(loggedOutVisibility);
      this.menuButton32.setVisibility(loggedInVisibility);
      this.vipText.setVisibility(vipVisibility);
      // The avatar loads from the user's header value, which is null without a user, and the
      // launcher drawable is passed for both drawable arguments.
      GalsavelImageView.loadImage(this.avatarImage, userHeader, getDrawableFromResource(this.avatarImage, R.drawable.ic_launcher), getDrawableFromResource(this.avatarImage, R.drawable.ic_launcher));
      TextViewBindingAdapter.setText(this.couponText, couponString);
      this.couponText.setVisibility(loggedInVisibility);
      TextViewBindingAdapter.setText(this.couponTransferText, couponTransferString);
      this.couponTransferText.setVisibility(loggedInVisibility);
      TextViewBindingAdapter.setText(this.walletUsableText, walletUsableString);
      this.walletUsableText.setVisibility(vipVisibility);
      TextViewBindingAdapter.setText(this.walletViewText, walletViewString);
      this.walletViewText.setVisibility(vipVisibility);
      // The version text's visibility follows the user group, although its content is set under
      // the version mask.
      this.versionText.setVisibility(loggedOutVisibility);
      this.secondaryText.setVisibility(loggedOutVisibility);
      ImageViewBindingAdapter.setImageDrawable(this.vipIcon, vipDrawable);
      this.vipIcon.setVisibility(loggedInVisibility);
      TextViewBindingAdapter.setText(this.userIdText, userIdString);
      this.userIdText.setVisibility(loggedInVisibility);
      TextViewBindingAdapter.setText(this.levelText, levelString);
      this.levelText.setVisibility(loggedInVisibility);
      TextViewBindingAdapter.setText(this.nicknameText, nicknameString);
      this.nicknameText.setVisibility(loggedInVisibility);
    }
    // A hidden view, such as menuButton7 while logged in, still receives the listener, because
    // visibility and clicks are bound independently.
    if ((dirtyFlags & 0x28L) != 0) {
      this.menuButton21.setOnClickListener(fragmentOnClick);
      this.menuButton24.setOnClickListener(fragmentOnClick);
      this.menuButton18.setOnClickListener(fragmentOnClick);
      this.menuButton25.setOnClickListener(fragmentOnClick);
      this.menuButton31.setOnClickListener(fragmentOnClick);
      this.menuButton22.setOnClickListener(fragmentOnClick);
      this.menuButton23.setOnClickListener(fragmentOnClick);
      this.menuButton7.setOnClickListener(fragmentOnClick);
      this.menuButton32.setOnClickListener(fragmentOnClick);
      this.menuButton30.setOnClickListener(fragmentOnClick);
      this.menuButton19.setOnClickListener(fragmentOnClick);
      this.menuButton27.setOnClickListener(fragmentOnClick);
      this.menuButton28.setOnClickListener(fragmentOnClick);
      this.menuButton29.setOnClickListener(fragmentOnClick);
      this.menuButton16.setOnClickListener(fragmentOnClick);
      this.menuButton17.setOnClickListener(fragmentOnClick);
      this.menuButton26.setOnClickListener(fragmentOnClick);
      this.settingsIcon.setOnClickListener(fragmentOnClick);
      this.menuButton20.setOnClickListener(fragmentOnClick);
      this.vipText.setOnClickListener(fragmentOnClick);
      this.avatarImage.setOnClickListener(fragmentOnClick);
    }
    // The title snapshot is applied directly, since it needs no derivation.
    if ((dirtyFlags & 0x22L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      // versionHtml was computed above under this same mask, so the value applied here is always
      // the current one.
      TextViewBindingAdapter.setText(this.versionText, versionHtml);
    }
  }

  // Forwards clicks to the bound fragment
  public static class FragmentClickListener implements View.OnClickListener{
        private BaseZjcFragment value;

        public FragmentClickListener setValue(BaseZjcFragment value) {
            this.value = value;
            // A null fragment yields a null listener, and passing that to setOnClickListener
            // removes click handling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so the fragment can tell which of the twenty-one
            // views was pressed.
            this.value.onClick(arg0); 
        }
    }
}
