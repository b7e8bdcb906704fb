/*
 * Walks BannerStateMachine through Request, Load and Loaded to the ready state, counting calls of
 * the load lambda. A Request from ready moves the machine to cancelling. Then the same machine is
 * checked with an internal toggle switched on.
 */
package com.drabenex.xmediator.core.domain.banner.states

import com.drabenex.xmediator.core.utils.XMediatorToggles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The banner's request/load/ready states: the load runs once a request is loading, a ready banner cancels on a new request. */
class BannerStateMachineTest {

    /**
     * Toggles are global; clearing them after each test keeps an enabled one from leaking into
     * others.
     */
    @After
    fun resetToggles() = XMediatorToggles.setInternalToggles(emptySet())

    @Test
    fun aRequestLoadsOnceAndARepeatedRequestIsRefusedWithTheCancellingFix() {
        var loads = 0
        val machine = BannerStateMachine { loads++ }.machine
        assertTrue(machine.transition(BannerEvent.Request))
        assertTrue(machine.transition(BannerEvent.Load))
        assertEquals(1, loads)
        assertTrue(machine.transition(BannerEvent.Loaded))
        assertEquals(ReadyHandler.INSTANCE, machine.currentState)
        assertTrue(machine.transition(BannerEvent.Request))
        assertEquals(CancellingHandler.INSTANCE, machine.currentState)

        // With this toggle on, a second Request while cancelling is refused: transition returns
        // false and the state stays. Failed then returns the machine to ready.
        XMediatorToggles.setInternalToggles(setOf("banner_request_cancelling_fix"))
        assertFalse(machine.transition(BannerEvent.Request))
        assertEquals(CancellingHandler.INSTANCE, machine.currentState)
        assertTrue(machine.transition(BannerEvent.Failed))
        assertEquals(ReadyHandler.INSTANCE, machine.currentState)
    }
}
