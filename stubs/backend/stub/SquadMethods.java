package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the older squad screens' user.getSquadInfo.
 *
 * A user's squad is the users who joined with its referral code (as ReferralMethods links them).
 * Each member not yet counted is new: the owner is credited the per-member reward (500 tickets and
 * 10 cents) for at most REFERRAL_USERS_DAILY_LIMIT new members a day, and the reply names the new
 * members once. The member list itself is user.getInvitedUsersUsingReferral's.
 */
public class SquadMethods implements FeatureMethods {

    static final int TICKETS_PER_MEMBER = 500;
    static final int CENTS_PER_MEMBER = 10;
    static final int REFERRAL_USERS_DAILY_LIMIT = 10;
    static final int PERCENTAGE_SQUAD_TICKETS_REWARD = 10;

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!"user.getSquadInfo".equals(method)) {
            return null;
        }
        JsonObject user = backend.user(userId);
        JsonObject all = new JsonObject();
        all.add("pagination", new JsonObject());
        JsonArray members = backend.feature(ReferralMethods.class)
                .handle("user.getInvitedUsersUsingReferral", all, userId, backend).getAsJsonArray("users");

        int counted = user.has("squadCounted") ? user.get("squadCounted").getAsInt() : 0;
        String today = UserAssets.after(0, 0, 0).substring(0, 10);
        int rewardedToday = today.equals(user.has("squadRewardDay") ? user.get("squadRewardDay").getAsString() : "")
                ? user.get("squadRewardedToday").getAsInt() : 0;
        JsonArray newMembers = new JsonArray();
        int tickets = 0;
        for (int i = counted; i < members.size(); i++) {
            newMembers.add(members.get(i).getAsJsonObject().get("user"));
            if (rewardedToday < REFERRAL_USERS_DAILY_LIMIT) {
                rewardedToday++;
                tickets += TICKETS_PER_MEMBER;
                UserAssets.add(user, UserAssets.TICKET, TICKETS_PER_MEMBER * ProgressWallet.MICRO);
                UserAssets.add(user, UserAssets.MONEY, CENTS_PER_MEMBER * 10_000L);
            }
        }
        user.addProperty("squadCounted", members.size());
        user.addProperty("squadRewardDay", today);
        user.addProperty("squadRewardedToday", rewardedToday);

        JsonObject settings = new JsonObject();
        settings.addProperty("percentageSquadTicketsReward", PERCENTAGE_SQUAD_TICKETS_REWARD);
        settings.addProperty("referralUsersDailyLimit", REFERRAL_USERS_DAILY_LIMIT);
        settings.addProperty("offlineBonusRewardTickets", 0);
        settings.addProperty("offlineBonusMaxHours", 0);
        settings.addProperty("referralMinimumGameLevelForActivation", 3);
        JsonObject result = new JsonObject();
        result.addProperty("moneyUsdCentsRewardFromNewSquadMembers", CENTS_PER_MEMBER);
        result.addProperty("ticketsRewardFromNewSquadMembers", TICKETS_PER_MEMBER);
        result.addProperty("ticketsReward", tickets);
        result.addProperty("squadMembersCount", members.size());
        result.addProperty("todayReferralRewardLimitReached", rewardedToday >= REFERRAL_USERS_DAILY_LIMIT);
        result.add("squadSettings", settings);
        result.add("newSquadMembers", newMembers);
        return result;
    }
}
