// Stand-in for the shop backend (www.mall.example, paths under /aosuite/) and for the kuaidi100
// tracking paths the app calls (m.kuaidi100.com /query, /autonumber/auto). Not the real service:
// a small in-memory server written from the app's own requests and reply parsing (see Shop.java).
//   HTTPS on port 443 of the address www.mall.example resolves to (127.0.0.1 by stubs/hosts) with stubs/backend/server.p12 (the certificate clientV1.bks trusts, for www. and share.mall.example; the
//   app's client certificate is requested, not required); plain HTTP on port 80 of m.kuaidi100.com's.
//   Start (in the project root, after test-compile; Gson is its only library):
//     java -Djdk.net.hosts.file=stubs/hosts -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.13.2/gson-2.13.2.jar backend.MallServer stubs/backend
//   Staff call (ship a paid order; also MallServer.shipOrder):
//     GET https://www.mall.example/aosuite/staff/shipOrder.jhtml?order_id=..[&shipping_code=shunfeng][&invoice_no=..]
//   Static pictures (the pay pictures of OrderPayActivity): files under <backend.dir>/static/, at /aosuite/static/...
//   A friend's help on a shared share-help link (the landing page the link opens):
//     GET https://share.mall.example/aosuite/wxact/activity/v1/initShareDetail.jhtml?goods_id=..&shareId=<unionid or user_id>[&open_id=..][&nickname=..]
//   SMS codes are printed as "[backend] SMS to +86 <mobile> (<type>): <code>" (also MallServer.lastSms).
// Settings: -Dbackend.dir (default stubs/backend), -Dbackend.signKey, -Dbackend.httpsPort, -Dbackend.httpPort.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

public final class MallServer {

    private static HttpsServer https;
    private static HttpServer http;
    private static ExecutorService executor;
    private static Shop shop;
    private static String dir;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : System.getProperty("backend.dir", "stubs/backend"));
        System.out.println("[backend] serving https://www.mall.example (127.0.0.1:" + https.getAddress().getPort()
                + ") and http://m.kuaidi100.com (127.0.0.1:" + http.getAddress().getPort() + ")");
        Thread.currentThread().join();
    }

    public static void start() { start(System.getProperty("backend.dir", "stubs/backend")); }

    /** Starts both listeners with fresh state from seed.json; a running server is left as it is. */
    public static synchronized void start(String backendDir) {
        if (https != null) return;
        try {
            dir = backendDir;
            reset();
            char[] pw = "KEYSTORE_PASSWORD".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(Path.of(dir, "server.p12").toFile())) { ks.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("www.mall.example"), Integer.getInteger("backend.httpsPort", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl) {
                @Override public void configure(HttpsParameters params) {
                    SSLParameters p = getSSLContext().getDefaultSSLParameters();
                    p.setWantClientAuth(true);
                    params.setSSLParameters(p);
                }
            });
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("m.kuaidi100.com"), Integer.getInteger("backend.httpPort", 80)), 0);
            for (HttpServer s : List.of(https, http)) {
                s.createContext("/", MallServer::handle);
                s.setExecutor(executor);
                s.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (https != null) https.stop(0);
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        https = null;
        http = null;
        executor = null;
    }

    /** Drops all state and loads seed.json again. */
    public static synchronized void reset() {
        try {
            shop = new Shop(Files.readString(Path.of(dir, "seed.json")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- state access for tests

    /** The last SMS code sent to a mobile (as the stand-in phone would receive it), or null. */
    public static String lastSms(String mobile) { synchronized (shop) { return shop.lastSms.get(mobile); } }

    /** The staff's shipping of a paid order; returns the tracking number, or null if it cannot ship. */
    public static String shipOrder(String orderId) { synchronized (shop) { return shop.ship(orderId, null, null); } }

    /** The user with this mobile (user_id, pay_points, make_over_integral, …), or null. */
    public static Map<String, Object> user(String mobile) { synchronized (shop) { return shop.user(mobile); } }

    /** A table of the state: users, addresses, banks, favourites, cart, orders, comments, complaints, vouchers,
     *  ledger, logs, tuan, helps, share_balances, wins, transfers, settlements, scan_pays, shipments, clients,
     *  and the seeded regions, categories, stores, products, events, centers, prizes, articles, ads, notices,
     *  service_phones, express. Read it under lock(). */
    public static List<? extends Map<String, Object>> table(String name) { return shop.db.get(name); }

    public static Object lock() { return shop; }

    /** The version the backend announces (app_verson, download_url, …) and its settings (page_size, …): change them under lock(). */
    public static Map<String, Object> version() { return shop.version; }

    public static Map<String, Object> settings() { return shop.settings; }

    /** Sets the server's clock to this time of today (HH:mm:ss), or back to this machine's with null. */
    public static void clockAt(String time) {
        Shop.clockShift = time == null ? 0 : java.time.Duration.between(java.time.LocalTime.now(), java.time.LocalTime.parse(time)).toMillis();
    }

    /** An account with this mobile (made if missing, password hash "md5hash") signed in: the login reply's data as JSON. */
    public static String signIn(String mobile) {
        synchronized (shop) {
            Shop.M u = shop.user(mobile);
            if (u == null) u = shop.newUser(mobile, "86", "md5hash", null, null, null);
            return Shop.GSON.toJson(shop.loginUser(u, shop.newToken(u)));
        }
    }

    // ---------------------------------------------------------------- transport

    private static void handle(HttpExchange ex) {
        try {
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
            else if (type.contains("json") && body.length > 0) {
                for (Map.Entry<String, JsonElement> e : Shop.GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class).entrySet())
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else parseForm(new String(body, StandardCharsets.UTF_8), params);
            Object out;
            Shop s = shop;
            try {
                String path = ex.getRequestURI().getPath();
                // the shop's static pictures are files under <backend.dir>/static/
                Path file = Path.of(dir, path.replaceFirst("^/aosuite/", ""));
                if (path.startsWith("/aosuite/static/") && Files.isRegularFile(file)) out = Files.readAllBytes(file);
                else synchronized (s) { out = s.serve(path, params, files); }
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = Shop.fail("服务器错误");
            }
            if (Boolean.getBoolean("backend.verbose")) System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " " + params.keySet());
            byte[] bytes;
            if (out == null) { ex.sendResponseHeaders(404, -1); return; }
            if (out instanceof byte[] b) {
                bytes = b;
                ex.getResponseHeaders().set("Content-Type", b.length > 3 && b[1] == 'P' ? "image/png" : "image/jpeg");
            } else if (out instanceof String html) {
                bytes = html.getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            } else {
                bytes = Shop.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            }
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts become params, file parts (with a filename) become files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) files.put(name, bytes);
            else params.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
