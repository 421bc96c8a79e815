// Stands in for the account SDK's sign-in server (config, SMS code login, token check, logout, avatar upload).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;

/**
 * Answers form posts (multipart for the avatar) with {errcode, errmsg, data}; errcode 0 is success,
 * others carry the SDK's error codes (TalAccCode.ErrorCode).
 */
public class SignInServer extends StandInServer {
    /** A signed-in account: its phone, tal id, live token and the token's type (tal_type). */
    public static final class Account {
        public final String phone;
        public final String talId;
        final String token;
        final int talType;

        Account(String phone, String talId, String token, int talType) {
            this.phone = phone;
            this.talId = talId;
            this.token = token;
            this.talType = talType;
        }
    }

    /** tal_type of a token from a phone (SMS code) login; the SDK shares only such a login with sibling apps. */
    static final int TYPE_PHONE_LOGIN = 1;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();     // phone -> code sent
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();    // token -> account
    private final Map<String, Account> authCodes = new ConcurrentHashMap<>();   // one-time code -> account
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();        // avatar name -> bytes

    public SignInServer() {
        route("/v1/app/config/init", r -> ok(obj("pkg_md5", md5("[]"), "packages", new JsonArray())));
        route("/v1/app/config/list", r -> ok(obj("md5", md5("[]"), "packages", new JsonArray())));
        route("/v1/app/login/sms/send", this::sendSms);
        route("/v1/app/login/sms", this::loginBySms);
        route("/v1/app/login/status/check", r -> {
            Account a = sessions.get(String.valueOf(token(r)));
            return a == null ? error(11100, "登录状态已失效，请重新登录")
                    : ok(obj("tal_token", a.token, "tal_id", a.talId, "token_type", 1, "tal_type", a.talType,
                            "account", a.phone));
        });
        route("/v1/app/logout", r -> {
            sessions.remove(String.valueOf(token(r)));
            return ok(new JsonObject());
        });
        route("/v1/app/user/avatar", this::uploadAvatar);
        route("/v2/app/user/avatar", this::uploadAvatar);
        routePrefix("/avatar/", r -> files.get(r.path.substring("/avatar/".length())));
        start();
    }

    /** The last SMS code sent to phone and not yet used (for tests). */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Trades a one-time code handed out at login for its account, or null; the code is then spent. */
    public Account tradeCode(String code) {
        Account a = code == null ? null : authCodes.remove(code);
        return a != null && sessions.containsKey(a.token) ? a : null;
    }

    /** The account a live token belongs to, or null. */
    public Account accountOfToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    private Object sendSms(Request r) {
        String phone = form(r).get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return error(11003, "手机号格式错误");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        return ok(obj("result", "验证码已发送", "modify_time", System.currentTimeMillis() / 1000));
    }

    private Object loginBySms(Request r) {
        Map<String, String> form = form(r);
        String phone = form.get("phone");
        String code = form.get("sms_code");
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return error(11007, "验证码错误");
        }
        smsCodes.remove(phone);
        Account a = new Account(phone, "tal" + md5(phone).substring(0, 12), UUID.randomUUID().toString(),
                TYPE_PHONE_LOGIN);
        sessions.put(a.token, a);
        String authCode = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(authCode, a);
        return ok(obj("tal_token", a.token, "tal_id", a.talId, "code", authCode, "token_type", 1,
                "tal_type", a.talType, "account", phone));
    }

    private Object uploadAvatar(Request r) {
        if (accountOfToken(token(r)) == null) return error(11100, "登录状态已失效，请重新登录");
        String type = String.valueOf(r.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return error(13202, "param error");
        // ISO-8859-1 keeps every byte as one char, so the file's bytes survive the text search.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + "boundary=".length()).trim();
        int part = body.indexOf("name=\"avatar\"");
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : body.indexOf("\r\n" + boundary, start);
        if (end < 0) return error(12202, "头像文件缺失");
        String name = UUID.randomUUID() + ".png";
        files.put(name, body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        return ok(obj("avatar_url", base() + "avatar/" + name));
    }

    /** The token from the Cookie header (tal_token=...) or from a form field of that name. */
    private static String token(Request r) {
        String cookie = r.cookie("tal_token");
        return cookie != null && !cookie.isEmpty() ? cookie : form(r).get("tal_token");
    }

    private static Map<String, String> form(Request r) {
        Map<String, String> map = new HashMap<>();
        String type = r.header("Content-Type");
        if (type != null && type.startsWith("multipart/")) return map;
        for (String pair : r.text().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) map.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject ok(JsonObject data) {
        return obj("errcode", 0, "errmsg", "", "data", data);
    }

    private static JsonObject error(int code, String msg) {
        return obj("errcode", code, "errmsg", msg, "data", new JsonObject());
    }

    static String md5(String text) {
        return ByteString.encodeUtf8(text).md5().hex();
    }
}
