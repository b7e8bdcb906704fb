package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the user's activities with rewards to claim
 * (user.getActivities, user.claimActivity). Activities are kept with the user (its JSON, under
 * "activities") so that what other methods earn the user (a friend joining through the user's
 * referral code, a draw won) can be added where it happens ({@link #addActivity}).
 */
public class ClaimingMethods implements FeatureMethods {

    private static final int INVALID_PARAMS = -32602;

    /** Adds an activity of a type (as the app names them, e.g. "REFERRAL") with reward tokens. */
    public static synchronized JsonObject addActivity(JsonObject user, String type, JsonObject metadata, JsonArray rewardTokens) {
        if (!user.has("activities")) {
            user.add("activities", new JsonArray());
        }
        JsonArray activities = user.getAsJsonArray("activities");
        int id = user.has("nextActivityId") ? user.get("nextActivityId").getAsInt() : 1;
        user.addProperty("nextActivityId", id + 1);
        JsonObject rewards = new JsonObject();
        rewards.add("virtualTokens", rewardTokens);
        rewards.add("assetPacks", new JsonArray());
        JsonObject activity = new JsonObject();
        activity.addProperty("id", id);
        activity.addProperty("type", type);
        activity.addProperty("isClaimed", false);
        activity.add("metadata", metadata == null ? new JsonObject() : metadata);
        activity.add("rewards", rewards);
        activity.addProperty("created", UserAssets.after(0, 0, 0));
        activities.add(activity);
        return activity;
    }

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonObject user = backend.user(userId);
        synchronized (ClaimingMethods.class) {
            JsonArray activities = user.has("activities") ? user.getAsJsonArray("activities") : new JsonArray();
            switch (method) {
                case "user.getActivities": {
                    String filter = params.has("filter") ? params.get("filter").getAsString() : "all";
                    JsonArray chosen = new JsonArray();
                    for (JsonElement element : activities) {
                        JsonObject activity = element.getAsJsonObject();
                        boolean claimed = activity.get("isClaimed").getAsBoolean();
                        if ("all".equals(filter) || ("unclaimed".equals(filter) && !claimed) || ("claimed".equals(filter) && claimed)) {
                            chosen.add(activity);
                        }
                    }
                    JsonObject result = new JsonObject();
                    result.add("activities", page(chosen, params));
                    return result;
                }
                case "user.claimActivity": {
                    int id = params.has("activityId") ? params.get("activityId").getAsInt() : -1;
                    for (JsonElement element : activities) {
                        JsonObject activity = element.getAsJsonObject();
                        if (activity.get("id").getAsInt() != id) {
                            continue;
                        }
                        if (activity.get("isClaimed").getAsBoolean()) {
                            throw new RpcError(INVALID_PARAMS, "Already claimed");
                        }
                        activity.addProperty("isClaimed", true);
                        JsonArray tokens = activity.getAsJsonObject("rewards").getAsJsonArray("virtualTokens");
                        for (JsonElement token : tokens) {
                            UserAssets.add(user, token.getAsJsonObject());
                        }
                        JsonArray claimed = new JsonArray();
                        claimed.add(activity);
                        JsonObject result = new JsonObject();
                        result.add("activities", claimed);
                        result.add("rewards", tokens.deepCopy());
                        return result;
                    }
                    throw new RpcError(INVALID_PARAMS, "No such activity");
                }
                default:
                    return null;
            }
        }
    }

    private static JsonArray page(JsonArray list, JsonObject params) {
        JsonObject pagination = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
        int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : list.size();
        int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            page.add(list.get(i));
        }
        return page;
    }
}
