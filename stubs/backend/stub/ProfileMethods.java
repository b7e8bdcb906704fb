package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendStandIn): the profile and settings methods, file upload,
 * push tracking, the data check and geo-block status, and the daily tickets leaderboard.
 * The profile lives in the stored user JSON ("personal": nickname, firstname, lastname, photo,
 * email; "settings": pushEnabled), as user.get answers it.
 * The older friends screen's suggestions (user.getSuggestedFriends2) and the phone verification's
 * Account Kit link (user.authentication.connectAccountKit: a phone account's token linked to one user).
 * The older onboarding's followings (user.getFollowingOrFollowedUsers) and contacts upload
 * (user.findFriendsByPhone: the users whose phone hashes to one of the device contacts' hashes).
 */
public class ProfileMethods implements FeatureMethods {

    /** Users below this many tickets today get no leaderboard reward. */
    static final int MINIMUM_TICKETS_FOR_REWARD = 100;
    /** Reward in USD cents of places 1, 2 and 3. */
    static final int[] REWARD_CENTS = {500, 300, 100};

    private final Map<String, String> files = new HashMap<>();
    private final Map<String, String> socialNotifications = new HashMap<>();
    private final Map<Integer, Integer> verificationEmails = new HashMap<>();
    private final Set<String> claimed = new HashSet<>();
    /** The Account Kit phone accounts (their tokens) linked to users. */
    private final Map<String, Integer> phoneAccounts = new HashMap<>();

    /** What the app reported for a social notification ("opened", "dismissed"), or null. */
    public synchronized String socialNotificationStatus(String notificationUuid) {
        return socialNotifications.get(notificationUuid);
    }

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonObject user = backend.user(userId);
        switch (method) {
            case "user.updateProfile":
                return updateProfile(user, params, backend);
            case "file.upload": {
                String content = string(params, "base64Content");
                if (content == null || content.isEmpty()) {
                    throw new RpcError(-32602, "Invalid params: base64Content");
                }
                String url = backend.url() + "files/" + (files.size() + 1) + "." + extension(string(params, "type"));
                files.put(url, content);
                JsonObject result = new JsonObject();
                result.addProperty("url", url);
                return result;
            }
            case "user.authentication.logout":
                backend.endSession(userId);
                return new JsonObject();
            case "user.deleteAccount":
                user.addProperty("deleted", true);
                backend.endSession(userId);
                return new JsonObject();
            case "user.requestVerificationEmail": {
                if (string(personal(user), "email") == null) {
                    throw new RpcError(-32602, "The user has no e-mail address");
                }
                verificationEmails.merge(userId, 1, Integer::sum);
                return new JsonObject();
            }
            case "app.getProfileCovers": {
                JsonArray covers = new JsonArray();
                for (int i = 1; i <= 6; i++) {
                    JsonObject cover = new JsonObject();
                    cover.addProperty("id", i);
                    cover.addProperty("picture", backend.url() + "covers/" + i + ".png");
                    covers.add(cover);
                }
                JsonObject result = new JsonObject();
                result.add("profileCovers", covers);
                return result;
            }
            case "notification.trackSocialNotification": {
                String uuid = string(params, "notificationUuid");
                String status = string(params, "status");
                if (uuid == null || !("opened".equals(status) || "dismissed".equals(status))) {
                    throw new RpcError(-32602, "Invalid params");
                }
                socialNotifications.put(uuid, status);
                return new JsonObject();
            }
            case "checkData":
                return checkData(params, backend);
            case "getGeoBlockStatus": {
                JsonObject result = new JsonObject();
                for (String flag : new String[]{"contestEnabled", "raffleEnabled", "lottoEnabled", "wofEnabled", "dailyLeaderboardEnabled"}) {
                    result.addProperty(flag, true);
                }
                return result;
            }
            case "user.authentication.connectAccountKit": {  // A verified phone linked to the caller
                String token = string(params, "accessToken");
                if (token == null || token.isEmpty()) {
                    throw new RpcError(-32602, "Invalid params: accessToken");
                }
                Integer linked = phoneAccounts.putIfAbsent(token, userId);
                if (linked != null && linked != userId) {
                    throw new RpcError(-32602, "The phone is linked to another account");
                }
                JsonObject result = new JsonObject();
                result.add("user", user);
                return result;
            }
            case "user.getSuggestedFriends2":  // The friends screen's suggestions
                return suggestedFriends(userId, params, backend);
            case "user.getFollowingOrFollowedUsers":  // The onboarding's followings
                return followings(userId, params, backend);
            case "user.findFriendsByPhone":  // The onboarding's contacts upload
                return friendsByPhone(userId, params, backend);
            case "dailyTicketsLeaderboard.get":
                return leaderboard(userId, backend);
            case "dailyTicketsLeaderboard.claim":
                return claim(userId, backend);
            default:
                return null;
        }
    }

    private JsonObject updateProfile(JsonObject user, JsonObject params, BackendStandIn backend) {
        JsonObject personal = personal(user);
        if (params.has("nickname")) {
            String nickname = string(params, "nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                throw new RpcError(-32602, "Invalid params: nickname must not be empty");
            }
            for (JsonObject other : backend.users()) {
                if (other != user && nickname.equalsIgnoreCase(string(personal(other), "nickname"))) {
                    throw new RpcError(-32019, "Nickname is already taken");
                }
            }
            personal.addProperty("nickname", nickname);
            user.addProperty("nickname", nickname);
        }
        for (String key : new String[]{"firstname", "lastname", "email"}) {
            if (params.has(key)) {
                personal.add(key, params.get(key));
            }
        }
        if (params.has("photoBase64")) {
            String url = backend.url() + "files/photo-" + user.get("id").getAsInt() + "-" + (files.size() + 1)
                    + "." + extension(string(params, "imageExtension"));
            files.put(url, string(params, "photoBase64"));
            personal.addProperty("photo", url);
        } else if (params.has("photo")) {
            personal.add("photo", params.get("photo"));
        }
        if (params.has("profileCoverId")) {
            user.add("profileCoverId", params.get("profileCoverId"));
        }
        if (params.has("pushSettings")) {
            JsonObject settings = user.has("settings") ? user.getAsJsonObject("settings") : new JsonObject();
            settings.add("pushEnabled", params.getAsJsonObject("pushSettings").get("pushAllowed"));
            user.add("settings", settings);
        }
        JsonObject result = new JsonObject();
        result.add("user", user);
        return result;
    }

    /**
     * The other users the caller doesn't follow yet (as UserProfileMethods keeps the followings), by
     * id, a page of params.pagination (limit, offset); each as the older screens read a user, under "user", with the
     * algorithm that picked it.
     */
    private JsonObject suggestedFriends(int userId, JsonObject params, BackendStandIn backend) {
        Set<Integer> following = backend.feature(UserProfileMethods.class).followings(userId);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject other : backend.users()) {
            int id = other.get("id").getAsInt();
            if (id != userId && !other.has("deleted") && !following.contains(id)) {
                others.add(other);
            }
        }
        others.sort((a, b) -> a.get("id").getAsInt() - b.get("id").getAsInt());
        JsonObject page = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
        int offset = page.has("offset") ? page.get("offset").getAsInt() : 0;
        int limit = page.has("limit") ? page.get("limit").getAsInt() : others.size();
        JsonArray suggested = new JsonArray();
        for (int i = offset; i < Math.min(others.size(), offset + limit); i++) {
            JsonObject suggestion = new JsonObject();
            JsonObject user = rowUser(others.get(i));
            if (!user.has("nickname") && others.get(i).has("nickname")) {
                user.add("nickname", others.get(i).get("nickname"));
            }
            suggestion.add("user", user);
            suggestion.add("contexts", new JsonArray());
            suggestion.addProperty("algorithm", "default");
            suggested.add(suggestion);
        }
        JsonObject result = new JsonObject();
        result.add("suggestedUsers", suggested);
        return result;
    }

    /**
     * Type "followed" lists the users params.userId (else the caller) follows, "following" those who
     * follow them; a page of params.pagination, each with whether the caller follows it (iFollow).
     */
    private JsonObject followings(int userId, JsonObject params, BackendStandIn backend) {
        int of = params.has("userId") && !params.get("userId").isJsonNull() ? params.get("userId").getAsInt() : userId;
        UserProfileMethods follows = backend.feature(UserProfileMethods.class);
        Set<Integer> mine = follows.followings(userId);
        List<Integer> ids = new ArrayList<>();
        for (JsonObject other : backend.users()) {
            int id = other.get("id").getAsInt();
            boolean listed = "following".equals(string(params, "type")) ? follows.followings(id).contains(of) : follows.followings(of).contains(id);
            if (listed && !other.has("deleted")) {
                ids.add(id);
            }
        }
        ids.sort(Integer::compare);
        JsonObject page = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
        int offset = page.has("offset") ? page.get("offset").getAsInt() : 0;
        int limit = page.has("limit") ? page.get("limit").getAsInt() : ids.size();
        JsonArray users = new JsonArray();
        for (int i = offset; i < Math.min(ids.size(), offset + limit); i++) {
            JsonObject entry = new JsonObject();
            entry.add("user", rowUser(backend.user(ids.get(i))));
            entry.addProperty("iFollow", mine.contains(ids.get(i)));
            users.add(entry);
        }
        JsonObject result = new JsonObject();
        result.add("users", users);
        return result;
    }

    /**
     * The users whose phone (personal.phone, digits only) hashes (MD5) to one of params.phoneMd5s,
     * other than the caller, each with the hash it matched and whether the caller follows it.
     */
    private JsonObject friendsByPhone(int userId, JsonObject params, BackendStandIn backend) {
        Set<String> hashes = new HashSet<>();
        if (params.has("phoneMd5s")) {
            for (JsonElement hash : params.getAsJsonArray("phoneMd5s")) hashes.add(hash.getAsString());
        }
        Set<Integer> mine = backend.feature(UserProfileMethods.class).followings(userId);
        JsonArray friends = new JsonArray();
        for (JsonObject other : backend.users()) {
            JsonObject personal = other.getAsJsonObject("personal");
            String phone = personal == null ? null : string(personal, "phone");
            String hash = phone == null ? null : md5(phone.replaceAll("[^0-9]", ""));
            int id = other.get("id").getAsInt();
            if (hash != null && hashes.contains(hash) && id != userId) {
                JsonObject friend = new JsonObject();
                friend.addProperty("phoneMd5", hash);
                friend.add("user", rowUser(other));
                friend.addProperty("iFollow", mine.contains(id));
                friends.add(friend);
            }
        }
        JsonObject result = new JsonObject();
        result.add("friends", friends);
        return result;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each game the app asks about, as the server knows it (whether it exists and is current), the multipliers and the push token's state. */
    private JsonObject checkData(JsonObject params, BackendStandIn backend) {
        JsonArray games = new JsonArray();
        JsonArray asked = params.has("games") && params.get("games").isJsonArray() ? params.getAsJsonArray("games") : new JsonArray();
        for (JsonElement element : asked) {
            JsonObject game = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            int id = element.isJsonObject() ? game.get("id").getAsInt() : element.getAsInt();
            JsonObject known = backend.game(id);
            JsonObject checked = new JsonObject();
            checked.addProperty("id", id);
            checked.addProperty("gameExists", known != null);
            int release = known != null && known.has("release") ? known.get("release").getAsInt() : 1;
            checked.addProperty("upToDate", !game.has("release") || game.get("release").getAsInt() >= release);
            games.add(checked);
        }
        JsonObject result = new JsonObject();
        result.add("games", games);
        result.addProperty("activePushToken", backend.hasDevices());
        // The lucky ticket multipliers of this server (the app's defaults are 5, 3 and 1.5).
        JsonObject multiplier = new JsonObject();
        multiplier.addProperty("tier1", 4);
        multiplier.addProperty("tier2", 2);
        multiplier.addProperty("tier3", 1.5);
        result.add("luckyTicketMultiplier", multiplier);
        return result;
    }

    private JsonObject leaderboard(int userId, BackendStandIn backend) {
        List<JsonObject> ranked = ranking(backend);
        JsonObject result = new JsonObject();
        result.addProperty("date", today());
        result.addProperty("resetTimestamp", LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toString() + "Z");
        JsonArray top3 = new JsonArray();
        int totalCents = 0;
        for (int i = 0; i < ranked.size(); i++) {
            int cents = rewardCents(i, tickets(ranked.get(i)));
            totalCents += cents;
            if (i < 3) {
                JsonObject row = new JsonObject();
                row.add("user", rowUser(ranked.get(i)));
                row.addProperty("ticketsCount", tickets(ranked.get(i)));
                row.addProperty("rank", i + 1);
                row.add("reward", reward(cents));
                top3.add(row);
            }
        }
        result.add("top3Players", top3);
        JsonObject me = backend.user(userId);
        int myRank = ranked.indexOf(me);
        JsonObject myRanking = new JsonObject();
        myRanking.addProperty("ticketsCount", tickets(me));
        myRanking.addProperty("rank", myRank + 1);
        result.add("myRanking", myRanking);
        int myCents = rewardCents(myRank, tickets(me));
        result.add("reward", reward(myCents));
        result.addProperty("claimAvailable", myCents > 0 && !claimed.contains(today() + "/" + userId));
        result.addProperty("totalUsdCentsReward", totalCents);
        result.addProperty("totalGmeeTokenCentsReward", 0);
        result.addProperty("minimumTicketsCountForReward", MINIMUM_TICKETS_FOR_REWARD);
        return result;
    }

    /** Pays the user's place once a day into the MONEY asset. */
    private JsonObject claim(int userId, BackendStandIn backend) {
        List<JsonObject> ranked = ranking(backend);
        JsonObject me = backend.user(userId);
        int cents = rewardCents(ranked.indexOf(me), tickets(me));
        if (cents == 0) {
            throw new RpcError(-32602, "Nothing to claim");
        }
        if (!claimed.add(today() + "/" + userId)) {
            throw new RpcError(-32602, "Already claimed");
        }
        UserAssets.add(me, UserAssets.MONEY, cents * 10_000L);
        JsonObject myRanking = new JsonObject();
        myRanking.addProperty("ticketsCount", tickets(me));
        JsonObject result = new JsonObject();
        result.add("myRanking", myRanking);
        result.addProperty("date", today());
        result.add("reward", reward(cents));
        return result;
    }

    private static List<JsonObject> ranking(BackendStandIn backend) {
        List<JsonObject> ranked = new ArrayList<>(backend.users());
        ranked.removeIf(u -> u.has("deleted"));
        ranked.sort((a, b) -> Integer.compare(tickets(b), tickets(a)));
        return ranked;
    }

    private static int rewardCents(int index, int tickets) {
        return index >= 0 && index < REWARD_CENTS.length && tickets >= MINIMUM_TICKETS_FOR_REWARD ? REWARD_CENTS[index] : 0;
    }

    private static JsonObject reward(int cents) {
        JsonObject reward = new JsonObject();
        reward.addProperty("usdCents", cents);
        reward.addProperty("ticketsCount", 0);
        return reward;
    }

    /** A ranked player as the leaderboard rows carry it (the app reads it as its Profile). */
    private static JsonObject rowUser(JsonObject user) {
        JsonObject personal = personal(user);
        JsonObject row = new JsonObject();
        row.add("id", user.get("id"));
        for (String key : new String[]{"firstname", "lastname", "nickname", "photo"}) {
            if (personal.has(key)) {
                row.add(key, personal.get(key));
            }
        }
        return row;
    }

    /** The user's whole tickets (their TICKET asset, as UserAssets keeps it for every feature). */
    static int tickets(JsonObject user) {
        if (user == null) {
            return 0;
        }
        return (int) (UserAssets.balance(user, UserAssets.TICKET) / ProgressWallet.MICRO);
    }

    private static JsonObject personal(JsonObject user) {
        if (!user.has("personal")) {
            user.add("personal", new JsonObject());
        }
        return user.getAsJsonObject("personal");
    }

    private static String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    private static String extension(String type) {
        return type == null || type.isEmpty() ? "png" : type.replaceAll("[^A-Za-z0-9]", "");
    }

    private static String string(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : null;
    }
}
