package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: the contests' winners (contest.getAllWinners). A
 * contest is drawn each week from the stand-in's start (the first seven days after it); at its
 * draw the players holding the contest's minimum of tickets (ContestMethods.MINIMUM_TICKETS, their
 * TICKET asset) take part, the one with the most tickets wins the prize pool (paid into MONEY) and
 * the next two are its secondary winners (no prize). contest.getAllWinners draws the contests whose
 * time has come and lists the drawn ones, newest first, by the request's pagination.
 */
final class WinnersMethods implements FeatureMethods {

    private static final int PRIZE_POOL_CENTS = 10_000;
    private static final long MICRO_PER_CENT = 10_000L;
    /** The contest's times as the app reads them (DateUtils: yyyy-MM-dd'T'HH:mm:ssZ, offset as +0000). */
    private static final DateTimeFormatter CONTEST_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);

    private final Instant start = ProgressWallet.now();
    /** The drawn contests, oldest first, each with its winners as the app reads them. */
    private final List<JsonObject> drawn = new ArrayList<>();

    @Override
    public JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        if (method.equals("leaderboards.getLastWins") || method.equals("leaderboards.getTopEarners")) {
            return earnings(method, params, userId, backend);
        }
        if (!method.equals("contest.getAllWinners")) {
            return null;
        }
        drawDue(backend);
        JsonArray contests = new JsonArray();
        for (int i = drawn.size() - 1; i >= 0; i--) {
            contests.add(drawn.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("contests", ProgressWallet.slice(contests, params));
        return result;
    }

    /** Draws the contests whose time has come. */
    private synchronized void drawDue(BackendStandIn backend) {
        Instant draw;
        while (!(draw = start.plus(Duration.ofDays(7L * (drawn.size() + 1)))).isAfter(ProgressWallet.now())) {
            drawn.add(draw(drawn.size() + 1, draw, backend));
        }
    }

    /**
     * The drawn contests' prizes. leaderboards.getLastWins: each prize won, newest first (a page of
     * params.pagination); leaderboards.getTopEarners: the winners by the cents they won in all, most first, with the
     * caller's own row when the caller won any, and the cents given away in all.
     */
    private synchronized JsonObject earnings(String method, JsonObject params, int userId, BackendStandIn backend) {
        drawDue(backend);
        JsonArray wins = new JsonArray();
        Map<Integer, JsonObject> earners = new LinkedHashMap<>();
        int total = 0;
        for (int i = drawn.size() - 1; i >= 0; i--) {
            for (JsonElement element : drawn.get(i).getAsJsonArray("winners")) {
                JsonObject winner = element.getAsJsonObject();
                int cents = winner.get("usdCents").getAsInt();
                total += cents;
                JsonObject win = new JsonObject();
                win.add("user", winner.get("user"));
                win.addProperty("moneyUsdCents", cents);
                win.add("wonAt", drawn.get(i).getAsJsonObject("contest").get("drawTimestamp"));
                wins.add(win);
                JsonObject earner = earners.computeIfAbsent(winner.getAsJsonObject("user").get("id").getAsInt(), id -> {
                    JsonObject row = win.deepCopy();
                    row.addProperty("moneyUsdCents", 0);
                    return row;
                });
                earner.addProperty("moneyUsdCents", earner.get("moneyUsdCents").getAsInt() + cents);
            }
        }
        JsonObject result = new JsonObject();
        if (method.equals("leaderboards.getLastWins")) {
            result.add("lastWins", ProgressWallet.slice(wins, params));
            return result;
        }
        List<JsonObject> ranked = new ArrayList<>(earners.values());
        ranked.sort(Comparator.comparingInt((JsonObject e) -> -e.get("moneyUsdCents").getAsInt()));
        JsonArray top = new JsonArray();
        for (int rank = 1; rank <= ranked.size(); rank++) {
            ranked.get(rank - 1).addProperty("rank", rank);
            top.add(ranked.get(rank - 1));
        }
        result.add("topEarners", ProgressWallet.slice(top, params));
        if (earners.containsKey(userId)) {
            result.add("authenticatedUser", earners.get(userId));
        }
        result.addProperty("totalMoneyUsdCentsGivenAway", total);
        return result;
    }

    private static JsonObject draw(int id, Instant time, BackendStandIn backend) {
        long minimum = ContestMethods.MINIMUM_TICKETS * ProgressWallet.MICRO;
        List<JsonObject> players = new ArrayList<>();
        for (JsonObject user : backend.users()) {
            if (UserAssets.balance(user, "TICKET") >= minimum) {
                players.add(user);
            }
        }
        players.sort(Comparator.comparingLong((JsonObject u) -> -UserAssets.balance(u, "TICKET"))
                .thenComparingInt(u -> u.get("id").getAsInt()));
        JsonObject contest = new JsonObject();
        contest.addProperty("id", id);
        contest.addProperty("prizeUsd", PRIZE_POOL_CENTS / 100);
        contest.addProperty("totalPrizePoolUsdCents", PRIZE_POOL_CENTS);
        contest.addProperty("minimumTicketsForParticipation", ContestMethods.MINIMUM_TICKETS);
        contest.addProperty("participantsCount", players.size());
        contest.addProperty("drawTimestamp", CONTEST_TIME.format(time));
        contest.addProperty("ticketsInputMode", "auto");
        contest.add("secondaryPrizes", new JsonArray());
        JsonArray winners = new JsonArray();
        JsonArray secondary = new JsonArray();
        for (int rank = 1; rank <= Math.min(3, players.size()); rank++) {
            JsonObject user = players.get(rank - 1);
            JsonObject winner = new JsonObject();
            winner.add("user", rowUser(user));
            winner.addProperty("rank", rank);
            winner.addProperty("usdCents", rank == 1 ? PRIZE_POOL_CENTS : 0);
            if (rank == 1) {
                ProgressWallet.credit(user, ProgressWallet.MONEY, PRIZE_POOL_CENTS * MICRO_PER_CENT);
                winners.add(winner);
            } else {
                secondary.add(winner);
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("contest", contest);
        entry.add("winners", winners);
        entry.add("secondaryWinners", secondary);
        return entry;
    }

    /** A winner as the app reads its Profile: id and the names kept under personal. */
    private static JsonObject rowUser(JsonObject user) {
        JsonObject personal = user.has("personal") ? user.getAsJsonObject("personal") : new JsonObject();
        JsonObject row = new JsonObject();
        row.add("id", user.get("id"));
        for (String key : new String[]{"firstname", "lastname", "nickname", "photo"}) {
            if (personal.has(key)) {
                row.add(key, personal.get(key));
            }
        }
        return row;
    }
}
