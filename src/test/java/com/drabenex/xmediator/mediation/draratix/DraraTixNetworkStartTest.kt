/*
 * Calls XMediatorDraraTixMediationNetwork's initialize and isInitialized through run(). The four
 * calls share the network's started state and depend on their order. After a start with D-1 and
 * the child-directed flag false, the same params give Success(true), another id gives
 * ReInitialization, and D-1 with the flag true gives Success(false).
 */
package com.drabenex.xmediator.mediation.draratix

import android.app.Activity
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.activity
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** Once the DraraTix network has started with a distributor id, another id or a changed child-directed flag is told apart. */
@RunWith(RobolectricTestRunner::class)
class DraraTixNetworkStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val network = XMediatorDraraTixMediationNetwork()

    /**
     * Starts the suspending block on an unconfined coroutine and returns null if it has not
     * finished once idle() returns, which then fails the comparison.
     */
    private fun <T> run(block: suspend () -> T): T? {
        var result: T? = null
        CoroutineScope(Dispatchers.Unconfined).launch { result = block() }
        idle()
        return result
    }

    @Test
    fun startsWithItsDistributorIdAndTellsAnotherIdOrAChangedChildFlagApart() {
        val childDirected = "com_weldedor_xmediator_is_child_directed"
        val params = mapOf("distributor_id" to "D-1", childDirected to false)
        assertEquals(Either.Success(Unit), run { network.initialize(params, app, WeakReference<Activity>(activity())) })
        assertEquals(Either.Success(true), run { network.isInitialized(params, app) })
        assertEquals(Either.Error(AdapterLoadError.ReInitialization), run { network.isInitialized(mapOf("distributor_id" to "D-2"), app) })
        // params + pair builds a new map with the flag replaced, leaving params itself unchanged.
        assertEquals(Either.Success(false), run { network.isInitialized(params + (childDirected to true), app) })
    }
}
