/*
 * Stand-in for the maker's server (and for WeChat's OAuth sign-in service): one small HTTP server on
 * 127.0.0.1 that serves every endpoint the code declares (com.common.theone.https.ServerAPI,
 * com.easy.login.net.ApiServices and WxApiServices, the pay API, the app's channel API and the ad
 * config API). Its data are the JSON files in stubs/server/data/; users, tokens, orders, feedback and
 * reports are kept in memory. Pay is billing: orders are created unpaid and stay unpaid. The request
 * `sign` is checked against md5(cipherTxt + salt). What the request protocol RSA-encrypts with the
 * manifest's THEOTHE_PLATFROM_PUBLICKEY (the real-name check, the number lookup) is read with the
 * private half of that test key pair, accounts.json "platformPrivateKey".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class StubServer {

    /** Default salt; the same value as the manifest meta-data THEOTHE_APP_SECRETSALT. */
    public static final String DEFAULT_SALT = "stub-salt-2f7c1d";
    public static final int DEFAULT_PORT = 18480;

    static final int TOKEN_MISSING = 1001, TOKEN_INVALID = 1002, NOT_LOGGED_IN = 1003,
            PARAM_MISSING = 2001, NOT_FOUND = 2002, SIGN_ERROR = 2003, NOT_VERIFIABLE = 2004;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StubServer forTests;

    private final HttpServer http;
    private final String base;
    private final String salt;
    private final Path dataDir;
    final JsonObject config, goods, channels, ads, accounts;
    private final PrivateKey platformKey;
    boolean verbose;

    // state, in memory only
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();        // by sign-in key
    final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, String> usedWxCodes = new ConcurrentHashMap<>();
    private final Map<String, String> wxAccessTokens = new ConcurrentHashMap<>(); // token -> openid
    private final Map<String, String> phoneCodes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();
    private final Map<String, IdCard> idCards = new ConcurrentHashMap<>();      // by user key or device token
    private final AtomicLong counter = new AtomicLong(1000);

    static class Session {
        String token, defaultToken;
        User user;              // null for a default (device) token
        long created = System.currentTimeMillis();
    }

    static class User {
        String userId, key, nickName, avatar, province, city, country, birthday, phone;
        Integer gender, age, constellation;
        long created = System.currentTimeMillis(), memberUntil;
    }

    static class Order {
        String outTradeNo, goodsId, payType, token;
        User user;
        int status = 1; // 1 = unpaid, 0 = paid
    }

    static class IdCard {
        String name, number;
        LocalDate birth;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query and body parameters, uploaded files, the JSON body. */
    static class Req {
        String method, path;
        final Map<String, String> query = new HashMap<>(), body = new HashMap<>();
        final List<Object[]> files = new ArrayList<>(); // {name, filename, byte[]}
        JsonElement json;

        String p(String name) {
            String v = body.get(name);
            return v != null ? v : query.get(name);
        }

        String token() {
            String v = query.get("token");
            return v != null && !v.isEmpty() ? v : body.get("token");
        }
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    private final Map<String, Route> routes = new HashMap<>();

    public StubServer(int port, Path dataDir, String salt) throws IOException {
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.salt = salt;
        this.dataDir = dataDir;
        config = load("config.json");
        goods = load("goods.json");
        channels = load("channels.json");
        ads = load("ads.json");
        accounts = load("accounts.json");
        try {
            platformKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                    Base64.getDecoder().decode(accounts.get("platformPrivateKey").getAsString())));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    /** What the server was sent, by kind: feedback, report, crash, sdkVersions, active, ... */
    public List<Map<String, Object>> records(String kind) {
        return Collections.unmodifiableList(records.getOrDefault(kind, new ArrayList<>()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT);
        StubServer s = new StubServer(port, Paths.get(System.getProperty("stubserver.data", "stubs/server/data")),
                System.getProperty("stubserver.salt", DEFAULT_SALT));
        s.verbose = true;
        s.start();
        System.out.println("stub server on " + s.base + " (data " + s.dataDir.toAbsolutePath() + ")");
    }

    /** Starts the server once per JVM on the port of the system property server.base.url. */
    public static synchronized StubServer startForTests() {
        if (forTests == null) {
            URI uri = URI.create(System.getProperty("server.base.url", "http://127.0.0.1:0/"));
            if (!"127.0.0.1".equals(uri.getHost()) && !"localhost".equals(uri.getHost())) {
                throw new IllegalStateException("server.base.url must point at 127.0.0.1, not " + uri);
            }
            try {
                StubServer s = new StubServer(Math.max(uri.getPort(), 0), Paths.get("stubs/server/data"),
                        System.getProperty("stubserver.salt", DEFAULT_SALT));
                // started from a daemon thread, so that its dispatcher thread is a daemon too and the
                // test JVM can end
                Thread t = new Thread(s::start);
                t.setDaemon(true);
                t.start();
                t.join();
                forTests = s;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return forTests;
    }

    // ---------------------------------------------------------------------------------------------
    // routes

    private void routes() {
        // com.common.theone.https.ServerAPI
        routes.put("config-center/v3/app/getToken.do", r -> ok(Map.of("id", newDefaultSession().token)));
        routes.put("config-center/v3/app/adConfig.do", r -> ok(configFor(optSession(r))));
        routes.put("config-center/v3/app/getOrRefreshConfigs.do", r -> ok(configFor(optSession(r))));
        routes.put("config-center/v3/app/preAdConfig.do", r -> {
            require(r, "productId");
            return ok(config.get("preAdConfig"));
        });
        routes.put("privacy-policy/check/check-policy.do", r -> {
            require(r, "productId");
            return ok(Map.of("privacyPolicyUpdateTime",
                    config.getAsJsonObject("preAdConfig").get("privacyPolicyUpdateTime")));
        });
        routes.put("config-center/v3/app/appUpdate.do", r -> {
            JsonElement u = config.getAsJsonObject("appUpdate").get(require(r, "appId"));
            if (u == null) throw new ApiError(NOT_FOUND, "unknown app " + r.p("appId"));
            return ok(u);
        });
        routes.put("config-center/v3/app/recommend.do", r -> ok(config.get("recommend")));
        routes.put("config-center/v6/app/getReportType.do", r -> ok(config.get("reportTypes")));
        routes.put("config-center/v3/app/feedbackTypes.do", r -> ok(config.get("feedbackTypes")));
        routes.put("config-center/v3/app/getDicValues.do", r -> {
            JsonElement d = config.getAsJsonObject("dics").get(require(r, "dicKey"));
            if (d == null) throw new ApiError(NOT_FOUND, "unknown dicKey " + r.p("dicKey"));
            return ok(d);
        });
        routes.put("config-center/v3/app/active.do", r -> record("active", r, "token"));
        routes.put("config-center/v3/app/client/clientSdkVersions.do", r -> {
            if (r.json == null || !r.json.isJsonArray()) throw new ApiError(PARAM_MISSING, "body must be a list");
            return record("sdkVersions", r, null);
        });
        routes.put("app-user-api/v3/app-common/safety/check.do", r -> record("safetyCheck", r, "userId"));
        routes.put("config-center/v3/app/suggestion.do", r -> record("feedback", r, "content"));
        routes.put("config-center/v6/app/contentReport.do", r -> {
            require(r, "moduleCode");
            return record("report", r, "reportContent");
        });
        routes.put("config-center/v3/app/client/crashAnalysis.do", r -> record("crash", r, "crashJson"));
        routes.put("config-center/v3/app/client/operatorLog.do", r -> record("operatorLog", r, "operatorType"));
        routes.put("tools-api/v5/mobile/safe/getAddressInfo.do", r -> {
            String number = decrypt(require(r, "mobileNum"));
            if (!number.matches("1\\d{10}")) throw new ApiError(PARAM_MISSING, "手机号码有误");
            JsonElement area = config.getAsJsonObject("mobileAreas").get(number.substring(0, 7));
            if (area == null) throw new ApiError(NOT_FOUND, "号码归属地未知");
            return ok(area);
        });
        routes.put("app-user-api/accessible/switch/getBlackList.do", r -> {
            List<String> asked = Arrays.asList(nz(r.p("blackMd5")).split(","));
            List<String> out = new ArrayList<>();
            for (JsonElement e : config.getAsJsonArray("blackList")) {
                if (nz(r.p("blackMd5")).isEmpty() || asked.contains(e.getAsString())) out.add(e.getAsString());
            }
            return ok(out);
        });
        routes.put("app-user-api/idcard/checkToken.do", r -> ok(validateResult(idCards.get(holder(session(r))))));
        routes.put("app-user-api/idcard/checkIdCard.do", r -> {
            Session s = session(r);
            JsonObject content = JsonParser.parseString(decrypt(require(r, "checkContent"))).getAsJsonObject();
            IdCard card = new IdCard();
            card.name = content.has("name") ? content.get("name").getAsString().trim() : "";
            card.number = content.has("idCardNo") ? content.get("idCardNo").getAsString().trim().toUpperCase(Locale.ROOT) : "";
            if (!card.name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new ApiError(NOT_VERIFIABLE, "姓名有误");
            card.birth = idCardBirth(card.number);
            idCards.put(holder(s), card);
            return ok(validateResult(card));
        });
        routes.put("app-user-api/idcard/getIdCardMark.do", r -> {
            IdCard card = idCards.get(holder(session(r)));
            if (card == null) throw new ApiError(NOT_FOUND, "未实名认证");
            Map<String, Object> m = new LinkedHashMap<>(validateResult(card));
            m.put("name", "*" + card.name.substring(1));
            m.put("idCardNo", card.number.substring(0, 1) + "****************" + card.number.substring(17));
            return ok(m);
        });
        routes.put("tcenter-weather-api/check-res-v3/needCheckImg.do", r -> {
            JsonObject scenes = config.getAsJsonObject("checkScenes");
            JsonElement s = scenes.get(require(r, "sceneCode"));
            return ok(s != null ? s : scenes.get("default"));
        });
        routes.put("tcenter-weather-api/check-res-v3/img.do", r -> {
            require(r, "sceneCode");
            if (r.files.isEmpty() || ((byte[]) r.files.get(0)[2]).length == 0) {
                throw new ApiError(PARAM_MISSING, "imgFile is empty");
            }
            return ok(contains(config.getAsJsonArray("blockedImageMd5"), md5((byte[]) r.files.get(0)[2])));
        });
        routes.put("tcenter-weather-api/check-res-v3/txt.do", r -> {
            String txt = require(r, "txt");
            for (JsonElement w : config.getAsJsonArray("sensitiveWords")) {
                if (txt.contains(w.getAsString())) return ok(true);
            }
            return ok(false);
        });
        routes.put("app-user-api/safe/marketing-safe.do", r -> {
            boolean risky = false;
            for (String k : new String[]{"imeiMd5", "androidIdMd5", "oaidMd5", "idfaMd5", "macMd5", "deviceToken", "mobileMd5"}) {
                risky |= r.p(k) != null && contains(config.getAsJsonArray("marketingRisk"), r.p(k));
            }
            return ok(risky);
        });
        routes.put("app-user-api/appuserservice/user/getUP.do", r -> {
            User u = loginSession(r).user;
            if (u.phone == null) throw new ApiError(NOT_FOUND, "no phone number bound");
            return ok(Map.of("phone", u.phone, "operatorType", "", "province", nz(u.province), "city", nz(u.city)));
        });
        routes.put("app-user-api/app-login/removeUser.do", r -> {
            Session s = loginSession(r);
            users.remove(s.user.key);
            sessions.values().removeIf(x -> x.user == s.user);
            return ok(logoutData(s));
        });

        // com.easy.login.net.ApiServices
        routes.put("app-user-api/app-login/checkUserLogin.do", r -> ok(session(r).user != null));
        routes.put("app-user-api/app-login/logout.do", r -> {
            Session s = loginSession(r);
            sessions.remove(s.token);
            return ok(logoutData(s));
        });
        routes.put("app-user-api/appuserservice/user/getUserInfo.do", r -> ok(userInfo(loginSession(r).user)));
        routes.put("app-user-api/appuserservice/user/updateUserInfo.do", r -> {
            User u = loginSession(r).user;
            if (r.p("avatar") != null) u.avatar = r.p("avatar");
            if (r.p("nickName") != null) u.nickName = r.p("nickName");
            if (r.p("province") != null) u.province = r.p("province");
            if (r.p("city") != null) u.city = r.p("city");
            if (r.p("country") != null) u.country = r.p("country");
            if (r.p("birthday") != null) u.birthday = r.p("birthday");
            if (r.p("gender") != null) u.gender = Integer.valueOf(r.p("gender"));
            if (r.p("age") != null) u.age = Integer.valueOf(r.p("age"));
            if (r.p("constellation") != null) u.constellation = Integer.valueOf(r.p("constellation"));
            return ok(userInfo(u));
        });
        routes.put("app-user-api/v3/user-login/sendPhoneCode.do", r -> {
            String phone = require(r, "phone");
            int len = r.p("codeLength") != null ? Integer.parseInt(r.p("codeLength")) : 6;
            String code = String.format("%0" + len + "d", (long) (Math.random() * Math.pow(10, len)));
            phoneCodes.put(phone, code);
            System.out.println("stub server: sms code for " + phone + " is " + code);
            return ok(true);
        });
        routes.put("app-user-api/v3/user-login/loginForPhone.do", r -> {
            String phone = require(r, "phone");
            if (!require(r, "code").equals(phoneCodes.get(phone))) throw new ApiError(PARAM_MISSING, "验证码错误");
            phoneCodes.remove(phone);
            return login(r, "phone:" + phone, u -> u.phone = phone);
        });
        routes.put("app-user-api/app-login/loginForWechat.do", r -> loginSocial(r, "wx:"));
        routes.put("app-user-api/v3/user-login-limit/loginForWechatLimit.do", r -> loginSocial(r, "wx:"));
        routes.put("app-user-api/app-login/loginForQQ.do", r -> {
            require(r, "accessToken");
            return loginSocial(r, "qq:");
        });
        routes.put("app-user-api/app-login/loginForShanyan.do", r -> login(r, "shanyan:" + require(r, "accessToken"), u -> { }));
        routes.put("app-user-api/app-login/loginForUmeng.do", r -> {
            require(r, "appKey");
            return login(r, "umeng:" + require(r, "umengToken"), u -> { });
        });
        routes.put("paycenter-operator-api/stat/payAction.do", r -> record("payAction", r, "status"));

        // WeChat OAuth (WxApiServices): bare answers, errors as {errcode, errmsg}
        routes.put("sns/oauth2/access_token", this::wxAccessToken);
        routes.put("sns/userinfo", r -> {
            String openId = wxAccessTokens.get(nz(r.p("access_token")));
            if (openId == null || !openId.equals(r.p("openid"))) return wxError(40001, "invalid credential");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("openid", openId);
            m.put("nickname", "微信用户" + openId.substring(openId.length() - 4));
            m.put("sex", 0);
            m.put("province", "");
            m.put("city", "");
            m.put("country", "CN");
            m.put("headimgurl", base + "static/avatar.png");
            m.put("privilege", new ArrayList<>());
            m.put("unionid", "u" + openId.substring(1));
            return m;
        });

        // pay API (com.ixmebex.pay.net.ApiRetrofit)
        routes.put("paycenter-api/goods/findAllGoods.do", r -> {
            String group = require(r, "appId");
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement g : goods.getAsJsonArray("goods")) {
                if (group.equals(g.getAsJsonObject().get("groupId").getAsString())) out.add(g);
            }
            if (out.isEmpty()) throw new ApiError(NOT_FOUND, "unknown goods group " + group);
            return ok(out);
        });
        routes.put("paycenter-api/pay/wxOrder.do", r -> {
            Session s = session(r);
            String goodsId = require(r, "goodsId");
            if (findGoods(goodsId) == null) throw new ApiError(NOT_FOUND, "unknown goods " + goodsId);
            Order o = new Order();
            o.outTradeNo = "T" + System.currentTimeMillis() + counter.incrementAndGet();
            o.goodsId = goodsId;
            o.payType = r.p("payType");
            o.token = s.token;
            o.user = s.user;
            orders.put(o.outTradeNo, o);
            JsonObject pay = accounts.getAsJsonObject("pay");
            Map<String, String> m = new LinkedHashMap<>();
            m.put("appId", pay.get("wxAppId").getAsString());
            m.put("partnerId", pay.get("partnerId").getAsString());
            m.put("prepayId", "wx" + md5(o.outTradeNo.getBytes(StandardCharsets.UTF_8)).substring(0, 24));
            m.put("packageValue", "Sign=WXPay");
            m.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            String signSource = "appid=" + m.get("appId") + "&noncestr=" + m.get("nonceStr") + "&package=" + m.get("packageValue")
                    + "&partnerid=" + m.get("partnerId") + "&prepayid=" + m.get("prepayId") + "&timestamp=" + m.get("timeStamp")
                    + "&key=" + pay.get("payKey").getAsString();
            m.put("sign", md5(signSource.getBytes(StandardCharsets.UTF_8)).toUpperCase(Locale.ROOT));
            m.put("outTradeNo", o.outTradeNo);
            return ok(m);
        });
        routes.put("paycenter-api/pay/payStatus.do", r -> {
            Order o = orders.get(require(r, "outTradeNo"));
            if (o == null) throw new ApiError(NOT_FOUND, "unknown order " + r.p("outTradeNo"));
            return ok(o.status);
        });

        // the app's channel API (com.telrelia.mirrorhelper.data.net.ApiService)
        routes.put("live-api/channel/groupList.do", r -> {
            session(r);
            return ok(channels.get("groups"));
        });
        routes.put("live-api/channel/list.do", r -> {
            session(r);
            JsonElement list = channels.getAsJsonObject("live").get(require(r, "groupId"));
            if (list == null) throw new ApiError(NOT_FOUND, "unknown group " + r.p("groupId"));
            return ok(list);
        });
        routes.put("live-api/channel/search.do", r -> {
            session(r);
            String key = nz(r.p("searchKey")).trim().toLowerCase(Locale.ROOT);
            List<JsonElement> out = new ArrayList<>();
            if (!key.isEmpty()) {
                for (Map.Entry<String, JsonElement> g : channels.getAsJsonObject("live").entrySet()) {
                    for (JsonElement c : g.getValue().getAsJsonArray()) {
                        String title = c.getAsJsonObject().get("tvTitle").getAsString().toLowerCase(Locale.ROOT);
                        if (title.contains(key) && !out.contains(c)) out.add(c);
                    }
                }
            }
            return ok(out);
        });

        // the ad config API (com.torrivio.sdk.net.api.AdConfigApi), JSON body BaseRequestParams
        routes.put("config-center/v3/app/adServiceConfig.do", r -> {
            require(r, "sdkVersion");
            return ok(ads.get("adServiceConfig"));
        });
        routes.put("config-center/v3/app/adRetryConfig.do", r -> {
            require(r, "sdkVersion");
            return ok(ads.get("adRetryConfig"));
        });
    }

    // ---------------------------------------------------------------------------------------------
    // the work behind the routes

    private Session newDefaultSession() {
        Session s = new Session();
        s.token = "d" + UUID.randomUUID().toString().replace("-", "");
        s.defaultToken = s.token;
        sessions.put(s.token, s);
        return s;
    }

    private Session optSession(Req r) {
        return r.token() == null ? null : sessions.get(r.token());
    }

    private Session session(Req r) throws ApiError {
        if (r.token() == null || r.token().isEmpty()) throw new ApiError(TOKEN_MISSING, "token missing");
        Session s = sessions.get(r.token());
        if (s == null) throw new ApiError(TOKEN_INVALID, "token invalid");
        return s;
    }

    private Session loginSession(Req r) throws ApiError {
        Session s = session(r);
        if (s.user == null) throw new ApiError(NOT_LOGGED_IN, "not logged in");
        return s;
    }

    /** BaseConfigModel: the switches of config.json, with "vip" and the user's age in days. */
    private Map<String, Object> configFor(Session s) {
        boolean member = s != null && s.user != null && s.user.memberUntil > System.currentTimeMillis();
        JsonArray switches = config.getAsJsonArray("adConfigs").deepCopy();
        JsonObject vip = new JsonObject();
        vip.addProperty("code", "vip");
        vip.addProperty("display", member);
        vip.addProperty("type", member ? 1 : 0);
        switches.add(vip);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adConfigs", switches);
        m.put("adInfoVos", config.get("adInfoVos"));
        long created = s == null ? System.currentTimeMillis() : s.user != null ? s.user.created : s.created;
        m.put("userCreateDays", (System.currentTimeMillis() - created) / 86_400_000L);
        return m;
    }

    /** Whose real name a session checks: the signed-in user's, else the device's. */
    private static String holder(Session s) {
        return s.user != null ? s.user.key : s.defaultToken;
    }

    /** ValidateBean: verified, a minor (under 18 today), a minor's play time left in seconds. */
    private Map<String, Object> validateResult(IdCard card) {
        boolean child = card != null && Period.between(card.birth, LocalDate.now()).getYears() < 18;
        return Map.of("checkResult", card != null, "childFlag", child,
                "remainingTime", child ? config.get("minorPlaySeconds").getAsLong() : 0);
    }

    /** The birth date of an 18-digit ID number with a right check digit, else the refusal. */
    private static LocalDate idCardBirth(String number) throws ApiError {
        if (number.matches("\\d{17}[\\dX]")) {
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * weights[i];
            try {
                LocalDate birth = LocalDate.parse(number.substring(6, 14),
                        DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
                if ("10X98765432".charAt(sum % 11) == number.charAt(17)
                        && !birth.isAfter(LocalDate.now()) && birth.getYear() >= 1900) return birth;
            } catch (DateTimeParseException e) {
                // not a date: refused below
            }
        }
        throw new ApiError(NOT_VERIFIABLE, "身份证号码有误");
    }

    /** Reads what the client encrypted with the platform public key: Base64 of RSA blocks. */
    private String decrypt(String cipherText) throws ApiError {
        try {
            byte[] data = Base64.getDecoder().decode(cipherText.replace(' ', '+'));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, platformKey);
            int block = ((RSAKey) platformKey).getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(PARAM_MISSING, "cannot decrypt: " + e.getMessage());
        }
    }

    private Object loginSocial(Req r, String prefix) throws ApiError {
        String openId = require(r, "openId");
        String name = r.p("name");
        if (name != null && "true".equals(r.p("nameEncode"))) name = URLDecoder.decode(name, StandardCharsets.UTF_8);
        String nick = name;
        return login(r, prefix + openId, u -> {
            if (nick != null) u.nickName = nick;
            if (r.p("iconurl") != null) u.avatar = r.p("iconurl");
            if (r.p("gender") != null) u.gender = Integer.valueOf(r.p("gender"));
        });
    }

    interface Fill {
        void apply(User u);
    }

    /** LoginData: the user of this sign-in key (made on first sign-in), a new login token. */
    private Object login(Req r, String key, Fill fill) {
        boolean isNew = !users.containsKey(key);
        User u = users.computeIfAbsent(key, k -> {
            User n = new User();
            n.key = k;
            n.userId = String.valueOf(counter.incrementAndGet());
            n.nickName = "用户" + n.userId;
            return n;
        });
        if (isNew) fill.apply(u);
        Session current = optSession(r), device = current == null ? null : sessions.get(current.defaultToken);
        if (device == null) device = newDefaultSession();
        Session s = new Session();
        s.token = "l" + UUID.randomUUID().toString().replace("-", "");
        s.defaultToken = device.token;
        s.user = u;
        sessions.put(s.token, s);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("defaultToken", s.defaultToken);
        m.put("loginToken", s.token);
        m.put("newLoginFlag", isNew ? "1" : "0");
        m.put("userInfo", userInfo(u));
        if (u.phone != null) m.put("phoneData", Map.of("phone", u.phone, "operatorType", "", "province", "", "city", ""));
        return ok(m);
    }

    /** LogoutData / LogoutBean: the device's default token to go on with. */
    private Map<String, Object> logoutData(Session s) {
        if (!sessions.containsKey(s.defaultToken)) s.defaultToken = newDefaultSession().token;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("defaultToken", s.defaultToken);
        m.put("loginToken", null);
        return m;
    }

    private Map<String, Object> userInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("nickName", u.nickName);
        m.put("avatar", u.avatar != null ? u.avatar : base + "static/avatar.png");
        m.put("gender", u.gender);
        m.put("age", u.age);
        m.put("constellation", u.constellation);
        m.put("province", u.province);
        m.put("city", u.city);
        m.put("country", u.country);
        m.put("birthday", u.birthday);
        m.put("phone", u.phone);
        boolean member = u.memberUntil > System.currentTimeMillis();
        m.put("memberFlag", member);
        m.put("memberExpireDay", member ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(u.memberUntil)) : null);
        return m;
    }

    private Object wxAccessToken(Req r) {
        String appId = r.p("appid"), secret = r.p("secret"), code = r.p("code");
        if (appId == null || appId.isEmpty()) return wxError(41002, "appid missing");
        if (secret == null || secret.isEmpty()) return wxError(41004, "appsecret missing");
        if (code == null || code.isEmpty()) return wxError(41008, "missing code");
        JsonElement known = accounts.getAsJsonObject("wechat").get(appId);
        if (known == null) return wxError(40013, "invalid appid");
        if (!known.getAsString().equals(secret)) return wxError(40125, "invalid appsecret");
        if (!"authorization_code".equals(r.p("grant_type"))) return wxError(40002, "invalid grant_type");
        if (usedWxCodes.putIfAbsent(code, appId) != null) return wxError(40163, "code been used");
        // the stand-in has no WeChat app that issues codes: each code names one WeChat user
        String openId = "o" + md5((appId + ":" + code).getBytes(StandardCharsets.UTF_8)).substring(0, 27);
        String accessToken = "at" + UUID.randomUUID().toString().replace("-", "");
        // Tokens are kept here with no expiry and are never removed, so each one stays valid for
        // as long as the server runs. Real WeChat access tokens stop working after the expires_in
        // seconds given in the answer, which is 7200 here too.
        wxAccessTokens.put(accessToken, openId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", accessToken);
        m.put("expires_in", 7200);
        m.put("refresh_token", "rt" + UUID.randomUUID().toString().replace("-", ""));
        // Real WeChat gives a user the same openid every time they sign in to the same app. Here
        // the openid comes from appid plus code, so two different codes always give two different
        // openids, even when the same person signs in twice.
        m.put("openid", openId);
        m.put("scope", "snsapi_userinfo");
        m.put("unionid", "u" + openId.substring(1));
        return m;
    }

    JsonObject findGoods(String id) {
        for (JsonElement g : goods.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) return g.getAsJsonObject();
        }
        return null;
    }

    /** Keeps what the request carried (its parameters and file names) under a kind. */
    private Object record(String kind, Req r, String required) throws ApiError {
        if (required != null) require(r, required);
        Map<String, Object> m = new LinkedHashMap<>(r.query);
        m.putAll(r.body);
        if (r.json != null) m.put("json", r.json);
        List<String> names = new ArrayList<>();
        for (Object[] f : r.files) names.add((String) f[1]);
        m.put("files", names);
        records.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>())).add(m);
        return ok(null);
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        String type = "application/json; charset=utf-8";
        byte[] bytes = null;
        try {
            Req r = parse(ex);
            Route route = routes.get(r.path);
            if (route != null) {
                try {
                    if (!r.path.startsWith("sns/")) checkSign(r);
                    answer = route.handle(r);
                } catch (ApiError e) {
                    answer = fail(e.code, e.getMessage());
                }
            } else if (r.path.startsWith("live/") && r.path.endsWith(".m3u8") && channels.toString().contains(base + r.path)) {
                type = "application/vnd.apple.mpegurl";
                bytes = ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
                answer = null;
            } else if (!r.path.contains("..") && Files.isRegularFile(staticFile(r.path))) {
                bytes = Files.readAllBytes(staticFile(r.path));
                type = r.path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
                if (!r.path.endsWith(".png")) {
                    bytes = new String(bytes, StandardCharsets.UTF_8).replace("${base}", base).getBytes(StandardCharsets.UTF_8);
                }
                answer = null;
            } else {
                status = 404;
                answer = fail(404, "no such path: " + r.path);
            }
        } catch (Exception e) {
            status = 500;
            answer = fail(500, String.valueOf(e));
        }
        if (bytes == null) bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status + " "
                + (answer instanceof Map && ((Map<?, ?>) answer).containsKey("code") ? ((Map<?, ?>) answer).get("code") : ""));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Pages and pictures: data/static/PATH, served as static/PATH or as PATH. */
    private Path staticFile(String path) {
        return dataDir.resolve("static").resolve(path.startsWith("static/") ? path.substring(7) : path);
    }

    /** When a request carries a sign, it must be md5(cipherTxt + salt). */
    private void checkSign(Req r) throws ApiError {
        String sign = r.p("sign");
        if (sign == null) return;
        String cipher = nz(r.p("cipherTxt"));
        // as sent, with a '+' that a form decoding made a space, or still URL-encoded once more
        for (String c : new String[]{cipher, cipher.replace(' ', '+'), URLDecoder.decode(cipher, StandardCharsets.UTF_8)}) {
            if (sign.equalsIgnoreCase(md5((c + salt).getBytes(StandardCharsets.UTF_8)))) return;
        }
        throw new ApiError(SIGN_ERROR, "sign error");
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        form(ex.getRequestURI().getRawQuery(), r.query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = nz(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.body);
        } else if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) multipart(body, m.group(1), r);
        } else if (body.length > 0 && ct.contains("json")) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (r.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) r.body.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String n = name.find() ? name.group(1) : "";
            if (file.find()) r.files.add(new Object[]{n, file.group(1), content});
            else r.body.put(n, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private JsonObject load(String name) throws IOException {
        String text = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("${base}", base)).getAsJsonObject();
    }

    private static String require(Req r, String name) throws ApiError {
        String v = r.p(name);
        if (v == null || v.trim().isEmpty()) throw new ApiError(PARAM_MISSING, name + " is empty");
        return v;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> wxError(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", code);
        m.put("errmsg", msg);
        return m;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equalsIgnoreCase(v)) return true;
        return false;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    static String md5(byte[] in) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(in)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
