package backend.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in: the wallet (wallet.getInfo, wallet.getLastTransactions,
 * wallet.getLastWithdrawal, wallet.getLastWithdrawalInfo, wallet.getWithdrawalPhotos,
 * wallet.connectPaypal, wallet.withdrawPaypal, wallet.convertTicketsToCash).
 *
 * Linking PayPal takes the code the PayPal page hands back: the page's address points at this
 * machine and no PayPal server is asked. A withdrawal is an order the user's cash balance must
 * cover; it is recorded as pending and nothing is paid out.
 */
public class WalletMethods implements FeatureMethods {

    /** Error code of a withdrawal the balance does not cover. */
    public static final int BALANCE_TOO_LOW = 1035;
    private static final int INVALID_PARAMS = -32602;
    private static final long CENT = 10_000L;
    /** Tickets a dollar of cash is worth when converted. */
    private static final int TICKETS_PER_USD = 1000;
    private static final String PAYPAL_PAGE = "http://localhost/paypal/authorize";
    private static final String PAYPAL_RETURN = "http://localhost/paypal/return";

    private final Map<Integer, JsonObject> paypal = new HashMap<>();
    private final Map<Integer, List<JsonObject>> withdrawals = new HashMap<>();
    private final Map<String, Integer> issuedCodes = new HashMap<>();

    /** The page PayPal's login would hand back to: a code for this user, valid once. */
    public synchronized String authorizationCode(int userId) {
        String code = UUID.randomUUID().toString();
        issuedCodes.put(code, userId);
        return code;
    }

    @Override
    public synchronized JsonObject handle(String method, JsonObject params, int userId, BackendStandIn backend) {
        JsonObject user = backend.user(userId);
        List<JsonObject> orders = withdrawals.computeIfAbsent(userId, k -> new ArrayList<>());
        switch (method) {
            case "wallet.getLastTransactions": {
                JsonObject result = new JsonObject();
                result.add("withdrawals", page(orders, params));
                return result;
            }
            case "wallet.getLastWithdrawal": {
                JsonArray last = new JsonArray();
                long paid = 0;
                for (JsonObject order : orders) {
                    JsonObject entry = new JsonObject();
                    entry.add("moneyUsdCents", order.get("usdCents"));
                    entry.add("paidTimestamp", order.get("modifiedTimestamp"));
                    last.add(entry);
                    paid += order.get("usdCents").getAsLong();
                }
                JsonObject sum = new JsonObject();
                sum.addProperty("usdCents", paid);
                JsonObject result = new JsonObject();
                result.add("lastWithdrawals", last);
                result.add("sumOfPastWithdrawals", sum);
                return result;
            }
            case "wallet.getWithdrawalPhotos": {
                JsonObject result = new JsonObject();
                result.add("withdrawalPhotos", new JsonArray());
                return result;
            }
            case "wallet.getLastWithdrawalInfo": {
                JsonObject info = paypal.get(userId);
                JsonObject result = new JsonObject();
                result.addProperty("paypalAccountConnected", info != null);
                if (info != null) {
                    result.add("paypalUserDetail", info);
                } else {
                    result.addProperty("paypalAccountButtonLink", PAYPAL_PAGE + "?redirect_uri="
                            + URLEncoder.encode(PAYPAL_RETURN, StandardCharsets.UTF_8));
                }
                return result;
            }
            case "wallet.connectPaypal": {
                String code = params.has("authorizationCode") ? params.get("authorizationCode").getAsString() : "";
                Integer owner = issuedCodes.remove(code);
                if (owner == null || owner != userId) {
                    throw new RpcError(INVALID_PARAMS, "Authorization code not valid");
                }
                JsonObject info = new JsonObject();
                String nickname = user.has("nickname") ? user.get("nickname").getAsString() : "player";
                info.addProperty("firstname", nickname);
                info.addProperty("lastname", "");
                info.addProperty("accountName", nickname.toLowerCase() + "@paypal.localhost");
                info.addProperty("withdrawEnabled", true);
                paypal.put(userId, info);
                JsonObject result = new JsonObject();
                result.add("paypalUserInfo", info);
                return result;
            }
            case "wallet.withdrawPaypal": {
                if (!paypal.containsKey(userId)) {
                    throw new RpcError(INVALID_PARAMS, "No PayPal account linked");
                }
                long cents = params.has("withdrawUsdCents") ? params.get("withdrawUsdCents").getAsLong() : 0;
                if (cents <= 0) {
                    throw new RpcError(INVALID_PARAMS, "Nothing to withdraw");
                }
                if (UserAssets.balance(user, UserAssets.MONEY) < cents * CENT) {
                    throw new RpcError(BALANCE_TOO_LOW, "Balance too low");
                }
                UserAssets.add(user, UserAssets.MONEY, -cents * CENT);
                JsonObject order = new JsonObject();
                order.addProperty("usdCents", cents);
                order.addProperty("status", "pending");
                order.addProperty("modifiedTimestamp", UserAssets.timestamp(new Date()));
                order.addProperty("note", "");
                orders.add(0, order);
                return new JsonObject();
            }
            case "wallet.getInfo": {
                JsonObject conversion = new JsonObject();
                conversion.addProperty("minimumTicketsForConversion", TICKETS_PER_USD);
                conversion.addProperty("available", true);
                conversion.addProperty("maxUserConvertedUsdCents", 1000);
                conversion.addProperty("userConvertedUsdCents", user.has("convertedUsdCents") ? user.get("convertedUsdCents").getAsInt() : 0);
                conversion.addProperty("usdToTicketsConversionRatio", 1.0 / TICKETS_PER_USD);
                conversion.addProperty("resetTimestamp", UserAssets.after(1, 0, 0));
                JsonObject result = new JsonObject();
                result.add("ticketConversion", conversion);
                return result;
            }
            case "wallet.convertTicketsToCash": {
                int tickets = params.has("ticketsCount") ? params.get("ticketsCount").getAsInt() : 0;
                if (tickets < TICKETS_PER_USD) {
                    throw new RpcError(INVALID_PARAMS, "Too few tickets");
                }
                if (UserAssets.balance(user, UserAssets.TICKET) < tickets * ProgressWallet.MICRO) {
                    throw new RpcError(BALANCE_TOO_LOW, "Not enough tickets");
                }
                long cents = tickets * 100L / TICKETS_PER_USD;
                UserAssets.add(user, UserAssets.TICKET, -tickets * ProgressWallet.MICRO);
                UserAssets.add(user, UserAssets.MONEY, cents * CENT);
                int converted = (user.has("convertedUsdCents") ? user.get("convertedUsdCents").getAsInt() : 0) + (int) cents;
                user.addProperty("convertedUsdCents", converted);
                return new JsonObject();
            }
            default:
                return null;
        }
    }

    private static JsonArray page(List<JsonObject> list, JsonObject params) {
        JsonObject pagination = params.has("pagination") ? params.getAsJsonObject("pagination") : new JsonObject();
        int limit = pagination.has("limit") ? pagination.get("limit").getAsInt() : list.size();
        int offset = pagination.has("offset") ? pagination.get("offset").getAsInt() : 0;
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) {
            page.add(list.get(i));
        }
        return page;
    }
}
