package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Part of the backend stand-in (see BackendStandIn): the balances of a stored user, kept in its
 * JSON under "assets" (a list of VirtualTokens, as user.get answers it), and the token and time
 * formats the daily check-in, quests, tasks and season progress methods answer with.
 */
final class RewardWallet {

    static final String TICKET = "TICKET";
    static final String GEM = "GEM";
    static final String STAR = "STAR";
    static final long MICRO = 1_000_000L;

    private static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").withZone(ZoneOffset.UTC);

    private RewardWallet() {
    }

    /** A currency (the app's Token) of a ticker. */
    static JsonObject currency(String ticker) {
        JsonObject currency = new JsonObject();
        int id;
        String name;
        switch (ticker) {
            case TICKET: id = 1; name = "Tickets"; break;
            case GEM: id = 2; name = "Gems"; break;
            default: id = 3; name = "Stars"; break;
        }
        currency.addProperty("id", id);
        currency.addProperty("name", name);
        currency.addProperty("ticker", ticker);
        currency.addProperty("image", "");
        return currency;
    }

    /** A VirtualToken: an amount of whole units of a ticker. */
    static JsonObject token(String ticker, long units) {
        JsonObject token = new JsonObject();
        token.add("currency", currency(ticker));
        token.addProperty("amountMicroToken", units * MICRO);
        return token;
    }

    /** A Price: a token to pay, or an ad, or both. */
    static JsonObject price(JsonObject token, boolean ad) {
        JsonObject price = new JsonObject();
        price.add("virtualToken", token);
        price.addProperty("ad", ad);
        return price;
    }

    static String ticker(JsonObject token) {
        return token.getAsJsonObject("currency").get("ticker").getAsString();
    }

    static long micro(JsonObject token) {
        return token.get("amountMicroToken").getAsLong();
    }

    private static JsonArray assets(JsonObject user) {
        if (!user.has("assets")) {
            user.add("assets", new JsonArray());
        }
        return user.getAsJsonArray("assets");
    }

    private static JsonObject asset(JsonObject user, String ticker) {
        for (JsonElement element : assets(user)) {
            if (ticker.equals(ticker(element.getAsJsonObject()))) {
                return element.getAsJsonObject();
            }
        }
        JsonObject asset = token(ticker, 0);
        assets(user).add(asset);
        return asset;
    }

    /** The user's balance of a ticker, in micro tokens. */
    static long balance(JsonObject user, String ticker) {
        return micro(asset(user, ticker));
    }

    /** Adds a token to the user's balance. */
    static void credit(JsonObject user, JsonObject token) {
        JsonObject asset = asset(user, ticker(token));
        asset.addProperty("amountMicroToken", micro(asset) + micro(token));
    }

    /** Takes a price's token from the balance; error 1085 when the balance is short. */
    static void pay(JsonObject user, JsonObject price) {
        if (!price.has("virtualToken") || price.get("virtualToken").isJsonNull()) {
            return;
        }
        JsonObject token = price.getAsJsonObject("virtualToken");
        JsonObject asset = asset(user, ticker(token));
        if (micro(asset) < micro(token)) {
            throw new FeatureMethods.RpcError(1085, "Not enough assets");
        }
        asset.addProperty("amountMicroToken", micro(asset) - micro(token));
    }

    /** True while the user's premium pass runs (premiumUntilTimestamp ahead of now). */
    static boolean premium(JsonObject user) {
        if (!user.has("premiumUntilTimestamp") || user.get("premiumUntilTimestamp").isJsonNull()) {
            return false;
        }
        return Instant.from(TIMESTAMP.parse(user.get("premiumUntilTimestamp").getAsString())).isAfter(Instant.now());
    }

    static String timestamp(Instant instant) {
        return TIMESTAMP.format(instant);
    }

    /** Reads an int parameter; error -32602 when it is missing. */
    static int intParam(JsonObject params, String key) {
        if (!params.has(key) || params.get(key).isJsonNull()) {
            throw new FeatureMethods.RpcError(-32602, "Invalid params: " + key);
        }
        return params.get(key).getAsInt();
    }
}
