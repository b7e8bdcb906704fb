package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendStandIn): the lucky games (luckyGame.getAll,
 * luckyGame.spin, luckyGame.unlock). The wheel of fortune costs tickets a spin after a number of
 * free spins; its rewards come round in a fixed order, one a spin, and are added to the user's
 * balance. A locked wheel opens with its password.
 */
final class LuckyGameMethods implements FeatureMethods {

    static final int WHEEL_ID = 1;
    static final int LOCKED_WHEEL_ID = 2;
    static final String PASSWORD = "LUCKY";
    private static final int FREE_SPINS = 1;
    private static final long SPIN_COST = 5 * ProgressWallet.MICRO;
    /** The wheel's slots: ticker and whole units. */
    private static final Object[][] REWARDS = {
        {ProgressWallet.TICKET, 10}, {ProgressWallet.GEM, 1}, {ProgressWallet.TICKET, 25},
        {ProgressWallet.GEM, 3}, {ProgressWallet.TICKET, 50}, {ProgressWallet.TICKET, 5},
    };

    private final Map<Integer, Integer> spins = new HashMap<>();
    private final Map<Integer, Set<Integer>> unlocked = new HashMap<>();

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!method.startsWith("luckyGame.")) {
            return null;
        }
        JsonObject result = new JsonObject();
        switch (method) {
            case "luckyGame.getAll": {
                JsonArray games = new JsonArray();
                games.add(game(WHEEL_ID, userId));
                games.add(game(LOCKED_WHEEL_ID, userId));
                result.add("luckyGames", games);
                return result;
            }
            case "luckyGame.unlock": {
                int id = gameId(params);
                String password = params.has("password") ? params.get("password").getAsString() : "";
                if (id != LOCKED_WHEEL_ID || !PASSWORD.equalsIgnoreCase(password.trim())) {
                    throw new RpcError(1107, "Wrong password");
                }
                unlocked.computeIfAbsent(userId, u -> new HashSet<>()).add(id);
                result.add("luckyGame", game(id, userId));
                return result;
            }
            case "luckyGame.spin": {
                int id = gameId(params);
                if (id == LOCKED_WHEEL_ID && !unlocked.getOrDefault(userId, Set.of()).contains(id)) {
                    throw new RpcError(1108, "The lucky game is locked");
                }
                int done = spins.getOrDefault(userId, 0);
                JsonObject user = backend.user(userId);
                if (done >= FREE_SPINS) {
                    ProgressWallet.pay(user, ProgressWallet.TICKET, SPIN_COST);
                }
                int slot = done % REWARDS.length;
                spins.put(userId, done + 1);
                JsonObject reward = reward(slot);
                ProgressWallet.credit(user, (String) REWARDS[slot][0], (Integer) REWARDS[slot][1] * ProgressWallet.MICRO);
                JsonArray rewards = new JsonArray();
                rewards.add(reward.getAsJsonObject("virtualToken"));
                result.add("rewards", rewards);
                result.addProperty("rewardId", slot + 1);
                result.add("luckyGame", game(id, userId));
                return result;
            }
            default:
                return null;
        }
    }

    private static int gameId(JsonObject params) {
        int id = ProgressWallet.intParam(params, "luckyGameId");
        if (id != WHEEL_ID && id != LOCKED_WHEEL_ID) {
            throw new RpcError(1109, "No such lucky game");
        }
        return id;
    }

    private static JsonObject reward(int slot) {
        JsonObject reward = new JsonObject();
        reward.addProperty("id", slot + 1);
        reward.add("virtualToken", ProgressWallet.token((String) REWARDS[slot][0], (Integer) REWARDS[slot][1] * ProgressWallet.MICRO));
        return reward;
    }

    private JsonObject game(int id, int userId) {
        int done = spins.getOrDefault(userId, 0);
        JsonObject game = new JsonObject();
        game.addProperty("id", id);
        game.addProperty("name", id == WHEEL_ID ? "Wheel of fortune" : "Secret wheel");
        game.addProperty("type", "wheel_of_fortune");
        game.addProperty("locked", id == LOCKED_WHEEL_ID && !unlocked.getOrDefault(userId, Set.of()).contains(id));
        game.addProperty("passwordInfo", id == LOCKED_WHEEL_ID ? "Ask the team for the password" : null);
        JsonArray rewards = new JsonArray();
        for (int slot = 0; slot < REWARDS.length; slot++) {
            rewards.add(reward(slot));
        }
        game.add("rewards", rewards);
        JsonObject user = new JsonObject();
        boolean free = done < FREE_SPINS;
        user.addProperty("entryType", free ? "free" : "tickets");
        user.add("entryVirtualToken", ProgressWallet.token(ProgressWallet.TICKET, free ? 0 : SPIN_COST));
        user.addProperty("spinAvailable", true);
        game.add("user", user);
        return game;
    }
}
