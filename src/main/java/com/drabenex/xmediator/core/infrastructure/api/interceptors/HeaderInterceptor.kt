/*
 * Adds identifying headers to every request. The org and app ids are parsed from the app key. When
 * waterfall pacing is on, x3m- headers are sent with the user id, xifa and country, which are
 * cached in companion fields, plus a session id read on each request. When pacing is off, eter-
 * headers are sent that carry only the ids, the SDK version and the platform.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor(
    private val appKey: String,
    private val xIfaProvider: XIfaProvider,
    private val userPropertiesService: UserPropertiesServiceDefault,
    private val deviceProvider: DeviceProvider,
    private val sessionParamsRepository: SessionParamsRepository = SessionParamsRepositoryDefault,
) : Interceptor {

    /**
     * These fields live in the companion, so every instance shares them for the life of the
     * process. A value is never refreshed once it is non-empty.
     */
    companion object {
        private var userId: String = ""
        private var xifa: String = ""
        private var country: String = ""
    }

    private fun parseAppKey(appKey: String): Pair<String, String> {
        // Every "-android" is removed, and then the key is split at the first dash only. For
        // example, "abc-def-ghi-android" becomes orgId "abc" and appId "def-ghi". A key with no
        // dash gives the same string for both.
        val partsOfAppKey: List<String> = appKey.replace("-android", "").split("-", limit = 2)
        return partsOfAppKey.first() to partsOfAppKey.last()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The app key is parsed again on every request.
        val (orgId, appId) = parseAppKey(appKey)

        val request = if (XMediatorToggles.isWaterfallPacingEnabled) {
            // This must run before the builder reads xifa, userId and country. Otherwise those
            // headers go out as empty strings.
            prefillHeaderValues()
            chain.request().newBuilder()
                .header("x3m-app-id", appId)
                .header("x3m-org-id", orgId)
                .header("x3m-platform", "android")
                .header("x3m-origin", "xmed-1.31.0")
                .header("x3m-xifa", xifa)
                .header("x3m-user-id", userId)
                .header("x3m-country-iso", country)
                .header("x3m-session-id", sessionParamsRepository.getSessionId())
                .build()
        } else {
            // In this branch nothing is prefetched, so the call never blocks.
            chain.request().newBuilder()
                .header("eter-app-id", appId)
                .header("eter-org-id", orgId)
                .header("eter-client-sdk-version", "xmed-1.31.0")
                .header("eter-platform", "android")
                .build()
        }

        return chain.proceed(request)
    }

    private fun prefillHeaderValues() {
        // Each value is fetched only while it is empty. A source that returns "" is asked again on
        // every request, and each such request blocks.
        // Blocks the calling thread until the cached header values are loaded
        runBlocking {
            if (userId.isEmpty()) {
                // A null user id is stored as "", which keeps it eligible for another fetch on the
                // next request.
                userId = userPropertiesService.getAllProperties().userId ?: ""
            }
            if (xifa.isEmpty()) {
                xifa = xIfaProvider.provide()
            }
            if (country.isEmpty()) {
                country = deviceProvider.get().country
            }
        }
    }
}
