package backend.stub;

import com.android.billingclient.api.PlayBillingStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in: the shop (shop.getAll, shop.buyItem,
 * shop.verifyPurchase), the daily freebie (dailyFreebie.getInformation, dailyFreebie.claim), the
 * piggy bank (user.getPiggyBankInfo) and the promo events (app.getPromoEvents).
 *
 * Items priced in gems or tickets are paid from the user's balance; store items are granted only
 * for a purchase token the store (the billing stand-in) issued for a completed purchase of that
 * product, and only once. Nothing here takes real money.
 */
public class ShopMethods implements FeatureMethods {

    /** Error code of a purchase the balance does not cover. */
    public static final int NOT_ENOUGH_ASSETS = 1085;
    private static final int INVALID_PARAMS = -32602;
    private static final long TOKEN = 1_000_000L;

    private final Map<Integer, JsonObject> items = new HashMap<>();
    private final Set<String> usedPurchaseTokens = new HashSet<>();
    private final Map<Integer, String> freebieNext = new HashMap<>();
    private final JsonArray promoEvents = new JsonArray();
    private int nextItemId = 1;

    public ShopMethods() {
        addInternalItem("Lives", UserAssets.GEM, 50, UserAssets.token(UserAssets.LIFE, 5 * TOKEN), null);
        addInternalItem("No ads for a month", UserAssets.GEM, 200, null, period("disabledAdsPeriod", 0, 1));
        addExternalItem("Bag of gems", "gems_500", 4_990_000, UserAssets.token(UserAssets.GEM, 500 * TOKEN), null);
        addExternalItem("Premium pass", "premium_month", 9_990_000, null, period("premiumPeriod", 0, 1));
    }

    private static JsonObject period(String key, int days, int months) {
        JsonObject period = new JsonObject();
        period.addProperty("days", days);
        period.addProperty("months", months);
        period.addProperty("years", 0);
        JsonObject holder = new JsonObject();
        holder.add(key, period);
        return holder;
    }

    private JsonObject newItem(String name, String type, String googleId, JsonObject token, JsonObject periods) {
        JsonObject item = new JsonObject();
        int id = nextItemId++;
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("type", type);
        item.addProperty("discount", 0);
        item.addProperty("promo", false);
        JsonObject productId = new JsonObject();
        productId.addProperty("google", googleId);
        item.add("productId", productId);
        JsonObject content = new JsonObject();
        content.add("virtualToken", token == null ? JsonNull.INSTANCE : token);
        content.add("assetPack", JsonNull.INSTANCE);
        item.add("content", content);
        if (periods != null) {
            for (Map.Entry<String, JsonElement> entry : periods.entrySet()) {
                item.add(entry.getKey(), entry.getValue());
            }
        }
        items.put(id, item);
        return item;
    }

    /** An item bought with the in-app balance, at a whole-token price. */
    public synchronized JsonObject addInternalItem(String name, String priceTicker, long price, JsonObject token, JsonObject periods) {
        JsonObject item = newItem(name, "internal", "", token, periods);
        item.add("internalPrice", UserAssets.token(priceTicker, price * TOKEN));
        return item;
    }

    /** An item sold by the store under a product id, which the store's catalogue lists at a price in micros of EUR. */
    public synchronized JsonObject addExternalItem(String name, String googleId, long priceMicros, JsonObject token, JsonObject periods) {
        PlayBillingStandIn.addProduct(googleId, name, priceMicros, "EUR");
        return newItem(name, "external", googleId, token, periods);
    }

    /** A promo event shown on Home, as the app reads it. */
    public synchronized void addPromoEvent(JsonObject event) {
        promoEvents.add(event);
    }

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonObject user = backend.user(userId);
        switch (method) {
            case "shop.getAll": {
                JsonArray list = new JsonArray();
                items.values().forEach(list::add);
                JsonObject result = new JsonObject();
                result.add("shopItems", list);
                return result;
            }
            case "shop.buyItem": {
                JsonObject item = params.has("shopItemId") ? items.get(params.get("shopItemId").getAsInt()) : null;
                if (item == null || !item.has("internalPrice")) {
                    throw new RpcError(INVALID_PARAMS, "No such item for sale with the balance");
                }
                JsonObject price = item.getAsJsonObject("internalPrice");
                String ticker = price.getAsJsonObject("currency").get("ticker").getAsString();
                long cost = price.get("amountMicroToken").getAsLong();
                if (UserAssets.balance(user, ticker) < cost) {
                    throw new RpcError(NOT_ENOUGH_ASSETS, "Not enough " + ticker);
                }
                UserAssets.add(user, ticker, -cost);
                grant(user, item);
                JsonObject result = new JsonObject();
                result.add("shopItem", item);
                return result;
            }
            case "shop.verifyPurchase": {
                String token = string(params, "token");
                String productId = string(params, "productId");
                JsonObject item = null;
                for (JsonObject candidate : items.values()) {
                    if (productId != null && productId.equals(candidate.getAsJsonObject("productId").get("google").getAsString())) {
                        item = candidate;
                    }
                }
                if (item == null || !PlayBillingStandIn.completed(token, productId) || !usedPurchaseTokens.add(token)) {
                    throw new RpcError(INVALID_PARAMS, "Purchase not valid");
                }
                grant(user, item);
                return new JsonObject();
            }
            case "dailyFreebie.getInformation":
                return freebie(userId);
            case "dailyFreebie.claim": {
                if (freebieNext.containsKey(userId) && freebieNext.get(userId).compareTo(UserAssets.after(0, 0, 0)) > 0) {
                    throw new RpcError(INVALID_PARAMS, "Already claimed");
                }
                JsonObject reward = freebieReward();
                UserAssets.add(user, reward);
                freebieNext.put(userId, UserAssets.after(1, 0, 0));
                JsonArray rewards = new JsonArray();
                rewards.add(reward);
                JsonObject result = new JsonObject();
                result.add("rewards", rewards);
                return result;
            }
            case "user.getPiggyBankInfo": {
                JsonObject settings = new JsonObject();
                settings.addProperty("appPiggyBankEnabled", true);
                settings.addProperty("piggyBankCapacity", 1000);
                settings.addProperty("piggyBankTicketRewardPercentage", 20);
                JsonObject result = new JsonObject();
                result.add("settings", settings);
                result.addProperty("piggyBankTickets", user.has("piggyBankTickets") ? user.get("piggyBankTickets").getAsInt() : 0);
                return result;
            }
            case "app.getPromoEvents": {
                JsonObject result = new JsonObject();
                result.add("promoEvents", promoEvents.deepCopy());
                return result;
            }
            default:
                return null;
        }
    }

    private static JsonObject freebieReward() {
        return UserAssets.token(UserAssets.GEM, 10 * TOKEN);
    }

    private JsonObject freebie(int userId) {
        String next = freebieNext.get(userId);
        boolean claimed = next != null && next.compareTo(UserAssets.after(0, 0, 0)) > 0;
        JsonObject reward = new JsonObject();
        reward.add("virtualToken", freebieReward());
        reward.add("assetPack", JsonNull.INSTANCE);
        JsonObject result = new JsonObject();
        result.addProperty("isClaimed", claimed);
        result.add("reward", reward);
        result.addProperty("claimType", "free");
        result.addProperty("nextClaimTimestamp", claimed ? next : "");
        return result;
    }

    /** Gives the user what the item holds: its tokens and the periods it runs for. */
    private static void grant(JsonObject user, JsonObject item) {
        JsonElement token = item.getAsJsonObject("content").get("virtualToken");
        if (token != null && token.isJsonObject()) {
            UserAssets.add(user, token.getAsJsonObject());
        }
        if (item.has("disabledAdsPeriod")) {
            user.addProperty("disableAds", after(item.getAsJsonObject("disabledAdsPeriod")));
        }
        if (item.has("premiumPeriod")) {
            user.addProperty("premiumUntilTimestamp", after(item.getAsJsonObject("premiumPeriod")));
        }
    }

    private static String after(JsonObject period) {
        return UserAssets.after(period.get("days").getAsInt(), period.get("months").getAsInt(), period.get("years").getAsInt());
    }

    private static String string(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : null;
    }
}
