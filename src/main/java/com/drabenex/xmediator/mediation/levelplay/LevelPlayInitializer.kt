/*
 * Starts the LevelPlay SDK and suspends the caller until LevelPlay.init reports through its
 * listener. Success is recorded in a flag shared by the whole process. Only onInitSuccess sets the
 * flag and refreshes consent. onInitFailed leaves the flag false, so the next call runs init
 * again. Callers that arrive before the first success each start their own init.
 */
package com.drabenex.xmediator.mediation.levelplay

import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.levelplay.utils.LevelPlayConsentUtils
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import kotlin.coroutines.coroutineContext

/** Starts the LevelPlay SDK once per process; a failed start is tried again on the next call. */
internal object LevelPlayInitializer {
    /**
     * Volatile so that a value set inside the listener callback is seen by callers on other
     * threads.
     */
    @Volatile
    var initialized = false
        private set

    suspend fun initializeSdk(params: LevelPlayInitParams, context: Context): Either<AdapterLoadError, Unit> {
        if (initialized) return Unit.success()
        XMediatorLogger.debug(Category.levelPlay) { "Initializing with $params" }
        // The block gets a continuation, and each listener branch resumes it once with its result.
        return wrapCallback(coroutineContext) { continuation ->
            LevelPlay.init(context.applicationContext, LevelPlayInitRequest.Builder(params.appKey).build(), object : LevelPlayInitListener {
                override fun onInitSuccess(configuration: LevelPlayConfiguration) {
                    XMediatorLogger.debug(Category.levelPlay) { "LevelPlay initialized" }
                    // Set before the resume, so a caller woken by it already sees initialized as
                    // true.
                    initialized = true
                    // Runs only after a successful init. It follows setupConsentBeforeInit, which
                    // the network calls before initializeSdk.
                    LevelPlayConsentUtils.updateConsentAfterInit()
                    continuation.resume(Unit.success())
                }

                override fun onInitFailed(error: LevelPlayInitError) {
                    XMediatorLogger.error(Category.levelPlay) { "LevelPlay init failed: $error" }
                    continuation.resume(AdapterLoadError.Initialization.error())
                }
            })
        }
    }
}
