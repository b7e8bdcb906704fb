package com.drabenex.xmediator.core.domain.adprovider.adrepository.utils

import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError

/**
 * The show failures the SDK itself reports: an ad that cannot be shown, and a show that never
 * started in time.
 */
object ShowErrors {
    @JvmField
    val failedToShow: AdapterShowError = AdapterShowError.ShowFailed(errorName = "FAILED_TO_SHOW")

    @JvmField
    val showTimeout: ShowError = ShowError.ShowFailed(errorName = "SHOW_TIMEOUT")
}
