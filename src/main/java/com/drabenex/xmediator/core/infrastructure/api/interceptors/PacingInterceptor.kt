/*
 * Applies server-requested pacing to waterfall calls for each placement. A request with a
 * placement-id header whose path ends in "waterfall" is checked against the in-memory throttle. If
 * that placement is throttled, the thread sleeps for the configured pacing duration and a locally
 * built response is returned without any network call. Otherwise the request proceeds, and a
 * response carrying both pacing and placement headers throttles that placement for the given
 * milliseconds. Throttle state belongs to this instance, so only requests through the same
 * interceptor share it.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.domain.initialization.InitConfig
import com.drabenex.xmediator.core.infrastructure.api.networking.BlockingDelayer
import com.drabenex.xmediator.core.infrastructure.api.networking.Delayer
import com.drabenex.xmediator.core.infrastructure.api.networking.InMemoryRequestThrottle
import com.drabenex.xmediator.core.infrastructure.api.networking.RequestThrottle
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class PacingInterceptor: Interceptor {

    private val initState: InitConfig = SdkConfigurationRepository.INSTANCE
    private val pacingNetworking: RequestThrottle = InMemoryRequestThrottle()
    private val delayNetworking: Delayer = BlockingDelayer()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val placementId = request.header("x3m-placement-id")
        if (placementId != null) {
            // The right side is just "waterfall", so only the last path segment is compared.
            // "/v1/xmediator/waterfall" matches, but a trailing slash leaves an empty last segment
            // and does not match.
            val isWaterfallEndpoint = request.url.encodedPath.split("/").last() == "xmediator/waterfall".split("/").last()
            if (isWaterfallEndpoint && pacingNetworking.isThrottled(placementId)) {
                // A throttled call ends here. It logs, blocks for pacingSleepDuration and returns
                // code 801 with message "pacing", the original request and an empty body.
                XMediatorLogger.warning(Category.PACING) { pacingSleepMessage(this) }
                // Wait out the pacing delay
                delayNetworking.blockingDelay(initState.initParams.pacingSleepDuration)
                // Then return an empty response
                return Response.Builder()
                    .code(801)
                    .message("pacing")
                    .protocol(Protocol.HTTP_2)
                    .body("".toResponseBody())
                    .request(request)
                    .build()
            }
        }
        val response = chain.proceed(request)
        // If the response lacks either pacing header, it is returned unchanged and no throttle is
        // set.
        val (throttledPlacementId, pacingMilliseconds) = parsePacingHeaders(response.headers) ?: return response
        pacingNetworking.throttle(throttledPlacementId, pacingMilliseconds)
        return response
    }

    companion object {

        /**
         * The method yields a pair only when both headers are present and "x3m-pacing" parses as a
         * Long. For example, "30000" and "p1" give ("p1", 30000), while "30s" gives null. It logs
         * only in the success case.
         */
        fun parsePacingHeaders(headers: Headers): Pair<String, Long>? {
            val pacingTimeoutMs = headers["x3m-pacing"]?.toLongOrNull()
            val placementId = headers["x3m-placement-id"]
            return if (pacingTimeoutMs != null && placementId != null) {
                XMediatorLogger.warning(Category.PACING) { pacingHeadersMessage(pacingTimeoutMs, placementId) }
                placementId to pacingTimeoutMs
            } else null
        }

        private fun pacingHeadersMessage(pacingTimeout: Long?, placementId: String?): String {
            return "Pacing headers: pacingTimeout = $pacingTimeout, placementId = $placementId"
        }

        private fun pacingSleepMessage(pacingInterceptor: PacingInterceptor): String  {
            return "Pacing applied sleep duration: ${pacingInterceptor.initState.initParams.pacingSleepDuration}"
        }

    }

}
