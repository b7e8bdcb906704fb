/*
 * Exercises AppLovinSdkInitializer without any adapter. params() builds AppLovinInitParams from an
 * sdk_key map, start() passes them to the suspending initializeLocked, and each outcome is
 * compared as an Either. The three calls share the initializer's state and must keep their order,
 * because the refusal of key-2 depends on key-1 having started first.
 */
package com.drabenex.xmediator.mediation.applovin

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.drabenex.xmediator.mediation.applovin.internal.AppLovinSdkInitializer
import com.drabenex.xmediator.mediation.applovin.internal.LogTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The AppLovin SDK starts once with the network's key; another key afterwards is refused, and so is a child-directed request. */
@RunWith(RobolectricTestRunner::class)
class AppLovinSdkStartTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Assumes parsing succeeds: the cast to Either.Success throws ClassCastException if parse
     * returns an Error.
     */
    private fun params(key: String) =
        (AppLovinInitParams.parse(mapOf("sdk_key" to key), "XMediator", null, LogTags.category) as Either.Success).value

    /**
     * Dispatchers.Unconfined starts the coroutine at once on the calling thread. The function
     * returns null if the coroutine has not set the result by the time idle() returns.
     */
    private fun start(key: String): Either<AdapterLoadError, Unit>? {
        var result: Either<AdapterLoadError, Unit>? = null
        CoroutineScope(Dispatchers.Unconfined).launch { result = AppLovinSdkInitializer.initializeLocked(app, params(key)) }
        idle()
        return result
    }

    @Test
    fun startsWithItsKeyAndRefusesAnotherOne() {
        assertEquals(Either.Success(Unit), start("key-1"))
        assertEquals(Either.Success(true), AppLovinSdkInitializer.initialize(app, params("key-1")))
        assertEquals(Either.Error(AdapterLoadError.ReInitialization), start("key-2"))

        val childDirected = AppLovinSdkInitializer.checkChildDirected(mapOf("com_weldedor_xmediator_is_child_directed" to true))
        assertEquals(Either.Error(AdapterLoadError.RequestFailed(100200, "coppa_not_supported", "Is child directed set to true but not supported by the network")), childDirected)
    }
}
