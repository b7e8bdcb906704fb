package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendStandIn): quests. Each user gets two quest sets on first
 * call (one of three quests plus an extra quest, one of a single quest). quest.join charges the
 * entry fee (the retry fee once the quest was tried) and counts the attempt; quest.unlockExtra
 * charges the extra quests' price and opens them; quest.getAll and quest.getSlots read that state.
 * Error codes as the app reads them: 1085 not enough assets, 1039 extras already unlocked, 1040
 * extras not available.
 */
final class QuestMethods implements FeatureMethods {

    private final Map<Integer, JsonArray> sets = new HashMap<>();

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonArray questSets = sets.computeIfAbsent(userId, id -> newSets());
        JsonObject user = backend.user(userId);
        switch (method) {
            case "quest.getAll": {
                JsonObject result = new JsonObject();
                result.add("questSets", questSets.deepCopy());
                return result;
            }
            case "quest.join": {
                int questId = RewardWallet.intParam(params, "questId");
                for (JsonElement element : questSets) {
                    JsonObject set = element.getAsJsonObject();
                    for (JsonElement questElement : set.getAsJsonArray("quests")) {
                        JsonObject quest = questElement.getAsJsonObject();
                        if (quest.get("id").getAsInt() != questId) {
                            continue;
                        }
                        if (quest.get("isExtra").getAsBoolean() && !set.get("extraQuestsUnlocked").getAsBoolean()) {
                            throw new RpcError(1086, "Quest is locked");
                        }
                        if (quest.get("isCompleted").getAsBoolean()) {
                            throw new RpcError(1087, "Quest already completed");
                        }
                        int attempts = quest.get("attempts").getAsInt();
                        RewardWallet.pay(user, set.getAsJsonObject(attempts > 0 ? "retryFee" : "entryFee"));
                        quest.addProperty("attempts", attempts + 1);
                        return new JsonObject();
                    }
                }
                throw new RpcError(-32602, "Unknown quest");
            }
            case "quest.unlockExtra": {
                JsonObject set = set(questSets, RewardWallet.intParam(params, "questSetId"));
                if (set.get("extraQuestsUnlocked").getAsBoolean()) {
                    throw new RpcError(1039, "Extra quests already unlocked");
                }
                if (!set.get("extraQuestsAvailable").getAsBoolean()) {
                    throw new RpcError(1040, "Extra quests not available");
                }
                RewardWallet.pay(user, set.getAsJsonObject("extraQuestOpenPrice"));
                set.addProperty("extraQuestsUnlocked", true);
                return new JsonObject();
            }
            case "quest.getSlots": {
                JsonObject set = questSets.get(0).getAsJsonObject();
                JsonArray slots = new JsonArray();
                for (JsonElement questElement : set.getAsJsonArray("quests")) {
                    JsonObject quest = questElement.getAsJsonObject();
                    if (quest.get("isExtra").getAsBoolean() && !set.get("extraQuestsUnlocked").getAsBoolean()) {
                        continue;
                    }
                    JsonObject slot = new JsonObject();
                    slot.add("id", quest.get("id"));
                    slot.add("type", quest.get("type"));
                    slot.add("imageUrl", quest.get("image"));
                    slot.addProperty("ticketsReward", units(quest.getAsJsonArray("rewards"), RewardWallet.TICKET));
                    slot.add("accomplished", quest.get("isCompleted"));
                    slot.addProperty("progressPercent", quest.get("isCompleted").getAsBoolean() ? 100 : 0);
                    slot.add("endTime", set.get("endTimestamp"));
                    slot.add("game", quest.get("game"));
                    // The slot's title as the missions sheet reads it (a text key + its goal).
                    JsonObject i18n = new JsonObject();
                    i18n.addProperty("title", "quest_" + quest.get("type").getAsString());
                    JsonObject goal = quest.getAsJsonObject("metadata");
                    JsonArray i18nParams = new JsonArray();
                    i18nParams.add(String.valueOf(goal.get("seconds").getAsInt() > 0 ? goal.get("seconds").getAsInt() : goal.get("score").getAsInt()));
                    i18n.add("params", i18nParams);
                    slot.add("i18n", i18n);
                    slots.add(slot);
                }
                JsonObject result = new JsonObject();
                result.add("questSlots", slots);
                result.addProperty("ticketRewardForCompleteQuestSet",
                        units(set.getAsJsonArray("basicSetCompletionRewards"), RewardWallet.TICKET));
                result.add("extraQuestsAvailable", set.get("extraQuestsAvailable"));
                return result;
            }
            default:
                return null;
        }
    }

    private static JsonObject set(JsonArray questSets, int setId) {
        for (JsonElement element : questSets) {
            if (element.getAsJsonObject().get("id").getAsInt() == setId) {
                return element.getAsJsonObject();
            }
        }
        throw new RpcError(-32602, "Unknown quest set");
    }

    /** Whole units of a ticker among rewards (a list of Currency: virtualToken and/or assetPack). */
    private static long units(JsonArray rewards, String ticker) {
        long micro = 0;
        for (JsonElement reward : rewards) {
            JsonElement token = reward.getAsJsonObject().get("virtualToken");
            if (token != null && token.isJsonObject() && ticker.equals(RewardWallet.ticker(token.getAsJsonObject()))) {
                micro += RewardWallet.micro(token.getAsJsonObject());
            }
        }
        return micro / RewardWallet.MICRO;
    }

    private static JsonArray newSets() {
        Instant now = Instant.now();
        JsonArray questSets = new JsonArray();
        JsonObject daily = set(1, "Daily challenges", now, now.plus(Duration.ofDays(2)),
                RewardWallet.price(RewardWallet.token(RewardWallet.TICKET, 5), false),
                RewardWallet.price(RewardWallet.token(RewardWallet.GEM, 1), false),
                RewardWallet.price(RewardWallet.token(RewardWallet.GEM, 3), false), true,
                RewardWallet.token(RewardWallet.TICKET, 50));
        JsonArray quests = daily.getAsJsonArray("quests");
        quests.add(quest(101, 1, false, "game_score", 500, 0, 1, "Bubble Pop", RewardWallet.token(RewardWallet.TICKET, 10)));
        quests.add(quest(102, 2, false, "game_survive", 0, 60, 2, "Tile Rush", RewardWallet.token(RewardWallet.TICKET, 15)));
        quests.add(quest(103, 3, false, "game_score_cumulative", 2000, 0, 3, "Word Hunt", RewardWallet.token(RewardWallet.GEM, 1)));
        quests.add(quest(104, 4, true, "game_score", 1000, 0, 4, "Block Drop", RewardWallet.token(RewardWallet.GEM, 2)));
        questSets.add(daily);
        JsonObject quick = set(2, "Quick quest", now, now.plus(Duration.ofDays(1)),
                RewardWallet.price(null, true), RewardWallet.price(null, true),
                RewardWallet.price(RewardWallet.token(RewardWallet.GEM, 3), false), false,
                RewardWallet.token(RewardWallet.TICKET, 5));
        quick.getAsJsonArray("quests").add(quest(201, 1, false, "game_score", 300, 0, 5, "Solitaire", RewardWallet.token(RewardWallet.TICKET, 5)));
        questSets.add(quick);
        return questSets;
    }

    private static JsonObject set(int id, String name, Instant start, Instant end, JsonObject entryFee,
                                  JsonObject retryFee, JsonObject extraPrice, boolean extraAvailable,
                                  JsonObject completionReward) {
        JsonObject set = new JsonObject();
        set.addProperty("id", id);
        set.addProperty("name", name);
        set.addProperty("description", "Play the games below and reach the goals");
        set.add("iconImage", JsonNull.INSTANCE);
        set.add("coverImage", JsonNull.INSTANCE);
        set.add("entryFee", entryFee);
        set.add("retryFee", retryFee);
        set.add("extraQuestOpenPrice", extraPrice);
        set.addProperty("extraQuestsUnlocked", false);
        set.addProperty("extraQuestsAvailable", extraAvailable);
        JsonArray completion = new JsonArray();
        completion.add(currency(completionReward));
        set.add("basicSetCompletionRewards", completion);
        set.addProperty("startTimestamp", RewardWallet.timestamp(start));
        set.addProperty("endTimestamp", RewardWallet.timestamp(end));
        set.add("quests", new JsonArray());
        return set;
    }

    private static JsonObject quest(int id, int slot, boolean extra, String type, int score, int seconds,
                                    int gameId, String gameName, JsonObject reward) {
        JsonObject quest = new JsonObject();
        quest.addProperty("id", id);
        quest.addProperty("slotId", slot);
        quest.addProperty("isExtra", extra);
        quest.addProperty("type", type);
        quest.add("image", JsonNull.INSTANCE);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("score", score);
        metadata.addProperty("cumulativeScore", 0);
        metadata.addProperty("seconds", seconds);
        quest.add("metadata", metadata);
        quest.addProperty("attempts", 0);
        quest.addProperty("isCompleted", false);
        JsonArray rewards = new JsonArray();
        rewards.add(currency(reward));
        quest.add("rewards", rewards);
        JsonObject game = new JsonObject();
        game.addProperty("id", gameId);
        game.addProperty("name", gameName);
        game.addProperty("code", gameName.toLowerCase().replace(' ', '-'));
        quest.add("game", game);
        return quest;
    }

    private static JsonObject currency(JsonObject token) {
        JsonObject currency = new JsonObject();
        currency.add("virtualToken", token);
        currency.add("assetPack", JsonNull.INSTANCE);
        return currency;
    }
}
