/*
 * Initializes one adapter for a Mediation and stores the outcome in mediation.result: the
 * adapter's own Either, or an Initialization load error if loading or initializing throws. Elapsed
 * time is measured on the mediation's clock across both load and initialize. It is recorded only
 * for successful results.
 */
package com.drabenex.xmediator.core.domain.mediation

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationSettings
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference

internal class InitializeNetworkLambda(
    private val mediation: Mediation,
    private val settings: InitializationSettings,
    private val application: Application,
    private val activityRef: WeakReference<Activity>,
    private val initSettings: InitializationSettings,
) {

    suspend fun run() {
        mediation.result = try {
            // Taken before load, so the tracked time includes building the params; for example, a
            // start of 100 and an end of 350 records 250.
            val startTime = mediation.clock.now()
            val adapter = mediation.network
            val params = mediation.load(settings)
            val initResult = adapter.initialize(params, application, activityRef)
            // Initialization time is tracked only for successful initializations
            if (initResult is Either.Success) {
                // The name comes from initSettings, while load receives settings.
                mediation.statsTracker.track(initSettings.networkName, mediation.clock.now() - startTime)
            }
            initResult
        } catch (initException: Throwable) {
            XMediatorLogger.error(Category.default) {
                buildInitErrorMessage(initException)
            }
            error(AdapterLoadError.Initialization)
        }
    }

    companion object {

        /**
         * A null message is appended as the text null.
         */
        fun buildInitErrorMessage(e: Throwable): String {
            return StringBuilder("(MediationNetwork) Init exception: ")
                .append(e.message)
                .toString()
        }
    }
}
