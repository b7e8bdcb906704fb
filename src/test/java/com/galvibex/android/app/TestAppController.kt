package com.galvibex.android.app

import androidx.compose.ui.platform.AndroidUiDispatcher
import com.galvibex.android.app.model.Profile
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The app's Application for the tests (robolectric.properties), made anew for each test. Robolectric
 * drops the main looper's messages and the frame callbacks between tests; a dispatch or frame that
 * Compose's UI dispatcher asked for at that moment is lost with them, and the dispatcher, still marked
 * as scheduled, would never ask again: recompositions and the global snapshot's apply notifications
 * would stop for the rest of the run. So each test starts by letting the dispatcher ask again. The
 * signed-in profile that an earlier test left cached is dropped too, as a new process starts without it.
 */
class TestAppController : AppController() {
    override fun onCreate() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        Profile::class.java.getDeclaredField("sLoggedInUser").apply { isAccessible = true }.set(null, null)
        super.onCreate()
    }
}
