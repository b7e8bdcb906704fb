package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Part of the backend stand-in (see BackendStandIn), shared by the mining, cards, lucky game,
 * raffle, draw, lotto and asset leaderboard methods: the balances of a stored user (its JSON's
 * "assets", a list of VirtualTokens as user.get answers it), the currencies they are counted in,
 * parameter reading and the server's clock. Tests may move the clock on (mining sessions run in
 * real hours) and credit a user, as the game rewards they would otherwise have earned.
 */
public final class ProgressWallet {

    public static final String TICKET = "TICKET";
    public static final String GEM = "GEM";
    public static final String MONEY = "MONEY";
    public static final long MICRO = 1_000_000L;
    /** The currency id of the avatar card pack (a currency of type avatar_pack). */
    public static final int CARD_PACK_ID = 50;

    private static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZoneOffset.UTC);
    private static volatile Duration clockOffset = Duration.ZERO;

    private ProgressWallet() {
    }

    /** The server's time: the real time moved on by what tests advanced. */
    public static Instant now() {
        return Instant.now().plus(clockOffset);
    }

    /** Moves the server's clock on (tests); reset with resetClock. */
    public static void advanceClock(Duration duration) {
        clockOffset = clockOffset.plus(duration);
    }

    public static void resetClock() {
        clockOffset = Duration.ZERO;
    }

    static String timestamp(Instant instant) {
        return TIMESTAMP.format(instant);
    }

    static Instant parse(String timestamp) {
        return Instant.from(TIMESTAMP.parse(timestamp));
    }

    /**
     * A currency (the app's Token) of a ticker, as UserAssets names the shared ones; "PACK" is the
     * avatar card pack (a currency of type avatar_pack).
     */
    static JsonObject currency(String ticker) {
        if (!"PACK".equals(ticker)) {
            return UserAssets.currency(ticker);
        }
        JsonObject currency = new JsonObject();
        currency.addProperty("id", CARD_PACK_ID);
        currency.addProperty("name", "Card pack");
        currency.addProperty("ticker", ticker);
        currency.addProperty("image", "");
        currency.addProperty("currencyType", "avatar_pack");
        return currency;
    }

    /** A VirtualToken of an amount in micro tokens. */
    static JsonObject token(String ticker, long micro) {
        JsonObject token = new JsonObject();
        token.add("currency", currency(ticker));
        token.addProperty("amountMicroToken", micro);
        return token;
    }

    private static JsonArray assets(JsonObject user) {
        if (!user.has("assets")) {
            user.add("assets", new JsonArray());
        }
        return user.getAsJsonArray("assets");
    }

    private static JsonObject asset(JsonObject user, String ticker) {
        for (JsonElement element : assets(user)) {
            JsonObject asset = element.getAsJsonObject();
            if (ticker.equals(asset.getAsJsonObject("currency").get("ticker").getAsString())) {
                return asset;
            }
        }
        JsonObject asset = token(ticker, 0);
        assets(user).add(asset);
        return asset;
    }

    /** The user's balance of a ticker, in micro tokens. */
    public static long balance(JsonObject user, String ticker) {
        return asset(user, ticker).get("amountMicroToken").getAsLong();
    }

    /** Adds micro tokens of a ticker to the user's balance. */
    public static void credit(JsonObject user, String ticker, long micro) {
        JsonObject asset = asset(user, ticker);
        asset.addProperty("amountMicroToken", asset.get("amountMicroToken").getAsLong() + micro);
    }

    /** Takes micro tokens of a ticker; error 1085 when the balance is short. */
    static void pay(JsonObject user, String ticker, long micro) {
        if (balance(user, ticker) < micro) {
            throw new FeatureMethods.RpcError(1085, "Not enough " + ticker);
        }
        credit(user, ticker, -micro);
    }

    /** Reads an int parameter; error -32602 when it is missing. */
    static int intParam(JsonObject params, String key) {
        if (!params.has(key) || params.get(key).isJsonNull()) {
            throw new FeatureMethods.RpcError(-32602, "Invalid params: " + key);
        }
        return params.get(key).getAsInt();
    }

    /** The pagination of a request as {limit, offset}; all of a list when none is given. */
    static int[] page(JsonObject params) {
        JsonObject pagination = params.has("pagination") && params.get("pagination").isJsonObject()
                ? params.getAsJsonObject("pagination") : new JsonObject();
        int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : Integer.MAX_VALUE;
        int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
        return new int[] {limit, offset};
    }

    /** The part of a list a pagination asks for. */
    static JsonArray slice(JsonArray all, JsonObject params) {
        int[] page = page(params);
        JsonArray slice = new JsonArray();
        for (int i = page[1]; i < all.size() && slice.size() < page[0]; i++) {
            slice.add(all.get(i));
        }
        return slice;
    }

    /** The user as a leaderboard or winners list shows it. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.add("id", user.get("id"));
        profile.add("nickname", user.get("nickname"));
        return profile;
    }
}
