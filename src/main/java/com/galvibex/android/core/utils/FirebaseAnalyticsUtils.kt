/*
 * Logs Firebase Analytics events. trackAdImpression fills a Bundle with ad revenue fields and
 * sends it through logEvent, which gets the FirebaseAnalytics instance for the given context on
 * each call.
 */
package com.galvibex.android.core.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsUtils {
    fun trackAdImpression(context: Context, adSource: String?, adFormat: String?, value: Double) {
        val bundle = Bundle()
        bundle.putString("ad_platform", "X3M")
        bundle.putString("ad_source", adSource)
        bundle.putString("ad_format", adFormat)
        bundle.putString("currency", "USD")
        bundle.putDouble("value", value)
        // The same bundle is logged under two event names, so each impression is recorded once
        // under each name.
        logEvent(context, "ad_impression", bundle)
        logEvent(context, "custom_ad_impression", bundle)
    }

    fun logEvent(context: Context, eventName: String, bundle: Bundle?) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }
}
