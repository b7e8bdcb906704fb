package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendStandIn): the raffles (raffle.getAll, raffle.get,
 * raffle.getStamp, raffle.buyStampUsingTickets, claimRaffle). A raffle sells numbered stamps for
 * tickets, up to a number a user; each stamp gets the next free number and pays its participation
 * reward at once. After the raffle ends the lowest stamp number wins and claimRaffle pays its
 * winner reward to that stamp's owner.
 */
final class RaffleMethods implements FeatureMethods {

    static final int RAFFLE_ID = 1;
    private static final int FEE = 5;
    private static final int MAX_STAMPS = 10;

    private final Instant end = ProgressWallet.now().plus(Duration.ofDays(3));
    private final Map<Integer, List<Integer>> stamps = new HashMap<>();
    private int nextStamp = 1000;
    private boolean claimed;

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!method.startsWith("raffle.") && !method.equals("claimRaffle")) {
            return null;
        }
        List<Integer> mine = stamps.computeIfAbsent(userId, id -> new ArrayList<>());
        JsonObject result = new JsonObject();
        switch (method) {
            case "raffle.getAll": {
                // The app reads the running raffles under "active" and the ended ones whose reward
                // waits for this user under "toClaimReward".
                JsonArray active = new JsonArray();
                JsonArray toClaim = new JsonArray();
                if (ProgressWallet.now().isBefore(end)) {
                    active.add(raffle(mine));
                } else if (!claimed && mine.contains(1000)) {
                    toClaim.add(raffle(mine));
                }
                result.add("active", active);
                result.add("toClaimReward", toClaim);
                return result;
            }
            case "raffle.get":
                checkRaffle(params);
                result.add("raffle", raffle(mine));
                return result;
            case "raffle.getStamp":
            case "raffle.buyStampUsingTickets": {
                checkRaffle(params);
                if (!ProgressWallet.now().isBefore(end)) {
                    throw new RpcError(1101, "The raffle has ended");
                }
                if (mine.size() >= MAX_STAMPS) {
                    throw new RpcError(1102, "No more stamps for you in this raffle");
                }
                if (method.equals("raffle.buyStampUsingTickets")) {
                    ProgressWallet.pay(backend.user(userId), ProgressWallet.TICKET, FEE * ProgressWallet.MICRO);
                }
                int stamp = nextStamp++;
                mine.add(stamp);
                ProgressWallet.credit(backend.user(userId), ProgressWallet.GEM, ProgressWallet.MICRO);
                result.addProperty("stamp", stamp);
                result.add("raffle", raffle(mine));
                result.add("participationReward", ProgressWallet.token(ProgressWallet.GEM, ProgressWallet.MICRO));
                return result;
            }
            case "claimRaffle": {
                checkRaffle(params);
                if (ProgressWallet.now().isBefore(end) || claimed || !mine.contains(1000)) {
                    throw new RpcError(1103, "Nothing to claim");
                }
                claimed = true;
                ProgressWallet.credit(backend.user(userId), ProgressWallet.TICKET, 500 * ProgressWallet.MICRO);
                result.add("reward", ProgressWallet.token(ProgressWallet.TICKET, 500 * ProgressWallet.MICRO));
                return result;
            }
            default:
                return null;
        }
    }

    private static void checkRaffle(JsonObject params) {
        if (ProgressWallet.intParam(params, "raffleId") != RAFFLE_ID) {
            throw new RpcError(1104, "No such raffle");
        }
    }

    private JsonObject raffle(List<Integer> mine) {
        JsonObject raffle = new JsonObject();
        raffle.addProperty("id", RAFFLE_ID);
        raffle.addProperty("name", "Stamp raffle");
        raffle.addProperty("imageUrl", "");
        raffle.addProperty("type", "money");
        raffle.addProperty("status", ProgressWallet.now().isBefore(end) ? "active" : "ended");
        raffle.addProperty("featured", true);
        raffle.addProperty("stampDigitCount", 4);
        raffle.addProperty("maxStampCountPerUser", MAX_STAMPS);
        raffle.add("entryFee", ProgressWallet.token(ProgressWallet.TICKET, FEE * ProgressWallet.MICRO));
        raffle.add("participationReward", ProgressWallet.token(ProgressWallet.GEM, ProgressWallet.MICRO));
        JsonArray userStamps = new JsonArray();
        mine.forEach(userStamps::add);
        raffle.add("userStamps", userStamps);
        raffle.addProperty("startTimestamp", ProgressWallet.timestamp(end.minus(Duration.ofDays(4))));
        raffle.addProperty("endTimestamp", ProgressWallet.timestamp(end));
        raffle.add("winnerReward", ProgressWallet.token(ProgressWallet.TICKET, 500 * ProgressWallet.MICRO));
        raffle.addProperty("entryAllowed", ProgressWallet.now().isBefore(end) && mine.size() < MAX_STAMPS);
        raffle.addProperty("entranceType", "tickets");
        return raffle;
    }
}
