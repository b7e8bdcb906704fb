package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the backend stand-in: the older contest, achievement and game-list screens.
 * contest.getCurrent: this week's contest (a prize, drawn in a week; players enter with 500 tickets or more,
 * counted from each stored user's TICKET asset).
 * achievement.getUserStatus: the achievements of params.userId (else the caller's): "achievement-welcome" for
 * every user, "achievement-first-game" once the user has a score (GameMethods' best scores).
 * leaderboards.getMyGamesOverview: the caller's games overview (as UserProfileMethods answers
 * leaderboards.getGamesOverview for the caller).
 */
public class ContestMethods implements FeatureMethods {

    static final int MINIMUM_TICKETS = 500;

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        switch (method) {
            case "contest.getCurrent": {
                int participants = 0;
                for (JsonObject user : backend.users()) {
                    if (UserAssets.balance(user, "TICKET") >= MINIMUM_TICKETS * ProgressWallet.MICRO) participants++;
                }
                JsonObject contest = new JsonObject();
                contest.addProperty("id", 1);
                contest.addProperty("prizeUsd", 100);
                contest.addProperty("totalPrizePoolUsdCents", 10000);
                contest.addProperty("minimumTicketsForParticipation", MINIMUM_TICKETS);
                contest.addProperty("participantsCount", participants);
                contest.addProperty("drawTimestamp", UserAssets.after(7, 0, 0));
                contest.addProperty("ticketsInputMode", "auto");
                contest.add("secondaryPrizes", new JsonArray());
                JsonObject result = new JsonObject();
                result.add("contest", contest);
                return result;
            }
            case "achievement.getUserStatus": {
                int of = params.has("userId") && !params.get("userId").isJsonNull() ? params.get("userId").getAsInt() : userId;
                if (backend.user(of) == null) {
                    throw new RpcError(-32602, "No such user");
                }
                JsonArray achievements = new JsonArray();
                achievements.add(achievement("achievement-welcome"));
                Map<Integer, Integer> scores = backend.feature(GameMethods.class).bestScores(of);
                if (!scores.isEmpty()) achievements.add(achievement("achievement-first-game"));
                JsonObject result = new JsonObject();
                result.add("achievements", achievements);
                return result;
            }
            case "leaderboards.getMyGamesOverview": {
                JsonObject mine = params.deepCopy();
                mine.remove("userId");
                return backend.feature(UserProfileMethods.class).handle("leaderboards.getGamesOverview", mine, userId, backend);
            }
            default:
                return null;
        }
    }

    private static JsonObject achievement(String title) {
        JsonObject i18n = new JsonObject();
        i18n.addProperty("title", title);
        JsonObject achievement = new JsonObject();
        achievement.add("i18n", i18n);
        return achievement;
    }
}
