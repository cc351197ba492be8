// Stand-in for the shop backend: the handler table (one short method a path) and the in-memory
// state it works on. Written from the app's own requests and reply parsing, not from the real
// service. Replies use the app's envelope {code, msg, data}: code 1 success, 10004 login expired,
// paged lists {list, hasNextPage}. Passwords arrive as md5(salt + password) and are kept as such;
// signed actions are checked as md5(random + mobile + stored hash + SIGN_KEY).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
public final class Shop {

    /** Sign key appended by the app's PasswordSalt (back part); -Dbackend.signKey overrides it. */
    public static final String SIGN_KEY = System.getProperty("backend.signKey", "signkey");
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    static final String BASE = "https://www.mall.example/aosuite/";

    /** An entity or reply object: a JSON object. */
    public static final class M extends LinkedHashMap<String, Object> {
        public M() { }
        public M(Map<String, ?> m) { super(m); }
        static M of(Object... kv) { return new M().with(kv); }
        M with(Object... kv) { for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]); return this; }
        public String s(String k) {
            Object v = get(k);
            if (v instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
            return v == null ? null : String.valueOf(v);
        }
        public long l(String k) {
            Object v = get(k);
            if (v instanceof Number n) return n.longValue();
            try { return v == null ? 0 : new BigDecimal(v.toString()).longValue(); } catch (NumberFormatException e) { return 0; }
        }
        public int i(String k) { return (int) l(k); }
        boolean is(String k, Object v) { return Objects.equals(s(k), v == null ? null : String.valueOf(v)); }
    }

    /** One request: its parameters (query, form, multipart or JSON body), uploaded files, user. */
    static final class Req {
        final Map<String, String> params; final Map<String, byte[]> files; M user; String token;
        Req(Map<String, String> params, Map<String, byte[]> files) { this.params = params; this.files = files; }
        String p(String k) { String v = params.get(k); return v == null || v.isEmpty() || v.equals("null") ? null : v.trim(); }
        String p(String k, String def) { String v = p(k); return v == null ? def : v; }
        long l(String k) { try { return new BigDecimal(p(k, "0")).longValue(); } catch (NumberFormatException e) { return 0; } }
        int page() { return (int) Math.max(1, l("page")); }
    }

    interface H { Object run(Req r); }

    final Map<String, H> api = new LinkedHashMap<>();
    final Map<String, List<M>> db = new LinkedHashMap<>();
    final M settings, version;
    final Map<String, String> tokens = new HashMap<>(), randoms = new HashMap<>(), payCodes = new HashMap<>(), lastSms = new HashMap<>();
    final Map<String, M> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random;
    long ids = 100000;

    Shop(String seedJson) {
        JsonObject seed = GSON.fromJson(seedJson, JsonObject.class);
        settings = GSON.fromJson(seed.get("settings"), M.class);
        version = GSON.fromJson(seed.get("version"), M.class);
        for (String t : List.of("regions", "categories", "stores", "products", "events", "centers", "prizes", "articles",
                "ads", "notices", "service_phones", "express"))
            db.put(t, GSON.fromJson(seed.get(t), new TypeToken<List<M>>() { }.getType()));
        for (String t : List.of("users", "addresses", "banks", "favourites", "cart", "orders", "comments", "complaints",
                "vouchers", "ledger", "logs", "tuan", "helps", "share_balances", "wins", "transfers", "settlements",
                "scan_pays", "shipments", "clients"))
            db.put(t, new ArrayList<>());
        random = new Random(settings.l("random_seed"));

        // A. account
        on("notokenapi/app/v1/sendSMS", this::sendSms);
        on("notokenapi/app/v1/register", this::register);
        on("notokenapi/app/v1/loginParamater", this::loginParam);
        on("notokenapi/app/v1/login", this::login);
        on("notokenapi/app/v1/mobileLogin", this::mobileLogin);
        on("notokenapi/app/v1/wxOpenIdLogin", this::wxOpenIdLogin);
        on("notokenapi/app/v1/wxBindLogin", this::wxBindLogin);
        on("notokenapi/app/v1/checkAccount", this::checkAccount);
        on("notokenapi/app/v1/wxRegisterBind", this::wxRegisterBind);
        on("notokenapi/app/v1/findPassword", this::findPassword);
        on("notokenapi/app/v1/loginClientid", this::loginClientId);
        // B. current user
        on("api/app/v1/getUserInfo", r -> ok("", loginUser(r.user, r.token)));
        on("api/app/v1/updateUserInfo", this::updateUserInfo);
        on("api/app/v1/updateUserPassWord", this::updatePassword);
        on("api/app/v1/updatePayPsd", this::updatePayPassword);
        on("api/app/v1/check_user_pay_password", r -> done(payError(r.user, r.p("random"), r.p("design")), "验证成功"));
        on("api/app/v1/authen", this::authen);
        on("api/app/v1/updateClientID", r -> { r.user.put("clientid", r.p("clientid")); return ok("绑定成功"); });
        on("api/app/v1/getUserLog", r -> ok("", page(newest(where("logs", own(r)), "time"), r)));
        // C. upload
        on("notokenapi/app/v1/picUpload", this::upload);
        // D. regions, addresses
        on("notokenapi/app/v1/getAddr", r -> ok("", where("regions", m -> m.is("parent", r.p("parent_id", "0"))).stream()
                .map(m -> M.of("display", m.s("display"), "value", m.s("value"))).toList()));
        on("api/app/v1/saveAddress", this::saveAddress);
        on("api/app/v1/getUserAddress", r -> ok("", page(where("addresses", own(r)).stream()
                .sorted(Comparator.comparing(a -> -a.l("is_default"))).toList(), r)));
        on("api/app/v1/updateDefaultAddress", this::defaultAddress);
        on("api/app/v1/delAddress", this::deleteAddress);
        on("api/app/v1/getUserDefaultAddress", r -> first(where("addresses", own(r).and(a -> a.l("is_default") == 1)), "请先添加收货地址"));
        // E. bank cards
        on("api/app/v1/bankSave", this::saveBank);
        on("api/app/v1/updataBank", this::saveBank);
        on("api/app/v1/queryBank", r -> ok("", where("banks", own(r).and(b -> b.l("is_delete") == 0))));
        // F. catalogue, stores, time, flash sales
        on("notokenapi/app/v1/get_goods_category_tree", r -> ok("", where("categories", c -> c.is("parent_id", "0")).stream()
                .map(c -> new M(c).with("tmenu", where("categories", k -> k.is("parent_id", c.s("id"))))).toList()));
        on("notokenapi/app/v1/GoodsLists", this::goodsLists);
        on("notokenapi/app/v1/getHomePage", r -> goodsPage(r, p -> (r.p("is_recommend") == null || p.l("is_recommend") == 1)
                && (r.p("hot") == null || p.l("hot") == 1)
                && (r.p("market_price") == null || dec(p.s("market_price")).signum() > 0 && dec(p.s("shop_price")).signum() == 0)
                && (r.p("shop_price") == null || dec(p.s("shop_price")).signum() > 0)));
        on("notokenapi/app/v1/getGoodsDetailByGoodsId", this::goodsDetail);
        on("notokenapi/app/v1/GoodsComments", r -> ok("", page(newest(where("comments", c -> c.is("goods_id", r.p("goods_id"))), "add_time").stream()
                .map(c -> pick(c, "goods_id", "username", "content", "add_time", "user_header")).toList(), r)));
        on("notokenapi/app/v1/getStores", this::stores);
        on("notokenapi/app/v1/getStoreInfoByStoreId", r -> { M s = find("stores", "store_id", r.p("store_id"));
            return s == null ? fail("店铺不存在") : ok("", storeView(s, r.user)); });
        on("notokenapi/app/v1/getStoreGoods", r -> goodsPage(r, p -> p.is("store_id", r.p("store_id"))));
        on("notokenapi/app/v1/newDate", r -> ok("", now()));
        on("notokenapi/app/v1/queryZjcActivitiy", r -> ok("", db.get("events").stream().filter(e -> now().compareTo(today() + " " + e.s("end")) < 0)
                .map(e -> M.of("time_id", e.s("time_id"),
                "activities_began", today() + " " + e.s("begin"), "activities_end", today() + " " + e.s("end"),
                "activities_name", e.s("activities_name"))).toList()));
        on("notokenapi/app/v1/queryLimitGoods", r -> goodsPage(r, p -> p.l("prompt_goods") == 1
                && (r.p("start_time") == null || r.p("start_time").equals(slot(p)[0]))));
        // G. favourites
        on("api/app/v1/collectGoods", r -> collect(r, "goods_id", "products"));
        on("api/app/v1/cancleCollectGoods", r -> uncollect(r, "goods_id"));
        on("api/app/v1/getMyCollectGoods", this::myGoods);
        on("api/app/v1/collectStore", r -> collect(r, "store_id", "stores"));
        on("api/app/v1/cancleCollectStore", r -> uncollect(r, "store_id"));
        on("api/app/v1/getMyCollectStore", this::myStores);
        // H. cart
        on("api/app/v1/addCart", this::addCart);
        on("api/app/v1/cartList", this::cartList);
        on("api/app/v1/delCart", r -> { List<String> ids = List.of(r.p("id", "").split(","));
            db.get("cart").removeIf(own(r).and(c -> ids.contains(c.s("id")))); return ok("删除成功"); });
        // I. orders
        on("api/app/v1/orderSub", r -> orderSub(r, false));
        on("api/app/v1/pinOrderSub", r -> orderSub(r, true));
        on("api/app/v1/order_pay", r -> pay(r, "rate"));
        on("api/app/v1/mixed_pay", r -> pay(r, "mixed_payment"));
        on("api/app/v1/my_order_list", this::orderList);
        on("api/app/v1/orderDetail", r -> { M o = order(r, r.p("order_id")); return o == null ? fail("订单不存在") : ok("", o); });
        on("api/app/v1/updateOperateOrder", this::operateOrder);
        on("api/app/v1/confirm_order", this::confirmOrder);
        on("api/app/v1/order_del", this::deleteOrder);
        on("api/app/v1/add_comment", this::comment);
        on("api/app/v1/again_content", this::commentAgain);
        on("api/app/v1/orderComplaint", r -> complaint(r, r.p("mobile"), storeOwner(r.p("store_id")), r.p("info"), r.p("img", ""),
                "order_id", r.p("order_id"), "store_id", r.p("store_id")));
        on("notokenapi/app/v1/payBankSubmitMax", this::bankPayParams);
        // J. group buying
        on("notokenapi/app/v1/queryPinTuan", r -> goodsPage(r, p -> p.l("shop_group_person") > 0
                && (r.p("cat_id") == null || p.is("cat_id", r.p("cat_id")))));
        on("notokenapi/app/v1/getPinTuanWxGoods", r -> goodsPage(r, p -> p.l("wx_group") == 1));
        on("notokenapi/app/v1/queryPinTuanInvitation", r -> ok("", where("tuan", t -> t.l("is_head") == 1
                && t.is("goods_id", r.p("goods_id")) && groupOpen(t)).stream().map(this::tuanView).toList()));
        on("api/app/v1/queryOrderPersonnel", r -> ok("", where("tuan", t -> t.is("pin_order_id", r.p("pin_order_id")))
                .stream().map(this::tuanView).toList()));
        // K. coupons
        on("api/app/v1/getMyVouchers", r -> ok("", newest(where("vouchers", own(r).and(v -> v.is("is_use", r.p("is_use", "0")))), "add_time")));
        on("api/app/v1/getVouchers", r -> ok("", where("vouchers", own(r).and(v -> v.l("is_use") == 0 && v.is("is_voucher", r.p("is_voucher"))))));
        // L. points, transfers, settlements, scan-to-pay
        on("api/app/v1/changeKzToKy", this::makeOverToPay);
        on("api/app/v1/getExchangRang", r -> ok("", M.of("min_point", settings.l("min_point"), "max_point", settings.l("max_point"))));
        on("notokenapi/app/v1/getPoundage", r -> ok("", money(fee(r.l("points")))));
        on("api/app/v1/saveExchange", this::transfer);
        on("api/app/v1/transferToSLB", r -> transferOut(r, "integral", "SLB"));
        on("api/app/v1/SLConvert", r -> transferOut(r, "voucher", "ledou"));
        on("api/app/v1/settle_center", this::settleQuote);
        on("api/app/v1/confirmSettle", this::settle);
        on("api/app/v1/transferOrderDetail", this::ledger);
        on("api/app/v1/pay_ment", r -> { String code = "62" + digits(16); payCodes.put(r.user.s("user_id"), code); return ok("", code); });
        on("api/app/v1/checkShop", this::checkShop);
        on("api/app/v1/userScanPay", this::scanPay);
        // M. own store
        on("api/app/v1/getStoreDetail", r -> { M s = find("stores", "user_id", r.user.s("user_id"));
            return s == null ? fail("您还没有店铺") : ok("", storeView(s, r.user)); });
        on("api/app/v1/applyStore", this::applyStore);
        // N. complaints
        on("api/app/v1/addComplaints", r -> complaint(r, r.p("phone"), r.p("to_user_id"), r.p("info"), "", "order_id", null, "store_id", null));
        on("api/app/v1/myComplaints", r -> ok("", page(newest(where("complaints", c -> c.is("from_user_id", r.user.s("user_id"))), "add_time"), r)));
        // O. referrals
        on("api/app/v1/myApprentice", this::apprentices);
        on("notokenapi/app/v1/getUrl", r -> { String url = BASE + "wxact/invite.jhtml?shareId=" + r.p("shareId", "");
            return ok("", M.of("url", url, "shareUrl", url)); });
        // P. share help
        on("notokenapi/activity/v1/getActivityAppGoods", r -> goodsPage(r, p -> p.l("share_goods") == 1));
        on("notokenapi/activity/v1/shareIntegralDetailed", r -> ok("", where("products", p -> p.l("share_goods") == 1
                && (r.p("goods_id") == null || p.is("goods_id", r.p("goods_id")))).stream().map(p -> goods(p, null)).toList()));
        on("api/activity/v1/appGoodsShare", r -> ok("", page(where("products", p -> p.l("share_goods") == 1).stream()
                .map(p -> goods(p, r.user).with("share_integral", String.valueOf(shareBalance(r.user, p.s("goods_id")).l("share_integral")))).toList(), r)));
        on("api/activity/v1/appShareFriends", r -> ok("", newest(where("helps", own(r).and(h -> h.is("goods_id", r.p("goods_id")))), "addtime")));
        on("api/activity/v1/shareUser", this::shareUser);
        on("api/activity/v1/orderSub", this::redeemShare);
        on("wxact/activity/v1/initShareDetail", this::help);
        // Q. lucky draw
        on("api/activity/v1/appWinSharePrize", this::draw);
        on("api/activity/v1/getAppWinPrizeList", r -> ok("", page(newest(where("wins", own(r)), "win_time"), r)));
        // R. content
        on("notokenapi/app/v1/getAd", r -> ok("", where("ads", a -> a.l("enabled") == 1 && a.is("type", r.p("type", "1")))));
        on("notokenapi/app/v1/getLancher", r -> first(where("ads", a -> a.l("enabled") == 1 && a.l("type") == 0), "暂无广告"));
        on("notokenapi/app/v1/getSystemMsg", r -> ok("", page(newest(where("notices", n -> n.l("is_display") == 1), "send_time"), r)));
        on("notokenapi/app/v1/systemMsgDetail", r -> first(where("notices", n -> n.is("message_id", r.p("message_id"))), "消息不存在"));
        on("notokenapi/app/v1/getAlertMsg", r -> first(newest(where("notices", n -> n.l("is_alert") == 1), "send_time"), "暂无公告"));
        on("notokenapi/app/v1/getNewsList", r -> ok("", page(newest(where("articles", a -> a.is("cat_id", "2")), "add_time"), r)));
        on("notokenapi/app/v1/articleDetail", r -> { M a = find("articles", "article_id", r.p("article_id"));
            if (a == null) return fail("文章不存在"); a.put("click", a.l("click") + 1); return ok("", a); });
        on("notokenapi/app/v1/getServiceList", r -> ok("", where("service_phones", s -> s.l("enable") == 1)));
        on("notokenapi/app/v1/checkVersion", r -> ok("", version));
        // S. the signed fields of the gateway's bank-select page for an order (the gateway is billing: its page answers unpaid)
        on("notokenapi/app/v1/huiOrderNotify", this::bankSelectParams);
        // the shop staff's own call: ship a paid order
        on("staff/shipOrder", r -> { String no = ship(r.p("order_id"), r.p("shipping_code"), r.p("invoice_no"));
            return no == null ? fail("订单不能发货") : ok("已发货", M.of("order_id", r.p("order_id"), "invoice_no", no)); });
    }

    void on(String path, H h) { api.put(path, h); }

    /** Answers one request; null means 404. path is the raw request path. */
    Object serve(String path, Map<String, String> params, Map<String, byte[]> files) {
        Req r = new Req(params, files);
        if (path.equals("/autonumber/auto")) return expressCompanies(r);
        if (path.equals("/query")) return expressQuery(r);
        if (path.startsWith("/paygate/")) return gateway(r);
        if (path.equals("/NetPay/BankSelect.action")) return html("未支付");
        if (path.startsWith("/aosuite/upload/")) return uploads.getOrDefault(path.substring(16), PLACEHOLDER_PNG);
        if (!path.startsWith("/aosuite/")) return null;
        String key = path.substring(9);
        if (key.endsWith(".jhtml")) key = key.substring(0, key.length() - 6);
        H h = api.get(key);
        if (h == null) return key.startsWith("wxact/") || key.startsWith("shopGroup/") || key.startsWith("notokenapi/wx/") ? html("商城") : null;
        r.token = r.p("token");
        r.user = r.token == null ? null : find("users", "user_id", tokens.get(r.token));
        if (key.startsWith("api/") && r.user == null) return M.of("code", 10004, "msg", "登录已失效，请重新登录");
        return h.run(r);
    }

    // ---------------------------------------------------------------- replies and helpers

    static M ok(String msg, Object data) { M m = M.of("code", 1, "msg", msg); if (data != null) m.put("data", data); return m; }
    static M ok(String msg) { return ok(msg, null); }
    static M fail(String msg) { return M.of("code", 0, "msg", msg); }
    static M done(String error, String msg) { return error != null ? fail(error) : ok(msg); }
    static M first(List<M> l, String none) { return l.isEmpty() ? fail(none) : ok("", l.get(0)); }
    static String html(String text) { return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + text + "</h3></body></html>"; }

    M page(List<M> all, Req r) {
        int size = settings.i("page_size"), from = Math.min(all.size(), (r.page() - 1) * size);
        return M.of("list", all.subList(from, Math.min(all.size(), from + size)), "hasNextPage", from + size < all.size());
    }

    List<M> where(String table, Predicate<M> p) { return db.get(table).stream().filter(p).collect(Collectors.toList()); }
    M find(String table, String key, Object value) {
        return value == null ? null : db.get(table).stream().filter(m -> m.is(key, value)).findFirst().orElse(null);
    }
    static Predicate<M> own(Req r) { return m -> m.is("user_id", r.user.s("user_id")); }
    /** Newest first by key; equal keys keep the later-added entry first. */
    static List<M> newest(List<M> l, String key) {
        List<M> out = new ArrayList<>(l);
        Collections.reverse(out);
        out.sort(Comparator.comparing((M m) -> m.s(key) == null ? "" : m.s(key)).reversed());
        return out;
    }
    static M pick(M m, String... keys) { M v = new M(); for (String k : keys) v.put(k, m.get(k)); return v; }
    M add(String table, M m) { db.get(table).add(m); return m; }
    String id() { return String.valueOf(++ids); }
    String digits(int n) { StringBuilder b = new StringBuilder(); for (int i = 0; i < n; i++) b.append(random.nextInt(10)); return b.toString(); }
    /** How far the server's clock is set from this machine's, in ms (MallServer.clockAt). */
    static long clockShift;

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + clockShift)); }
    static String today() { return now().substring(0, 10); }
    static BigDecimal dec(String s) { try { return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s); } catch (NumberFormatException e) { return BigDecimal.ZERO; } }
    static String money(BigDecimal b) { return b.signum() == 0 ? "0" : b.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }
    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    void log(M u, String type, String descs) { add("logs", M.of("user_id", u.s("user_id"), "time", now(), "type", type, "descs", descs)); }
    M points(M u, String key, long delta) { u.put(key, u.l(key) + delta); return u; }

    // ---------------------------------------------------------------- A. account

    M user(String mobile) { return find("users", "mobile", mobile); }

    M loginUser(M u, String token) {
        M v = pick(u, "user_id", "mobile", "head_pic", "nickname", "level", "first_leader", "id_card", "real_name",
                "authentication", "make_over_integral", "pay_points", "sqvip", "sqamount", "sqpay", "email", "unionid");
        v.put("token", token);
        BigDecimal spent = where("orders", o -> o.is("user_id", u.s("user_id")) && o.l("pay_status") == 1).stream()
                .map(o -> dec(o.s("cash"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        v.put("ZjcUsersAccountInfoPO", M.of("total_amount", spent.doubleValue(), "make_over_integral", u.l("make_over_integral"),
                "pay_points", u.l("pay_points"), "sqvip", u.l("sqvip"), "sqamount", u.l("sqamount")));
        return v;
    }

    String newToken(M u) { String t = UUID.randomUUID().toString().replace("-", ""); tokens.put(t, u.s("user_id")); return t; }

    Object sendSms(Req r) {
        String mobile = r.p("mobile"), type = r.p("sms_type", "register");
        if (mobile == null) return fail("请输入手机号");
        if (type.equals("register") && user(mobile) != null) return fail("该手机号已注册");
        if ((type.equals("find_password") || type.equals("pay_password")) && user(mobile) == null) return fail("该手机号未注册");
        String code = digits(6);
        sms.put(mobile, M.of("code", code, "type", type));
        lastSms.put(mobile, code);
        System.out.println("[backend] SMS to +" + r.p("country_code", "86") + " " + mobile + " (" + type + "): " + code);
        return ok("验证码已发送");
    }

    String smsError(String mobile, String code, String type) {
        M s = sms.get(mobile);
        if (s == null || !s.is("code", code) || (type != null && !s.is("type", type))) return "验证码错误";
        sms.remove(mobile);
        return null;
    }

    /** Creates an account with the new-user red packet: points and one coupon. */
    M newUser(String mobile, String country, String password, String nickname, M leader, String code) {
        M u = add("users", M.of("user_id", id(), "mobile", mobile, "country_code", country, "password", password,
                "nickname", nickname == null ? mobile : nickname, "level", "1", "authentication", 0, "add_time", now(),
                "first_leader", leader == null ? null : leader.s("user_id"), "recommended_code", code,
                "pay_points", settings.l("register_points"), "make_over_integral", settings.l("register_make_over")));
        M v = new M((Map<String, ?>) settings.get("register_voucher"));
        add("vouchers", M.of("vouchers_id", id(), "user_id", u.s("user_id"), "is_use", 0, "add_time", now(),
                "voucher_limit", v.s("voucher_limit"), "is_voucher", v.l("is_voucher"), "order_id", null));
        log(u, "注册", "注册成功，获得" + settings.l("register_points") + "积分红包");
        return u;
    }

    M leader(String code) { return code == null ? null : Optional.ofNullable(find("users", "user_id", code)).orElse(user(code)); }

    Object register(Req r) {
        String mobile = r.p("mobile"), code = r.p("recommended_code");
        if (mobile == null || r.p("password") == null) return fail("请填写手机号和密码");
        if (user(mobile) != null) return fail("该手机号已注册");
        if (code != null && leader(code) == null) return fail("推荐码不存在");
        String err = smsError(mobile, r.p("code"), r.p("type", "register"));
        if (err != null) return fail(err);
        newUser(mobile, r.p("country_code", "86"), r.p("password"), r.p("nickname"), leader(code), code);
        return ok("注册成功");
    }

    Object loginParam(Req r) {
        if (user(r.p("mobile")) == null) return fail("账号不存在");
        String random = digits(16);
        randoms.put(r.p("mobile"), random);
        return ok("", random);
    }

    Object login(Req r) {
        M u = user(r.p("mobile"));
        String random = u == null ? null : randoms.remove(u.s("mobile"));
        if (random == null || !random.equals(r.p("LoginRandom"))) return fail("登录已过期，请重试");
        if (!md5(random + u.s("mobile") + u.s("password") + SIGN_KEY).equals(r.p("design", "").toLowerCase())) return fail("账号或密码错误");
        log(u, "登录", "密码登录");
        return ok("登录成功", loginUser(u, newToken(u)));
    }

    void bindWechat(M u, String wxJson) {
        if (wxJson == null) return;
        M wx = GSON.fromJson(wxJson, M.class);
        u.put("unionid", wx.s("unionid"));
        if (u.get("head_pic") == null) u.put("head_pic", wx.s("headimgurl"));
    }

    Object mobileLogin(Req r) {
        String mobile = r.p("mobile"), err = smsError(mobile, r.p("code"), r.p("type", "lg_or_reg"));
        if (err != null) return fail(err);
        M u = user(mobile);
        boolean created = u == null;
        if (created) u = newUser(mobile, r.p("country_code", "86"), null, null, null, null);
        bindWechat(u, r.p("wxJson"));
        log(u, "登录", "验证码登录");
        return ok("登录成功", M.of("register", created, "loginUser", loginUser(u, newToken(u))));
    }

    Object wxOpenIdLogin(Req r) {
        M u = find("users", "unionid", r.p("open_id"));
        return u == null ? ok("", M.of("type", 0)) : ok("登录成功", loginUser(u, newToken(u)));
    }

    Object wxBindLogin(Req r) {
        M wx = GSON.fromJson(r.p("wxJson", "{}"), M.class);
        M u = find("users", "unionid", wx.s("unionid"));
        return u == null ? ok("", M.of("bind", 0)) : ok("登录成功", M.of("bind", 1, "userinfo", loginUser(u, newToken(u))));
    }

    Object checkAccount(Req r) { return ok("", M.of("exit", user(r.p("account")) != null)); }

    Object wxRegisterBind(Req r) {
        String mobile = r.p("account");
        M u = user(mobile);
        if (u != null) {
            if (!u.is("password", r.p("password"))) return fail("密码错误");
        } else {
            String err = smsError(mobile, r.p("code"), r.p("type", "register"));
            if (err != null) return fail(err);
            u = newUser(mobile, r.p("country_code", "86"), r.p("password"), r.p("nickname"), leader(r.p("shareId")), r.p("shareId"));
            u.put("head_pic", r.p("header"));
        }
        u.put("unionid", r.p("unionid"));
        return ok("绑定成功", loginUser(u, newToken(u)));
    }

    Object findPassword(Req r) {
        M u = user(r.p("mobile"));
        if (u == null) return fail("该手机号未注册");
        String err = smsError(u.s("mobile"), r.p("code"), r.p("type", "find_password"));
        if (err != null) return fail(err);
        u.put("password", r.p("new_password"));
        log(u, "找回密码", "登录密码已重置");
        return ok("密码已重置");
    }

    Object loginClientId(Req r) { add("clients", M.of("clientid", r.p("clientid"), "src_client", r.p("src_client"), "add_time", now())); return ok(""); }

    // ---------------------------------------------------------------- B. current user

    Object updateUserInfo(Req r) {
        for (String k : List.of("nickname", "email", "head_pic")) if (r.p(k) != null) r.user.put(k, r.p(k));
        return ok("修改成功");
    }

    Object updatePassword(Req r) {
        M u = r.user;
        if (!u.is("password", r.p("password"))) return fail("原密码错误");
        u.put("password", r.p("new_password"));
        tokens.values().removeIf(id -> id.equals(u.s("user_id")));
        log(u, "修改密码", "登录密码已修改");
        return ok("密码修改成功，请重新登录");
    }

    Object updatePayPassword(Req r) {
        String err = smsError(r.user.s("mobile"), r.p("code"), r.p("type", "pay_password"));
        if (err != null) return fail(err);
        r.user.put("pay_password", r.p("pay_password"));
        log(r.user, "支付密码", "支付密码已设置");
        return ok("支付密码设置成功");
    }

    /** Checks a pay-password signature md5(random + mobile + md5(salt + pay password) + SIGN_KEY). */
    String payError(M u, String random, String sign) {
        if (u.get("pay_password") == null) return "请先设置支付密码";
        return sign != null && md5(random + u.s("mobile") + u.s("pay_password") + SIGN_KEY).equals(sign.toLowerCase()) ? null : "支付密码错误";
    }

    Object authen(Req r) {
        if (r.p("real_name") == null) return fail("请输入真实姓名");
        r.user.with("real_name", r.p("real_name"), "authentication", 1);
        log(r.user, "实名认证", "实名认证通过");
        return ok("认证成功");
    }

    // ---------------------------------------------------------------- C. upload

    Object upload(Req r) {
        byte[] file = r.files.get("fileUpload");
        if (file == null || file.length == 0) return fail("请选择图片");
        String name = id() + (file.length > 3 && file[1] == 'P' && file[2] == 'N' ? ".png" : ".jpg");
        uploads.put(name, file);
        return ok("上传成功", BASE + "upload/" + name);
    }

    // ---------------------------------------------------------------- D. addresses

    String regionName(String value) { M m = find("regions", "value", value); return m == null ? "" : m.s("display"); }

    Object saveAddress(Req r) {
        if (r.p("consignee") == null || r.p("mobile") == null || r.p("district") == null || r.p("address") == null) return fail("请填写完整地址");
        M a = r.p("address_id") == null ? null : where("addresses", own(r).and(x -> x.is("address_id", r.p("address_id")))).stream().findFirst().orElse(null);
        if (a == null) a = add("addresses", M.of("address_id", id(), "user_id", r.user.s("user_id"), "country", "0",
                "is_default", where("addresses", own(r)).isEmpty() ? 1 : 0, "is_pickup", 0));
        String area = regionName(r.p("province")) + " " + regionName(r.p("city")) + " " + regionName(r.p("district"));
        a.with("consignee", r.p("consignee"), "mobile", r.p("mobile"), "province", r.p("province"), "city", r.p("city"),
                "district", r.p("district"), "address", r.p("address"), "area_info", area, "address_info", area + " " + r.p("address"));
        return ok("保存成功");
    }

    Object defaultAddress(Req r) {
        List<M> mine = where("addresses", own(r));
        if (mine.stream().noneMatch(a -> a.is("address_id", r.p("address_id")))) return fail("地址不存在");
        mine.forEach(a -> a.put("is_default", a.is("address_id", r.p("address_id")) ? 1 : 0));
        return ok("设置成功");
    }

    Object deleteAddress(Req r) {
        if (!db.get("addresses").removeIf(own(r).and(a -> a.is("address_id", r.p("address_id"))))) return fail("地址不存在");
        List<M> mine = where("addresses", own(r));
        if (!mine.isEmpty() && mine.stream().noneMatch(a -> a.l("is_default") == 1)) mine.get(0).put("is_default", 1);
        return ok("删除成功");
    }

    // ---------------------------------------------------------------- E. bank cards

    Object saveBank(Req r) {
        M b = r.p("bank_id") == null ? null : where("banks", own(r).and(x -> x.is("bank_id", r.p("bank_id")))).stream().findFirst().orElse(null);
        if (r.p("bank_id") != null && b == null) return fail("银行卡不存在");
        if (b != null && r.p("bank_card") == null) { b.put("is_delete", 1); return ok("删除成功"); }
        if (r.p("bank_card") == null || r.p("phone") == null) return fail("请填写完整信息");
        if (b == null) b = add("banks", M.of("bank_id", id(), "user_id", r.user.s("user_id"), "is_delete", 0));
        if (r.l("pay_default") == 1) where("banks", own(r)).forEach(x -> x.put("pay_default", 0));
        b.with("bank_card", r.p("bank_card"), "id_card", r.p("id_card"), "phone", r.p("phone"), "pay_default", (int) r.l("pay_default"));
        return ok("保存成功");
    }

    // ---------------------------------------------------------------- F. catalogue and stores

    /** Today's flash-sale window of a product: {start, end}. */
    String[] slot(M p) {
        M e = find("events", "time_id", p.s("time_id"));
        return e == null ? new String[] {"", ""} : new String[] {today() + " " + e.s("begin"), today() + " " + e.s("end")};
    }

    boolean flashNow(M p) { String[] s = slot(p); String n = now(); return p.l("prompt_goods") == 1 && n.compareTo(s[0]) >= 0 && n.compareTo(s[1]) <= 0; }

    boolean collected(M u, String key, String value) {
        return u != null && !where("favourites", f -> f.is("user_id", u.s("user_id")) && f.is(key, value)).isEmpty();
    }

    M storeView(M s, M u) { return new M(s).with("hasCollect", collected(u, "store_id", s.s("store_id"))); }

    M goods(M p, M u) {
        M v = new M(p), s = find("stores", "store_id", p.s("store_id"));
        v.remove("images");
        v.put("store_name", s == null ? null : s.s("store_name"));
        v.put("ZjcStorePO", s == null ? null : storeView(s, u));
        v.put("ZjcGoodsImagesPO", ((List<?>) p.getOrDefault("images", List.of())).stream()
                .map(i -> M.of("goods_id", p.s("goods_id"), "image_url", i)).toList());
        v.put("hasCollect", collected(u, "goods_id", p.s("goods_id")));
        v.put("comment_count", where("comments", c -> c.is("goods_id", p.s("goods_id"))).size());
        if (p.l("prompt_goods") == 1) v.with("start_time", slot(p)[0], "end_time", slot(p)[1]);
        return v;
    }

    Object goodsPage(Req r, Predicate<M> filter) { return ok("", page(where("products", filter).stream().map(p -> goods(p, r.user)).toList(), r)); }

    Object goodsLists(Req r) {
        String words = r.p("keywords");
        M reply = (M) goodsPage(r, p -> (words == null || p.s("goods_name").contains(words))
                && (r.p("cat_id") == null || p.is("cat_id", r.p("cat_id"))) && (r.p("cat_id2") == null || p.is("cat_id2", r.p("cat_id2")))
                && (r.p("is_recommend") == null || p.l("is_recommend") == 1) && (r.p("is_vip") == null || p.l("is_vip") == 1));
        if (r.p("is_vip") != null) ((M) reply.get("data")).with("continueTimes", buyingDays(find("users", "user_id", r.p("user_id"))),
                "sum", settings.s("vip_store_id"));
        return reply;
    }

    /** Consecutive days, up to today, on which the user paid an order. */
    int buyingDays(M u) {
        if (u == null) return 0;
        Set<String> days = where("orders", o -> o.is("user_id", u.s("user_id")) && o.get("pay_time") != null).stream()
                .map(o -> o.s("pay_time").substring(0, 10)).collect(Collectors.toSet());
        int n = 0;
        for (Calendar c = Calendar.getInstance(); days.contains(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())); c.add(Calendar.DATE, -1)) n++;
        return n;
    }

    Object goodsDetail(Req r) {
        M p = find("products", "goods_id", r.p("goods_id"));
        if (p == null) return fail("商品不存在");
        p.put("onlookers", p.l("onlookers") + 1);
        return ok("", goods(p, r.user));
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(a));
    }

    Object stores(Req r) {
        String words = r.p("keyword");
        List<M> l = where("stores", s -> s.l("store_state") == 1 && (words == null || s.s("store_name").contains(words)));
        if (r.p("lat") != null && r.p("lng") != null) {
            double lat = Double.parseDouble(r.p("lat")), lng = Double.parseDouble(r.p("lng"));
            l.sort(Comparator.comparingDouble(s -> distance(lat, lng, ((Number) s.get("lat")).doubleValue(), ((Number) s.get("lng")).doubleValue())));
        }
        return ok("", page(l.stream().map(s -> storeView(s, r.user)).toList(), r));
    }

    // ---------------------------------------------------------------- G. favourites

    Object collect(Req r, String key, String table) {
        if (find(table, key, r.p(key)) == null) return fail("不存在");
        if (!collected(r.user, key, r.p(key))) add("favourites", M.of("collect_id", id(), "user_id", r.user.s("user_id"), key, r.p(key), "add_time", now()));
        return ok("收藏成功");
    }

    Object uncollect(Req r, String key) { db.get("favourites").removeIf(own(r).and(f -> f.is(key, r.p(key)))); return ok("已取消收藏"); }

    Object myGoods(Req r) {
        return ok("", page(newest(where("favourites", own(r).and(f -> f.get("goods_id") != null)), "add_time").stream().map(f -> {
            M p = find("products", "goods_id", f.s("goods_id"));
            return pick(f, "add_time", "collect_id", "goods_id", "user_id").with("zjcGoodsPO", pick(p, "original_img", "is_mixed",
                    "shop_price", "goods_name", "market_price", "prompt_goods", "goods_id").with("hasCollect", true));
        }).toList(), r));
    }

    Object myStores(Req r) {
        return ok("", page(newest(where("favourites", own(r).and(f -> f.get("store_id") != null)), "add_time").stream().map(f -> {
            M s = find("stores", "store_id", f.s("store_id"));
            return pick(f, "add_time", "collect_id", "store_id", "user_id").with("zjcStorePO", pick(s, "store_id", "store_name", "user_id",
                    "address_detail", "area_info", "contacts_phone", "add_time").with("lat", s.s("lat"), "lng", s.s("lng"),
                    "store_log", s.s("store_logo"), "hasCollect", true));
        }).toList(), r));
    }

    // ---------------------------------------------------------------- H. cart

    List<M> goodsParam(Req r) { return GSON.fromJson(r.p("Goods", "[]"), new TypeToken<List<M>>() { }.getType()); }
    static String spec(M g) { return g.s("spec_key") == null ? "" : g.s("spec_key"); }

    Object addCart(Req r) {
        for (M g : goodsParam(r)) {
            if (find("products", "goods_id", g.s("goods_id")) == null) return fail("商品不存在");
            M line = where("cart", own(r).and(c -> c.is("goods_id", g.s("goods_id")) && spec(c).equals(spec(g)))).stream().findFirst().orElse(null);
            long n = g.l("goods_num");
            if (line == null && n > 0) add("cart", M.of("id", id(), "user_id", r.user.s("user_id"), "goods_id", g.s("goods_id"),
                    "goods_num", n, "spec_key", spec(g), "spec_key_name", g.s("spec_key_name") == null ? "" : g.s("spec_key_name"), "add_time", now()));
            else if (line != null) line.put("goods_num", r.l("type") == 1 ? n : line.l("goods_num") + n);
        }
        db.get("cart").removeIf(own(r).and(c -> c.l("goods_num") <= 0));
        return ok(r.l("type") == 1 ? "修改成功" : "加入购物车成功");
    }

    Object cartList(Req r) {
        Map<String, M> groups = new LinkedHashMap<>();
        for (M c : where("cart", own(r))) {
            M p = find("products", "goods_id", c.s("goods_id")), s = find("stores", "store_id", p.s("store_id"));
            M group = groups.computeIfAbsent(s.s("store_id"), k -> M.of("store_id", k, "store_name", s.s("store_name"), "ZjcCartPO", new ArrayList<M>()));
            ((List<M>) group.get("ZjcCartPO")).add(pick(c, "id", "goods_id", "goods_num", "spec_key", "spec_key_name", "add_time")
                    .with("goods_sn", p.s("goods_sn"), "goods_name", p.s("goods_name"), "market_price", p.s("market_price"),
                            "shop_price", p.s("shop_price"), "cost_price", p.s("shop_price"), "is_voucher", p.l("is_voucher"),
                            "selected", 0, "img", p.s("original_img"), "store_id", s.s("store_id"), "store_name", s.s("store_name"),
                            "is_mixed", p.l("is_mixed")));
        }
        return ok("", new ArrayList<>(groups.values()));
    }

    // ---------------------------------------------------------------- I. orders

    M order(Req r, String id) { return where("orders", own(r).and(o -> o.is("order_id", id))).stream().findFirst().orElse(null); }

    M newOrder(M u, M addr, String payType, String storeId, String note) {
        M s = find("stores", "store_id", storeId);
        String id = id();
        return M.of("order_id", id, "order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id, "user_id", u.s("user_id"),
                "store_id", storeId, "store_name", s == null ? null : s.s("store_name"), "order_status", 0, "pay_status", 0,
                "shipping_status", 0, "points_pay_status", 0, "consignee", addr.s("consignee"), "mobile", addr.s("mobile"),
                "address", addr.s("address"), "area_info", addr.s("area_info"), "pay_code", payType,
                "pay_name", switch (payType) { case "rate" -> "积分支付"; case "mixed_payment" -> "混合支付"; default -> "在线支付"; },
                "add_time", now(), "pay_time", null, "reminder", 0, "single_back", 0, "is_shop_group", 0, "user_note", note,
                "zjcOrderGoodsPO", new ArrayList<M>());
    }

    M orderGood(M o, M p, long n, String specKey, String specName, BigDecimal cash, BigDecimal points) {
        return pick(p, "goods_id", "store_id", "goods_name", "is_mixed", "is_voucher", "goods_content", "postage", "expect_delivery",
                "is_free_shipping", "shop_group_price", "shop_group_market_price", "shop_group_person").with("order_id", o.s("order_id"),
                "order_sn", o.s("order_sn"), "store_name", o.s("store_name"), "goods_num", n, "spec_key", specKey, "spec_key_name", specName,
                "market_price", money(points), "cost_price", money(cash), "commented", 0,
                "zjcGoodsPO", pick(p, "goods_id", "goods_name", "original_img", "market_price", "shop_price", "is_mixed"));
    }

    Object orderSub(Req r, boolean group) {
        M u = r.user, addr = where("addresses", own(r).and(a -> a.is("address_id", r.p("address_id")))).stream().findFirst().orElse(null);
        List<M> goods = goodsParam(r);
        if (addr == null) return fail("请选择收货地址");
        if (goods.isEmpty()) return fail("请选择商品");
        String pay = r.p("pay_type", "alipay");
        M head = null;
        if (group && r.p("pin_order_id") != null) {
            head = where("tuan", t -> t.l("is_head") == 1 && t.is("order_id", r.p("pin_order_id")) && groupOpen(t)).stream().findFirst().orElse(null);
            if (head == null) return fail("拼团不存在或已结束");
        }
        M first = find("products", "goods_id", goods.get(0).s("goods_id"));
        M o = newOrder(u, addr, pay, r.p("store_id", first == null ? null : first.s("store_id")), r.p("user_note", ""));
        BigDecimal cash = BigDecimal.ZERO, points = BigDecimal.ZERO;
        long count = 0;
        for (M g : goods) {
            M p = find("products", "goods_id", g.s("goods_id"));
            long n = g.l("goods_num");
            if (p == null || n <= 0) return fail("商品不存在");
            if (p.l("store_count") < n) return fail(p.s("goods_name") + "库存不足");
            boolean flash = !group && flashNow(p);
            BigDecimal c = dec(p.s(group ? "shop_group_price" : flash ? "limit_cost_price" : "shop_price"));
            BigDecimal m = dec(p.s(group ? "shop_group_market_price" : flash ? "limit_market_price" : "market_price"));
            cash = cash.add(c.multiply(BigDecimal.valueOf(n)));
            points = points.add(m.multiply(BigDecimal.valueOf(n)));
            count += n;
            ((List<M>) o.get("zjcOrderGoodsPO")).add(orderGood(o, p, n, spec(g), g.s("spec_key_name"), c, m));
        }
        if (pay.equals("rate")) cash = BigDecimal.ZERO;
        if (pay.equals("alipay")) points = BigDecimal.ZERO;
        if (pay.equals("rate") ? points.signum() == 0 : cash.signum() == 0) return fail("该商品不支持此支付方式");
        M voucher = r.p("voucher_id") == null ? null : where("vouchers", own(r).and(v -> v.is("vouchers_id", r.p("voucher_id")) && v.l("is_use") == 0))
                .stream().findFirst().orElse(null);
        if (r.p("voucher_id") != null && voucher == null) return fail("优惠券不可用");
        if (voucher != null) {
            if (pay.equals("rate")) points = points.subtract(dec(voucher.s("voucher_limit"))).max(BigDecimal.ZERO);
            else cash = cash.subtract(dec(voucher.s("voucher_limit"))).max(BigDecimal.ZERO);
            voucher.with("is_use", 1, "order_id", o.s("order_id"));
        }
        for (M og : (List<M>) o.get("zjcOrderGoodsPO")) {
            M p = find("products", "goods_id", og.s("goods_id"));
            p.with("store_count", p.l("store_count") - og.l("goods_num"), "sales_sum", p.l("sales_sum") + og.l("goods_num"));
            db.get("cart").removeIf(own(r).and(c -> c.is("goods_id", og.s("goods_id")) && spec(c).equals(og.s("spec_key"))));
        }
        o.with("cash", money(cash), "barter_coupons", money(points), "goods_num", count, "voucher_id", r.p("voucher_id"), "is_shop_group", group ? 1 : 0);
        add("orders", o);
        if (group) {
            M p = first;
            add("tuan", M.of("id", id(), "order_id", o.s("order_id"), "pin_order_id", head == null ? o.s("order_id") : head.s("order_id"),
                    "goods_id", p.s("goods_id"), "user_id", u.s("user_id"), "is_head", head == null ? 1 : 0, "pituan_date", p.l("pituan_date"),
                    "person", p.l("shop_group_person"), "add_time", now(), "head_img", u.s("head_pic"), "nike_name", u.s("nickname")));
        }
        log(u, "下单", "订单" + o.s("order_sn") + "已提交");
        return ok("下单成功", M.of("order_id", o.s("order_id"), "order_sn", o.s("order_sn")));
    }

    void paid(M o) {
        M u = find("users", "user_id", o.s("user_id"));
        o.with("pay_status", 1, "pay_time", now());
        for (M og : (List<M>) o.get("zjcOrderGoodsPO"))
            add("ledger", M.of("user_id", o.s("user_id"), "time", now().substring(0, 7), "transfer_type", 0, "goods_name", og.s("goods_name"),
                    "order_sn", o.s("order_sn"), "order_id", o.s("order_id"), "add_time", now(), "transfer_time", null));
        log(u, "支付", "订单" + o.s("order_sn") + "已支付");
    }

    /** Pays the points part of an order (all of a "rate" order); the cash part goes through billing. */
    Object pay(Req r, String payCode) {
        M u = r.user, o = order(r, r.p("orderId", r.p("order_id")));
        if (o == null) return fail("订单不存在");
        if (!o.is("pay_code", payCode)) return fail("支付方式不符");
        if (o.l("pay_status") == 1 || o.l("points_pay_status") == 1) return fail("订单已支付");
        String err = payError(u, r.p("random"), r.p("sign"));
        if (err != null) return fail(err);
        long pts = dec(o.s("barter_coupons")).longValue();
        if (u.l("pay_points") < pts) return fail("积分不足");
        points(u, "pay_points", -pts);
        o.put("points_pay_status", 1);
        if (payCode.equals("rate")) paid(o);
        else log(u, "支付", "订单" + o.s("order_sn") + "积分部分已支付" + pts);
        return ok(payCode.equals("rate") ? "支付成功" : "积分支付成功，请完成在线支付");
    }

    Object orderList(Req r) {
        int tab = (int) r.l("order_status");
        return ok("", page(newest(where("orders", own(r).and(o -> switch (tab) {
            case 0 -> o.l("order_status") == 0 && o.l("pay_status") == 0;
            case 1 -> o.l("order_status") == 0 && o.l("pay_status") == 1;
            case 2 -> o.l("order_status") == 1;
            case 3 -> o.l("order_status") == 2;
            default -> o.l("order_status") == 4;
        })), "order_id"), r));
    }

    Object operateOrder(Req r) {
        M o = order(r, r.p("order_id"));
        if (o == null || o.l("pay_status") != 1 || o.l("order_status") != 0) return fail("订单状态不支持此操作");
        if (r.l("type") == 1) { o.put("reminder", o.l("reminder") + 1); return ok("已提醒商家发货"); }
        if (o.l("single_back") != 0) return fail("退款已申请");
        o.put("single_back", 1);
        log(r.user, "退款", "订单" + o.s("order_sn") + "申请退款");
        return ok("退款申请已提交");
    }

    /** The staff's shipping: a paid order gets a delivery doc and a kuaidi100 shipment. */
    String ship(String orderId, String company, String invoice) {
        M o = find("orders", "order_id", orderId);
        if (o == null || o.l("pay_status") != 1 || o.l("order_status") != 0) return null;
        M com = find("express", "comCode", company == null ? settings.s("express_company") : company);
        if (com == null) return null;
        String no = invoice != null ? invoice : com.s("noPre") + digits(10);
        for (M og : (List<M>) o.get("zjcOrderGoodsPO")) og.put("zjcDeliveryDocPO", M.of("id", id(), "invoice_no", no, "shipping_name", com.s("name")));
        o.with("order_status", 1, "shipping_status", 1, "shipping_time", now());
        M s = find("stores", "store_id", o.s("store_id"));
        add("shipments", M.of("invoice_no", no, "com", com.s("comCode"), "order_id", orderId, "traces", new ArrayList<>(List.of(
                M.of("time", now(), "ftime", now(), "context", "商家已发货，快件已揽收", "location", s == null ? "" : s.s("city_name"))))));
        return no;
    }

    Object confirmOrder(Req r) {
        M o = order(r, r.p("order_id"));
        if (o == null || o.l("order_status") != 1) return fail("订单状态不支持此操作");
        o.put("order_status", 2);
        where("shipments", s -> s.is("order_id", o.s("order_id"))).forEach(s -> ((List<M>) s.get("traces"))
                .add(0, M.of("time", now(), "ftime", now(), "context", "已签收，签收人：" + o.s("consignee"), "location", o.s("area_info"))));
        where("ledger", l -> l.is("order_id", o.s("order_id"))).forEach(l -> l.with("transfer_type", 1, "transfer_time", now()));
        log(r.user, "收货", "订单" + o.s("order_sn") + "已确认收货");
        return ok("已确认收货");
    }

    Object deleteOrder(Req r) {
        M o = order(r, r.p("order_id"));
        if (o == null || o.l("pay_status") != 0 || o.l("points_pay_status") != 0) return fail("订单不能取消");
        for (M og : (List<M>) o.get("zjcOrderGoodsPO")) {
            M p = find("products", "goods_id", og.s("goods_id"));
            p.with("store_count", p.l("store_count") + og.l("goods_num"), "sales_sum", p.l("sales_sum") - og.l("goods_num"));
        }
        where("vouchers", v -> v.is("order_id", o.s("order_id"))).forEach(v -> v.with("is_use", 0, "order_id", null));
        db.get("tuan").removeIf(t -> t.is("order_id", o.s("order_id")));
        db.get("orders").remove(o);
        return ok("订单已取消");
    }

    Object comment(Req r) {
        M o = order(r, r.p("order_id"));
        M og = o == null || o.l("order_status") != 2 ? null : ((List<M>) o.get("zjcOrderGoodsPO")).stream()
                .filter(g -> g.is("goods_id", r.p("goods_id")) && g.l("commented") == 0).findFirst().orElse(null);
        if (og == null) return fail("该商品不能评价");
        add("comments", M.of("id", id(), "goods_id", og.s("goods_id"), "order_id", o.s("order_id"), "user_id", r.user.s("user_id"),
                "username", r.user.s("nickname"), "user_header", r.user.s("head_pic"), "content", r.p("content", ""),
                "quality_rank", r.l("quality_rank"), "logistics_rank", r.l("logistics_rank"), "img", r.p("img", ""), "add_time", now()));
        og.put("commented", 1);
        if (((List<M>) o.get("zjcOrderGoodsPO")).stream().allMatch(g -> g.l("commented") == 1)) o.put("order_status", 4);
        return ok("评价成功");
    }

    Object commentAgain(Req r) {
        M c = where("comments", own(r).and(x -> x.is("order_id", r.p("order_id")) && x.is("goods_id", r.p("goods_id")))).stream().findFirst().orElse(null);
        if (c == null) return fail("评价不存在");
        c.put("again_content", r.p("again_content", ""));
        return ok("追评成功");
    }

    String storeOwner(String storeId) { M s = find("stores", "store_id", storeId); return s == null ? null : s.s("user_id"); }

    Object complaint(Req r, String phone, String to, String info, String img, Object... extra) {
        if (info == null) return fail("请填写投诉内容");
        add("complaints", M.of("id", id(), "from_user_id", r.user.s("user_id"), "to_user_id", to, "info", info, "phone", phone,
                "img", img, "status", 0, "add_time", now()).with(extra));
        return ok("投诉已提交");
    }

    /** Fields of the bank-card quick pay for an order; the gateway behind it is billing and answers unpaid. */
    Object bankPayParams(Req r) {
        M o = find("orders", "order_id", r.p("order_id"));
        if (o == null) return fail("订单不存在");
        String ymd = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return ok("", M.of("v_mid", "0", "v_oid", o.s("order_sn"), "v_rcvname", o.s("consignee"), "v_rcvaddr", o.s("area_info") + " " + o.s("address"),
                "v_rcvtel", o.s("mobile"), "v_amount", o.s("cash"), "v_ymd", ymd, "v_orderstatus", 0,
                "v_ordername", ((List<M>) o.get("zjcOrderGoodsPO")).get(0).s("goods_name"), "v_moneytype", 0, "v_merdata", "admin",
                "v_url", BASE + "notokenapi/app/v1/HuipayNotify.jhtml", "sign", md5(o.s("order_sn") + o.s("cash") + ymd)));
    }

    /** Fields of the gateway's bank-select page for an order, found by its order number. */
    Object bankSelectParams(Req r) {
        M o = find("orders", "order_sn", r.p("merOrderNum"));
        if (o == null) return fail("订单不存在");
        String t = r.p("tranDateTime", ""), notify = BASE + "notokenapi/app/v1/HuipayNotify.jhtml";
        return ok("", M.of("merOrderNum", o.s("order_sn"), "tranDateTime", t, "tranAmt", o.s("cash"), "merURL", notify, "backURL", notify,
                "dateKey", t, "txnString", o.s("order_sn") + t, "signValue", md5(o.s("order_sn") + o.s("cash") + t + SIGN_KEY)));
    }

    // ---------------------------------------------------------------- J. group buying

    long members(M head) { return where("tuan", t -> t.is("pin_order_id", head.s("order_id"))).size(); }

    boolean groupOpen(M head) {
        Calendar end = Calendar.getInstance();
        try { end.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(head.s("add_time"))); } catch (Exception e) { return false; }
        end.add(Calendar.DATE, head.i("pituan_date"));
        return members(head) < head.l("person") && end.after(Calendar.getInstance());
    }

    M tuanView(M t) {
        M head = find("tuan", "order_id", t.s("pin_order_id"));
        return pick(t, "id", "order_id", "pin_order_id", "goods_id", "user_id", "is_head", "pituan_date", "add_time", "head_img", "nike_name")
                .with("sum", head == null ? 0 : Math.max(0, head.l("person") - members(head)));
    }

    // ---------------------------------------------------------------- L. points

    Object makeOverToPay(Req r) {
        long n = r.l("points_num");
        if (n <= 0 || n > r.user.l("make_over_integral")) return fail("可转积分不足");
        points(points(r.user, "make_over_integral", -n), "pay_points", n);
        log(r.user, "积分转换", n + "可转积分转为消费积分");
        return ok("转换成功");
    }

    BigDecimal fee(long points) { return dec(settings.s("transfer_fee_rate")).multiply(BigDecimal.valueOf(points)); }

    Object transfer(Req r) {
        M u = r.user, to = user(r.p("mobile"));
        long n = r.l("points");
        String err = payError(u, r.p("random"), r.p("sign"));
        if (err != null) return fail(err);
        if (n < settings.l("min_point") || n > settings.l("max_point")) return fail("转让数量超出范围");
        if (n > u.l("make_over_integral")) return fail("可转积分不足");
        if (to == null || to == u) return fail("收款人不存在");
        if (to.get("real_name") != null && !to.is("real_name", r.p("real_name"))) return fail("收款人姓名不符");
        long arrive = BigDecimal.valueOf(n).subtract(fee(n)).longValue();
        points(u, "make_over_integral", -n);
        points(to, "make_over_integral", arrive);
        add("transfers", M.of("id", id(), "user_id", u.s("user_id"), "to_user_id", to.s("user_id"), "points", n, "arrive", arrive, "type", "user", "add_time", now()));
        log(u, "转让", "转出" + n + "积分给" + to.s("mobile"));
        log(to, "转让", "收到" + u.s("mobile") + "转入" + arrive + "积分");
        return ok("转让成功");
    }

    Object transferOut(Req r, String key, String type) {
        long n = r.l(key);
        if (n <= 0 || n > r.user.l("make_over_integral")) return fail("可转积分不足");
        points(r.user, "make_over_integral", -n);
        add("transfers", M.of("id", id(), "user_id", r.user.s("user_id"), "points", n, "type", type, "add_time", now()));
        log(r.user, "兑换", n + "积分兑换到" + type);
        return ok("兑换成功");
    }

    Object settleQuote(Req r) {
        M c = find("centers", "center_id", r.p("center_id"));
        if (c == null) return fail("结算中心不存在");
        BigDecimal n = BigDecimal.valueOf(r.l("points"));
        return ok("", M.of("user_pay", money(n), "center_income", money(n.subtract(n.multiply(dec(c.s("fee_rate")))))));
    }

    Object settle(Req r) {
        M c = find("centers", "center_id", r.p("center_id"));
        long n = r.l("points");
        String err = payError(r.user, r.p("random"), r.p("sign"));
        if (err != null) return fail(err);
        if (c == null) return fail("结算中心不存在");
        if (n <= 0 || n > r.user.l("pay_points")) return fail("积分不足");
        points(r.user, "pay_points", -n);
        add("settlements", M.of("id", id(), "user_id", r.user.s("user_id"), "center_id", c.s("center_id"), "points", n, "add_time", now()));
        log(r.user, "结算", n + "积分结算到" + c.s("center_name"));
        return ok("结算成功");
    }

    Object ledger(Req r) {
        return ok("", page(newest(where("ledger", own(r).and(l -> (r.p("transfer_type") == null || l.is("transfer_type", r.p("transfer_type")))
                && (r.p("add_time") == null || l.is("time", r.p("add_time"))))), "add_time"), r));
    }

    Object checkShop(Req r) {
        M s = find("stores", "store_id", r.p("sellerId"));
        if (s == null) return fail("商家不存在");
        return ok("", M.of("hasTerminal", s.l("has_terminal"), "store_id", s.s("store_id"), "store_logo", s.s("store_logo"), "store_name", s.s("store_name")));
    }

    Object scanPay(Req r) {
        M u = r.user, s = find("stores", "store_id", r.p("sellerId"));
        long n = r.l("point");
        if (r.p("pay_code") == null || !r.p("pay_code").equals(payCodes.get(u.s("user_id")))) return fail("付款码已失效");
        if (u.get("pay_password") == null) return fail("请先设置支付密码");
        if (!md5(r.p("pay_code") + u.s("mobile") + u.s("pay_password") + SIGN_KEY).equals(r.p("design", "").toLowerCase())) return fail("支付密码错误");
        if (s == null || s.l("has_terminal") != 1) return fail("商家不存在");
        if (n <= 0 || n > u.l("pay_points")) return fail("积分不足");
        points(u, "pay_points", -n);
        s.put("income", s.l("income") + n);
        add("scan_pays", M.of("id", id(), "user_id", u.s("user_id"), "store_id", s.s("store_id"), "points", n, "add_time", now()));
        log(u, "扫码支付", "向" + s.s("store_name") + "支付" + n + "积分");
        return ok("支付成功");
    }

    // ---------------------------------------------------------------- M. own store

    Object applyStore(Req r) {
        if (r.p("store_name") == null || r.p("area_id") == null) return fail("请填写完整店铺信息");
        M s = find("stores", "user_id", r.user.s("user_id"));
        if (s == null) s = add("stores", M.of("store_id", id(), "user_id", r.user.s("user_id"), "lat", 0.0, "lng", 0.0, "has_terminal", 0, "add_time", now()));
        M cat = find("categories", "id", r.p("cat_id"));
        for (String k : List.of("province_id", "city_id", "area_id", "twon_id", "address_detail", "store_logo", "special_premit_img", "store_name",
                "office_phone", "contacts_name", "contacts_phone", "business_licence_number_elc", "food_hygiene_img", "cat_id")) s.put(k, r.p(k));
        s.with("province_name", regionName(r.p("province_id")), "city_name", regionName(r.p("city_id")), "area_name", regionName(r.p("area_id")),
                "area_info", regionName(r.p("province_id")) + " " + regionName(r.p("city_id")) + " " + regionName(r.p("area_id")),
                "cat_name", cat == null ? null : cat.s("name"), "store_state", 0);
        log(r.user, "开店申请", "店铺" + r.p("store_name") + "申请已提交");
        return ok("提交成功，等待审核");
    }

    // ---------------------------------------------------------------- O. referrals

    boolean qualified(M u) { return !where("orders", o -> o.is("user_id", u.s("user_id")) && o.l("pay_status") == 1).isEmpty(); }

    Object apprentices(Req r) {
        List<M> all = where("users", u -> u.is("first_leader", r.user.s("user_id")));
        long q = all.stream().filter(this::qualified).count();
        List<M> shown = all.stream().filter(u -> r.l("type") == 0 || (r.l("type") == 1) == qualified(u))
                .map(u -> pick(u, "mobile", "nickname", "real_name", "recommended_code").with("is_qualified_member", qualified(u) ? 1 : 0)).toList();
        return ok("", M.of("total", all.size(), "qualified", q, "unQualified", all.size() - q, "pageVO", page(shown, r)));
    }

    // ---------------------------------------------------------------- P. share help

    M shareBalance(M u, String goodsId) {
        return db.get("share_balances").stream().filter(b -> b.is("user_id", u.s("user_id")) && b.is("goods_id", goodsId)).findFirst()
                .orElseGet(() -> add("share_balances", M.of("user_id", u.s("user_id"), "goods_id", goodsId, "share_integral", 0L)));
    }

    /** The share-help landing page a friend opens from a shared link; each friend helps once per goods. */
    Object help(Req r) {
        String sharer = r.p("shareId");
        M u = sharer == null ? null : Optional.ofNullable(find("users", "unionid", sharer)).orElse(find("users", "user_id", sharer));
        M p = find("products", "goods_id", r.p("goods_id"));
        if (u == null || p == null || p.l("share_goods") != 1) return html("链接无效");
        String openId = r.p("open_id", "guest" + id());
        if (!where("helps", h -> h.is("user_id", u.s("user_id")) && h.is("goods_id", p.s("goods_id")) && h.is("open_id", openId)).isEmpty())
            return html("您已助力过");
        long pts = p.l("help_points");
        add("helps", M.of("share_id", id(), "user_id", u.s("user_id"), "goods_id", p.s("goods_id"), "share_open_id", sharer, "open_id", openId,
                "nickname", r.p("nickname", "好友"), "img", r.p("img"), "share_integral", String.valueOf(pts), "goods_integral", p.s("market_price"),
                "type", "1", "addtime", now()));
        M b = shareBalance(u, p.s("goods_id"));
        b.put("share_integral", b.l("share_integral") + pts);
        return html("助力成功，" + p.s("goods_name") + " +" + pts);
    }

    Object shareUser(Req r) {
        List<M> helps = newest(where("helps", own(r)), "addtime");
        long sum = helps.stream().mapToLong(h -> h.l("share_integral")).sum();
        return ok("", page(helps, r).with("sum", String.valueOf(sum)));
    }

    Object redeemShare(Req r) {
        M addr = where("addresses", own(r).and(a -> a.is("address_id", r.p("address_id")))).stream().findFirst().orElse(null);
        List<M> goods = goodsParam(r);
        M p = goods.isEmpty() ? null : find("products", "goods_id", goods.get(0).s("goods_id"));
        if (addr == null) return fail("请选择收货地址");
        if (p == null || p.l("share_goods") != 1) return fail("商品不存在");
        M b = shareBalance(r.user, p.s("goods_id"));
        long need = dec(p.s("market_price")).longValue();
        if (b.l("share_integral") < need) return fail("助力积分不足");
        if (p.l("store_count") < 1) return fail(p.s("goods_name") + "库存不足");
        b.put("share_integral", b.l("share_integral") - need);
        p.with("store_count", p.l("store_count") - 1, "sales_sum", p.l("sales_sum") + 1);
        M o = newOrder(r.user, addr, "rate", p.s("store_id"), r.p("user_note", ""));
        ((List<M>) o.get("zjcOrderGoodsPO")).add(orderGood(o, p, 1, "", "", BigDecimal.ZERO, dec(p.s("market_price"))));
        o.with("cash", "0", "barter_coupons", money(dec(p.s("market_price"))), "goods_num", 1, "points_pay_status", 1);
        add("orders", o);
        paid(o);
        return ok("兑换成功");
    }

    // ---------------------------------------------------------------- Q. lucky draw

    Object draw(Req r) {
        M u = r.user;
        long cost = settings.l("lucky_cost");
        if (u.l("pay_points") < cost) return fail("积分不足");
        List<M> prizes = db.get("prizes");
        long roll = random.nextInt((int) prizes.stream().mapToLong(p -> p.l("weight")).sum());
        M prize = prizes.get(prizes.size() - 1);
        for (M p : prizes) if ((roll -= p.l("weight")) < 0) { prize = p; break; }
        points(u, "pay_points", prize.l("points") - cost);
        M win = M.of("prize_id", id(), "user_id", u.s("user_id"), "share_prize_id", prize.l("share_prize_id"), "share_prize_name",
                prize.s("share_prize_name"), "prize_name", prize.s("share_prize_name"), "win_time", now());
        if (prize.l("share_prize_id") != 6) add("wins", win);
        log(u, "抽奖", "抽奖消耗" + cost + "积分，" + prize.s("share_prize_name"));
        return ok("", new M(win).with("pay_points", u.l("pay_points")));
    }

    // ---------------------------------------------------------------- the quick-pay gateway (http://www.mall.example/paygate/)

    final Map<String, M> gateOrders = new HashMap<>();
    M gatePending;

    /** The bank-card gateway behind com.pay (-Dpay.gateway.url; billing: it never pays). An order (v_api) is taken
     *  unpaid; the card query signed with its v_md5info gets a client key, the next query a UnionPay trade number. */
    String gateway(Req r) {
        if (r.p("v_api") != null) {
            M o = find("orders", "order_sn", r.p("v_oid"));
            if (o == null || !md5(r.p("v_oid") + r.p("v_amount") + r.p("v_ymd")).equals(r.p("v_md5info")))
                return xml("ordermessage", "status", "1", "statusdesc", "订单信息有误");
            gateOrders.put(r.p("v_md5info"), M.of("order_sn", o.s("order_sn"), "key", digits(16)));
            return xml("ordermessage", "status", "0", "statusdesc", "未支付", "mid", r.p("v_mid"), "orderdate", r.p("v_ymd"), "orderamount", r.p("v_amount"));
        }
        M g = gateOrders.get(r.p("v_mac"));
        if (g != null) {
            gatePending = g;
            return xml("fsmessage", "status", "0", "mid", r.p("v_mid"), "datamodel", "1", "clientkey", g.s("key"));
        }
        if (gatePending == null) return xml("sendmessage", "status", "1", "statusdesc", "订单不存在");
        return xml("sendmessage", "status", "0", "statusdesc", "未支付", "mid", r.p("v_mid"), "bankrefnumber", "tn" + gatePending.s("order_sn"));
    }

    static String xml(String root, String... kv) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + ">");
        for (int i = 0; i < kv.length; i += 2) b.append('<').append(kv[i]).append('>').append(kv[i + 1] == null ? "" : kv[i + 1]).append("</").append(kv[i]).append('>');
        return b.append("</").append(root).append('>').toString();
    }

    // ---------------------------------------------------------------- kuaidi100 (m.kuaidi100.com)

    Object expressCompanies(Req r) {
        return where("shipments", s -> s.is("invoice_no", r.p("num"))).stream().map(s -> find("express", "comCode", s.s("com")))
                .distinct().map(c -> M.of("comCode", c.s("comCode"), "id", "", "noCount", "", "noPre", c.s("noPre"), "startTime", "")).toList();
    }

    Object expressQuery(Req r) {
        M s = where("shipments", x -> x.is("invoice_no", r.p("postid")) && x.is("com", r.p("type"))).stream().findFirst().orElse(null);
        if (s == null) return M.of("message", "快递公司参数异常：单号不存在或者已经过期", "status", "201", "nu", r.p("postid"), "com", r.p("type"), "data", List.of());
        M o = find("orders", "order_id", s.s("order_id"));
        return M.of("message", "ok", "status", "200", "nu", s.s("invoice_no"), "com", s.s("com"),
                "state", o != null && o.l("order_status") >= 2 ? "3" : "0", "data", s.get("traces"));
    }

    /** A 1x1 PNG served for seed images that have no bytes. */
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
}
