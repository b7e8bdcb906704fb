package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendStandIn): the daily check-in and the streak.
 * dailyCheckin.getInformation / dailyCheckin.claim run a seven-day cycle (day n gives 10n tickets,
 * and n gems more to a premium user); a day missed starts the cycle again. user.getStreakInformation
 * tells the days claimed in a row; a streak broken by one missed day can be kept until the end of
 * the next day with game.saveStreak, paid with gems or an ad. Days are UTC calendar days.
 */
final class DailyCheckinMethods implements FeatureMethods {

    static final int CYCLE = 7;
    static final long SAVE_STREAK_GEMS = 5;

    private static final class State {
        int cycleDay;
        int daysInRow;
        LocalDate lastClaim;
        Instant lastClaimAt;
    }

    private final Map<Integer, State> states = new HashMap<>();

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        State state = states.computeIfAbsent(userId, id -> new State());
        JsonObject user = backend.user(userId);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        switch (method) {
            case "dailyCheckin.getInformation":
                return information(state, today);
            case "dailyCheckin.claim": {
                if (today.equals(state.lastClaim)) {
                    throw new RpcError(1050, "Already claimed today");
                }
                int day = dayToClaim(state, today);
                JsonArray rewards = new JsonArray();
                rewards.add(RewardWallet.token(RewardWallet.TICKET, 10L * day));
                if (RewardWallet.premium(user)) {
                    rewards.add(RewardWallet.token(RewardWallet.GEM, day));
                }
                rewards.forEach(reward -> RewardWallet.credit(user, reward.getAsJsonObject()));
                state.daysInRow = today.minusDays(1).equals(state.lastClaim) ? state.daysInRow + 1 : 1;
                state.cycleDay = day;
                state.lastClaim = today;
                state.lastClaimAt = Instant.now();
                JsonObject result = new JsonObject();
                result.add("rewards", rewards);
                return result;
            }
            case "user.getStreakInformation": {
                JsonObject streak = new JsonObject();
                boolean active = today.equals(state.lastClaim) || today.minusDays(1).equals(state.lastClaim);
                boolean saveable = saveable(state, today);
                streak.addProperty("active", active);
                streak.addProperty("currentStreak", active || saveable ? state.daysInRow : 0);
                streak.addProperty("maxStreak", CYCLE);
                JsonObject recovery = new JsonObject();
                recovery.addProperty("id", userId);
                if (saveable) {
                    recovery.addProperty("resetTimestamp", RewardWallet.timestamp(startOf(today.plusDays(1))));
                } else {
                    recovery.add("resetTimestamp", JsonNull.INSTANCE);
                }
                recovery.add("price", RewardWallet.price(RewardWallet.token(RewardWallet.GEM, SAVE_STREAK_GEMS), true));
                streak.add("streakRecovery", recovery);
                JsonObject result = new JsonObject();
                result.add("streak", streak);
                result.add("inGameRewards", new JsonArray());
                return result;
            }
            case "game.saveStreak": {
                if (!saveable(state, today)) {
                    throw new RpcError(1053, "No streak to save");
                }
                boolean ad = params.has("ad") && !params.get("ad").isJsonNull() && params.get("ad").getAsBoolean();
                if (!ad) {
                    RewardWallet.pay(user, RewardWallet.price(RewardWallet.token(RewardWallet.GEM, SAVE_STREAK_GEMS), false));
                }
                // The missed day counts as claimed: the streak and the cycle go on from here.
                state.lastClaim = today.minusDays(1);
                return new JsonObject();
            }
            default:
                return null;
        }
    }

    private static JsonObject information(State state, LocalDate today) {
        boolean claimedToday = today.equals(state.lastClaim);
        JsonArray days = new JsonArray();
        for (int id = 1; id <= CYCLE; id++) {
            JsonObject day = new JsonObject();
            day.addProperty("id", id);
            day.add("rewardOrdinary", content(RewardWallet.token(RewardWallet.TICKET, 10L * id)));
            day.add("rewardPremium", content(RewardWallet.token(RewardWallet.GEM, id)));
            days.add(day);
        }
        JsonObject result = new JsonObject();
        result.addProperty("claimedToday", claimedToday);
        result.add("dailyCheckinDays", days);
        result.addProperty("streak", claimedToday ? state.cycleDay : dayToClaim(state, today));
        result.addProperty("missedDays", state.lastClaim == null || claimedToday
                ? 0 : Math.max(0, ChronoUnit.DAYS.between(state.lastClaim, today) - 1));
        result.addProperty("lastClaimTimestamp", state.lastClaimAt == null ? "" : RewardWallet.timestamp(state.lastClaimAt));
        result.addProperty("nextClaimAvailableTimestamp",
                RewardWallet.timestamp(claimedToday ? startOf(today.plusDays(1)) : Instant.now()));
        return result;
    }

    /** The cycle day claimed today: the next one after yesterday's claim, else the first. */
    private static int dayToClaim(State state, LocalDate today) {
        return today.minusDays(1).equals(state.lastClaim) ? state.cycleDay % CYCLE + 1 : 1;
    }

    /** A streak broken by exactly one missed day (the day before yesterday was the last claim). */
    private static boolean saveable(State state, LocalDate today) {
        return state.daysInRow > 0 && today.minusDays(2).equals(state.lastClaim);
    }

    private static Instant startOf(LocalDate day) {
        return day.atStartOfDay().toInstant(ZoneOffset.UTC);
    }

    private static JsonObject content(JsonObject token) {
        JsonObject content = new JsonObject();
        content.add("virtualToken", token);
        content.add("assetPack", JsonNull.INSTANCE);
        return content;
    }
}
