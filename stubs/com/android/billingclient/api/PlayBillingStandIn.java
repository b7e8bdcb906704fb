/*
 * Replaces Play's BillingClient with an in-memory store: unlike the real client, it binds to no
 * service, charges nothing and answers through a main-thread Handler.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Google Play billing service, used only where the real billing client can't
 * reach Play (no Play Store billing service on the device, as under Robolectric). It keeps the
 * store's catalogue of one-time products and the purchases made through it, in memory.
 *
 * Nothing is ever paid: a purchase flow ends "user cancelled" with no purchase, unless a test's
 * own call ({@link #purchaseNext}) has said that the next flow for that product goes through.
 * The backend stand-in asks {@link #completed} whether a purchase token came from such a flow.
 * Callbacks arrive on the main thread, as from the real client.
 */
public final class PlayBillingStandIn extends BillingClient {

    private static final String BILLING_SERVICE = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String PLAY_STORE = "com.android.vending";

    private static final Map<String, String> catalogue = new LinkedHashMap<>();
    private static final Set<String> purchasedNext = new HashSet<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final Map<String, String> completedTokens = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    private PlayBillingStandIn(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Whether the device has Play's billing service, which the real client binds to. */
    public static boolean canReachPlay(Context context) {
        Intent intent = new Intent(BILLING_SERVICE).setPackage(PLAY_STORE);
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    /** A client that reports purchase flows to the listener, as the built real client would. */
    public static BillingClient newClient(PurchasesUpdatedListener listener) {
        return new PlayBillingStandIn(listener);
    }

    /** Puts a one-time product in the store's catalogue, at a price in micros of the currency. */
    public static synchronized void addProduct(String productId, String title, long priceMicros, String currencyCode) {
        try {
            JSONObject offer = new JSONObject()
                    .put("priceAmountMicros", priceMicros)
                    .put("priceCurrencyCode", currencyCode)
                    .put("formattedPrice", currencyCode + " " + String.format(java.util.Locale.US, "%.2f", priceMicros / 1_000_000.0));
            JSONObject product = new JSONObject()
                    .put("productId", productId)
                    .put("type", ProductType.INAPP)
                    .put("title", title)
                    .put("name", title)
                    .put("description", title)
                    .put("oneTimePurchaseOfferDetails", offer);
            catalogue.put(productId, product.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A test's own call: the next purchase flow for this product goes through. */
    public static synchronized void purchaseNext(String productId) {
        purchasedNext.add(productId);
    }

    /** Whether this token was issued by a purchase flow that went through for this product. */
    public static synchronized boolean completed(String purchaseToken, String productId) {
        return productId != null && productId.equals(completedTokens.get(purchaseToken));
    }

    /** Empties the catalogue, the pending purchase and the purchases made. */
    public static synchronized void reset() {
        catalogue.clear();
        purchasedNext.clear();
        owned.clear();
        completedTokens.clear();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // Reports setup OK at once without binding to Play, where the real client can report an
        // error such as BILLING_UNAVAILABLE.
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    @Override
    public int getConnectionState() {
        return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (PlayBillingStandIn.class) {
            for (Object requested : params.zza()) {
                String json = catalogue.get(((QueryProductDetailsParams.Product) requested).zza());
                if (json != null) {
                    try {
                        found.add(new ProductDetails(json));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = null;
        // Only the last product in the flow params is used, and no purchase screen opens; the
        // listener gets USER_CANCELED unless purchaseNext named that product first.
        for (Object item : params.zzh()) {
            productId = ((BillingFlowParams.ProductDetailsParams) item).zza().getProductId();
        }
        Purchase purchase = null;
        synchronized (PlayBillingStandIn.class) {
            if (productId != null && purchasedNext.remove(productId)) {
                purchase = newPurchase(activity.getPackageName(), productId);
                owned.add(purchase);
                completedTokens.put(purchase.getPurchaseToken(), productId);
            }
        }
        BillingResult outcome = purchase != null
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.USER_CANCELED, "Purchase cancelled, nothing paid");
        List<Purchase> purchases = purchase != null ? Collections.singletonList(purchase) : null;
        main.post(() -> listener.onPurchasesUpdated(outcome, purchases));
        return result(BillingResponseCode.OK, "");
    }

    private static Purchase newPurchase(String packageName, String productId) {
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.standin-" + UUID.randomUUID())
                    .put("packageName", packageName)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .put("quantity", 1)
                    .put("acknowledged", false);
            // The purchase carries an empty signature, where Play signs each purchase it returns.
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        // The query params are ignored here: every owned purchase is returned, whatever product
        // type is asked for.
        answerPurchases(purchasesListener);
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        answerPurchases(purchasesListener);
    }

    private void answerPurchases(PurchasesResponseListener purchasesListener) {
        List<Purchase> copy;
        synchronized (PlayBillingStandIn.class) {
            copy = new ArrayList<>(owned);
        }
        main.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), copy));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        // Answers OK without marking the purchase acknowledged, so queried purchases still show
        // acknowledged false, unlike Play.
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        synchronized (PlayBillingStandIn.class) {
            owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
        }
        main.post(() -> consumeListener.onConsumeResponse(result(BillingResponseCode.OK, ""), params.getPurchaseToken()));
    }

    // What the app doesn't use: not supported here.

    private static BillingResult unsupported() {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not supported by the stand-in");
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported unsupported, where the real client answers OK for features the
        // device's Play supports.
        return unsupported();
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener l) {
        return unsupported();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener l) {
        return unsupported();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
        return unsupported();
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
        main.post(() -> l.onAlternativeBillingOnlyTokenResponse(unsupported(), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
        main.post(() -> l.onExternalOfferReportingDetailsResponse(unsupported(), null));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener l) {
        main.post(() -> l.onBillingConfigResponse(unsupported(), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
        main.post(() -> l.onAlternativeBillingOnlyAvailabilityResponse(unsupported()));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
        main.post(() -> l.onExternalOfferAvailabilityResponse(unsupported()));
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        main.post(() -> l.onPurchaseHistoryResponse(unsupported(), null));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener l) {
        main.post(() -> l.onPurchaseHistoryResponse(unsupported(), null));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        main.post(() -> l.onSkuDetailsResponse(unsupported(), null));
    }
}
