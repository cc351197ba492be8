/*
 * Maps Android data-binding identifiers to one another: a layout resource id plus its root view
 * becomes a generated binding object, a layout tag string becomes a layout id, and a
 * bindable-property id becomes its name. getDataBinder switches on the layout id, checks that the
 * root view carries the tag "layout/<name>_0" for that same layout, and constructs the matching
 * binding from the given component and view. getLayoutId runs the other way: it turns such a tag
 * back into the layout id by switching on the tag's hash and then confirming with an exact equals.
 * convertBrIdToString reads the name from the static array in InnerBrLookup. No instance fields
 * are declared, so every lookup depends only on its arguments, the R constants and that array, and
 * calls need no particular order.
 */
package android.databinding;

import android.view.View;

import com.zalranex.zhongjunchuang.R;
import com.zalranex.zhongjunchuang.databinding.ActMyShareBinding;
import com.zalranex.zhongjunchuang.databinding.ActMyStoreBinding;
import com.zalranex.zhongjunchuang.databinding.ActNearStoreBinding;
import com.zalranex.zhongjunchuang.databinding.AboutBinding;
import com.zalranex.zhongjunchuang.databinding.AddressEditBinding;
import com.zalranex.zhongjunchuang.databinding.AddressItemBinding;
import com.zalranex.zhongjunchuang.databinding.AddressListBinding;
import com.zalranex.zhongjunchuang.databinding.AgreementBinding;
import com.zalranex.zhongjunchuang.databinding.AvatarLabelBinding;
import com.zalranex.zhongjunchuang.databinding.BankCardBinding;
import com.zalranex.zhongjunchuang.databinding.BankCardItemBinding;
import com.zalranex.zhongjunchuang.databinding.BarCodeBinding;
import com.zalranex.zhongjunchuang.databinding.BarterSecuritiesBinding;
import com.zalranex.zhongjunchuang.databinding.ButtonListBinding;
import com.zalranex.zhongjunchuang.databinding.BuyCarBinding;
import com.zalranex.zhongjunchuang.databinding.BuyDayBinding;
import com.zalranex.zhongjunchuang.databinding.CalculateFormBinding;
import com.zalranex.zhongjunchuang.databinding.CancelListBinding;
import com.zalranex.zhongjunchuang.databinding.CartItemBinding;
import com.zalranex.zhongjunchuang.databinding.CategoryCheckBinding;
import com.zalranex.zhongjunchuang.databinding.CategoryDividerBinding;
import com.zalranex.zhongjunchuang.databinding.CategoryItemBinding;
import com.zalranex.zhongjunchuang.databinding.CategoryListBinding;
import com.zalranex.zhongjunchuang.databinding.ChangePasswordBinding;
import com.zalranex.zhongjunchuang.databinding.ClickableMenuBinding;
import com.zalranex.zhongjunchuang.databinding.CollectProductBinding;
import com.zalranex.zhongjunchuang.databinding.CollectStoreBinding;
import com.zalranex.zhongjunchuang.databinding.CommentItemBinding;
import com.zalranex.zhongjunchuang.databinding.ComplaintBinding;
import com.zalranex.zhongjunchuang.databinding.ComplaintFormBinding;
import com.zalranex.zhongjunchuang.databinding.CompanyNameBinding;
import com.zalranex.zhongjunchuang.databinding.CouponBannerBinding;
import com.zalranex.zhongjunchuang.databinding.CouponBinding;
import com.zalranex.zhongjunchuang.databinding.CouponBinding2;
import com.zalranex.zhongjunchuang.databinding.DatePickerBinding;
import com.zalranex.zhongjunchuang.databinding.EventStatusBinding;
import com.zalranex.zhongjunchuang.databinding.ExitRestartBinding;
import com.zalranex.zhongjunchuang.databinding.ExpressInfoBinding;
import com.zalranex.zhongjunchuang.databinding.ExpressStepBinding;
import com.zalranex.zhongjunchuang.databinding.FavoritesBinding;
import com.zalranex.zhongjunchuang.databinding.FillInDialogBinding;
import com.zalranex.zhongjunchuang.databinding.FormatParamBinding;
import com.zalranex.zhongjunchuang.databinding.GridDialogBinding;
import com.zalranex.zhongjunchuang.databinding.HomeHeaderBinding;
import com.zalranex.zhongjunchuang.databinding.ImageBinding;
import com.zalranex.zhongjunchuang.databinding.ImageDialogBinding;
import com.zalranex.zhongjunchuang.databinding.ImageItemBinding;
import com.zalranex.zhongjunchuang.databinding.ImageViewBinding;
import com.zalranex.zhongjunchuang.databinding.InfoDialogBinding;
import com.zalranex.zhongjunchuang.databinding.KeywordListBinding;
import com.zalranex.zhongjunchuang.databinding.LinearBinding;
import com.zalranex.zhongjunchuang.databinding.LinearTextBinding;
import com.zalranex.zhongjunchuang.databinding.ListDialogBinding;
import com.zalranex.zhongjunchuang.databinding.ListImageBinding;
import com.zalranex.zhongjunchuang.databinding.ListPanelBinding;
import com.zalranex.zhongjunchuang.databinding.ListTitleImageBinding;
import com.zalranex.zhongjunchuang.databinding.LoadingBinding;
import com.zalranex.zhongjunchuang.databinding.LoginBinding;
import com.zalranex.zhongjunchuang.databinding.LoginBinding2;
import com.zalranex.zhongjunchuang.databinding.LoginBinding3;
import com.zalranex.zhongjunchuang.databinding.LoginBinding4;
import com.zalranex.zhongjunchuang.databinding.LoginBinding5;
import com.zalranex.zhongjunchuang.databinding.LoginOptionsBinding;
import com.zalranex.zhongjunchuang.databinding.LuckGiftBinding;
import com.zalranex.zhongjunchuang.databinding.MainTabBinding;
import com.zalranex.zhongjunchuang.databinding.MainTabBinding2;
import com.zalranex.zhongjunchuang.databinding.MarqueeFloatBinding;
import com.zalranex.zhongjunchuang.databinding.MenuListFragmentBinding;
import com.zalranex.zhongjunchuang.databinding.MoneyDetailBinding;
import com.zalranex.zhongjunchuang.databinding.NewsItemBinding;
import com.zalranex.zhongjunchuang.databinding.NoticeItemBinding;
import com.zalranex.zhongjunchuang.databinding.NoticeOrderBinding;
import com.zalranex.zhongjunchuang.databinding.NoticeOrderItemBinding;
import com.zalranex.zhongjunchuang.databinding.OrderConfirmBinding;
import com.zalranex.zhongjunchuang.databinding.OrderConfirmBinding2;
import com.zalranex.zhongjunchuang.databinding.OrderDetailBinding;
import com.zalranex.zhongjunchuang.databinding.OrderDetailBinding2;
import com.zalranex.zhongjunchuang.databinding.OrderGoodBinding;
import com.zalranex.zhongjunchuang.databinding.OrderGoodBinding2;
import com.zalranex.zhongjunchuang.databinding.OrderGoodDetailBinding;
import com.zalranex.zhongjunchuang.databinding.OrderListBinding;
import com.zalranex.zhongjunchuang.databinding.OrderMenuBinding;
import com.zalranex.zhongjunchuang.databinding.OrderTabsBinding;
import com.zalranex.zhongjunchuang.databinding.PayCodeBinding;
import com.zalranex.zhongjunchuang.databinding.PayScanBinding;
import com.zalranex.zhongjunchuang.databinding.PlainLinearBinding;
import com.zalranex.zhongjunchuang.databinding.ProductBinding;
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding;
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding2;
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding3;
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding4;
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding5;
import com.zalranex.zhongjunchuang.databinding.ProductDetailBinding6;
import com.zalranex.zhongjunchuang.databinding.ProductFormatBinding;
import com.zalranex.zhongjunchuang.databinding.ProductGrabBinding;
import com.zalranex.zhongjunchuang.databinding.ProductImageBinding;
import com.zalranex.zhongjunchuang.databinding.ProductImageBinding2;
import com.zalranex.zhongjunchuang.databinding.ProductItemBinding;
import com.zalranex.zhongjunchuang.databinding.ProductItemBinding2;
import com.zalranex.zhongjunchuang.databinding.ProductItemBinding3;
import com.zalranex.zhongjunchuang.databinding.ProductItemBinding4;
import com.zalranex.zhongjunchuang.databinding.ProductProgressBinding;
import com.zalranex.zhongjunchuang.databinding.PullRefreshBinding;
import com.zalranex.zhongjunchuang.databinding.PullRefreshBinding2;
import com.zalranex.zhongjunchuang.databinding.PullToRefreshListBinding;
import com.zalranex.zhongjunchuang.databinding.QrCodeBinding;
import com.zalranex.zhongjunchuang.databinding.RecyclerListBinding;
import com.zalranex.zhongjunchuang.databinding.RecyclerListBinding2;
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding;
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding2;
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding3;
import com.zalranex.zhongjunchuang.databinding.RefreshListBinding4;
import com.zalranex.zhongjunchuang.databinding.RegisterBinding;
import com.zalranex.zhongjunchuang.databinding.RegisterBinding2;
import com.zalranex.zhongjunchuang.databinding.RegisterFormBinding;
import com.zalranex.zhongjunchuang.databinding.RuleBinding;
import com.zalranex.zhongjunchuang.databinding.RuleListBinding;
import com.zalranex.zhongjunchuang.databinding.ScanViewBinding;
import com.zalranex.zhongjunchuang.databinding.SearchTabBinding;
import com.zalranex.zhongjunchuang.databinding.ServerTelBinding;
import com.zalranex.zhongjunchuang.databinding.SettingsBinding;
import com.zalranex.zhongjunchuang.databinding.ShareBinding;
import com.zalranex.zhongjunchuang.databinding.ShareBinding2;
import com.zalranex.zhongjunchuang.databinding.ShareFriendAvatarBinding;
import com.zalranex.zhongjunchuang.databinding.ShareFriendItemBinding;
import com.zalranex.zhongjunchuang.databinding.SharePanelBinding;
import com.zalranex.zhongjunchuang.databinding.SharePosterBinding;
import com.zalranex.zhongjunchuang.databinding.ShareScoreBinding;
import com.zalranex.zhongjunchuang.databinding.SimpleLayoutBinding;
import com.zalranex.zhongjunchuang.databinding.SimpleLinearBinding;
import com.zalranex.zhongjunchuang.databinding.SingleTextBinding;
import com.zalranex.zhongjunchuang.databinding.SplashBinding;
import com.zalranex.zhongjunchuang.databinding.StoreInfoBinding;
import com.zalranex.zhongjunchuang.databinding.StoreInfoBinding2;
import com.zalranex.zhongjunchuang.databinding.TabPagerBinding;
import com.zalranex.zhongjunchuang.databinding.TextBinding;
import com.zalranex.zhongjunchuang.databinding.TextBinding2;
import com.zalranex.zhongjunchuang.databinding.TextBinding3;
import com.zalranex.zhongjunchuang.databinding.TipDialogBinding;
import com.zalranex.zhongjunchuang.databinding.TitleBarBinding;
import com.zalranex.zhongjunchuang.databinding.TopListBinding;
import com.zalranex.zhongjunchuang.databinding.TuanOrderBinding;
import com.zalranex.zhongjunchuang.databinding.TuanOrderCountdownBinding;
import com.zalranex.zhongjunchuang.databinding.TuanOrderHeadBinding;
import com.zalranex.zhongjunchuang.databinding.UserCenterBinding;
import com.zalranex.zhongjunchuang.databinding.UserInfoBinding;
import com.zalranex.zhongjunchuang.databinding.UserLogItemBinding;
import com.zalranex.zhongjunchuang.databinding.UserPointsBinding;
import com.zalranex.zhongjunchuang.databinding.UserProfileBinding;
import com.zalranex.zhongjunchuang.databinding.VersionUpdateBinding;
import com.zalranex.zhongjunchuang.databinding.WebContentBinding;
import com.zalranex.zhongjunchuang.databinding.WebDialogBinding;
import com.galsavel.core.binding.PhotoPickerDialogBinding;

/**
 * Package-private, so only code inside android.databinding can name this class directly. It
 * extends DataBinderMapper and overrides four lookup methods, and each of them answers from
 * compile-time constants and one static array.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The body is empty, so construction does only the implicit super() call. With no state to set
   * up, any two instances give identical answers.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Turns a bindable-property id into its name by treating the id as an index into
   * InnerBrLookup.sKeys. Any id outside the array yields null, not an exception, so callers must
   * be ready for a null name.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Both bounds are tested before the array is read, so a bad id never reaches the indexing step
    // and cannot throw ArrayIndexOutOfBoundsException. The array holds 114 names, which makes 0 to
    // 113 the valid range: id 113 gives "width", while id 114 and id -1 both give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The id is the array position itself, so id 0 gives "_all", id 1 gives "address" and id 2
    // gives "again". Reordering or inserting entries in sKeys changes the name returned for every
    // later id.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Builds the binding for a single inflated root view. For a known layout id there are three
   * outcomes: a new binding object, a RuntimeException when the view has no tag, or an
   * IllegalArgumentException when the tag is not that layout's "_0" tag. Any other layout id falls
   * out of the switch and returns null. A new object is constructed on every successful call, and
   * nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A Java switch needs constant expressions as case labels, so each R.layout field used below
    // must be a compile-time constant int. Two labels with equal values would not compile, so
    // every listed layout id is distinct.
    switch(layoutId) {
      // All per-layout cases repeat the same three steps: read the tag, reject null, then compare
      // against this layout's own "_0" literal. Here a root tagged "layout/toast_0" becomes a
      // SingleTextBinding. In this case and most others the binding class name does not follow the
      // layout name, so find a layout's binding through its case, not by guessing a class name.
      case R.layout.toast: {
        // The tag is read once into a final local, so the null test and the string comparison both
        // look at the same object even if the view's tag were changed in between.
        final Object tag = view.getTag();
        // A missing tag is checked first and reported with a plain RuntimeException. That is a
        // different type from the IllegalArgumentException used for a wrong tag, so a caller that
        // catches only IllegalArgumentException will not catch this case.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so the comparison works for a tag of any type. A
        // non-String tag, such as an Integer, simply fails the match and ends in the
        // IllegalArgumentException below, never in a ClassCastException.
        if ("layout/toast_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        // String concatenation calls the tag's toString, so a wrong tag such as "layout/toast_1"
        // shows up verbatim in the message, which helps tell which layout the view actually came
        // from.
        throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
      }
      // act_about pairs with AboutBinding. Only the exact tag "layout/act_about_0" passes, so a
      // root tagged with any other suffix, such as "_1", is rejected with
      // IllegalArgumentException.
      case R.layout.act_about: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_about_0".equals(tag)) {
          return new AboutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_about is invalid. Received: " + tag);
      }
      // act_address_list yields an AddressListBinding. A tag belonging to another layout, for
      // example "layout/act_about_0", still fails here, because each case compares only against
      // its own literal.
      case R.layout.act_address_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_address_list_0".equals(tag)) {
          return new AddressListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_address_list is invalid. Received: " + tag);
      }
      // act_auth is paired with LoginBinding2. getLayoutId maps "layout/act_auth_0" back to this
      // same id, so a tag and its layout id round-trip through the two methods.
      case R.layout.act_auth: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_auth_0".equals(tag)) {
          return new LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for act_auth is invalid. Received: " + tag);
      }
      // act_bank_info yields a BankCardBinding. String.equals is case-sensitive, so
      // "Layout/act_bank_info_0" would throw IllegalArgumentException instead of producing a
      // binding.
      case R.layout.act_bank_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_bank_info_0".equals(tag)) {
          return new BankCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bank_info is invalid. Received: " + tag);
      }
      // act_base builds a TitleBarBinding. Any view inflated from act_base must keep the generated
      // "layout/act_base_0" tag on its root for this to succeed.
      case R.layout.act_base: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_base_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_base is invalid. Received: " + tag);
      }
      // act_bind is served by LoginBinding3. The LoginBinding family is spread across five
      // layouts: activity_sole_exchange, act_auth, act_bind, act_login and act_mobile_login.
      case R.layout.act_bind: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_bind_0".equals(tag)) {
          return new LoginBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for act_bind is invalid. Received: " + tag);
      }
      // act_buy_car constructs a ProductBinding. Renaming the layout file changes both the R
      // constant and the expected tag, so this literal must be renamed along with it.
      case R.layout.act_buy_car: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_buy_car_0".equals(tag)) {
          return new ProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_buy_car is invalid. Received: " + tag);
      }
      // act_calculate yields a CalculateFormBinding when the root tag equals
      // "layout/act_calculate_0".
      case R.layout.act_calculate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_calculate_0".equals(tag)) {
          return new CalculateFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_calculate is invalid. Received: " + tag);
      }
      // act_calculate_care pairs with AgreementBinding. Note that "layout/act_calculate_0" does
      // not match here, because equals compares the full string and does not test for a prefix.
      case R.layout.act_calculate_care: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_calculate_care_0".equals(tag)) {
          return new AgreementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_calculate_care is invalid. Received: " + tag);
      }
      // act_complaint maps to ComplaintFormBinding. The item_complaint layout uses a separate
      // class, ComplaintBinding, in its own case further down.
      case R.layout.act_complaint: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_complaint_0".equals(tag)) {
          return new ComplaintFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_complaint is invalid. Received: " + tag);
      }
      // act_confirm_order yields OrderConfirmBinding2. OrderConfirmBinding without a suffix
      // belongs to act_share_buy, so the two classes are not interchangeable between these
      // layouts.
      case R.layout.act_confirm_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_confirm_order_0".equals(tag)) {
          return new OrderConfirmBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for act_confirm_order is invalid. Received: " + tag);
      }
      // act_connect constructs a TopListBinding from a root tagged "layout/act_connect_0".
      case R.layout.act_connect: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_connect_0".equals(tag)) {
          return new TopListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_connect is invalid. Received: " + tag);
      }
      // act_event yields RefreshListBinding2. The RefreshListBinding family covers
      // frag_collect_product, act_event, act_list and act_money_datail.
      case R.layout.act_event: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_event_0".equals(tag)) {
          return new RefreshListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for act_event is invalid. Received: " + tag);
      }
      // act_express maps to ExpressInfoBinding. The item_express layout maps separately, to
      // ExpressStepBinding.
      case R.layout.act_express: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_express_0".equals(tag)) {
          return new ExpressInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_express is invalid. Received: " + tag);
      }
      // act_forget is served by RegisterBinding2. act_register uses RegisterBinding and
      // act_set_pay_password uses RegisterFormBinding.
      case R.layout.act_forget: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_forget_0".equals(tag)) {
          return new RegisterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for act_forget is invalid. Received: " + tag);
      }
      // act_format constructs a ButtonListBinding. The related item_format and item_child_format
      // layouts map to ProductFormatBinding and FormatParamBinding.
      case R.layout.act_format: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_format_0".equals(tag)) {
          return new ButtonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_format is invalid. Received: " + tag);
      }
      // act_image yields an ImageBinding. The item_image layout maps to a different class,
      // ImageItemBinding.
      case R.layout.act_image: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_image_0".equals(tag)) {
          return new ImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_image is invalid. Received: " + tag);
      }
      // act_ledou pairs with CouponBinding2, while item_coupon uses CouponBinding without a
      // suffix.
      case R.layout.act_ledou: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_ledou_0".equals(tag)) {
          return new CouponBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for act_ledou is invalid. Received: " + tag);
      }
      // act_list yields RefreshListBinding3 when its root carries "layout/act_list_0".
      case R.layout.act_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_list_0".equals(tag)) {
          return new RefreshListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for act_list is invalid. Received: " + tag);
      }
      // act_login maps to LoginBinding4. act_login2 is a separate layout id with its own tag and
      // class, so the two cannot stand in for each other.
      case R.layout.act_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_login_0".equals(tag)) {
          return new LoginBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
      }
      // act_login2 constructs LoginOptionsBinding. Its tag "layout/act_login2_0" keeps the digit
      // in the layout name before the "_0" suffix.
      case R.layout.act_login2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_login2_0".equals(tag)) {
          return new LoginOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_login2 is invalid. Received: " + tag);
      }
      // act_luck yields CouponBannerBinding. The item_luck_gift and luck_gift layouts map to
      // LuckGiftBinding and ImageDialogBinding respectively.
      case R.layout.act_luck: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_luck_0".equals(tag)) {
          return new CouponBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_luck is invalid. Received: " + tag);
      }
      // act_main2 pairs with MainTabBinding2, while activity_main uses MainTabBinding.
      case R.layout.act_main2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_main2_0".equals(tag)) {
          return new MainTabBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for act_main2 is invalid. Received: " + tag);
      }
      // act_mobile_login is served by LoginBinding5, the last of the five LoginBinding classes
      // used in this switch.
      case R.layout.act_mobile_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_mobile_login_0".equals(tag)) {
          return new LoginBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for act_mobile_login is invalid. Received: " + tag);
      }
      // act_modify_password maps to ChangePasswordBinding when the tag matches exactly.
      case R.layout.act_modify_password: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_modify_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_modify_password is invalid. Received: " + tag);
      }
      // act_money_datail yields RefreshListBinding4. The layout name is used exactly as spelled,
      // both in the R constant and in the tag literal, so the tag must be spelled the same way to
      // match.
      case R.layout.act_money_datail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_money_datail_0".equals(tag)) {
          return new RefreshListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for act_money_datail is invalid. Received: " + tag);
      }
      // act_my_balacne constructs UserPointsBinding. As in the case before it, the tag literal
      // copies the layout name letter for letter.
      case R.layout.act_my_balacne: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_my_balacne_0".equals(tag)) {
          return new UserPointsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_balacne is invalid. Received: " + tag);
      }
      // act_my_collection yields FavoritesBinding from a root tagged "layout/act_my_collection_0".
      case R.layout.act_my_collection: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_my_collection_0".equals(tag)) {
          return new FavoritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_collection is invalid. Received: " + tag);
      }
      // act_my_complaint maps to PullRefreshBinding, while layout_list uses PullRefreshBinding2.
      case R.layout.act_my_complaint: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_my_complaint_0".equals(tag)) {
          return new PullRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_complaint is invalid. Received: " + tag);
      }
      // act_my_coupon constructs OrderMenuBinding, whose name does not follow the layout name.
      case R.layout.act_my_coupon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_my_coupon_0".equals(tag)) {
          return new OrderMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_coupon is invalid. Received: " + tag);
      }
      // act_my_order yields OrderTabsBinding when the root tag matches.
      case R.layout.act_my_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_my_order_0".equals(tag)) {
          return new OrderTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_order is invalid. Received: " + tag);
      }
      // act_my_qr_code maps to QrCodeBinding.
      case R.layout.act_my_qr_code: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_my_qr_code_0".equals(tag)) {
          return new QrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_qr_code is invalid. Received: " + tag);
      }
      // act_my_share yields ActMyShareBinding. This case, act_my_store and act_near_store are the
      // three whose class names are built from the layout name.
      case R.layout.act_my_share: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_my_share_0".equals(tag)) {
          return new ActMyShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_share is invalid. Received: " + tag);
      }
      // act_my_store constructs ActMyStoreBinding. The act_store layout maps to StoreInfoBinding
      // instead.
      case R.layout.act_my_store: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_my_store_0".equals(tag)) {
          return new ActMyStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_my_store is invalid. Received: " + tag);
      }
      // act_near_store yields ActNearStoreBinding when the root carries "layout/act_near_store_0".
      case R.layout.act_near_store: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_near_store_0".equals(tag)) {
          return new ActNearStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_near_store is invalid. Received: " + tag);
      }
      // act_new_address maps to AddressEditBinding. item_address and act_address_list map to
      // AddressItemBinding and AddressListBinding.
      case R.layout.act_new_address: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_new_address_0".equals(tag)) {
          return new AddressEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_new_address is invalid. Received: " + tag);
      }
      // act_order yields OrderDetailBinding, and act_order_complaint below uses
      // OrderDetailBinding2.
      case R.layout.act_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_order_0".equals(tag)) {
          return new OrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_order is invalid. Received: " + tag);
      }
      // act_order_complaint constructs OrderDetailBinding2. The tag "layout/act_order_0" does not
      // match here, because equals needs the whole string to agree.
      case R.layout.act_order_complaint: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_order_complaint_0".equals(tag)) {
          return new OrderDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for act_order_complaint is invalid. Received: " + tag);
      }
      // act_order_pay maps to PayScanBinding, while act_scan_pay uses PayCodeBinding, the reverse
      // of what the two names might suggest.
      case R.layout.act_order_pay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_order_pay_0".equals(tag)) {
          return new PayScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_order_pay is invalid. Received: " + tag);
      }
      // act_pay_input yields UserProfileBinding from a root tagged "layout/act_pay_input_0".
      case R.layout.act_pay_input: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_pay_input_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pay_input is invalid. Received: " + tag);
      }
      // act_product constructs ProductGrabBinding. The item_product family of layouts uses the
      // separate ProductItemBinding classes.
      case R.layout.act_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_product_0".equals(tag)) {
          return new ProductGrabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_product is invalid. Received: " + tag);
      }
      // act_red_bag maps to MarqueeFloatBinding when the tag matches.
      case R.layout.act_red_bag: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_red_bag_0".equals(tag)) {
          return new MarqueeFloatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_red_bag is invalid. Received: " + tag);
      }
      // act_register yields RegisterBinding, the class without a suffix. act_forget uses
      // RegisterBinding2.
      case R.layout.act_register: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_register_0".equals(tag)) {
          return new RegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_register is invalid. Received: " + tag);
      }
      // act_scan constructs ScanViewBinding.
      case R.layout.act_scan: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_scan_0".equals(tag)) {
          return new ScanViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_scan is invalid. Received: " + tag);
      }
      // act_scan_pay yields PayCodeBinding. act_view_paycode maps separately, to BarCodeBinding.
      case R.layout.act_scan_pay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_scan_pay_0".equals(tag)) {
          return new PayCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_scan_pay is invalid. Received: " + tag);
      }
      // act_search maps to KeywordListBinding, and act_search2 uses SearchTabBinding.
      case R.layout.act_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_search_0".equals(tag)) {
          return new KeywordListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
      }
      // act_search2 yields SearchTabBinding. As with act_login2, the digit sits before the "_0"
      // suffix in the tag.
      case R.layout.act_search2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_search2_0".equals(tag)) {
          return new SearchTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_search2 is invalid. Received: " + tag);
      }
      // act_set_pay_password constructs RegisterFormBinding from a root tagged
      // "layout/act_set_pay_password_0".
      case R.layout.act_set_pay_password: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_set_pay_password_0".equals(tag)) {
          return new RegisterFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_set_pay_password is invalid. Received: " + tag);
      }
      // act_setting maps to SettingsBinding.
      case R.layout.act_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_setting_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
      }
      // act_share_buy yields OrderConfirmBinding, while act_confirm_order uses
      // OrderConfirmBinding2.
      case R.layout.act_share_buy: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_share_buy_0".equals(tag)) {
          return new OrderConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_share_buy is invalid. Received: " + tag);
      }
      // act_share_friend constructs RuleListBinding. The item_share_friend and item_share_friend2
      // layouts map to ShareFriendAvatarBinding and ShareFriendItemBinding.
      case R.layout.act_share_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_share_friend_0".equals(tag)) {
          return new RuleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_share_friend is invalid. Received: " + tag);
      }
      // act_share_help yields ShareBinding, while item_share uses ShareBinding2.
      case R.layout.act_share_help: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_share_help_0".equals(tag)) {
          return new ShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_share_help is invalid. Received: " + tag);
      }
      // act_share_product maps to ProductDetailBinding. That family runs from ProductDetailBinding
      // to ProductDetailBinding6 across six layouts, ending with popup_buy.
      case R.layout.act_share_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_share_product_0".equals(tag)) {
          return new ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_share_product is invalid. Received: " + tag);
      }
      // act_share_score constructs ShareScoreBinding when the tag matches exactly.
      case R.layout.act_share_score: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_share_score_0".equals(tag)) {
          return new ShareScoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_share_score is invalid. Received: " + tag);
      }
      // act_snapshot yields OrderGoodDetailBinding. item_child_order and item_order_comment use
      // OrderGoodBinding and OrderGoodBinding2.
      case R.layout.act_snapshot: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_snapshot_0".equals(tag)) {
          return new OrderGoodDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_snapshot is invalid. Received: " + tag);
      }
      // act_store maps to StoreInfoBinding, and item_store uses StoreInfoBinding2.
      case R.layout.act_store: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_store_0".equals(tag)) {
          return new StoreInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_store is invalid. Received: " + tag);
      }
      // act_transfer constructs BarterSecuritiesBinding from a root tagged
      // "layout/act_transfer_0".
      case R.layout.act_transfer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_transfer_0".equals(tag)) {
          return new BarterSecuritiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_transfer is invalid. Received: " + tag);
      }
      // act_transit yields CompanyNameBinding. Its tag differs from act_transfer's only in the
      // middle letters, and equals tells them apart.
      case R.layout.act_transit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_transit_0".equals(tag)) {
          return new CompanyNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_transit is invalid. Received: " + tag);
      }
      // act_tuan maps to NoticeOrderBinding. fragment_index uses the related
      // NoticeOrderItemBinding.
      case R.layout.act_tuan: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_tuan_0".equals(tag)) {
          return new NoticeOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_tuan is invalid. Received: " + tag);
      }
      // act_tuan_product yields ProductDetailBinding2. item_tuan_product maps to
      // ProductDetailBinding5.
      case R.layout.act_tuan_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_tuan_product_0".equals(tag)) {
          return new ProductDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for act_tuan_product is invalid. Received: " + tag);
      }
      // act_user_info constructs UserInfoBinding.
      case R.layout.act_user_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_user_info_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_info is invalid. Received: " + tag);
      }
      // act_view_paycode yields BarCodeBinding when its root tag is "layout/act_view_paycode_0".
      case R.layout.act_view_paycode: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_view_paycode_0".equals(tag)) {
          return new BarCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_view_paycode is invalid. Received: " + tag);
      }
      // act_vip maps to BuyDayBinding, while item_vip uses ProductItemBinding4.
      case R.layout.act_vip: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_vip_0".equals(tag)) {
          return new BuyDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_vip is invalid. Received: " + tag);
      }
      // act_web constructs WebContentBinding. dialog_notice maps to WebDialogBinding.
      case R.layout.act_web: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_web_0".equals(tag)) {
          return new WebContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_web is invalid. Received: " + tag);
      }
      // act_welcome yields SplashBinding.
      case R.layout.act_welcome: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/act_welcome_0".equals(tag)) {
          return new SplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for act_welcome is invalid. Received: " + tag);
      }
      // activity_main maps to MainTabBinding, the class without a suffix. Its tag begins
      // "layout/activity_", not "layout/act_".
      case R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new MainTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // activity_sole_exchange yields LoginBinding, the only member of the LoginBinding family
      // with no numeric suffix.
      case R.layout.activity_sole_exchange: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_sole_exchange_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sole_exchange is invalid. Received: " + tag);
      }
      // dialog_agree constructs TipDialogBinding when the tag matches.
      case R.layout.dialog_agree: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_agree_0".equals(tag)) {
          return new TipDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agree is invalid. Received: " + tag);
      }
      // dialog_crash maps to ExitRestartBinding.
      case R.layout.dialog_crash: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_crash_0".equals(tag)) {
          return new ExitRestartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_crash is invalid. Received: " + tag);
      }
      // dialog_input yields FillInDialogBinding from a root tagged "layout/dialog_input_0".
      case R.layout.dialog_input: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_input_0".equals(tag)) {
          return new FillInDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input is invalid. Received: " + tag);
      }
      // dialog_loading constructs LoadingBinding.
      case R.layout.dialog_loading: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_loading_0".equals(tag)) {
          return new LoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      // dialog_notice maps to WebDialogBinding.
      case R.layout.dialog_notice: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_notice_0".equals(tag)) {
          return new WebDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notice is invalid. Received: " + tag);
      }
      // dialog_ok_cancel yields InfoDialogBinding.
      case R.layout.dialog_ok_cancel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_ok_cancel_0".equals(tag)) {
          return new InfoDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ok_cancel is invalid. Received: " + tag);
      }
      // dialog_pay_style constructs ListPanelBinding when the tag matches exactly.
      case R.layout.dialog_pay_style: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_pay_style_0".equals(tag)) {
          return new ListPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_style is invalid. Received: " + tag);
      }
      // dialog_register_red maps to SharePosterBinding.
      case R.layout.dialog_register_red: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_register_red_0".equals(tag)) {
          return new SharePosterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_register_red is invalid. Received: " + tag);
      }
      // dialog_sky_red yields SharePanelBinding.
      case R.layout.dialog_sky_red: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_sky_red_0".equals(tag)) {
          return new SharePanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sky_red is invalid. Received: " + tag);
      }
      // dialog_tuan_confirm constructs TuanOrderBinding. item_tuan_order and item_tuan_order2 use
      // TuanOrderCountdownBinding and TuanOrderHeadBinding.
      case R.layout.dialog_tuan_confirm: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_tuan_confirm_0".equals(tag)) {
          return new TuanOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tuan_confirm is invalid. Received: " + tag);
      }
      // dialog_tuan_list maps to ListDialogBinding from a root tagged "layout/dialog_tuan_list_0".
      case R.layout.dialog_tuan_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/dialog_tuan_list_0".equals(tag)) {
          return new ListDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tuan_list is invalid. Received: " + tag);
      }
      // down_progress yields VersionUpdateBinding. The separate progress layout is handled further
      // down with a fully qualified class.
      case R.layout.down_progress: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/down_progress_0".equals(tag)) {
          return new VersionUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for down_progress is invalid. Received: " + tag);
      }
      // drop_list constructs RecyclerListBinding, while item_money_detail uses
      // RecyclerListBinding2.
      case R.layout.drop_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/drop_list_0".equals(tag)) {
          return new RecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for drop_list is invalid. Received: " + tag);
      }
      // frag_category maps to MenuListFragmentBinding. fragment_category is a different layout and
      // uses CategoryListBinding.
      case R.layout.frag_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frag_category_0".equals(tag)) {
          return new MenuListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_category is invalid. Received: " + tag);
      }
      // frag_center yields UserCenterBinding.
      case R.layout.frag_center: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frag_center_0".equals(tag)) {
          return new UserCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_center is invalid. Received: " + tag);
      }
      // frag_collect_product constructs RefreshListBinding, the class without a suffix in that
      // family.
      case R.layout.frag_collect_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frag_collect_product_0".equals(tag)) {
          return new RefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_collect_product is invalid. Received: " + tag);
      }
      // frag_collect_store maps to PullToRefreshListBinding when the tag matches.
      case R.layout.frag_collect_store: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frag_collect_store_0".equals(tag)) {
          return new PullToRefreshListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_collect_store is invalid. Received: " + tag);
      }
      // frag_home yields TabPagerBinding.
      case R.layout.frag_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frag_home_0".equals(tag)) {
          return new TabPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
      }
      // frag_index_header constructs HomeHeaderBinding from a root tagged
      // "layout/frag_index_header_0".
      case R.layout.frag_index_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frag_index_header_0".equals(tag)) {
          return new HomeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_index_header is invalid. Received: " + tag);
      }
      // frag_list maps to ListImageBinding.
      case R.layout.frag_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frag_list_0".equals(tag)) {
          return new ListImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_list is invalid. Received: " + tag);
      }
      // frag_map yields SimpleLayoutBinding.
      case R.layout.frag_map: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frag_map_0".equals(tag)) {
          return new SimpleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_map is invalid. Received: " + tag);
      }
      // frag_opearte constructs ListTitleImageBinding. The tag literal copies the layout name
      // letter for letter, so the two must always be spelled the same way.
      case R.layout.frag_opearte: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/frag_opearte_0".equals(tag)) {
          return new ListTitleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_opearte is invalid. Received: " + tag);
      }
      // fragment_car maps to ProductDetailBinding3.
      case R.layout.fragment_car: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_car_0".equals(tag)) {
          return new ProductDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car is invalid. Received: " + tag);
      }
      // fragment_category yields CategoryListBinding. frag_category and fragment_category are
      // separate layouts with separate ids and tags.
      case R.layout.fragment_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_category_0".equals(tag)) {
          return new CategoryListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      // fragment_find constructs ClickableMenuBinding.
      case R.layout.fragment_find: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_find_0".equals(tag)) {
          return new ClickableMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
      }
      // fragment_index maps to NoticeOrderItemBinding when the root carries
      // "layout/fragment_index_0".
      case R.layout.fragment_index: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_index_0".equals(tag)) {
          return new NoticeOrderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
      }
      // item_address yields AddressItemBinding.
      case R.layout.item_address: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_address_0".equals(tag)) {
          return new AddressItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
      }
      // item_advertisement constructs ProductImageBinding, and item_share_help uses
      // ProductImageBinding2.
      case R.layout.item_advertisement: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_advertisement_0".equals(tag)) {
          return new ProductImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_advertisement is invalid. Received: " + tag);
      }
      // item_bank_card maps to BankCardItemBinding. act_bank_info uses BankCardBinding.
      case R.layout.item_bank_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_bank_card_0".equals(tag)) {
          return new BankCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_card is invalid. Received: " + tag);
      }
      // item_car yields BuyCarBinding, while item_child_car uses CartItemBinding.
      case R.layout.item_car: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_car_0".equals(tag)) {
          return new BuyCarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car is invalid. Received: " + tag);
      }
      // item_category constructs CategoryItemBinding.
      case R.layout.item_category: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_category_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      // item_child_car maps to CartItemBinding. A root tagged "layout/item_car_0" does not match
      // here.
      case R.layout.item_child_car: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_child_car_0".equals(tag)) {
          return new CartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_car is invalid. Received: " + tag);
      }
      // item_child_format yields FormatParamBinding.
      case R.layout.item_child_format: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_child_format_0".equals(tag)) {
          return new FormatParamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_format is invalid. Received: " + tag);
      }
      // item_child_money_detail constructs MoneyDetailBinding. item_money_detail uses
      // RecyclerListBinding2 instead.
      case R.layout.item_child_money_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_child_money_detail_0".equals(tag)) {
          return new MoneyDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_money_detail is invalid. Received: " + tag);
      }
      // item_child_order maps to OrderGoodBinding.
      case R.layout.item_child_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_child_order_0".equals(tag)) {
          return new OrderGoodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_order is invalid. Received: " + tag);
      }
      // item_collect_product yields CollectProductBinding. The fragment layout
      // frag_collect_product maps to RefreshListBinding.
      case R.layout.item_collect_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_collect_product_0".equals(tag)) {
          return new CollectProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_product is invalid. Received: " + tag);
      }
      // item_collect_store constructs CollectStoreBinding.
      case R.layout.item_collect_store: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_collect_store_0".equals(tag)) {
          return new CollectStoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collect_store is invalid. Received: " + tag);
      }
      // item_complaint maps to ComplaintBinding.
      case R.layout.item_complaint: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_complaint_0".equals(tag)) {
          return new ComplaintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_complaint is invalid. Received: " + tag);
      }
      // item_coupon yields CouponBinding.
      case R.layout.item_coupon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_coupon_0".equals(tag)) {
          return new CouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon is invalid. Received: " + tag);
      }
      // item_event constructs EventStatusBinding, while item_event_good uses ProductItemBinding.
      case R.layout.item_event: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_event_0".equals(tag)) {
          return new EventStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
      }
      // item_event_good maps to ProductItemBinding. That family continues through item_product,
      // item_product_small and item_vip with suffixes 2 to 4.
      case R.layout.item_event_good: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_event_good_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_good is invalid. Received: " + tag);
      }
      // item_express yields ExpressStepBinding.
      case R.layout.item_express: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_express_0".equals(tag)) {
          return new ExpressStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_express is invalid. Received: " + tag);
      }
      // item_format constructs ProductFormatBinding.
      case R.layout.item_format: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_format_0".equals(tag)) {
          return new ProductFormatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_format is invalid. Received: " + tag);
      }
      // item_home_child_menu maps to CategoryCheckBinding.
      case R.layout.item_home_child_menu: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_home_child_menu_0".equals(tag)) {
          return new CategoryCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_child_menu is invalid. Received: " + tag);
      }
      // item_home_menu yields CategoryDividerBinding when the tag matches.
      case R.layout.item_home_menu: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_home_menu_0".equals(tag)) {
          return new CategoryDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + tag);
      }
      // item_home_product constructs SimpleLinearBinding.
      case R.layout.item_home_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_home_product_0".equals(tag)) {
          return new SimpleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_product is invalid. Received: " + tag);
      }
      // item_image maps to ImageItemBinding.
      case R.layout.item_image: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_image_0".equals(tag)) {
          return new ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      }
      // item_linearlayout_v yields PlainLinearBinding.
      case R.layout.item_linearlayout_v: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_linearlayout_v_0".equals(tag)) {
          return new PlainLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_linearlayout_v is invalid. Received: " + tag);
      }
      // item_luck_gift constructs LuckGiftBinding.
      case R.layout.item_luck_gift: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_luck_gift_0".equals(tag)) {
          return new LuckGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_luck_gift is invalid. Received: " + tag);
      }
      // item_money_detail maps to RecyclerListBinding2.
      case R.layout.item_money_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_money_detail_0".equals(tag)) {
          return new RecyclerListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_money_detail is invalid. Received: " + tag);
      }
      // item_news yields NewsItemBinding.
      case R.layout.item_news: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_news_0".equals(tag)) {
          return new NewsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
      }
      // item_notice constructs NoticeItemBinding.
      case R.layout.item_notice: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_notice_0".equals(tag)) {
          return new NoticeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
      }
      // item_order maps to OrderListBinding.
      case R.layout.item_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_order_0".equals(tag)) {
          return new OrderListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      // item_order_comment yields OrderGoodBinding2.
      case R.layout.item_order_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_order_comment_0".equals(tag)) {
          return new OrderGoodBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_comment is invalid. Received: " + tag);
      }
      // item_page_icon constructs ImageViewBinding.
      case R.layout.item_page_icon: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_page_icon_0".equals(tag)) {
          return new ImageViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_page_icon is invalid. Received: " + tag);
      }
      // item_password maps to LinearTextBinding. popup_password is a separate layout and uses
      // GridDialogBinding.
      case R.layout.item_password: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_password_0".equals(tag)) {
          return new LinearTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_password is invalid. Received: " + tag);
      }
      // item_pop_select yields TextBinding. The TextBinding family also covers item_text as
      // TextBinding2 and map_marker as TextBinding3.
      case R.layout.item_pop_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_pop_select_0".equals(tag)) {
          return new TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_select is invalid. Received: " + tag);
      }
      // item_product constructs ProductItemBinding2.
      case R.layout.item_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_product_0".equals(tag)) {
          return new ProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
      }
      // item_product_comment maps to CommentItemBinding.
      case R.layout.item_product_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_product_comment_0".equals(tag)) {
          return new CommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_comment is invalid. Received: " + tag);
      }
      // item_product_horizontal yields ProductDetailBinding4, which belongs to the
      // ProductDetailBinding family, not the ProductItemBinding one.
      case R.layout.item_product_horizontal: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_product_horizontal_0".equals(tag)) {
          return new ProductDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_horizontal is invalid. Received: " + tag);
      }
      // item_product_small constructs ProductItemBinding3.
      case R.layout.item_product_small: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_product_small_0".equals(tag)) {
          return new ProductItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_small is invalid. Received: " + tag);
      }
      // item_record maps to UserLogItemBinding.
      case R.layout.item_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_record_0".equals(tag)) {
          return new UserLogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
      }
      // item_red_float yields AvatarLabelBinding.
      case R.layout.item_red_float: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_red_float_0".equals(tag)) {
          return new AvatarLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_red_float is invalid. Received: " + tag);
      }
      // item_server constructs ServerTelBinding.
      case R.layout.item_server: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_server_0".equals(tag)) {
          return new ServerTelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_server is invalid. Received: " + tag);
      }
      // item_share maps to ShareBinding2.
      case R.layout.item_share: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_share_0".equals(tag)) {
          return new ShareBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
      }
      // item_share_friend yields ShareFriendAvatarBinding.
      case R.layout.item_share_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_share_friend_0".equals(tag)) {
          return new ShareFriendAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_friend is invalid. Received: " + tag);
      }
      // item_share_friend2 constructs ShareFriendItemBinding. Its tag is
      // "layout/item_share_friend2_0", so the tag of item_share_friend does not match here.
      case R.layout.item_share_friend2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_share_friend2_0".equals(tag)) {
          return new ShareFriendItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_friend2 is invalid. Received: " + tag);
      }
      // item_share_help maps to ProductImageBinding2.
      case R.layout.item_share_help: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_share_help_0".equals(tag)) {
          return new ProductImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_help is invalid. Received: " + tag);
      }
      // item_share_product yields ProductProgressBinding.
      case R.layout.item_share_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_share_product_0".equals(tag)) {
          return new ProductProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_product is invalid. Received: " + tag);
      }
      // item_store constructs StoreInfoBinding2.
      case R.layout.item_store: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_store_0".equals(tag)) {
          return new StoreInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
      }
      // item_text maps to TextBinding2.
      case R.layout.item_text: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_text_0".equals(tag)) {
          return new TextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
      }
      // item_tuan_order yields TuanOrderCountdownBinding.
      case R.layout.item_tuan_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_tuan_order_0".equals(tag)) {
          return new TuanOrderCountdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuan_order is invalid. Received: " + tag);
      }
      // item_tuan_order2 constructs TuanOrderHeadBinding.
      case R.layout.item_tuan_order2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_tuan_order2_0".equals(tag)) {
          return new TuanOrderHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuan_order2 is invalid. Received: " + tag);
      }
      // item_tuan_product maps to ProductDetailBinding5.
      case R.layout.item_tuan_product: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_tuan_product_0".equals(tag)) {
          return new ProductDetailBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tuan_product is invalid. Received: " + tag);
      }
      // item_vip yields ProductItemBinding4.
      case R.layout.item_vip: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_vip_0".equals(tag)) {
          return new ProductItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
      }
      // layout_list constructs PullRefreshBinding2.
      case R.layout.layout_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/layout_list_0".equals(tag)) {
          return new PullRefreshBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list is invalid. Received: " + tag);
      }
      // load_more maps to LinearBinding.
      case R.layout.load_more: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/load_more_0".equals(tag)) {
          return new LinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for load_more is invalid. Received: " + tag);
      }
      // luck_gift yields ImageDialogBinding. It has no "item_" prefix, so item_luck_gift is a
      // separate case with its own tag.
      case R.layout.luck_gift: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/luck_gift_0".equals(tag)) {
          return new ImageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for luck_gift is invalid. Received: " + tag);
      }
      // map_marker constructs TextBinding3.
      case R.layout.map_marker: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/map_marker_0".equals(tag)) {
          return new TextBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for map_marker is invalid. Received: " + tag);
      }
      // pop_search maps to DatePickerBinding. The tag starts with "pop_", while the next three
      // layouts start with "popup_".
      case R.layout.pop_search: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/pop_search_0".equals(tag)) {
          return new DatePickerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_search is invalid. Received: " + tag);
      }
      // popup_buy yields ProductDetailBinding6, the last of the ProductDetailBinding classes used
      // in this switch.
      case R.layout.popup_buy: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_buy_0".equals(tag)) {
          return new ProductDetailBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_buy is invalid. Received: " + tag);
      }
      // popup_password constructs GridDialogBinding when the root tag matches.
      case R.layout.popup_password: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_password_0".equals(tag)) {
          return new GridDialogBinding(component, view);
        }
        // The message names the layout that was requested, so a log line shows both the expected
        // layout and the tag actually found.
        throw new IllegalArgumentException("The tag for popup_password is invalid. Received: " + tag);
      }
      // The layout id comes from this app's R, but the binding class is imported from
      // com.galsavel.core.binding. Moving either one means updating this case and the import
      // together.
      case R.layout.popup_photo: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_photo_0".equals(tag)) {
          return new PhotoPickerDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_photo is invalid. Received: " + tag);
      }
      // popup_select maps to CancelListBinding.
      case R.layout.popup_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/popup_select_0".equals(tag)) {
          return new CancelListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_select is invalid. Received: " + tag);
      }
      // PercentTextBinding lives in com.zalranex.zhongjunchuang, not in the databinding package the
      // other imports come from. That is why it is written with its full name here instead of
      // being imported.
      case R.layout.progress: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/progress_0".equals(tag)) {
          return new com.zalranex.zhongjunchuang.PercentTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress is invalid. Received: " + tag);
      }
      // tuan_header yields RuleBinding. This is the last layout case; any other id leaves the
      // switch.
      case R.layout.tuan_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/tuan_header_0".equals(tag)) {
          return new RuleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tuan_header is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matched no case. The result is null, with no exception, so
    // callers must test for null before using the binding. For example, an id from the android.R
    // namespace lands here.
    return null;
  }

  /**
   * Overload for layouts whose root is an array of views. No case handles any layout here, so the
   * result is null whatever the views or layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returned for every input, including a null or empty views array, because nothing reads the
    // arguments.
    return null;
  }

  /**
   * Turns a root-view tag string into its layout id, the reverse of the tag check in
   * getDataBinder. A null tag, an unknown tag, or a tag whose hash matches a case but whose text
   * differs all return 0. For example, "layout/toast_0" returns R.layout.toast, and
   * "layout/toast_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before hashCode is called, which would throw NullPointerException on a null tag. The
    // result is the same 0 as for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is computed as s[0]*31^(n-1) + ... + s[n-1] in 32-bit int arithmetic, so
    // long strings wrap and many labels below are negative. As a small worked case, "ab" hashes to
    // 97*31 + 98 = 3105. Switching on the hash lets the cases be matched by int comparison before
    // any string comparison runs.
    switch(tag.hashCode()) {
      // Each case label is the hash that its equals check expects. Hash equality alone proves
      // nothing, so the exact equals decides, and any other string with the same hash gets 0.
      case -2119805979: {
        if(tag.equals("layout/item_image_0")) {
          return R.layout.item_image;
        }
        // Returning 0 inside the case, rather than breaking, keeps an unmatched string from
        // reaching any other case. Java does not allow duplicate labels, so two tags with equal
        // hashes would have to share one case with two equals checks.
        return 0;
      }
      // "layout/act_transit_0" returns R.layout.act_transit, which getDataBinder turns into
      // CompanyNameBinding.
      case -2043057358: {
        if(tag.equals("layout/act_transit_0")) {
          return R.layout.act_transit;
        }
        return 0;
      }
      // "layout/act_new_address_0" returns R.layout.act_new_address, which getDataBinder pairs
      // with AddressEditBinding.
      case -1987952076: {
        if(tag.equals("layout/act_new_address_0")) {
          return R.layout.act_new_address;
        }
        return 0;
      }
      case -1977521815: {
        if(tag.equals("layout/item_share_0")) {
          return R.layout.item_share;
        }
        return 0;
      }
      // "layout/tuan_header_0" gives R.layout.tuan_header, which leads to RuleBinding in
      // getDataBinder.
      case -1947157622: {
        if(tag.equals("layout/tuan_header_0")) {
          return R.layout.tuan_header;
        }
        return 0;
      }
      // "layout/act_confirm_order_0" gives R.layout.act_confirm_order, the id that getDataBinder
      // maps to OrderConfirmBinding2.
      case -1915990802: {
        if(tag.equals("layout/act_confirm_order_0")) {
          return R.layout.act_confirm_order;
        }
        return 0;
      }
      // "layout/popup_photo_0" returns the app's R.layout.popup_photo, even though its binding
      // class is imported from a different package.
      case -1891869013: {
        if(tag.equals("layout/popup_photo_0")) {
          return R.layout.popup_photo;
        }
        return 0;
      }
      case -1876721639: {
        if(tag.equals("layout/fragment_category_0")) {
          return R.layout.fragment_category;
        }
        return 0;
      }
      // "layout/dialog_tuan_confirm_0" resolves to R.layout.dialog_tuan_confirm, which
      // getDataBinder turns into TuanOrderBinding.
      case -1869257582: {
        if(tag.equals("layout/dialog_tuan_confirm_0")) {
          return R.layout.dialog_tuan_confirm;
        }
        return 0;
      }
      case -1794632517: {
        if(tag.equals("layout/dialog_notice_0")) {
          return R.layout.dialog_notice;
        }
        return 0;
      }
      // "layout/act_modify_password_0" gives R.layout.act_modify_password, which pairs with
      // ChangePasswordBinding.
      case -1736518497: {
        if(tag.equals("layout/act_modify_password_0")) {
          return R.layout.act_modify_password;
        }
        return 0;
      }
      // "layout/act_main2_0" gives R.layout.act_main2, distinct from "layout/activity_main_0"
      // further down.
      case -1719725832: {
        if(tag.equals("layout/act_main2_0")) {
          return R.layout.act_main2;
        }
        return 0;
      }
      case -1687690503: {
        if(tag.equals("layout/act_red_bag_0")) {
          return R.layout.act_red_bag;
        }
        return 0;
      }
      case -1671026813: {
        if(tag.equals("layout/frag_collect_product_0")) {
          return R.layout.frag_collect_product;
        }
        return 0;
      }
      case -1621042709: {
        if(tag.equals("layout/item_store_0")) {
          return R.layout.item_store;
        }
        return 0;
      }
      case -1571923857: {
        if(tag.equals("layout/act_setting_0")) {
          return R.layout.act_setting;
        }
        return 0;
      }
      case -1492983751: {
        if(tag.equals("layout/item_product_0")) {
          return R.layout.item_product;
        }
        return 0;
      }
      // "layout/item_tuan_order2_0" resolves to R.layout.item_tuan_order2. The tag without the
      // digit belongs to a separate case.
      case -1480878369: {
        if(tag.equals("layout/item_tuan_order2_0")) {
          return R.layout.item_tuan_order2;
        }
        return 0;
      }
      // "layout/item_share_friend2_0" returns R.layout.item_share_friend2, distinct from
      // "layout/item_share_friend_0".
      case -1468829634: {
        if(tag.equals("layout/item_share_friend2_0")) {
          return R.layout.item_share_friend2;
        }
        return 0;
      }
      case -1455977205: {
        if(tag.equals("layout/item_news_0")) {
          return R.layout.item_news;
        }
        return 0;
      }
      case -1454393382: {
        if(tag.equals("layout/load_more_0")) {
          return R.layout.load_more;
        }
        return 0;
      }
      case -1424068906: {
        if(tag.equals("layout/item_collect_store_0")) {
          return R.layout.item_collect_store;
        }
        return 0;
      }
      case -1355581159: {
        if(tag.equals("layout/item_share_product_0")) {
          return R.layout.item_share_product;
        }
        return 0;
      }
      case -1335267263: {
        if(tag.equals("layout/item_product_small_0")) {
          return R.layout.item_product_small;
        }
        return 0;
      }
      case -1317653719: {
        if(tag.equals("layout/act_search2_0")) {
          return R.layout.act_search2;
        }
        return 0;
      }
      // "layout/act_forget_0" gives R.layout.act_forget, which getDataBinder pairs with
      // RegisterBinding2.
      case -1293775312: {
        if(tag.equals("layout/act_forget_0")) {
          return R.layout.act_forget;
        }
        return 0;
      }
      case -1288353350: {
        if(tag.equals("layout/act_format_0")) {
          return R.layout.act_format;
        }
        return 0;
      }
      case -1284171547: {
        if(tag.equals("layout/item_text_0")) {
          return R.layout.item_text;
        }
        return 0;
      }
      case -1229106871: {
        if(tag.equals("layout/item_record_0")) {
          return R.layout.item_record;
        }
        return 0;
      }
      case -1179720092: {
        if(tag.equals("layout/item_collect_product_0")) {
          return R.layout.item_collect_product;
        }
        return 0;
      }
      case -1178764524: {
        if(tag.equals("layout/fragment_find_0")) {
          return R.layout.fragment_find;
        }
        return 0;
      }
      case -1113274012: {
        if(tag.equals("layout/item_event_0")) {
          return R.layout.item_event;
        }
        return 0;
      }
      // "layout/progress_0" returns R.layout.progress, whose binding in getDataBinder is written
      // with its full class name.
      case -1101459805: {
        if(tag.equals("layout/progress_0")) {
          return R.layout.progress;
        }
        return 0;
      }
      // "layout/dialog_agree_0" gives R.layout.dialog_agree, the TipDialogBinding layout.
      case -1019745045: {
        if(tag.equals("layout/dialog_agree_0")) {
          return R.layout.dialog_agree;
        }
        return 0;
      }
      case -993421034: {
        if(tag.equals("layout/act_order_pay_0")) {
          return R.layout.act_order_pay;
        }
        return 0;
      }
      // "layout/act_my_share_0" returns R.layout.act_my_share, which getDataBinder turns into
      // ActMyShareBinding.
      case -967384177: {
        if(tag.equals("layout/act_my_share_0")) {
          return R.layout.act_my_share;
        }
        return 0;
      }
      case -943881960: {
        if(tag.equals("layout/item_order_0")) {
          return R.layout.item_order;
        }
        return 0;
      }
      case -937397956: {
        if(tag.equals("layout/dialog_ok_cancel_0")) {
          return R.layout.dialog_ok_cancel;
        }
        return 0;
      }
      case -883298226: {
        if(tag.equals("layout/frag_center_0")) {
          return R.layout.frag_center;
        }
        return 0;
      }
      case -873787605: {
        if(tag.equals("layout/act_search_0")) {
          return R.layout.act_search;
        }
        return 0;
      }
      case -800187426: {
        if(tag.equals("layout/item_coupon_0")) {
          return R.layout.item_coupon;
        }
        return 0;
      }
      case -772273640: {
        if(tag.equals("layout/dialog_register_red_0")) {
          return R.layout.dialog_register_red;
        }
        return 0;
      }
      // "layout/drop_list_0" resolves to R.layout.drop_list, which pairs with RecyclerListBinding.
      case -683022150: {
        if(tag.equals("layout/drop_list_0")) {
          return R.layout.drop_list;
        }
        return 0;
      }
      case -646199736: {
        if(tag.equals("layout/item_luck_gift_0")) {
          return R.layout.item_luck_gift;
        }
        return 0;
      }
      // "layout/layout_list_0" gives R.layout.layout_list, which pairs with PullRefreshBinding2.
      case -640796321: {
        if(tag.equals("layout/layout_list_0")) {
          return R.layout.layout_list;
        }
        return 0;
      }
      case -638771142: {
        if(tag.equals("layout/act_image_0")) {
          return R.layout.act_image;
        }
        return 0;
      }
      case -610905071: {
        if(tag.equals("layout/act_my_store_0")) {
          return R.layout.act_my_store;
        }
        return 0;
      }
      case -568957784: {
        if(tag.equals("layout/item_money_detail_0")) {
          return R.layout.item_money_detail;
        }
        return 0;
      }
      case -456671909: {
        if(tag.equals("layout/fragment_car_0")) {
          return R.layout.fragment_car;
        }
        return 0;
      }
      // "layout/act_money_datail_0" matches only with the layout name spelled as it is here, and
      // it returns R.layout.act_money_datail.
      case -453176913: {
        if(tag.equals("layout/act_money_datail_0")) {
          return R.layout.act_money_datail;
        }
        return 0;
      }
      case -405372647: {
        if(tag.equals("layout/item_share_help_0")) {
          return R.layout.item_share_help;
        }
        return 0;
      }
      case -384876335: {
        if(tag.equals("layout/act_share_score_0")) {
          return R.layout.act_share_score;
        }
        return 0;
      }
      case -347520667: {
        if(tag.equals("layout/popup_select_0")) {
          return R.layout.popup_select;
        }
        return 0;
      }
      case -306983612: {
        if(tag.equals("layout/popup_password_0")) {
          return R.layout.popup_password;
        }
        return 0;
      }
      case -299119621: {
        if(tag.equals("layout/dialog_loading_0")) {
          return R.layout.dialog_loading;
        }
        return 0;
      }
      // "layout/act_my_qr_code_0" returns R.layout.act_my_qr_code, which pairs with QrCodeBinding.
      case -275121605: {
        if(tag.equals("layout/act_my_qr_code_0")) {
          return R.layout.act_my_qr_code;
        }
        return 0;
      }
      case -198225649: {
        if(tag.equals("layout/item_advertisement_0")) {
          return R.layout.item_advertisement;
        }
        return 0;
      }
      case -148506824: {
        if(tag.equals("layout/item_order_comment_0")) {
          return R.layout.item_order_comment;
        }
        return 0;
      }
      case -140007872: {
        if(tag.equals("layout/act_store_0")) {
          return R.layout.act_store;
        }
        return 0;
      }
      case -103414160: {
        if(tag.equals("layout/act_my_collection_0")) {
          return R.layout.act_my_collection;
        }
        return 0;
      }
      case -78372270: {
        if(tag.equals("layout/act_set_pay_password_0")) {
          return R.layout.act_set_pay_password;
        }
        return 0;
      }
      case -63598925: {
        if(tag.equals("layout/item_page_icon_0")) {
          return R.layout.item_page_icon;
        }
        return 0;
      }
      case -41317377: {
        if(tag.equals("layout/popup_buy_0")) {
          return R.layout.popup_buy;
        }
        return 0;
      }
      // This is the first positive label. Cases are laid out in ascending label order, but the
      // order of cases has no effect on which one matches. "layout/act_share_friend_0" gives
      // R.layout.act_share_friend.
      case 16184705: {
        if(tag.equals("layout/act_share_friend_0")) {
          return R.layout.act_share_friend;
        }
        return 0;
      }
      // "layout/act_auth_0" returns R.layout.act_auth, which getDataBinder maps to LoginBinding2.
      case 35410859: {
        if(tag.equals("layout/act_auth_0")) {
          return R.layout.act_auth;
        }
        return 0;
      }
      case 44206959: {
        if(tag.equals("layout/item_format_0")) {
          return R.layout.item_format;
        }
        return 0;
      }
      case 45536916: {
        if(tag.equals("layout/act_base_0")) {
          return R.layout.act_base;
        }
        return 0;
      }
      case 49013409: {
        if(tag.equals("layout/act_tuan_product_0")) {
          return R.layout.act_tuan_product;
        }
        return 0;
      }
      // "layout/act_bind_0" gives R.layout.act_bind, which pairs with LoginBinding3.
      case 52775168: {
        if(tag.equals("layout/act_bind_0")) {
          return R.layout.act_bind;
        }
        return 0;
      }
      case 55117434: {
        if(tag.equals("layout/item_express_0")) {
          return R.layout.item_express;
        }
        return 0;
      }
      case 66255678: {
        if(tag.equals("layout/act_my_order_0")) {
          return R.layout.act_my_order;
        }
        return 0;
      }
      case 87794457: {
        if(tag.equals("layout/dialog_pay_style_0")) {
          return R.layout.dialog_pay_style;
        }
        return 0;
      }
      case 88490262: {
        if(tag.equals("layout/act_my_balacne_0")) {
          return R.layout.act_my_balacne;
        }
        return 0;
      }
      case 118519731: {
        if(tag.equals("layout/map_marker_0")) {
          return R.layout.map_marker;
        }
        return 0;
      }
      case 147319630: {
        if(tag.equals("layout/act_product_0")) {
          return R.layout.act_product;
        }
        return 0;
      }
      case 200731189: {
        if(tag.equals("layout/item_child_order_0")) {
          return R.layout.item_child_order;
        }
        return 0;
      }
      case 234506415: {
        if(tag.equals("layout/frag_opearte_0")) {
          return R.layout.frag_opearte;
        }
        return 0;
      }
      // "layout/act_login2_0" returns R.layout.act_login2. The tag "layout/act_login_0" is handled
      // separately, near the end of this switch.
      case 260283180: {
        if(tag.equals("layout/act_login2_0")) {
          return R.layout.act_login2;
        }
        return 0;
      }
      case 297012923: {
        if(tag.equals("layout/item_child_car_0")) {
          return R.layout.item_child_car;
        }
        return 0;
      }
      // "layout/activity_sole_exchange_0" resolves to R.layout.activity_sole_exchange, which pairs
      // with LoginBinding.
      case 317426899: {
        if(tag.equals("layout/activity_sole_exchange_0")) {
          return R.layout.activity_sole_exchange;
        }
        return 0;
      }
      case 339231009: {
        if(tag.equals("layout/act_list_0")) {
          return R.layout.act_list;
        }
        return 0;
      }
      case 349827956: {
        if(tag.equals("layout/act_luck_0")) {
          return R.layout.act_luck;
        }
        return 0;
      }
      case 367760825: {
        if(tag.equals("layout/act_event_0")) {
          return R.layout.act_event;
        }
        return 0;
      }
      case 396917893: {
        if(tag.equals("layout/act_calculate_0")) {
          return R.layout.act_calculate;
        }
        return 0;
      }
      case 414021458: {
        if(tag.equals("layout/act_pay_input_0")) {
          return R.layout.act_pay_input;
        }
        return 0;
      }
      // "layout/activity_main_0" gives R.layout.activity_main, which getDataBinder maps to
      // MainTabBinding.
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        return 0;
      }
      case 433390078: {
        if(tag.equals("layout/item_address_0")) {
          return R.layout.item_address;
        }
        return 0;
      }
      case 449308280: {
        if(tag.equals("layout/act_my_coupon_0")) {
          return R.layout.act_my_coupon;
        }
        return 0;
      }
      case 457057735: {
        if(tag.equals("layout/item_home_product_0")) {
          return R.layout.item_home_product;
        }
        return 0;
      }
      case 475345470: {
        if(tag.equals("layout/act_view_paycode_0")) {
          return R.layout.act_view_paycode;
        }
        return 0;
      }
      case 501346131: {
        if(tag.equals("layout/item_password_0")) {
          return R.layout.item_password;
        }
        return 0;
      }
      case 505668854: {
        if(tag.equals("layout/item_category_0")) {
          return R.layout.item_category;
        }
        return 0;
      }
      case 506420405: {
        if(tag.equals("layout/item_tuan_order_0")) {
          return R.layout.item_tuan_order;
        }
        return 0;
      }
      // "layout/act_scan_0" returns R.layout.act_scan. "layout/act_scan_pay_0" has its own case
      // further down.
      case 533551936: {
        if(tag.equals("layout/act_scan_0")) {
          return R.layout.act_scan;
        }
        return 0;
      }
      case 537152877: {
        if(tag.equals("layout/act_order_0")) {
          return R.layout.act_order;
        }
        return 0;
      }
      case 549574124: {
        if(tag.equals("layout/act_about_0")) {
          return R.layout.act_about;
        }
        return 0;
      }
      case 578804465: {
        if(tag.equals("layout/act_tuan_0")) {
          return R.layout.act_tuan;
        }
        return 0;
      }
      // "layout/act_mobile_login_0" gives R.layout.act_mobile_login, which pairs with
      // LoginBinding5.
      case 610729103: {
        if(tag.equals("layout/act_mobile_login_0")) {
          return R.layout.act_mobile_login;
        }
        return 0;
      }
      case 614515033: {
        if(tag.equals("layout/fragment_index_0")) {
          return R.layout.fragment_index;
        }
        return 0;
      }
      case 614932590: {
        if(tag.equals("layout/act_share_product_0")) {
          return R.layout.act_share_product;
        }
        return 0;
      }
      case 616630754: {
        if(tag.equals("layout/item_pop_select_0")) {
          return R.layout.item_pop_select;
        }
        return 0;
      }
      case 619938953: {
        if(tag.equals("layout/act_connect_0")) {
          return R.layout.act_connect;
        }
        return 0;
      }
      case 645356406: {
        if(tag.equals("layout/item_share_friend_0")) {
          return R.layout.item_share_friend;
        }
        return 0;
      }
      case 669902675: {
        if(tag.equals("layout/frag_index_header_0")) {
          return R.layout.frag_index_header;
        }
        return 0;
      }
      case 678185110: {
        if(tag.equals("layout/item_tuan_product_0")) {
          return R.layout.item_tuan_product;
        }
        return 0;
      }
      case 740613626: {
        if(tag.equals("layout/act_buy_car_0")) {
          return R.layout.act_buy_car;
        }
        return 0;
      }
      case 776115675: {
        if(tag.equals("layout/act_my_complaint_0")) {
          return R.layout.act_my_complaint;
        }
        return 0;
      }
      case 796911873: {
        if(tag.equals("layout/act_welcome_0")) {
          return R.layout.act_welcome;
        }
        return 0;
      }
      // "layout/item_home_menu_0" resolves to R.layout.item_home_menu, which pairs with
      // CategoryDividerBinding.
      case 832436681: {
        if(tag.equals("layout/item_home_menu_0")) {
          return R.layout.item_home_menu;
        }
        return 0;
      }
      case 851458556: {
        if(tag.equals("layout/act_vip_0")) {
          return R.layout.act_vip;
        }
        return 0;
      }
      case 852249459: {
        if(tag.equals("layout/act_web_0")) {
          return R.layout.act_web;
        }
        return 0;
      }
      case 865618828: {
        if(tag.equals("layout/item_home_child_menu_0")) {
          return R.layout.item_home_child_menu;
        }
        return 0;
      }
      case 889385665: {
        if(tag.equals("layout/act_user_info_0")) {
          return R.layout.act_user_info;
        }
        return 0;
      }
      case 901785722: {
        if(tag.equals("layout/item_event_good_0")) {
          return R.layout.item_event_good;
        }
        return 0;
      }
      case 933687531: {
        if(tag.equals("layout/item_child_money_detail_0")) {
          return R.layout.item_child_money_detail;
        }
        return 0;
      }
      case 938008664: {
        if(tag.equals("layout/frag_home_0")) {
          return R.layout.frag_home;
        }
        return 0;
      }
      // "layout/act_register_0" returns R.layout.act_register, which getDataBinder maps to
      // RegisterBinding.
      case 943970534: {
        if(tag.equals("layout/act_register_0")) {
          return R.layout.act_register;
        }
        return 0;
      }
      case 949231547: {
        if(tag.equals("layout/item_server_0")) {
          return R.layout.item_server;
        }
        return 0;
      }
      case 1047177303: {
        if(tag.equals("layout/frag_list_0")) {
          return R.layout.frag_list;
        }
        return 0;
      }
      // "layout/dialog_crash_0" gives R.layout.dialog_crash, which pairs with ExitRestartBinding.
      case 1054903078: {
        if(tag.equals("layout/dialog_crash_0")) {
          return R.layout.dialog_crash;
        }
        return 0;
      }
      case 1071197849: {
        if(tag.equals("layout/act_order_complaint_0")) {
          return R.layout.act_order_complaint;
        }
        return 0;
      }
      case 1086533678: {
        if(tag.equals("layout/act_transfer_0")) {
          return R.layout.act_transfer;
        }
        return 0;
      }
      case 1125997176: {
        if(tag.equals("layout/item_red_float_0")) {
          return R.layout.item_red_float;
        }
        return 0;
      }
      case 1131324761: {
        if(tag.equals("layout/item_product_comment_0")) {
          return R.layout.item_product_comment;
        }
        return 0;
      }
      case 1155397136: {
        if(tag.equals("layout/item_notice_0")) {
          return R.layout.item_notice;
        }
        return 0;
      }
      case 1167476210: {
        if(tag.equals("layout/item_child_format_0")) {
          return R.layout.item_child_format;
        }
        return 0;
      }
      case 1189675614: {
        if(tag.equals("layout/item_car_0")) {
          return R.layout.item_car;
        }
        return 0;
      }
      case 1207458919: {
        if(tag.equals("layout/item_vip_0")) {
          return R.layout.item_vip;
        }
        return 0;
      }
      case 1238169421: {
        if(tag.equals("layout/act_calculate_care_0")) {
          return R.layout.act_calculate_care;
        }
        return 0;
      }
      case 1242441074: {
        if(tag.equals("layout/dialog_sky_red_0")) {
          return R.layout.dialog_sky_red;
        }
        return 0;
      }
      case 1250022205: {
        if(tag.equals("layout/item_bank_card_0")) {
          return R.layout.item_bank_card;
        }
        return 0;
      }
      // "layout/luck_gift_0" returns R.layout.luck_gift, distinct from the item_luck_gift tag
      // handled earlier.
      case 1478662602: {
        if(tag.equals("layout/luck_gift_0")) {
          return R.layout.luck_gift;
        }
        return 0;
      }
      case 1512007472: {
        if(tag.equals("layout/act_bank_info_0")) {
          return R.layout.act_bank_info;
        }
        return 0;
      }
      case 1531092661: {
        if(tag.equals("layout/item_complaint_0")) {
          return R.layout.item_complaint;
        }
        return 0;
      }
      case 1536427533: {
        if(tag.equals("layout/act_near_store_0")) {
          return R.layout.act_near_store;
        }
        return 0;
      }
      case 1540236158: {
        if(tag.equals("layout/item_linearlayout_v_0")) {
          return R.layout.item_linearlayout_v;
        }
        return 0;
      }
      case 1609644170: {
        if(tag.equals("layout/act_complaint_0")) {
          return R.layout.act_complaint;
        }
        return 0;
      }
      case 1654746037: {
        if(tag.equals("layout/frag_collect_store_0")) {
          return R.layout.frag_collect_store;
        }
        return 0;
      }
      // "layout/frag_category_0" gives R.layout.frag_category, which pairs with
      // MenuListFragmentBinding. The fragment_category tag has its own case.
      case 1688213687: {
        if(tag.equals("layout/frag_category_0")) {
          return R.layout.frag_category;
        }
        return 0;
      }
      case 1695420815: {
        if(tag.equals("layout/act_express_0")) {
          return R.layout.act_express;
        }
        return 0;
      }
      case 1697029509: {
        if(tag.equals("layout/frag_map_0")) {
          return R.layout.frag_map;
        }
        return 0;
      }
      case 1700084679: {
        if(tag.equals("layout/act_snapshot_0")) {
          return R.layout.act_snapshot;
        }
        return 0;
      }
      case 1722990405: {
        if(tag.equals("layout/act_share_buy_0")) {
          return R.layout.act_share_buy;
        }
        return 0;
      }
      case 1759927372: {
        if(tag.equals("layout/pop_search_0")) {
          return R.layout.pop_search;
        }
        return 0;
      }
      case 1797730960: {
        if(tag.equals("layout/act_ledou_0")) {
          return R.layout.act_ledou;
        }
        return 0;
      }
      case 1842415182: {
        if(tag.equals("layout/dialog_tuan_list_0")) {
          return R.layout.dialog_tuan_list;
        }
        return 0;
      }
      case 1886557644: {
        if(tag.equals("layout/act_address_list_0")) {
          return R.layout.act_address_list;
        }
        return 0;
      }
      case 1966280492: {
        if(tag.equals("layout/item_product_horizontal_0")) {
          return R.layout.item_product_horizontal;
        }
        return 0;
      }
      case 1968402806: {
        if(tag.equals("layout/down_progress_0")) {
          return R.layout.down_progress;
        }
        return 0;
      }
      case 1984365193: {
        if(tag.equals("layout/dialog_input_0")) {
          return R.layout.dialog_input;
        }
        return 0;
      }
      case 2029724132: {
        if(tag.equals("layout/act_share_help_0")) {
          return R.layout.act_share_help;
        }
        return 0;
      }
      // "layout/act_scan_pay_0" resolves to R.layout.act_scan_pay, which pairs with
      // PayCodeBinding.
      case 2061600105: {
        if(tag.equals("layout/act_scan_pay_0")) {
          return R.layout.act_scan_pay;
        }
        return 0;
      }
      // "layout/act_login_0" returns R.layout.act_login, which getDataBinder maps to
      // LoginBinding4.
      case 2086607560: {
        if(tag.equals("layout/act_login_0")) {
          return R.layout.act_login;
        }
        return 0;
      }
      // This is the highest label and the last case. "layout/toast_0" gives R.layout.toast, which
      // getDataBinder turns into SingleTextBinding.
      case 2106270259: {
        if(tag.equals("layout/toast_0")) {
          return R.layout.toast;
        }
        return 0;
      }
    }
    // Reached when the hash matched no label. The result is 0, the same value returned for a null
    // tag or a hash match whose equals failed, so callers cannot tell these three cases apart.
    return 0;

  }

  /**
   * Holds the property-name table in a nested static class. Under Java class-initialization rules,
   * the array is built when sKeys is first accessed, not when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position in this array is the bindable-property id that convertBrIdToString accepts. The 114
     * names run from "_all" at 0 to "width" at 113, in ascending String.compareTo order, which
     * puts "_all" first because '_' sorts before lowercase letters. Adding a name anywhere but the
     * end shifts every later id by one.
     */
    static String[] sKeys = new String[] {
            "_all"
            ,"address"
            ,"again"
            ,"agree"
            ,"agreement"
            ,"barCode"
            ,"bindVO"
            ,"businessLicenceNumberElc"
            ,"canBuy"
            ,"canNext"
            ,"canSearch"
            ,"cancel"
            ,"car"
            ,"carCount"
            ,"card"
            ,"category"
            ,"checked"
            ,"click"
            ,"click2"
            ,"complaint"
            ,"confirm"
            ,"count"
            ,"countryCode"
            ,"coupon"
            ,"day"
            ,"edit"
            ,"enable"
            ,"enablePay"
            ,"enabled"
            ,"eventDate"
            ,"eventStart"
            ,"eventTime"
            ,"exit"
            ,"expressCode"
            ,"expressIcon"
            ,"expressName"
            ,"expressSn"
            ,"foodHygieneImg"
            ,"format"
            ,"fragment"
            ,"friend"
            ,"getCode"
            ,"gift"
            ,"gravity"
            ,"hasEvent"
            ,"height"
            ,"hidden"
            ,"hideCode"
            ,"hour"
            ,"index"
            ,"inputMaxLength"
            ,"isChild"
            ,"isTuan"
            ,"item"
            ,"joiner"
            ,"list"
            ,"log"
            ,"login"
            ,"loginUser"
            ,"marketPrice"
            ,"max"
            ,"message"
            ,"min"
            ,"minute"
            ,"mixed"
            ,"model"
            ,"month"
            ,"msg"
            ,"news"
            ,"noData"
            ,"notice"
            ,"num"
            ,"onlyAuth"
            ,"onlyButton"
            ,"order"
            ,"orderCount"
            ,"orderSn"
            ,"path"
            ,"payStyle"
            ,"percent"
            ,"position"
            ,"product"
            ,"progress"
            ,"qualifiedNum"
            ,"registerVO"
            ,"res"
            ,"score"
            ,"second"
            ,"serverTel"
            ,"shareVO"
            ,"shopPrice"
            ,"showButton"
            ,"showCategory"
            ,"showPercent"
            ,"status"
            ,"store"
            ,"storeLog"
            ,"storeLogo"
            ,"storeName"
            ,"storeVO"
            ,"sum"
            ,"tag"
            ,"time"
            ,"title"
            ,"top"
            ,"tuan"
            ,"type"
            ,"unQualifiedNum"
            ,"url"
            ,"userAddress"
            ,"userInfo"
            ,"version"
            ,"versionName"
            ,"width"
    };
  }
}
