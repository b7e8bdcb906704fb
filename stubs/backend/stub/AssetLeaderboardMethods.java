package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendStandIn): the asset leaderboards
 * (assetLeaderboard.getAll, assetLeaderboard.getPlayers). One weekly leaderboard ranks its players
 * by the tickets they hold: three house players with fixed holdings and every user who has looked
 * at the leaderboards, scored by the tickets of their stored balance at the time of the call.
 */
final class AssetLeaderboardMethods implements FeatureMethods {

    static final int LEADERBOARD_ID = 1;

    private final Instant end = ProgressWallet.now().plus(Duration.ofDays(7));
    /** Players by id: house players (negative ids) with their tickets, users with null. */
    private final Map<Integer, Long> players = new LinkedHashMap<>();

    AssetLeaderboardMethods() {
        players.put(-1, 120 * ProgressWallet.MICRO);
        players.put(-2, 60 * ProgressWallet.MICRO);
        players.put(-3, 15 * ProgressWallet.MICRO);
    }

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!method.startsWith("assetLeaderboard.")) {
            return null;
        }
        players.putIfAbsent(userId, null);
        JsonObject result = new JsonObject();
        switch (method) {
            case "assetLeaderboard.getAll": {
                JsonArray leaderboards = new JsonArray();
                leaderboards.add(leaderboard(userId, backend));
                result.add("leaderboards", ProgressWallet.slice(leaderboards, params));
                return result;
            }
            case "assetLeaderboard.getPlayers": {
                if (ProgressWallet.intParam(params, "leaderboardId") != LEADERBOARD_ID) {
                    throw new RpcError(1100, "No such leaderboard");
                }
                JsonArray ranking = new JsonArray();
                for (JsonObject row : ranking(backend)) {
                    ranking.add(row);
                }
                result.add("ranking", ProgressWallet.slice(ranking, params));
                return result;
            }
            default:
                return null;
        }
    }

    private long score(int id, BackendStandIn backend) {
        Long house = players.get(id);
        return house != null ? house : ProgressWallet.balance(backend.user(id), ProgressWallet.TICKET);
    }

    private List<JsonObject> ranking(BackendStandIn backend) {
        List<Integer> ids = new ArrayList<>(players.keySet());
        ids.sort(Comparator.comparingLong((Integer id) -> -score(id, backend)).thenComparing(id -> id));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            int id = ids.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("rank", i + 1);
            if (id < 0) {
                JsonObject house = new JsonObject();
                house.addProperty("id", id);
                house.addProperty("nickname", "Player" + (-id));
                row.add("user", house);
            } else {
                row.add("user", ProgressWallet.profile(backend.user(id)));
            }
            row.add("score", ProgressWallet.token(ProgressWallet.TICKET, score(id, backend)));
            rows.add(row);
        }
        return rows;
    }

    private JsonObject leaderboard(int userId, BackendStandIn backend) {
        JsonObject leaderboard = new JsonObject();
        leaderboard.addProperty("id", LEADERBOARD_ID);
        leaderboard.addProperty("name", "Weekly ticket race");
        leaderboard.addProperty("status", "active");
        leaderboard.add("entryFeeVirtualToken", ProgressWallet.token(ProgressWallet.TICKET, 0));
        leaderboard.addProperty("startTimestamp", ProgressWallet.timestamp(end.minus(Duration.ofDays(7))));
        leaderboard.addProperty("endTimestamp", ProgressWallet.timestamp(end));
        leaderboard.addProperty("premium", false);
        JsonArray rewards = new JsonArray();
        int[][] bands = {{1, 1, 100}, {2, 3, 50}, {4, 10, 10}};
        for (int[] band : bands) {
            JsonObject reward = new JsonObject();
            reward.addProperty("fromRank", band[0]);
            reward.addProperty("toRank", band[1]);
            reward.add("prizeVirtualToken", ProgressWallet.token(ProgressWallet.TICKET, band[2] * ProgressWallet.MICRO));
            rewards.add(reward);
        }
        leaderboard.add("rewards", rewards);
        JsonObject myRanking = new JsonObject();
        for (JsonObject row : ranking(backend)) {
            if (row.getAsJsonObject("user").get("id").getAsInt() == userId) {
                myRanking = row;
            }
        }
        leaderboard.add("myRanking", myRanking);
        return leaderboard;
    }
}
