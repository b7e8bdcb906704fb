/*
 * Runs the buffer's TaskManager on real dispatchers against Robolectric's paused main looper.
 * BufferEvents go in through an unbounded channel. Each load it starts shows up as a JobWorking
 * sent on the workers channel. The helper measures looper time from an event to the next load.
 * With RetryPolicy(1_000, 3, 2), the first load starts at once and the two no-fill retries follow
 * after 1,000 and then 2,000 ms.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.domain.adprovider.adrepository.entities.RetryPolicy
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.buffer.entities.AdBuffer
import com.drabenex.xmediator.core.domain.buffer.entities.JobWorking
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The ad buffer's retry: a load without fill is loaded again after initialDelay * base^retry. */
@RunWith(RobolectricTestRunner::class)
class BufferRetryTest {
    private val placement = Placement(AdType.INTERSTITIAL, "placement-1")
    private val events = Channel<BufferEvent>(Channel.UNLIMITED)
    /**
     * TaskManager sends each job it starts here; the test reads them to see when a load begins.
     */
    private val workers = Channel<JobWorking>(Channel.UNLIMITED)

    /** Lets the buffer work and moves the clock on in 100 ms steps until it starts a load; the time it waited. */
    private fun millisUntilNextLoad(): Long {
        // Before the looper clock moves, 20 rounds of 2 ms real sleep give work on the background
        // dispatchers time to reach the channel. Only then is the clock advanced 100 ms. The
        // helper gives up with -1 after 10,000 ms of looper time.
        var waited = 0L
        while (waited < 10_000) {
            repeat(20) {
                ShadowLooper.idleMainLooper()
                // Sets the received job's working flag and returns the looper time waited so far,
                // which is a multiple of 100 ms.
                workers.tryReceive().getOrNull()?.let { it.working = true; return waited }
                Thread.sleep(2)
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            waited += 100
        }
        return -1
    }

    @Test
    fun aLoadWithoutFillIsRetriedAfterABackoffThatGrows() = runBlocking {
        val dispatchers = CoroutineDispatchers()
        TaskManager(RetryService(AppVisibilityState(), dispatchers), events, dispatchers)
            .run(workers, RetryPolicy(1_000, 3, 2))
        // A no-fill failure, sent back as each load's result so that TaskManager schedules the
        // next retry.
        val noFill = AdBuffer(BidResult.NONE, placement, Either.Error(WaterfallFailure(LoadError.NoFill)))

        events.send(BufferEvent.ReceiveJob(placement))
        assertEquals(0L, millisUntilNextLoad())
        events.send(BufferEvent.ReceiveResults(noFill))
        // Each no-fill result waits longer than the one before: 1,000 ms, then 2,000 ms.
        assertEquals(1_000L, millisUntilNextLoad())
        events.send(BufferEvent.ReceiveResults(noFill))
        assertEquals(2_000L, millisUntilNextLoad())
    }
}
