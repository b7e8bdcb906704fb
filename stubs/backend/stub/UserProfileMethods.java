package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the older profile screens' calls.
 * leaderboards.getGamesOverview: a user's (params.userId, else the caller's) best score of each game
 * played (as GameMethods keeps them from game.saveGameplay), a page of params.pagination (limit,
 * offset), best score first.
 * user.follow / user.unfollow: the caller follows (or no longer follows) params.userId; the followed
 * user's "followers" and the caller's "following" counts in the stored users change with it.
 */
public class UserProfileMethods implements FeatureMethods {

    private final Map<Integer, Set<Integer>> followings = new HashMap<>();

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        switch (method) {
            case "leaderboards.getGamesOverview": {
                int of = params.has("userId") && !params.get("userId").isJsonNull() ? params.get("userId").getAsInt() : userId;
                if (backend.user(of) == null) {
                    throw new RpcError(-32602, "No such user");
                }
                List<Map.Entry<Integer, Integer>> scores = new ArrayList<>(backend.feature(GameMethods.class).bestScores(of).entrySet());
                scores.sort((a, b) -> b.getValue() - a.getValue());
                JsonObject page = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
                int offset = page.has("offset") ? page.get("offset").getAsInt() : 0;
                int limit = page.has("limit") ? page.get("limit").getAsInt() : scores.size();
                JsonArray rankings = new JsonArray();
                for (int i = offset; i < Math.min(scores.size(), offset + limit); i++) {
                    JsonObject ranking = new JsonObject();
                    ranking.add("game", backend.game(scores.get(i).getKey()));
                    ranking.addProperty("score", scores.get(i).getValue());
                    rankings.add(ranking);
                }
                JsonObject result = new JsonObject();
                result.add("gameRankings", rankings);
                return result;
            }
            case "user.follow":
            case "user.unfollow": {
                int of = params.get("userId").getAsInt();
                if (backend.user(of) == null) {
                    throw new RpcError(-32602, "No such user");
                }
                Set<Integer> mine = followings.computeIfAbsent(userId, k -> new HashSet<>());
                if (method.equals("user.follow")) mine.add(of); else mine.remove(of);
                int followers = 0;
                for (Set<Integer> each : followings.values()) if (each.contains(of)) followers++;
                backend.user(of).addProperty("followers", followers);
                backend.user(userId).addProperty("following", mine.size());
                return new JsonObject();
            }
            default:
                return null;
        }
    }

    // Whom a user follows, for the battle rankings' "followed" tab and the battle invitations.
    Set<Integer> followings(int userId) {
        return new HashSet<>(followings.getOrDefault(userId, new HashSet<>()));
    }
}
