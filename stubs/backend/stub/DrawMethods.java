package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see BackendStandIn): the prize draws (draw.getAll, draw.enter,
 * draw.getWinners). A user puts tickets into a draw (at least its entry fee, as often as they
 * like); once the draw ends, the user who put in the most wins its main prize.
 */
final class DrawMethods implements FeatureMethods {

    static final int DRAW_ID = 1;
    private static final long FEE = 10 * ProgressWallet.MICRO;
    /** The draw's times as the app reads them (DateUtils: yyyy-MM-dd'T'HH:mm:ssZ, offset as +0000). */
    private static final DateTimeFormatter DRAW_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);

    private final Instant end = ProgressWallet.now().plus(Duration.ofDays(2));
    private final Map<Integer, Long> inputs = new LinkedHashMap<>();

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!method.startsWith("draw.")) {
            return null;
        }
        JsonObject result = new JsonObject();
        switch (method) {
            case "draw.getAll": {
                JsonArray draws = new JsonArray();
                draws.add(draw(userId));
                result.add("draws", ProgressWallet.slice(draws, params));
                return result;
            }
            case "draw.enter": {
                checkDraw(params);
                if (!ProgressWallet.now().isBefore(end)) {
                    throw new RpcError(1105, "The draw has ended");
                }
                long amount = params.has("enterAmountMicroToken") ? params.get("enterAmountMicroToken").getAsLong() : 0;
                if (amount < FEE) {
                    throw new RpcError(-32602, "Put in at least the entry fee");
                }
                ProgressWallet.pay(backend.user(userId), ProgressWallet.TICKET, amount);
                inputs.merge(userId, amount, Long::sum);
                result.add("draw", draw(userId));
                return result;
            }
            case "draw.getWinners": {
                checkDraw(params);
                JsonArray winners = new JsonArray();
                if (!ProgressWallet.now().isBefore(end) && !inputs.isEmpty()) {
                    int best = inputs.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
                    JsonObject winner = new JsonObject();
                    winner.add("user", ProgressWallet.profile(backend.user(best)));
                    winner.add("virtualToken", ProgressWallet.token(ProgressWallet.MONEY, 5_000 * 10_000L));
                    winners.add(winner);
                }
                result.add("winners", winners);
                return result;
            }
            default:
                return null;
        }
    }

    private static void checkDraw(JsonObject params) {
        if (ProgressWallet.intParam(params, "drawId") != DRAW_ID) {
            throw new RpcError(1106, "No such draw");
        }
    }

    private JsonObject draw(int userId) {
        JsonObject draw = new JsonObject();
        draw.addProperty("id", DRAW_ID);
        draw.addProperty("name", "Cash draw");
        draw.addProperty("description", "Put in tickets to win the cash prize");
        draw.add("mainPrizeVirtualToken", ProgressWallet.token(ProgressWallet.MONEY, 5_000 * 10_000L));
        draw.add("entryFeeVirtualToken", ProgressWallet.token(ProgressWallet.TICKET, FEE));
        draw.addProperty("startTimestamp", DRAW_TIME.format(end.minus(Duration.ofDays(3))));
        draw.addProperty("endTimestamp", DRAW_TIME.format(end));
        draw.add("secondaryPrizes", new JsonArray());
        draw.addProperty("locked", false);
        draw.addProperty("participantsCount", inputs.size());
        draw.add("myInputVirtualToken", ProgressWallet.token(ProgressWallet.TICKET, inputs.getOrDefault(userId, 0L)));
        draw.addProperty("main", true);
        return draw;
    }
}
