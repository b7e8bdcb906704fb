package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the rest of the request classes' methods.
 * app.trackAppInstallation keeps the install's referrer details on the stored user ("installations").
 * achievement.getUnread: the user's achievements (as achievement.getUserStatus gives them) not yet given here.
 * dailyReward.buySpinUsingTickets counts the spins the user bought ("boughtSpins"; the stand-in takes no tickets).
 * game.getWebGameplayDetails: the game of params.gameUrl ("/game/<code>"; -32602 for none).
 * game.startGameplay keeps the game started on the user ("startedGameplays").
 * user.getRecentlyPlayedGames: the games params.userId (else the caller) saved gameplays of, up to params.limit.
 * user.getRepetitiveGameplayStatus: the caller's saved gameplays in all (no repetition reward is kept here).
 * search.getSuggestions: the games and the other users.
 * leaderboards.getSurroundingByGame: the "followed" ranking of params.gameId: the caller and the users the caller
 * follows who have a score in it, best score first.
 * user.subscribe: no subscription is sold here, so every token is refused (-32602), as an unpaid purchase is.
 */
public class ClientMethods implements FeatureMethods {

    private final Map<Integer, Set<String>> readAchievements = new HashMap<>();

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonObject user = backend.user(userId);
        JsonObject result = new JsonObject();
        switch (method) {
            case "app.trackAppInstallation":
                append(user, "installations", params.deepCopy());
                return result;
            case "achievement.getUnread": {
                JsonArray unread = new JsonArray();
                Set<String> read = readAchievements.computeIfAbsent(userId, k -> new HashSet<>());
                JsonObject status = backend.feature(ContestMethods.class).handle("achievement.getUserStatus", new JsonObject(), userId, backend);
                for (JsonElement achievement : status.getAsJsonArray("achievements")) {
                    if (read.add(achievement.getAsJsonObject().getAsJsonObject("i18n").get("title").getAsString())) {
                        unread.add(achievement);
                    }
                }
                result.add("achievements", unread);
                return result;
            }
            case "dailyReward.buySpinUsingTickets": {
                int bought = (user.has("boughtSpins") ? user.get("boughtSpins").getAsInt() : 0) + 1;
                user.addProperty("boughtSpins", bought);
                result.addProperty("boughtSpins", bought);
                return result;
            }
            case "game.getWebGameplayDetails": {
                String url = params.has("gameUrl") ? params.get("gameUrl").getAsString() : "";
                for (JsonObject game : backend.games()) {
                    if (url.equals("/game/" + game.get("code").getAsString())) {
                        result.add("game", game.deepCopy());
                        return result;
                    }
                }
                throw new RpcError(-32602, "No such game");
            }
            case "game.startGameplay":
                append(user, "startedGameplays", params.deepCopy());
                return result;
            case "user.getRecentlyPlayedGames": {
                int of = params.has("userId") && !params.get("userId").isJsonNull() ? params.get("userId").getAsInt() : userId;
                int limit = params.has("limit") ? params.get("limit").getAsInt() : Integer.MAX_VALUE;
                JsonArray games = new JsonArray();
                for (int gameId : backend.feature(GameMethods.class).gameplays(of).keySet()) {
                    if (games.size() < limit && backend.game(gameId) != null) games.add(backend.game(gameId));
                }
                result.add("games", games);
                return result;
            }
            case "user.getRepetitiveGameplayStatus": {
                int gameplays = 0;
                for (int count : backend.feature(GameMethods.class).gameplays(userId).values()) gameplays += count;
                result.addProperty("repetitionIndex", 0);
                result.addProperty("sectionGameplays", gameplays);
                return result;
            }
            case "search.getSuggestions": {
                JsonArray games = new JsonArray();
                backend.games().forEach(games::add);
                JsonArray users = new JsonArray();
                for (JsonObject other : backend.users()) {
                    if (other.get("id").getAsInt() != userId) users.add(other.getAsJsonObject("personal"));
                }
                result.add("games", games);
                result.add("users", users);
                return result;
            }
            case "leaderboards.getSurroundingByGame": {
                int gameId = params.get("gameId").getAsInt();
                java.util.List<Integer> players = new java.util.ArrayList<>(backend.feature(UserProfileMethods.class).followings(userId));
                players.add(userId);
                GameMethods games = backend.feature(GameMethods.class);
                players.removeIf(id -> !games.bestScores(id).containsKey(gameId));
                players.sort((a, b) -> games.bestScores(b).get(gameId) - games.bestScores(a).get(gameId));
                JsonArray ranking = new JsonArray();
                for (int id : players) {
                    JsonObject row = new JsonObject();
                    row.addProperty("rank", ranking.size() + 1);
                    row.addProperty("score", games.bestScores(id).get(gameId));
                    row.add("user", backend.user(id).getAsJsonObject("personal"));
                    ranking.add(row);
                }
                JsonObject followed = new JsonObject();
                followed.addProperty("type", "followed");
                followed.add("ranking", ranking);
                JsonArray rankings = new JsonArray();
                rankings.add(followed);
                result.add("surroundingRankings", rankings);
                return result;
            }
            case "user.subscribe":
                throw new RpcError(-32602, "Subscription not valid");
            default:
                return null;
        }
    }

    private static void append(JsonObject user, String key, JsonObject entry) {
        JsonArray list = user.has(key) ? user.getAsJsonArray(key) : new JsonArray();
        list.add(entry);
        user.add(key, list);
    }
}
