/*
 * Checks Timer on a StandardTestDispatcher, whose virtual clock advanceTimeBy moves, so firing
 * times are exact. A 1,000 ms schedule is paused after 601 ms and keeps 400 ms left through any
 * wait. It fires once shortly after resume and never again. A second schedule cancelled halfway
 * never fires.
 */
package com.drabenex.xmediator.core.domain.banner

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The timer the waterfall circuit breaker reopens its circuit with (open to half-open after the
 * open time), and the banner refreshes with.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TimerTest {

    @Test
    fun firesOnceAfterItsTimeKeepsTheTimeLeftWhilePausedAndNeverFiresOnceCancelled() = runTest {
        val timer = Timer(StandardTestDispatcher(testScheduler), name = "Circuit breaker timer", requestId = "t1")
        var fired = 0
        timer.schedule(1_000) { fired++ }

        advanceTimeBy(601)
        timer.pause()
        advanceTimeBy(10_000)
        assertEquals(0, fired)
        // The reported 400 ms matches the resume below: 399 ms is not enough to fire, 401 ms is.
        assertEquals(400L, timer.remainingTime.get())

        timer.resume()
        advanceTimeBy(399)
        assertEquals(0, fired)
        advanceTimeBy(2)
        assertEquals(1, fired)
        advanceTimeBy(10_000)
        assertEquals(1, fired)

        timer.schedule(1_000) { fired++ }
        advanceTimeBy(500)
        // Cancelling at 500 ms drops the pending callback, so the count stays at 1.
        timer.cancel()
        advanceTimeBy(10_000)
        assertEquals(1, fired)
    }
}
