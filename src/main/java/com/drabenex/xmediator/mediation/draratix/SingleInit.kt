/*
 * Remembers the init params last recorded through wasInitializedWith, so callers can decide
 * whether the DraraTix SDK must be initialized again or whether a request conflicts with an
 * earlier setup.
 */
package com.drabenex.xmediator.mediation.draratix

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.draratix.android.sdk.core.DraraTix
import com.draratix.android.sdk.core.DraraTixState

internal class SingleInit {
    private var lastInitParams: DraraTixInitParams? = null

    fun isInitializedFor(params: DraraTixInitParams): Either<AdapterLoadError, Boolean> {
        val lastParam = lastInitParams
        // A different distributorId from the recorded one yields ReInitialization instead of a
        // boolean.
        if (lastParam?.let { if (it.distributorId == params.distributorId) null else it } != null) {
            return AdapterLoadError.ReInitialization.error()
        }

        // Same distributor but a changed child-directed flag reports false, so the caller
        // initializes again.
        if (lastParam?.let { if (it.consent.isChildDirected != params.consent.isChildDirected) it else null } != null) {
            return false.success()
        }

        // With nothing recorded, or matching params, the SDK's own state decides the answer.
        return DraraTix.getInitializationState().equals(DraraTixState.INITIALIZATION_COMPLETE).success()
    }

    fun getLastInitParams() = lastInitParams

    /**
     * Until this is called, isInitializedFor skips both comparisons and relies only on the SDK
     * state.
     */
    fun wasInitializedWith(params: DraraTixInitParams) {
        lastInitParams = params
    }
}
