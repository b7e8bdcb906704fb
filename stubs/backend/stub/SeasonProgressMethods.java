package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendStandIn): season progress (rewardedProgress.*). Each user
 * gets one running season on first call: stars collected so far ({@link #START_STARS}, as earned by
 * earlier games) and five milestones at 10, 20, 40, 80 and 160 stars, each with a free reward (10n
 * tickets) and a premium one (n gems, for users whose premium pass runs). rewardedProgress.claim takes
 * one reward of a reached milestone, rewardedProgress.claimAll every reward the user can take; a
 * reward is taken once. Errors: 1050 already claimed, 1051 milestone not reached, 1052 premium needed.
 */
final class SeasonProgressMethods implements FeatureMethods {

    static final long START_STARS = 25;
    /** The season's times as the app reads them (DateUtils: yyyy-MM-dd'T'HH:mm:ssZ, offset as +0000). */
    private static final DateTimeFormatter SEASON_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);
    private static final long[] MILESTONE_STARS = {10, 20, 40, 80, 160};

    private final Map<Integer, JsonObject> seasons = new HashMap<>();

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!method.startsWith("rewardedProgress.")) {
            return null;
        }
        JsonObject season = seasons.computeIfAbsent(userId, SeasonProgressMethods::newSeason);
        JsonObject user = backend.user(userId);
        JsonObject result = new JsonObject();
        switch (method) {
            case "rewardedProgress.getAll": {
                JsonObject pagination = params.has("pagination") && params.get("pagination").isJsonObject()
                        ? params.getAsJsonObject("pagination") : new JsonObject();
                int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
                int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : 1;
                JsonArray list = new JsonArray();
                if (offset == 0 && limit > 0) {
                    list.add(season.deepCopy());
                }
                result.add("rewardedProgress", list);
                return result;
            }
            case "rewardedProgress.get": {
                if (RewardWallet.intParam(params, "rewardedProgressId") != season.get("id").getAsInt()) {
                    throw new RpcError(-32602, "Unknown rewarded progress");
                }
                result.add("rewardedProgress", season.deepCopy());
                return result;
            }
            case "rewardedProgress.claim": {
                int milestoneId = RewardWallet.intParam(params, "milestoneId");
                boolean premium = params.has("premium") && params.get("premium").getAsBoolean();
                for (JsonElement element : season.getAsJsonArray("milestones")) {
                    JsonObject milestone = element.getAsJsonObject();
                    if (milestone.get("id").getAsInt() != milestoneId) {
                        continue;
                    }
                    if (!reached(season, milestone)) {
                        throw new RpcError(1051, "Milestone not reached");
                    }
                    if (premium && !RewardWallet.premium(user)) {
                        throw new RpcError(1052, "Premium pass needed");
                    }
                    JsonObject reward = milestone.getAsJsonObject(premium ? "premiumReward" : "reward");
                    if (!reward.get("claimedAt").isJsonNull()) {
                        throw new RpcError(1050, "Reward already claimed");
                    }
                    JsonArray rewards = new JsonArray();
                    rewards.add(take(user, reward));
                    result.add("rewards", rewards);
                    return result;
                }
                throw new RpcError(-32602, "Unknown milestone");
            }
            case "rewardedProgress.claimAll": {
                JsonArray rewards = new JsonArray();
                for (JsonElement element : season.getAsJsonArray("milestones")) {
                    JsonObject milestone = element.getAsJsonObject();
                    if (!reached(season, milestone)) {
                        continue;
                    }
                    if (milestone.getAsJsonObject("reward").get("claimedAt").isJsonNull()) {
                        rewards.add(take(user, milestone.getAsJsonObject("reward")));
                    }
                    if (RewardWallet.premium(user) && milestone.getAsJsonObject("premiumReward").get("claimedAt").isJsonNull()) {
                        rewards.add(take(user, milestone.getAsJsonObject("premiumReward")));
                    }
                }
                result.add("rewards", rewards);
                return result;
            }
            default:
                return null;
        }
    }

    private static boolean reached(JsonObject season, JsonObject milestone) {
        return season.get("collectedAmountMicroToken").getAsLong() >= milestone.get("amountToCollectMicroToken").getAsLong();
    }

    private static JsonObject take(JsonObject user, JsonObject reward) {
        JsonObject token = reward.getAsJsonObject("virtualToken");
        RewardWallet.credit(user, token);
        reward.addProperty("claimedAt", RewardWallet.timestamp(Instant.now()));
        return token.deepCopy();
    }

    private static JsonObject newSeason(int userId) {
        Instant now = Instant.now();
        JsonObject season = new JsonObject();
        season.addProperty("id", 1);
        season.addProperty("name", "Season 1");
        season.addProperty("description", "Collect stars in games to reach the milestones");
        season.add("coverImage", JsonNull.INSTANCE);
        season.addProperty("status", "active");
        season.addProperty("main", true);
        season.addProperty("premiumOnly", false);
        season.add("collectCurrency", RewardWallet.currency(RewardWallet.STAR));
        season.addProperty("collectedAmountMicroToken", START_STARS * RewardWallet.MICRO);
        JsonArray milestones = new JsonArray();
        for (int i = 0; i < MILESTONE_STARS.length; i++) {
            JsonObject milestone = new JsonObject();
            milestone.addProperty("id", 11 + i);
            milestone.addProperty("amountToCollectMicroToken", MILESTONE_STARS[i] * RewardWallet.MICRO);
            milestone.add("reward", reward(RewardWallet.token(RewardWallet.TICKET, 10L * (i + 1))));
            milestone.add("premiumReward", reward(RewardWallet.token(RewardWallet.GEM, i + 1)));
            milestones.add(milestone);
        }
        season.add("milestones", milestones);
        season.addProperty("startTimestamp", SEASON_TIME.format(now.minus(Duration.ofDays(7))));
        season.addProperty("endTimestamp", SEASON_TIME.format(now.plus(Duration.ofDays(21))));
        return season;
    }

    private static JsonObject reward(JsonObject token) {
        JsonObject reward = new JsonObject();
        reward.add("virtualToken", token);
        reward.add("assetPack", JsonNull.INSTANCE);
        reward.addProperty("claimAvailable", true);
        reward.add("claimedAt", JsonNull.INSTANCE);
        return reward;
    }
}
