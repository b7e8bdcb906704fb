/*
 * Builds the log line for V2 banner errors.
 */
package com.drabenex.xmediator.mediation.fairbid.adapter.mediation

import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.toErrorMessage

/**
 * The failure part reads null when the error carries no failure.
 */
internal fun errorMessage(placementId: String, error: BannerError) =
    "BannerAdapterV2 onError placementId: $placementId error: ${error.errorMessage} failure:${error.failure?.toErrorMessage()}"
