/*
 * Sends app analytics to the AppsFlyer SDK through static helpers on the companion object, and
 * every helper reaches the AppsFlyerLib singleton. Most helpers build a fresh HashMap of
 * parameters and pass it to trackEvent, which logs one in-app event. The token form of
 * trackPurchase instead asks the SDK to validate the purchase and only logs the outcome.
 * trackRevenue logs ad revenue through the SDK's own call. No state is kept between calls, so they
 * can be made in any order.
 */
package com.galvibex.android.core.utils

import android.content.Context
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AFInAppEventType
import com.appsflyer.AFPurchaseDetails
import com.appsflyer.AFPurchaseType
import com.appsflyer.AppsFlyerAdNetworkEventType
import com.appsflyer.AppsFlyerInAppPurchaseValidationCallback
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.galvibex.android.core.network.rpc.response.SignUpRpcResult
import timber.log.Timber

class AppsFlyerUtils {
    companion object {
        val SIGN_UP_FACEBOOK = "facebook"
        val SIGN_UP_GOOGLE = "google"
        val SIGN_UP_EMAIL = "email"
        val SIGN_UP_ANONYMOUS = "anonymous"
        val AD_INTERSTITIAL = "interstitial"
        val AD_REWARDED = "rewarded"
        /**
         * The custom event name that trackUserReachLevelFive sends; it is not one of the SDK's
         * AFInAppEventType names.
         */
        val USER_REACHED_LEVEL_5 = "user_reached_level_5"
        val LOGIN_METHOD_GUEST = "guest"
        val LOGIN_METHOD_GOOGLE = "google"

        fun trackEvent(
            context: Context,
            eventName: String,
            eventValues: HashMap<String, Any>?
        ) {
            // Passes eventValues straight to the SDK; the helpers below give null when the event
            // has no parameters.
            AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues)
        }

        fun trackSignUpComplete(context: Context, registrationMethod: String) {
            val values = HashMap<String, Any>()
            // The SDK's registration method key holds exactly one method per call.
            values["af_registration_method"] = registrationMethod

            this.trackEvent(context, AFInAppEventType.COMPLETE_REGISTRATION, values)
        }

        fun trackUserReachLevelFive(context: Context) {
            this.trackEvent(context, USER_REACHED_LEVEL_5, null)
        }

        fun trackLogin(context: Context) {
            // Sends the same LOGIN event as trackUserLoggedIn, but with no method or user id
            // attached.
            this.trackEvent(context, AFInAppEventType.LOGIN, null)
        }

        fun trackAdClick(context: Context, type: String) {
            val values = HashMap<String, Any>()
            // Click and view share the af_adrev_ad_type key, so only the event type tells them
            // apart.
            values["af_adrev_ad_type"] = type

            trackEvent(context, AFInAppEventType.AD_CLICK, values)
        }

        fun trackAdView(context: Context, type: String) {
            val values = HashMap<String, Any>()
            values["af_adrev_ad_type"] = type

            trackEvent(context, AFInAppEventType.AD_VIEW, values)
        }

        fun trackPurchase(productId: String, purchaseToken: String) {
            // Null sends no extra parameters with the validation request.
            val additionalParameters: Map<String, String>? = null

            // The token comes before the product id in this constructor, and every purchase here
            // is reported as one-time.
            val details = AFPurchaseDetails(
                AFPurchaseType.ONE_TIME_PURCHASE,
                purchaseToken,
                productId
            )

            // Validation runs in the SDK and reports back through this callback; the caller gets
            // nothing back, and both outcomes are only written to the log.
            AppsFlyerLib.getInstance().validateAndLogInAppPurchase(details, additionalParameters,
                object : AppsFlyerInAppPurchaseValidationCallback {
                    override fun onInAppPurchaseValidationFinished(validationResult: Map<String, Any>) {
                        Timber.d("AppsFlyer: purchase validation finished: $validationResult")
                    }

                    override fun onInAppPurchaseValidationError(validationError: Map<String, Any>) {
                        Timber.e("AppsFlyer: purchase validation error: $validationError")
                    }
                })
        }

        /**
         * A store purchase with its price (in the currency's units, e.g. 4.99) and currency code,
         * as the billing flow reports it.
         */
        fun trackPurchase(context: Context, productId: String, productType: String, price: Double, currencyCode: String) {
            val values = HashMap<String, Any>()
            values["af_content_id"] = productId
            values["af_content_type"] = productType
            // The price is sent as the Double it arrives as, e.g. 4.99, under a separate key from
            // the currency code, so the two must describe the same amount.
            values["af_revenue"] = price
            values["af_currency"] = currencyCode

            trackEvent(context, AFInAppEventType.PURCHASE, values)
        }

        /**
         * A sign-in (guest or Google): the login event with its method and the user. The
         * registration of a new account is tracked apart (trackSignUpComplete).
         */
        fun trackUserLoggedIn(context: Context, loginMethod: String, result: SignUpRpcResult?) {
            val values = HashMap<String, Any>()
            values["af_login_method"] = loginMethod
            // The user id is added only when both result and its user are non-null, and it is sent
            // as a string.
            result?.user?.let { values["af_customer_user_id"] = it.id.toString() }
            trackEvent(context, AFInAppEventType.LOGIN, values)
        }

        fun trackReferral(context: Context, referralCode: String) {
            val values = HashMap<String, Any>()
            values["referral_code"] = referralCode
            // The same code goes both under a custom key and into af_sub1, and the event uses the
            // custom name referral_used.
            values["af_sub1"] = referralCode

            trackEvent(context, "referral_used", values)
        }

        fun trackRevenue(
            context: Context,
            adNetwork: String,
            revenue: Double,
            adPlace: String?,
            adType: AppsFlyerAdNetworkEventType = AppsFlyerAdNetworkEventType.REWARDED
        ) {
            // Revenue is always labelled USD with custom mediation, so the caller must pass a USD
            // amount.
            val revenueData = AFAdRevenueData(
                adNetwork,
                MediationNetwork.CUSTOM_MEDIATION,
                "USD",
                revenue
            )

            val additionalParameters = HashMap<String, Any>()
            // adType is sent as its enum's string form and is REWARDED when the caller leaves it
            // out; placement is added only when non-null.
            additionalParameters["ad_type"] = adType.toString()
            adPlace?.let { additionalParameters["placement"] = it }

            AppsFlyerLib.getInstance()
                .logAdRevenue(revenueData, additionalParameters)
        }
    }
}
