package backend.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the app's backend (the game server's JSON-RPC 2.0 API), for tests and the start
 * command. A plain HTTP server on localhost: POST "/" takes one request or a batch, answers each by
 * its "id", and gzips the reply when the client accepts gzip. Keeps users, tokens, devices and a
 * list of games in memory. A test can make the next call of a method fail once with a given error
 * code (e.g. -32005 expired token, -32020 banned).
 */
public class BackendStandIn {

    /** Methods that need no valid access token. */
    private static final List<String> OPEN_METHODS = List.of(
            "user.authentication.registerAnonymousUser",
            "user.authentication.loginUsingGoogle",
            "user.authentication.refreshToken",
            "game.getAll",
            "avatar.get",
            "user.registerDevice",
            // The older screens' e-mail sign-up and login
            "user.authentication.registerUsingPassword",
            "user.authentication.loginUsingPassword",
            // The older screens' password reset, e-mail and nickname checks (SignedOutMethods)
            "user.resetPassword",
            "user.checkEmailAvailability",
            "user.checkNicknameAvailability",
            // The phone sign-in (a Sinch verification id)
            "user.authentication.loginUsingSinch");

    private final HttpServer server;
    private final Map<Integer, JsonObject> users = new HashMap<>();
    private final Map<String, Integer> googleUsers = new HashMap<>();
    private final Map<String, Integer> sinchUsers = new HashMap<>();  // Phone sign-ins
    private final Map<String, Integer> facebookUsers = new HashMap<>();  // Facebook accounts
    private final Map<Integer, String> passwords = new HashMap<>();  // E-mail accounts
    private final Map<String, Integer> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final List<JsonObject> games = new ArrayList<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private int nextUserId = 1;
    /** The features' own methods: one line a feature. */
    private final List<FeatureMethods> features = new ArrayList<>(List.of(
            new DailyCheckinMethods(),
            new QuestMethods(),
            new TaskMethods(),
            new SeasonProgressMethods(),
            new MiningMethods(), new CardsMethods(), new LuckyGameMethods(), new RaffleMethods(), new DrawMethods(), new LottoMethods(), new AssetLeaderboardMethods(),
            // Referral, claiming, shop, wallet
            new ReferralMethods(), new ClaimingMethods(), new ShopMethods(), new WalletMethods(),
            new GameMethods(),
            new ProfileMethods(),
            new AdMethods(),
            new FeedMethods(),  // The inbox (sees user.follow pass, so it stands before UserProfileMethods)
            new UserProfileMethods(),  // The older profile's calls
            new BattleMethods(),  // Battles, their rankings and invitations
            new ChatMethods(),  // Chat groups and their messages
            new SearchMethods(),  // search.global (the share screen's people)
            new ContestMethods(),  // Contest, achievements, my games overview
            new RewardsMethods(),  // The daily reward wheel and the vouchers
            new SquadMethods(),  // The older squad screens (user.getSquadInfo)
            new WinnersMethods(),  // The contests' winners
            new OldMethods(),  // The older screens' calls
            new ClientMethods()  // The rest of the request classes' methods
    ));

    public BackendStandIn(int port) throws IOException {
        String[] names = {"Bubble Pop", "Tile Rush", "Word Hunt", "Block Drop", "Solitaire", "Snake Run", "Mahjong", "Sudoku"};
        for (int i = 0; i < names.length; i++) {
            JsonObject game = new JsonObject();
            game.addProperty("id", i + 1);
            game.addProperty("name", names[i]);
            game.addProperty("code", names[i].toLowerCase().replace(' ', '-'));
            game.addProperty("gamePlays", 0);
            games.add(game);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the app's backend setting, e.g. http://127.0.0.1:8765/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Makes the next call of method answer with this error code, once. */
    public synchronized void failNext(String method, int code) {
        failures.put(method, code);
    }

    /** The methods received so far, in order. */
    public List<String> receivedMethods() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            String installUuid = exchange.getRequestHeaders().getFirst("X-Install-UUID");
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JsonElement reply;
            if (body.isJsonArray()) {
                JsonArray replies = new JsonArray();
                for (JsonElement request : body.getAsJsonArray()) {
                    replies.add(answer(request.getAsJsonObject(), token, installUuid));
                }
                reply = replies;
            } else {
                reply = answer(body.getAsJsonObject(), token, installUuid);
            }
            byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            if (accept != null && accept.contains("gzip")) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                    gzip.write(bytes);
                }
                bytes = zipped.toByteArray();
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject answer(JsonObject request, String token, String installUuid) {
        String method = request.has("method") ? request.get("method").getAsString() : "";
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        received.add(method);
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("id", request.has("id") ? request.get("id") : JsonNull.INSTANCE);
        Integer forced = failures.remove(method);
        if (forced != null) {
            return error(reply, forced, "Forced failure");
        }
        Integer userId = token == null ? null : accessTokens.get(token);
        if (!OPEN_METHODS.contains(method) && userId == null) {
            return error(reply, -32005, "Access token expired or missing");
        }
        switch (method) {
            case "user.authentication.registerAnonymousUser": {
                JsonObject user = newUser("Guest");
                return result(reply, session(user, true, true, params));
            }
            case "user.authentication.loginUsingGoogle": {
                String idToken = string(params, "token");
                if (idToken == null) {
                    return error(reply, -32602, "Invalid params");
                }
                Integer known = googleUsers.get(idToken);
                JsonObject user = known != null ? users.get(known) : newUser("Player");
                googleUsers.put(idToken, user.get("id").getAsInt());
                return result(reply, session(user, known == null, false, params));
            }
            // The phone sign-in: the user of a Sinch verification id (a new one the first time).
            case "user.authentication.loginUsingSinch": {
                String sinchId = string(params, "sinchId");
                if (sinchId == null) {
                    return error(reply, -32602, "Invalid params");
                }
                Integer known = sinchUsers.get(sinchId);
                JsonObject user = known != null ? users.get(known) : newUser("Player");
                sinchUsers.put(sinchId, user.get("id").getAsInt());
                return result(reply, session(user, known == null, false, params));
            }
            // A Facebook account joined to the signed-in user (-32602 without a token); answers the
            // user (the session's tokens stay as they are: the app keeps using them).
            case "user.authentication.connectFacebook": {
                String accessToken = string(params, "accessToken");
                if (accessToken == null) {
                    return error(reply, -32602, "Invalid params");
                }
                facebookUsers.put(accessToken, userId);
                users.get(userId).addProperty("facebookConnected", true);
                JsonObject connected = new JsonObject();
                connected.add("user", users.get(userId));
                return result(reply, connected);
            }
            // E-mail accounts of the older screens. A sign-up keeps the e-mail on the user
            // (personal.email) and the password beside it; a login names the account by e-mail or nickname: none is
            // -32001, a wrong password -32002, an account without a password -32024.
            case "user.authentication.registerUsingPassword": {
                String email = string(params, "email");
                String nickname = string(params, "nickname");
                if (email == null || string(params, "password") == null) {
                    return error(reply, -32602, "Invalid params");
                }
                JsonObject user = newUser("Player");
                user.getAsJsonObject("personal").addProperty("email", email);
                if (nickname != null) {
                    user.addProperty("nickname", nickname);
                    user.getAsJsonObject("personal").addProperty("nickname", nickname);
                }
                passwords.put(user.get("id").getAsInt(), string(params, "password"));
                return result(reply, session(user, true, false, params));
            }
            case "user.authentication.loginUsingPassword": {
                String name = string(params, "username");
                for (JsonObject user : users.values()) {
                    JsonObject personal = user.getAsJsonObject("personal");
                    if (name != null && (name.equalsIgnoreCase(string(personal, "email")) || name.equals(string(personal, "nickname")))) {
                        String password = passwords.get(user.get("id").getAsInt());
                        if (password == null) {
                            return error(reply, -32024, "Password not set");
                        }
                        if (!password.equals(string(params, "password"))) {
                            return error(reply, -32002, "Invalid password");
                        }
                        return result(reply, session(user, false, false, params));
                    }
                }
                return error(reply, -32001, "Invalid account");
            }
            case "user.authentication.refreshToken": {
                Integer owner = refreshTokens.remove(string(params, "refreshToken"));
                if (owner == null) {
                    return error(reply, -32006, "Refresh token invalid");
                }
                JsonObject result = new JsonObject();
                result.add("tokens", tokens(owner));
                return result(reply, result);
            }
            case "avatar.get": {
                JsonObject avatar = new JsonObject();
                String slug = string(params, "avatarSlug");
                avatar.addProperty("slug", slug == null || slug.isEmpty() ? "default" : slug);
                JsonObject result = new JsonObject();
                result.add("avatar", avatar);
                // A signed-in user's balances ride along, as on the feature methods' replies.
                if (userId != null) {
                    reply.add("user", UserAssets.envelope(users.get(userId)));
                }
                return result(reply, result);
            }
            case "game.getAll": {
                JsonObject pagination = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
                int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : games.size();
                int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
                JsonArray page = new JsonArray();
                for (int i = offset; i < Math.min(games.size(), offset + limit); i++) {
                    page.add(games.get(i));
                }
                JsonObject result = new JsonObject();
                result.add("games", page);
                return result(reply, result);
            }
            case "user.get": {
                // Both of the app's user.get clients read the result as the profile itself; the one
                // of params.userId when the call names another user.
                if (params.has("userId") && !params.get("userId").isJsonNull()) {
                    return result(reply, users.get(params.get("userId").getAsInt()));
                }
                return result(reply, users.get(userId));
            }
            case "user.registerDevice": {
                devices.put(installUuid == null ? "" : installUuid, params);
                return result(reply, new JsonObject());
            }
            // The signed-in user's password change (1016 wrong old password, 1017 the new ones differ)
            case "user.changePassword": {
                String old = passwords.get(userId);
                if (old != null && !old.equals(string(params, "oldPassword"))) {
                    return error(reply, 1016, "Invalid old password");
                }
                String changed = string(params, "newPassword");
                if (changed == null || !changed.equals(string(params, "newPasswordConfirm"))) {
                    return error(reply, 1017, "Passwords don't match");
                }
                passwords.put(userId, changed);
                return result(reply, new JsonObject());
            }
            // The older screens' calls made before sign-in
            case "user.resetPassword":
            case "user.checkEmailAvailability":
            case "user.checkNicknameAvailability":
                try {
                    return result(reply, SignedOutMethods.open(method, params, this));
                } catch (FeatureMethods.RpcError e) {
                    return error(reply, e.code, e.getMessage());
                }
            default:
                for (FeatureMethods feature : features) {
                    try {
                        JsonObject answered = feature.handle(method, params, userId, this);
                        if (answered != null) {
                            // The user's balances ride along, as the app reads them after each call.
                            reply.add("user", UserAssets.envelope(users.get(userId)));
                            return result(reply, answered);
                        }
                    } catch (FeatureMethods.RpcError e) {
                        return error(reply, e.code, e.getMessage());
                    }
                }
                return error(reply, -32601, "Method not found");
        }
    }

    /** The features' methods object of a class, for a feature that reads another's state. */
    public synchronized <T extends FeatureMethods> T feature(Class<T> type) {
        for (FeatureMethods feature : features) {
            if (type.isInstance(feature)) {
                return type.cast(feature);
            }
        }
        return null;
    }

    /** The stored user of an id (its JSON as user.get answers it), for the features' methods. */
    public synchronized JsonObject user(int id) {
        return users.get(id);
    }

    /** Every stored user, for the features' methods (rankings, nickname checks). */
    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    /** Every stored game as game.getAll lists it (the battle game picker's search). */
    public synchronized List<JsonObject> games() {
        return new ArrayList<>(games);
    }

    /** The game of an id as game.getAll lists it, or null. */
    public synchronized JsonObject game(int id) {
        for (JsonObject game : games) {
            if (game.get("id").getAsInt() == id) {
                return game;
            }
        }
        return null;
    }

    /** Whether any device has registered a push token. */
    public synchronized boolean hasDevices() {
        return !devices.isEmpty();
    }

    /** Ends a user's session (logout, deleted account): its access and refresh tokens stop working. */
    public synchronized void endSession(int userId) {
        accessTokens.values().removeIf(id -> id == userId);
        refreshTokens.values().removeIf(id -> id == userId);
    }

    private JsonObject newUser(String prefix) {
        int id = nextUserId++;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("nickname", prefix + id);
        JsonObject progress = new JsonObject();
        progress.addProperty("level", 1);
        progress.addProperty("exp", 0);
        user.add("progress", progress);
        // The profile blocks the app reads (NewApiProfile): personal details and game progress.
        JsonObject personal = new JsonObject();
        personal.addProperty("nickname", prefix + id);
        personal.addProperty("firstname", prefix);
        personal.addProperty("lastname", "");
        personal.addProperty("isVerified", false);
        user.add("personal", personal);
        JsonObject gamee = new JsonObject();
        gamee.addProperty("level", 1);
        gamee.addProperty("exp", 0);
        gamee.addProperty("gameplays", 0);
        gamee.addProperty("referralCode", "REF" + id);
        user.add("gamee", gamee);
        users.put(id, user);
        return user;
    }

    private JsonObject session(JsonObject user, boolean newRegistration, boolean anonymous, JsonObject params) {
        if (newRegistration && params.has("referralCode")) {
            user.add("referredByCode", params.get("referralCode"));  // Referral sign-up
        }
        JsonObject about = new JsonObject();
        about.addProperty("newRegistration", newRegistration);
        about.addProperty("isAnonymous", anonymous);
        user.add("about", about);
        JsonObject result = new JsonObject();
        result.add("user", user);
        result.add("tokens", tokens(user.get("id").getAsInt()));
        // A new account made with another user's referral code names that user (the referrer).
        String code = string(params, "referralCode");
        for (JsonObject other : users.values()) {
            if (newRegistration && other != user && code != null
                    && code.equals(other.getAsJsonObject("gamee").get("referralCode").getAsString())) {
                JsonObject referrer = new JsonObject();
                referrer.add("firstname", other.getAsJsonObject("personal").get("firstname"));
                JsonObject referral = new JsonObject();
                referral.add("user", referrer);
                result.add("referral", referral);
            }
        }
        return result;
    }

    private JsonObject tokens(int userId) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.values().removeIf(id -> id == userId);
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("authenticate", access);
        tokens.addProperty("refresh", refresh);
        return tokens;
    }

    private static String string(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : null;
    }

    private static JsonObject result(JsonObject reply, JsonObject result) {
        reply.add("result", result);
        return reply;
    }

    private static JsonObject error(JsonObject reply, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        reply.add("error", error);
        return reply;
    }

    /** Runs the stand-in alone: java backend.stub.BackendStandIn [port] */
    public static void main(String[] args) throws IOException {
        BackendStandIn backend = new BackendStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("backend stand-in on " + backend.url());
    }
}
