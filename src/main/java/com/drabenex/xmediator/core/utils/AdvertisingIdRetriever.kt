/*
 * Fetches the device advertising id from Google Play services on the IO dispatcher, yielding an
 * empty string when limit ad tracking is on, the id is null or the lookup throws.
 */
package com.drabenex.xmediator.core.utils

import android.content.Context
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdvertisingIdRetriever {
    private fun log(message: () -> String) {
        XMediatorLogger.debug(Category.init) { "AdvertisingIdRetriever: ${message()}" }
    }

    suspend fun retrieveAdvertisingId(context: Context): String = withContext(Dispatchers.IO) {
        var advertisingId = ""
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // takeUnless turns the info into null when tracking is limited, which the elvis then
            // maps to an empty string.
            advertisingId = adInfo.takeUnless { it.isLimitAdTrackingEnabled }?.id ?: ""
        } catch (_: Exception) {
            log { "Failed to retrieve advertising id." }
        }
        log { "Retrieved advertising id successfully." }
        advertisingId
    }
}
