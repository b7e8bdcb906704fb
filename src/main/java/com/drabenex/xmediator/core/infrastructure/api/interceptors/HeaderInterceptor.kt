package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.chartboost.heliumsdk.impl.c00
import com.chartboost.heliumsdk.impl.d81
import com.chartboost.heliumsdk.impl.tj
import com.chartboost.heliumsdk.impl.ul2
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.tracking.XIfaProvider
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesServiceDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlin.coroutines.Continuation

class HeaderInterceptor(
    private val appKey: String,
    private val xIfaProvider: XIfaProvider,
    private val userPropertiesService: UserPropertiesServiceDefault,
    private val deviceProvider: DeviceProvider,
    private val sessionParamsRepository: SessionParamsRepository = SessionParamsRepositoryDefault,
) : d81 {

    /**
     * These live in the companion, so all instances share them for the life of the process. An
     * empty string means not loaded yet.
     */
    companion object {
        private var userId: String = ""
        private var xifa: String = ""
        private var country: String = ""
    }

    private fun parseAppKey(appKey: String): Pair<String, String> {
        // Drops "-android", then splits at the first "-". For example, "org-app-x-android" gives
        // ("org", "app-x"). With no "-", both parts are the same whole string.
        val partsOfAppKey: List<String> = appKey.replace("-android", "").split("-", limit = 2)
        return partsOfAppKey.first() to partsOfAppKey.last()
    }

    override fun intercept(chain: d81.a_2): ul2 {
        val (orgId, appId) = parseAppKey(appKey)

        // The pacing toggle picks the x3m header set, which needs the cached user values, or the
        // shorter eter set.
        val request = if (XMediatorToggles.isWaterfallPacingEnabled) {
            prefillHeaderValues()
            chain.request().i()
                .g("x3m-app-id", appId)
                .g("x3m-org-id", orgId)
                .g("x3m-platform", "android")
                .g("x3m-origin", "xmed-1.31.0")
                .g("x3m-xifa", xifa)
                .g("x3m-user-id", userId)
                .g("x3m-country-iso", country)
                .g("x3m-session-id", sessionParamsRepository.getSessionId())
                .b()
        } else {
            chain.request().i()
                .g("eter-app-id", appId)
                .g("eter-org-id", orgId)
                .g("eter-client-sdk-version", "xmed-1.31.0")
                .g("eter-platform", "android")
                .b()
        }

        return chain.a(request)
    }

    private fun prefillHeaderValues() {
        // Each value is fetched only while it is empty. A source that returns "" is asked again on
        // every request, and each such request blocks.
        val loadHeaderValues: suspend c00.() -> Unit = {
            if (userId.isEmpty()) {
                userId = userPropertiesService.getAllProperties().userId ?: ""
            }
            if (xifa.isEmpty()) {
                xifa = xIfaProvider.provide()
            }
            if (country.isEmpty()) {
                country = deviceProvider.get().country
            }
        }
        // Blocks the calling thread until the cached header values are loaded
        @Suppress("UNCHECKED_CAST")
        tj.f(null, loadHeaderValues as Function2<c00, Continuation<Unit>, Any?>, 1, null)
    }
}
