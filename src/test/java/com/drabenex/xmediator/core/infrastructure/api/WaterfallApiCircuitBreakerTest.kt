/*
 * Drives WaterfallApiCircuitBreaker with a scripted WaterfallApi and an in-memory WaterfallCache,
 * counting the calls that reach the API to tell when the circuit is open. The breaker's IO
 * dispatcher is a StandardTestDispatcher on runTest's scheduler, so the open time passes through
 * advanceTimeBy instead of real waiting. One success first caches wf-1. Errors then open the
 * circuit, the cached waterfall is read back, and after the open time passes the probe and the
 * cleared count are checked.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallCache
import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerConfigurationDTO
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallRequestDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDto
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResultRequestDto
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.google.gson.Gson
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

/**
 * The circuit breaker in front of the waterfall API: consecutive counted errors past the threshold open the
 * circuit, which then serves the placement's cached waterfall without calling the API; after the open time a
 * probe goes through, and its success closes the circuit again.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WaterfallApiCircuitBreakerTest {

    private val gson = Gson()
    private val request = gson.fromJson("""{"placement_id":"p1"}""", WaterfallRequestDto::class.java)
    private fun waterfall(id: String) = gson.fromJson("""{"waterfall_id":"$id","instances":[]}""", WaterfallResponseDto::class.java)

    /**
     * Each API call takes the next queued reply. If the breaker calls the API with nothing queued,
     * removeFirst throws NoSuchElementException, so the queue also limits how many calls may get
     * through.
     */
    private val replies = ArrayDeque<Response<WaterfallResponseDto>>()
    /**
     * Incremented only when a reply is actually taken.
     */
    private var calls = 0
    private val api = object : WaterfallApi {
        override suspend fun getWaterfall(requestDTO: WaterfallRequestDto, placementId: String, adType: String) =
            replies.removeFirst().also { calls++ }
        override suspend fun getNextWaterfall(requestDTO: WaterfallResultRequestDto, placementId: String, adType: String) =
            throw UnsupportedOperationException()
    }
    /**
     * Keyed by placement id; the breaker's open-circuit answer is read back from here.
     */
    private val cache = object : WaterfallCache {
        val kept = HashMap<String, WaterfallResponseDto>()
        override suspend fun saveWaterfall(placementId: String, waterfall: WaterfallResponseDto) { kept[placementId] = waterfall }
        override suspend fun loadWaterfall(placementId: String) = kept[placementId]
        override suspend fun clearCache() = kept.clear()
    }

    @Test
    fun opensPastTheThresholdServesTheCacheAndClosesAfterASuccessfulProbe() = runTest {
        val io = StandardTestDispatcher(testScheduler)
        val breaker = WaterfallApiCircuitBreaker(api, cache, object : CoroutineDispatchers() {
            override val IO: CoroutineContext get() = io
        }, CircuitBreakerConfigurationDTO(errorCountThreshold = 2, errorCodes = listOf(500), openCircuitTime = 1_000))
        val error = { code: Int -> Response.error<WaterfallResponseDto>(code, "down".toResponseBody()) }

        replies += Response.success(waterfall("wf-1"))
        // A success: wf-1 is expected to be cached for p1, and calls becomes 1.
        breaker.getWaterfall(request, "p1", "banner")
        // 404 is not a counted code; three counted 500s pass the threshold of 2.
        replies += listOf(error(500), error(404), error(500), error(500))
        repeat(4) { assertEquals(false, breaker.getWaterfall(request, "p1", "banner").isSuccessful) }
        // 1 success plus the 4 errors, all of which reached the API.
        assertEquals(5, calls)

        // Nothing is queued, so reaching the API would throw; calls staying at 5 shows the circuit
        // answered from the cache.
        val open = breaker.getWaterfall(request, "p1", "banner")
        assertEquals(5, calls)
        assertEquals("wf-1", open.body()!!.waterfallId)

        // 1_001 is just past openCircuitTime 1_000; runCurrent then runs any tasks due at that
        // virtual time.
        advanceTimeBy(1_001)
        runCurrent()
        // The probe receives the wf-2 success; the 500 is left for the call after it.
        replies += listOf(Response.success(waterfall("wf-2")), error(500))
        assertEquals("wf-2", breaker.getWaterfall(request, "p1", "banner").body()!!.waterfallId)
        // Closed again with the count cleared: one more error does not open it.
        breaker.getWaterfall(request, "p1", "banner")
        replies += Response.success(waterfall("wf-3"))
        assertEquals("wf-3", breaker.getWaterfall(request, "p1", "banner").body()!!.waterfallId)
        // 8 = 1 first success + 4 errors + 0 while open + 3 after the probe.
        assertEquals(8, calls)
    }
}
