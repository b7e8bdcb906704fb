/*
 * Wraps a waterfall API in a circuit breaker. While the circuit is Closed or HalfOpen,
 * first-waterfall requests go to the real API; while it is Open, they are answered from a
 * per-placement cache. A successful response clears the error count, closes the circuit and stores
 * the body in the cache. A failed response with a configured code raises the count, and the
 * circuit opens once the count passes the threshold or any failure arrives while HalfOpen. Opening
 * starts a timer that moves the state to HalfOpen after the configured time, so the next request
 * probes the API again.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.domain.banner.Timer
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallCache
import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerConfigurationDTO
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallRequestDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResultRequestDto
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.short
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements the same interface as the wrapped api, so callers can use it in its place.
 */
internal class WaterfallApiCircuitBreaker(
    private val api: WaterfallApi,
    private val cache: WaterfallCache,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val circuitBreakerConfig: CircuitBreakerConfigurationDTO
) : WaterfallApi {

    companion object {
        const val SOCKET_TIMEOUT_MSG = "Socket timeout catched"
        const val UNKNOWN_HOST_MSG = "Unknown host catched"
        const val CACHE_NOT_FOUND_MSG = "Cache not found"
        const val INVALID_CIRCUIT_STATE_MSG = "Invalid circuit breaker state"
    }

    /**
     * Held atomically because getWaterfall reads it on callers' threads while the timer callback
     * writes it on the IO scope.
     */
    private val state: AtomicReference<CircuitState>
    private val scope: CoroutineScope
    /**
     * Volatile so tripIfNeeded sees the latest value; increments and resets take the lock on this
     * because ++ is not atomic.
     */
    @Volatile
    private var errorCount: Int = 0
    private val timer: Timer

    init {
        XMediatorLogger.info(Category.circuitBreaker) {
            "Circuit breaker initialized with " +
                    "errorCountThreshold: ${circuitBreakerConfig.errorCountThreshold}, " +
                    "errorCodes: ${circuitBreakerConfig.errorCodes}, " +
                    "openCircuitTime: ${circuitBreakerConfig.openCircuitTime}"
        }
        state = AtomicReference(CircuitState.Closed)
        // The timer below runs in this scope, so its callback executes on the IO dispatcher and is
        // not cancelled when another child fails.
        scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.IO)
        timer = Timer(
            coroutineContext = scope.coroutineContext,
            name = "Circuit breaker timer",
            requestId = UUID.randomUUID().short()
        )
    }

    override suspend fun getWaterfall(
        requestDTO: WaterfallRequestDto,
        placementId: String,
        adType: String
    ): Response<WaterfallResponseDto> = when (state.get()) {
        // In HalfOpen the next request is the probe: success closes the circuit, any failure
        // reopens it.
        CircuitState.Closed, CircuitState.HalfOpen -> fetchFromApi(requestDTO, placementId, adType)
        CircuitState.Open -> fetchFromCache(placementId)
        // Only enum values are ever stored, but get() is a Java call typed as nullable, so this
        // branch returns a 998 error instead of throwing.
        null -> {
            XMediatorLogger.error(Category.circuitBreaker) { "Invalid circuit state" }
            Response.error(998, INVALID_CIRCUIT_STATE_MSG.toResponseBody())
        }
    }

    /**
     * The continuation call goes straight to the API, outside the breaker.
     */
    override suspend fun getNextWaterfall(
        requestDTO: WaterfallResultRequestDto,
        placementId: String,
        adType: String
    ): Response<WaterfallResponseDto> = api.getNextWaterfall(requestDTO, placementId, adType)

    private suspend fun fetchFromApi(
        waterfallRequest: WaterfallRequestDto,
        placementId: String,
        adType: String
    ): Response<WaterfallResponseDto> {
        XMediatorLogger.info(Category.circuitBreaker) { "Retrieving waterfall from api" }
        val result = findWithErrorHandling(api, waterfallRequest, placementId, adType)
        if (result.isSuccessful) {
            resetCircuit()
            // Stored under the request's placementId, while fetchFromCache looks up the
            // placementId argument, so the two must match for a later cache hit; a null body is
            // not stored.
            result.body()?.let { cache.saveWaterfall(waterfallRequest.placementId, it) }
        } else {
            // Unknown-host and socket-timeout failures, turned into 996 and 997, also arrive here,
            // and they count only if listed in errorCodes.
            recordErrorCode(result.code())
            tripIfNeeded()
        }
        return result
    }

    // Network failures are turned into error responses so they count like HTTP errors
    private suspend fun findWithErrorHandling(
        api: WaterfallApi,
        waterfallRequest: WaterfallRequestDto,
        placementId: String,
        adType: String
    ): Response<WaterfallResponseDto> = try {
        // Exceptions other than the two caught below propagate to the caller and leave the count
        // and state unchanged.
        api.getWaterfall(waterfallRequest, placementId, adType)
    } catch (uh: UnknownHostException) {
        XMediatorLogger.debug(Category.circuitBreaker) { "Handle Unknown host exception" }
        Response.error(996, UNKNOWN_HOST_MSG.toResponseBody())
    } catch (st: SocketTimeoutException) {
        XMediatorLogger.debug(Category.circuitBreaker) { "Handle Socket timeout exception" }
        Response.error(997, SOCKET_TIMEOUT_MSG.toResponseBody())
    }

    private suspend fun fetchFromCache(
        placementId: String
    ): Response<WaterfallResponseDto> {
        XMediatorLogger.info(Category.circuitBreaker) { "Retrieving waterfall from cache" }
        val result = cache.loadWaterfall(placementId)
        return if (result == null) {
            // The state stays Open on a miss, so requests keep hitting the cache until the timer
            // fires.
            Response.error(999, CACHE_NOT_FOUND_MSG.toResponseBody())
        } else {
            Response.success(result)
        }
    }

    private fun openCircuit() {
        XMediatorLogger.debug(Category.circuitBreaker) { "Circuit Breaker state: Open" }
        state.set(CircuitState.Open)
        // Every call schedules its own switch to HalfOpen after openCircuitTime, as Timer
        // interprets that value.
        timer.schedule(circuitBreakerConfig.openCircuitTime) { enterHalfOpen() }
    }

    private fun resetCircuit() {
        XMediatorLogger.debug(Category.circuitBreaker) { "Circuit Breaker state: Closed" }
        // The count is cleared only here, on success, not when entering HalfOpen.
        synchronized(this) { errorCount = 0 }
        state.set(CircuitState.Closed)
    }

    private fun enterHalfOpen() {
        XMediatorLogger.debug(Category.circuitBreaker) { "Circuit Breaker state: HalfOpen" }
        state.set(CircuitState.HalfOpen)
    }

    private fun recordErrorCode(code: Int) {
        if (circuitBreakerConfig.errorCodes.contains(code)) {
            synchronized(this) { errorCount++ }
            XMediatorLogger.info(Category.circuitBreaker) {
                "currentErrorCount: $errorCount - error code received: $code"
            }
        }
    }

    private fun tripIfNeeded() {
        // The comparison is strict: with a threshold of 3, the fourth counted error (count 4)
        // opens the circuit. In HalfOpen, any failed response reopens it, even one whose code is
        // not counted.
        if (errorCount > circuitBreakerConfig.errorCountThreshold || state.get() == CircuitState.HalfOpen) {
            openCircuit()
        }
    }

    enum class CircuitState {
        Open,
        HalfOpen,
        Closed
    }
}
