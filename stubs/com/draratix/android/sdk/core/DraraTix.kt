// Stand-in for the public API of the DraraTix ad SDK (com.draratix.android.sdk; only internal pieces of it are in the
// tree, none of these classes, and the SDK is not served here): only what the DraraTix mediation adapter calls.
// initialize() succeeds on the main thread without a server; placements are kept by name.
package com.draratix.android.sdk.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.draratix.android.sdk.consent.ConsentStatus
import com.draratix.android.sdk.placement.Placement

object DraraTix {
    @JvmStatic var consentStatus: ConsentStatus = ConsentStatus.CONSENT_STATUS_UNKNOWN
        private set
    @JvmStatic var ageRestrictedUser: Boolean = false
        private set
    private var state = DraraTixState.NOT_INITIALIZED
    internal var context: Context? = null
    private val placements = HashMap<String, Placement>()

    @JvmStatic fun setConsentStatus(status: ConsentStatus) { consentStatus = status }

    @JvmStatic fun setAgeRestrictedUser(restricted: Boolean) { ageRestrictedUser = restricted }

    @JvmStatic fun getInitializationState(): DraraTixState = state

    @JvmStatic fun initialize(context: Context, distributorId: String, onInitialized: (InitResult) -> Unit) {
        this.context = context.applicationContext
        state = DraraTixState.INITIALIZING
        Handler(Looper.getMainLooper()).post {
            state = DraraTixState.INITIALIZATION_COMPLETE
            onInitialized(InitResult(true, "initialized for $distributorId"))
        }
    }

    @JvmStatic fun getPlacement(name: String): Placement = synchronized(placements) { placements.getOrPut(name) { Placement(name) } }
}
