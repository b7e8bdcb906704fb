package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Part of the backend stand-in (see BackendStandIn): the lottos (lotto.*). Two lottos run for a
 * day: one paid with tickets (lotto.enterUsingTickets), one free (lotto.enter). An entry is five
 * distinct numbers from 1 to 40 and a lucky number from 1 to 40, once a lotto. After its end a
 * lotto's numbers are drawn (seeded by its id) and lotto.claim pays the prize tier of the matches.
 */
final class LottoMethods implements FeatureMethods {

    private static final int TICKET_LOTTO = 1;
    private static final int FREE_LOTTO = 2;
    private static final int FEE = 10;
    /** The lotto's times as the app reads them (DateUtils: yyyy-MM-dd'T'HH:mm:ssZ, offset as +0000). */
    private static final DateTimeFormatter LOTTO_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);

    private final Instant end = ProgressWallet.now().plus(Duration.ofDays(1));
    /** Entries by user, then lotto id: the numbers and, last, the lucky number. */
    private final Map<Integer, Map<Integer, List<Integer>>> entries = new HashMap<>();
    private final Map<Integer, Set<Integer>> claimed = new HashMap<>();

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (!method.startsWith("lotto.")) {
            return null;
        }
        Map<Integer, List<Integer>> mine = entries.computeIfAbsent(userId, id -> new HashMap<>());
        JsonObject result = new JsonObject();
        switch (method) {
            case "lotto.getAll": {
                JsonArray active = new JsonArray();
                JsonArray toClaim = new JsonArray();
                for (int id : new int[] {TICKET_LOTTO, FREE_LOTTO}) {
                    boolean ended = !ProgressWallet.now().isBefore(end);
                    if (!ended) {
                        active.add(lotto(id, mine));
                    } else if (mine.containsKey(id) && !claimed.computeIfAbsent(userId, u -> new HashSet<>()).contains(id)) {
                        toClaim.add(lotto(id, mine));
                    }
                }
                result.add("active", active);
                result.add("toClaimReward", toClaim);
                return result;
            }
            case "lotto.get":
                result.add("lotto", lotto(lottoId(params), mine));
                return result;
            case "lotto.enter":
            case "lotto.enterUsingTickets": {
                int id = lottoId(params);
                boolean paid = method.equals("lotto.enterUsingTickets");
                if (paid != (id == TICKET_LOTTO)) {
                    throw new RpcError(1096, paid ? "This lotto takes no tickets" : "This lotto is entered with tickets");
                }
                if (!ProgressWallet.now().isBefore(end)) {
                    throw new RpcError(1097, "The lotto has ended");
                }
                if (mine.containsKey(id)) {
                    throw new RpcError(1095, "Already entered");
                }
                List<Integer> picked = numbers(params);
                if (paid) {
                    ProgressWallet.pay(backend.user(userId), ProgressWallet.TICKET, FEE * ProgressWallet.MICRO);
                }
                mine.put(id, picked);
                result.add("lotto", lotto(id, mine));
                return result;
            }
            case "lotto.claim": {
                int id = lottoId(params);
                if (ProgressWallet.now().isBefore(end) || !mine.containsKey(id)) {
                    throw new RpcError(1098, "Nothing to claim");
                }
                if (!claimed.computeIfAbsent(userId, u -> new HashSet<>()).add(id)) {
                    throw new RpcError(1099, "Already claimed");
                }
                List<Integer> drawn = drawn(id);
                List<Integer> entry = mine.get(id);
                int matches = 0;
                for (int i = 0; i < 5; i++) {
                    if (drawn.subList(0, 5).contains(entry.get(i))) {
                        matches++;
                    }
                }
                boolean bonus = entry.get(5).equals(drawn.get(5));
                int tier = tier(matches, bonus);
                JsonObject reward = new JsonObject();
                reward.addProperty("tier", tier);
                reward.addProperty("ticketsCount", tier == 0 ? 0 : 10 * (9 - tier));
                reward.addProperty("usdCents", 0);
                ProgressWallet.credit(backend.user(userId), ProgressWallet.TICKET, reward.get("ticketsCount").getAsLong() * ProgressWallet.MICRO);
                JsonArray numbers = new JsonArray();
                drawn.subList(0, 5).forEach(numbers::add);
                // The app reads the drawn numbers as chosenNumbers and chosenBonusNumber, the prize as reward.
                result.add("lotto", lotto(id, mine));
                result.add("chosenNumbers", numbers);
                result.addProperty("chosenBonusNumber", drawn.get(5));
                result.add("reward", reward);
                return result;
            }
            default:
                return null;
        }
    }

    private static int lottoId(JsonObject params) {
        int id = ProgressWallet.intParam(params, "lottoId");
        if (id != TICKET_LOTTO && id != FREE_LOTTO) {
            throw new RpcError(1094, "No such lotto");
        }
        return id;
    }

    /** Five distinct numbers and a lucky number, all from 1 to 40; -32602 otherwise. */
    private static List<Integer> numbers(JsonObject params) {
        List<Integer> picked = new ArrayList<>();
        if (params.has("numbers") && params.get("numbers").isJsonArray()) {
            for (JsonElement n : params.getAsJsonArray("numbers")) {
                picked.add(n.getAsInt());
            }
        }
        int bonus = params.has("bonusNumber") ? params.get("bonusNumber").getAsInt() : 0;
        if (picked.size() != 5 || new HashSet<>(picked).size() != 5 || bonus < 1 || bonus > 40
                || picked.stream().anyMatch(n -> n < 1 || n > 40)) {
            throw new RpcError(-32602, "Pick five different numbers and a lucky number from 1 to 40");
        }
        picked.add(bonus);
        return picked;
    }

    /** The drawn numbers of a lotto: five distinct, then the lucky number. */
    private static List<Integer> drawn(int id) {
        Random random = new Random(id * 7919L);
        List<Integer> drawn = new ArrayList<>();
        while (drawn.size() < 5) {
            int n = 1 + random.nextInt(40);
            if (!drawn.contains(n)) {
                drawn.add(n);
            }
        }
        drawn.add(1 + random.nextInt(40));
        return drawn;
    }

    /** Tier 1 is all five and the lucky number; tier 8 the lucky number alone; 0 no prize. */
    private static int tier(int matches, boolean bonus) {
        int[] withBonus = {8, 7, 6, 4, 2, 1};
        int[] without = {0, 0, 0, 5, 3, 1};
        return bonus ? withBonus[matches] : without[matches];
    }

    private JsonObject lotto(int id, Map<Integer, List<Integer>> mine) {
        JsonObject lotto = new JsonObject();
        lotto.addProperty("id", id);
        lotto.addProperty("name", id == TICKET_LOTTO ? "Daily lotto" : "Free lotto");
        lotto.addProperty("entranceType", id == TICKET_LOTTO ? "tickets" : "free");
        lotto.addProperty("entryFeeTickets", id == TICKET_LOTTO ? FEE : 0);
        lotto.addProperty("featured", id == TICKET_LOTTO);
        lotto.addProperty("imageUrl", "");
        lotto.addProperty("startTimestamp", LOTTO_TIME.format(end.minus(Duration.ofDays(2))));
        lotto.addProperty("endTimestamp", LOTTO_TIME.format(end));
        JsonArray prizes = new JsonArray();
        for (int tier = 1; tier <= 8; tier++) {
            JsonObject prize = new JsonObject();
            prize.addProperty("tier", tier);
            prize.addProperty("moneyUsdCents", tier == 1 ? 100_000 : 0);
            prize.addProperty("ticketsCount", 10 * (9 - tier));
            prizes.add(prize);
        }
        lotto.add("prizes", prizes);
        List<Integer> entry = mine.get(id);
        if (entry != null) {
            JsonObject numbers = new JsonObject();
            JsonArray five = new JsonArray();
            entry.subList(0, 5).forEach(five::add);
            numbers.add("numbers", five);
            numbers.addProperty("bonusNumber", entry.get(5));
            lotto.add("userNumbers", numbers);
        }
        return lotto;
    }
}
