package com.galvibex.android.feature.luckygame

import com.galvibex.android.app.viewModel.WofViewModel
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuckyWheelTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun aSpinPaysItsRewardAndAfterTheFreeSpinCostsTickets() {
        val wheel = WofViewModel()
        wheel.loadGames()
        server.awaitMain { wheel.selectedGame.value != null }
        assertEquals("Wheel of fortune", wheel.selectedGame.value!!.name)

        wheel.spin()
        server.awaitMain { wheel.spinResult.value != null }
        assertEquals(10L, server.balance("TICKET"))

        // The free spin is used: the next one costs 5 tickets and turns up a gem.
        val first = wheel.spinResult.value
        wheel.spin()
        server.awaitMain { wheel.spinResult.value !== first }
        assertEquals(5L, server.balance("TICKET"))
        assertEquals(1L, server.balance("GEM"))

        // The locked wheel refuses a spin: nothing is paid and the wheel stops spinning.
        wheel.selectedGame.value = wheel.luckyGames.first { it.locked }
        wheel.spin()
        server.awaitMain { !wheel.spinning }
        assertFalse(wheel.spinning)
        assertEquals(5L, server.balance("TICKET"))
    }
}
