// A stand-in for the quiz backend HTTP API, which is not available here: serves the JeetoApi calls and the sign-in calls (token, SMS code, register, password) over the accounts (shared with the Auth stand-in through Accounts) and games in seed.json; a registered user's bradavio_users document goes into the Firestore stand-in.
package server;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Every call is a form POST under /api/ and answers JSON with a "status" text:
 * users/checkPhone (uid) -> data {user, pass};
 * users/getToken (uid and accountcode, or uid and fuid) -> match, token and data {token};
 * users/checkFuid (token, fuid) -> data {match, accountcode, username}, or HTTP 401 for a token
 * this server did not issue;
 * games/active (accountcode) -> data [the seed's games whose status is "active"];
 * users/sendCode (uid, code) -> records the SMS with the code (see sentSms), gives a number without
 * an account a new one, and answers data {accountcode, username};
 * users/register (token, username, password, referral) -> makes the token's account a user with
 * that name and password and writes its bradavio_users/{phone} document (see createUserDocument),
 * data {accountcode, username}; status "409" when another account has the name;
 * users/setPassword (token, password) -> sets the token's account's password, data {accountcode,
 * username}. A token this server did not issue is HTTP 401 for both.
 * A missing field is HTTP 400, an unknown path HTTP 404. Tokens live in memory until stop().
 * Any path under /images/ (the seed's pictures) answers a plain one-colour PNG placeholder.
 */
public final class BackendServer {

    private final HttpServer http;
    private final JsonArray accounts;
    private final JsonArray games;
    /** token -> the account it was issued for. */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** phone -> the last SMS text sent to it. */
    private final Map<String, String> sms = new ConcurrentHashMap<>();

    private BackendServer(HttpServer http, JsonObject seed) {
        this.http = http;
        this.accounts = Accounts.reset();
        this.games = seed.has("games") ? seed.getAsJsonArray("games") : new JsonArray();
    }

    /**
     * Listens on 127.0.0.1:port (0 picks a free port) with the seed's games and accounts; the
     * accounts are put back to the seed's.
     */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, readSeed());
        http.createContext("/api/", server::handle);
        http.createContext("/images/", BackendServer::placeholderImage);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS that users/sendCode sent to this number, or null. */
    public String sentSms(String phone) {
        return sms.get(phone);
    }

    private static void placeholderImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x3949AB));
        graphics.fillRect(0, 0, 64, 36);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        JsonObject reply = new JsonObject();
        int code = 200;
        synchronized (accounts) {
            try {
                String path = exchange.getRequestURI().getPath().substring("/api/".length());
                if (path.equals("users/checkPhone")) {
                    JsonObject account = find("phone", need(form, "uid"));
                    JsonObject data = new JsonObject();
                    data.addProperty("user", account != null && flag(account, "user", true));
                    data.addProperty("pass", account != null && flag(account, "pass", !text(account, "password").isEmpty()));
                    reply.addProperty("status", "200");
                    reply.add("data", data);
                } else if (path.equals("users/getToken")) {
                    JsonObject account = find("phone", need(form, "uid"));
                    String key = form.containsKey("fuid") ? "fuid" : "accountcode";
                    boolean match = account != null && text(account, key).equals(need(form, key));
                    String token = match ? issueToken(account) : "";
                    JsonObject data = new JsonObject();
                    data.addProperty("token", token);
                    reply.addProperty("status", match ? "200" : "401");
                    reply.addProperty("match", match);
                    reply.addProperty("token", token);
                    reply.add("data", data);
                } else if (path.equals("users/checkFuid")) {
                    JsonObject account = tokens.get(need(form, "token"));
                    if (account == null) {
                        code = 401;
                        reply.addProperty("status", "401");
                        reply.addProperty("message", "Invalid token");
                    } else {
                        boolean match = text(account, "fuid").equals(need(form, "fuid"));
                        JsonObject data = new JsonObject();
                        data.addProperty("match", match);
                        data.addProperty("accountcode", match ? text(account, "accountcode") : "");
                        data.addProperty("username", match ? text(account, "username") : "");
                        reply.addProperty("status", "200");
                        reply.add("data", data);
                    }
                } else if (path.equals("games/active")) {
                    boolean known = find("accountcode", need(form, "accountcode")) != null;
                    JsonArray active = new JsonArray();
                    for (JsonElement game : games) {
                        if (known && text(game.getAsJsonObject(), "status").equals("active")) {
                            active.add(game);
                        }
                    }
                    reply.addProperty("status", known ? "200" : "404");
                    reply.add("data", active);
                } else if (path.equals("users/sendCode")) {
                    String phone = need(form, "uid");
                    String text = "Your verification code: " + need(form, "code");
                    JsonObject account = find("phone", phone);
                    if (account == null) {
                        account = new JsonObject();
                        account.addProperty("phone", phone);
                        account.addProperty("username", "");
                        account.addProperty("password", "");
                        account.addProperty("user", false);
                        account.addProperty("pass", false);
                        accounts.add(account);
                    }
                    if (text(account, "accountcode").isEmpty()) {
                        account.addProperty("accountcode", nextAccountCode());
                    }
                    sms.put(phone, text);
                    reply.addProperty("status", "200");
                    reply.add("data", accountData(account));
                } else if (path.equals("users/register") || path.equals("users/setPassword")) {
                    boolean register = path.equals("users/register");
                    JsonObject account = tokens.get(need(form, "token"));
                    String password = need(form, "password");
                    JsonObject named = register ? find("username", need(form, "username")) : null;
                    if (account == null) {
                        code = 401;
                        reply.addProperty("status", "401");
                        reply.addProperty("message", "Invalid token");
                    } else if (named != null && named != account) {
                        reply.addProperty("status", "409");
                        reply.addProperty("message", "Username is already taken");
                    } else {
                        if (register) {
                            account.addProperty("username", form.get("username"));
                            account.addProperty("referral", form.getOrDefault("referral", ""));
                            account.addProperty("user", true);
                            createUserDocument(account);
                        }
                        account.addProperty("password", password);
                        account.addProperty("pass", true);
                        reply.addProperty("status", "200");
                        reply.add("data", accountData(account));
                    }
                } else {
                    code = 404;
                    reply.addProperty("status", "404");
                    reply.addProperty("message", "No such call: " + path);
                }
            } catch (IllegalArgumentException e) {
                code = 400;
                reply = new JsonObject();
                reply.addProperty("status", "400");
                reply.addProperty("message", e.getMessage());
            }
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The new user's document: phone, user name, account code, the join time now, no balance and
     * no game played yet ("0000-00-00 00:00:00", zero games, zero streak).
     */
    private static void createUserDocument(JsonObject account) {
        Map<String, Object> user = new HashMap<>();
        user.put("phone", text(account, "phone"));
        user.put("username", text(account, "username"));
        user.put("accountcode", text(account, "accountcode"));
        user.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        user.put("balance", 0);
        user.put("lastGamePlayed", "0000-00-00 00:00:00");
        user.put("gamePlayed", 0);
        user.put("streak", 0);
        FirebaseFirestore.getInstance().collection("bradavio_users").document(text(account, "phone")).set(user);
    }

    private static JsonObject accountData(JsonObject account) {
        JsonObject data = new JsonObject();
        data.addProperty("accountcode", text(account, "accountcode"));
        data.addProperty("username", text(account, "username"));
        return data;
    }

    /** "BRD" and one more than the highest account number so far. */
    private String nextAccountCode() {
        int highest = 100000;
        for (JsonElement element : accounts) {
            String accountCode = text(element.getAsJsonObject(), "accountcode");
            if (accountCode.matches("BRD\\d+")) {
                highest = Math.max(highest, Integer.parseInt(accountCode.substring(3)));
            }
        }
        return "BRD" + (highest + 1);
    }

    private String issueToken(JsonObject account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), account);
        return token.toString();
    }

    private JsonObject find(String key, String value) {
        for (JsonElement element : accounts) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String need(Map<String, String> form, String key) {
        String value = form.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Missing " + key);
        }
        return value;
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean flag(JsonObject object, String key, boolean fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsBoolean();
    }

    private static JsonObject readSeed() {
        return Accounts.readSeed();
    }
}
