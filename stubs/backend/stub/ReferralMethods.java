package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: referrals (user.getReferralInfo,
 * user.getInvitedUsersUsingReferral, user.linkReferral).
 *
 * Each user has a referral code (the one its profile shows). A new user links to the code's owner when signing up with it
 * (the sign-up keeps the code as "referredByCode") or later with user.linkReferral; the newcomer
 * gets the invitee reward at once, the owner an activity with the invitor reward to claim.
 */
public class ReferralMethods implements FeatureMethods {

    private static final int INVALID_PARAMS = -32602;
    private static final int MINIMUM_LEVEL_FOR_ACTIVATION = 3;

    /** A user's own referral code: the one its profile shows (gamee.referralCode). */
    static String codeOf(JsonObject user) {
        JsonObject gamee = user.has("gamee") ? user.getAsJsonObject("gamee") : null;
        return gamee != null && gamee.has("referralCode") ? gamee.get("referralCode").getAsString() : "";
    }

    private static JsonArray invitorReward() {
        JsonArray tokens = new JsonArray();
        tokens.add(UserAssets.token(UserAssets.GEM, 50_000_000L));
        return tokens;
    }

    private static JsonArray inviteeReward() {
        JsonArray tokens = new JsonArray();
        tokens.add(UserAssets.token(UserAssets.GEM, 20_000_000L));
        return tokens;
    }

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonObject user = backend.user(userId);
        // Sign-ups with a code are linked before any call is answered, so their owner's rewards
        // are there whatever the owner asks first.
        invited(backend, userId);
        switch (method) {
            case "user.getReferralInfo": {
                int invited = 0;
                int activated = 0;
                for (JsonObject friend : invited(backend, userId)) {
                    invited++;
                    if (level(friend) >= MINIMUM_LEVEL_FOR_ACTIVATION) {
                        activated++;
                    }
                }
                JsonObject rewards = new JsonObject();
                rewards.add("invitor", invitorReward());
                rewards.add("invitee", inviteeReward());
                JsonObject settings = new JsonObject();
                settings.addProperty("referralMinimumGameLevelForActivation", MINIMUM_LEVEL_FOR_ACTIVATION);
                settings.addProperty("todayReferralRewardLimitReached", false);
                settings.add("rewards", rewards);
                JsonObject result = new JsonObject();
                result.addProperty("referralCode", codeOf(user));
                result.addProperty("invitedUsers", invited);
                result.addProperty("invitedActivatedUsers", activated);
                result.add("settings", settings);
                return result;
            }
            case "user.getInvitedUsersUsingReferral": {
                JsonArray users = new JsonArray();
                for (JsonObject friend : invited(backend, userId)) {
                    JsonObject profile = new JsonObject();
                    profile.add("id", friend.get("id"));
                    profile.add("nickname", friend.get("nickname"));
                    JsonObject entry = new JsonObject();
                    entry.add("user", profile);
                    entry.add("virtualToken", invitorReward().get(0));
                    entry.add("dateRegistered", friend.get("referredAt"));
                    entry.addProperty("level", level(friend));
                    entry.addProperty("status", level(friend) >= MINIMUM_LEVEL_FOR_ACTIVATION ? "active" : "inactive");
                    users.add(entry);
                }
                JsonObject pagination = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
                int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : users.size();
                int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
                JsonArray page = new JsonArray();
                for (int i = offset; i < Math.min(users.size(), offset + limit); i++) {
                    page.add(users.get(i));
                }
                JsonObject result = new JsonObject();
                result.add("users", page);
                return result;
            }
            case "user.linkReferral": {
                String code = params.has("referralCode") ? params.get("referralCode").getAsString() : "";
                Integer owner = ownerOf(backend, code);
                if (owner == null || owner == userId || user.has("referralOwner")) {
                    throw new RpcError(INVALID_PARAMS, "Referral code not valid");
                }
                link(backend, user, owner);
                JsonObject result = new JsonObject();
                result.add("rewards", inviteeReward());
                return result;
            }
            default:
                return null;
        }
    }

    /** The users linked to this one's code; a sign-up's code is linked here the first time. */
    private java.util.List<JsonObject> invited(BackendStandIn backend, int userId) {
        java.util.List<JsonObject> friends = new java.util.ArrayList<>();
        for (int id = 1; backend.user(id) != null; id++) {
            JsonObject other = backend.user(id);
            if (!other.has("referralOwner") && other.has("referredByCode") && !other.get("referredByCode").isJsonNull()) {
                Integer owner = ownerOf(backend, other.get("referredByCode").getAsString());
                if (owner != null && owner != id) {
                    link(backend, other, owner);
                }
            }
            if (other.has("referralOwner") && other.get("referralOwner").getAsInt() == userId) {
                friends.add(other);
            }
        }
        return friends;
    }

    private static Integer ownerOf(BackendStandIn backend, String code) {
        for (int id = 1; backend.user(id) != null; id++) {
            if (!code.isEmpty() && codeOf(backend.user(id)).equals(code)) {
                return id;
            }
        }
        return null;
    }

    private static void link(BackendStandIn backend, JsonObject newcomer, int owner) {
        newcomer.addProperty("referralOwner", owner);
        newcomer.addProperty("referredAt", UserAssets.after(0, 0, 0));
        for (com.google.gson.JsonElement token : inviteeReward()) {
            UserAssets.add(newcomer, token.getAsJsonObject());
        }
        JsonObject metadata = new JsonObject();
        JsonObject invitee = new JsonObject();
        invitee.add("id", newcomer.get("id"));
        invitee.add("nickname", newcomer.get("nickname"));
        metadata.add("inviteeUser", invitee);
        ClaimingMethods.addActivity(backend.user(owner), "REFERRAL", metadata, invitorReward());
    }

    private static int level(JsonObject user) {
        return user.has("progress") ? user.getAsJsonObject("progress").get("level").getAsInt() : 1;
    }
}
