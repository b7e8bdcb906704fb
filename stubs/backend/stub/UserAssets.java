package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Part of the backend stand-in: a stored user's balances, kept in the user JSON under
 * "assets" as the app reads them (virtual tokens: a currency and an amount in micro tokens; the
 * same list RewardWallet keeps, with its currency ids, plus cash and lives), and the "user" block
 * that rides along on replies (assets, ban, premium and no-ads end dates).
 */
public final class UserAssets {

    public static final String MONEY = "MONEY";
    public static final String TICKET = "TICKET";
    public static final String GEM = "GEM";
    public static final String LIFE = "LIFE";

    private UserAssets() {
    }

    /** A currency as the app names it. */
    public static JsonObject currency(String ticker) {
        JsonObject currency = new JsonObject();
        int id;
        String name;
        switch (ticker) {
            case TICKET: id = 1; name = "Tickets"; break;
            case GEM: id = 2; name = "Gems"; break;
            case MONEY: id = 4; name = "Cash"; break;
            case LIFE: id = 5; name = "Lives"; break;
            default: id = 99; name = ticker;
        }
        currency.addProperty("id", id);
        currency.addProperty("name", name);
        currency.addProperty("ticker", ticker);
        currency.addProperty("image", "");
        return currency;
    }

    /** An amount of a currency, in micro tokens (a whole token is 1 000 000, a cent 10 000). */
    public static JsonObject token(String ticker, long microTokens) {
        JsonObject token = new JsonObject();
        token.add("currency", currency(ticker));
        token.addProperty("amountMicroToken", microTokens);
        return token;
    }

    private static JsonArray assets(JsonObject user) {
        if (!user.has("assets")) {
            user.add("assets", new JsonArray());
        }
        return user.getAsJsonArray("assets");
    }

    /** The user's balance of a currency, in micro tokens. */
    public static synchronized long balance(JsonObject user, String ticker) {
        for (JsonElement asset : assets(user)) {
            JsonObject token = asset.getAsJsonObject();
            if (ticker.equals(token.getAsJsonObject("currency").get("ticker").getAsString())) {
                return token.get("amountMicroToken").getAsLong();
            }
        }
        return 0;
    }

    /** Adds (or, negative, takes) micro tokens of a currency. */
    public static synchronized void add(JsonObject user, String ticker, long microTokens) {
        JsonArray assets = assets(user);
        for (JsonElement asset : assets) {
            JsonObject token = asset.getAsJsonObject();
            if (ticker.equals(token.getAsJsonObject("currency").get("ticker").getAsString())) {
                token.addProperty("amountMicroToken", token.get("amountMicroToken").getAsLong() + microTokens);
                return;
            }
        }
        assets.add(token(ticker, microTokens));
    }

    /** Adds what a virtual token JSON (as the app sends and shows it) is worth. */
    public static void add(JsonObject user, JsonObject token) {
        add(user, token.getAsJsonObject("currency").get("ticker").getAsString(), token.get("amountMicroToken").getAsLong());
    }

    /** The "user" block of a reply: what the app stores of the user after each call. */
    public static synchronized JsonObject envelope(JsonObject user) {
        JsonObject block = new JsonObject();
        block.add("assets", assets(user).deepCopy());
        block.addProperty("isBanned", user.has("isBanned") && user.get("isBanned").getAsBoolean());
        if (user.has("premiumUntilTimestamp")) block.add("premiumUntilTimestamp", user.get("premiumUntilTimestamp"));
        if (user.has("disableAds")) block.add("disableAds", user.get("disableAds"));
        if (user.has("progress")) block.add("progress", user.get("progress"));
        return block;
    }

    /** A time as the app reads timestamps, in the format the other features' methods use. */
    public static String timestamp(Date date) {
        return RewardWallet.timestamp(date.toInstant());
    }

    /** Now plus a period of days, months and years. */
    public static String after(int days, int months, int years) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.YEAR, years);
        return timestamp(calendar.getTime());
    }
}
