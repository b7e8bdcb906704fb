/*
 * Checks the start-up contract of the Ogury mediation network. initialize needs an asset_key.
 * isInitialized reports false before a start and true afterwards for the same key. Once started, a
 * different key is reported as ReInitialization. Suspend calls go through an unconfined launch
 * followed by idle().
 */
package com.drabenex.xmediator.mediation.ogury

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

/** The SDK starts the Ogury network once with its asset key; another key then counts as a re-initialization. */
@RunWith(RobolectricTestRunner::class)
class OguryNetworkStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val network = XMediatorOguryMediationNetwork()

    /**
     * Returns null when the block has not finished after idle(), which makes any assertEquals
     * against an Either fail.
     */
    private fun <T> run(block: suspend () -> T): T? {
        var result: T? = null
        CoroutineScope(Dispatchers.Unconfined).launch { result = block() }
        idle()
        return result
    }

    @Test
    fun startsWithItsAssetKeyAndTellsAnotherKeyApart() {
        val activity = WeakReference<Activity>(activity())
        // An empty map has no asset_key, so initialize ends in InvalidConfiguration. The network
        // stays unstarted, as the next check shows.
        assertEquals(Either.Error(AdapterLoadError.InvalidConfiguration), run { network.initialize(emptyMap(), app, activity) })
        assertEquals(Either.Success(false), run { network.isInitialized(mapOf("asset_key" to "OGY-1"), app) })

        assertEquals(Either.Success(Unit), run { network.initialize(mapOf("asset_key" to "OGY-1"), app, activity) })
        assertEquals(Either.Success(true), run { network.isInitialized(mapOf("asset_key" to "OGY-1"), app) })
        // The network keeps the key it started with. Asking about OGY-2 afterwards yields an
        // error, not Success(false).
        assertEquals(Either.Error(AdapterLoadError.ReInitialization), run { network.isInitialized(mapOf("asset_key" to "OGY-2"), app) })
    }
}
