package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Part of the backend stand-in: the daily reward wheel (dailyReward.getPrizes,
 * dailyReward.claimPrize) and the user's vouchers (user.getVouchers).
 *
 * The wheel gives one spin a day (UTC); a spin lands on one of its prizes at random: tickets or
 * cash are credited to the user's balance, a token prize becomes a voucher of that worth. The
 * vouchers are kept on the stored user under "vouchers" ({code, rewardGmeeTokenCents}), newest
 * first; the day of the last spin under "dailyRewardDay".
 */
public class RewardsMethods implements FeatureMethods {

    /** Error code of a spin when today's spin is used. */
    public static final int NO_SPIN_LEFT = 1050;
    private static final long CENT = 10_000L;
    /** The wheel's prizes: kind and amount (tickets, or cents). */
    private static final String[] KINDS = {"tickets", "tickets", "tickets", "money", "money", "gmeeToken"};
    private static final int[] AMOUNTS = {10, 50, 100, 5, 25, 100};

    private final Random random = new Random();

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonObject user = backend.user(userId);
        switch (method) {
            case "dailyReward.getPrizes": {
                JsonObject daily = new JsonObject();
                daily.addProperty("spinsCountAvailable", spinUsed(user) ? 0 : 1);
                daily.addProperty("dailyRewardBonusSpinsAvailable", false);
                daily.addProperty("nextDailyRewardStartTimestamp", UserAssets.timestamp(java.util.Date.from(
                        java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant())));
                JsonObject prizes = new JsonObject();
                prizes.add("tickets", new JsonArray());
                prizes.add("money", new JsonArray());
                prizes.add("booster", new JsonArray());
                prizes.add("gmeeToken", new JsonArray());
                for (int i = 0; i < KINDS.length; i++) {
                    JsonObject prize = new JsonObject();
                    prize.addProperty("id", i + 1);
                    JsonObject reward = new JsonObject();
                    reward.addProperty(KINDS[i].equals("tickets") ? "tickets" : KINDS[i].equals("money") ? "usdCents" : "gmeeTokenCents", AMOUNTS[i]);
                    prize.add("reward", reward);
                    prizes.getAsJsonArray(KINDS[i]).add(prize);
                }
                JsonObject result = new JsonObject();
                result.add("dailyReward", daily);
                result.add("prizes", prizes);
                result.addProperty("streakDays", 0);
                result.addProperty("wheelType", "default");
                result.add("streakSpinsInfo", new JsonArray());
                return result;
            }
            case "dailyReward.claimPrize": {
                if (spinUsed(user)) {
                    throw new RpcError(NO_SPIN_LEFT, "No spin left today");
                }
                user.addProperty("dailyRewardDay", today());
                int prize = random.nextInt(KINDS.length);
                JsonObject reward = new JsonObject();
                reward.addProperty("id", prize + 1);
                reward.addProperty("type", KINDS[prize]);
                if (KINDS[prize].equals("tickets")) {
                    UserAssets.add(user, UserAssets.TICKET, AMOUNTS[prize] * ProgressWallet.MICRO);
                    reward.addProperty("tickets", AMOUNTS[prize]);
                } else if (KINDS[prize].equals("money")) {
                    UserAssets.add(user, UserAssets.MONEY, AMOUNTS[prize] * CENT);
                    reward.addProperty("usdCents", AMOUNTS[prize]);
                } else {
                    JsonObject voucher = new JsonObject();
                    voucher.addProperty("code", UUID.randomUUID().toString().substring(0, 8).toUpperCase());
                    voucher.addProperty("rewardGmeeTokenCents", AMOUNTS[prize]);
                    JsonArray vouchers = vouchers(user);
                    JsonArray updated = new JsonArray();
                    updated.add(voucher);
                    updated.addAll(vouchers);
                    user.add("vouchers", updated);
                }
                JsonObject result = new JsonObject();
                result.add("reward", reward);
                return result;
            }
            case "user.getVouchers": {
                JsonArray vouchers = vouchers(user);
                JsonObject pagination = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
                int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
                int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : vouchers.size();
                JsonArray page = new JsonArray();
                for (int j = offset; j < Math.min(vouchers.size(), offset + limit); j++) {
                    page.add(vouchers.get(j));
                }
                JsonObject result = new JsonObject();
                result.add("vouchers", page);
                return result;
            }
            default:
                return null;
        }
    }

    private static JsonArray vouchers(JsonObject user) {
        return user.has("vouchers") ? user.getAsJsonArray("vouchers") : new JsonArray();
    }

    private static boolean spinUsed(JsonObject user) {
        return user.has("dailyRewardDay") && user.get("dailyRewardDay").getAsString().equals(today());
    }

    private static String today() {
        return java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString();
    }
}
