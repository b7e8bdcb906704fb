/*
 * Helpers for the Google Ads adapters, in two groups. The first sends show events to the show
 * listener of a Showable or an Embeddable, and logs a warning through the given GoogleLogger when
 * no listener is set. The second builds one-line log messages for load and show outcomes. Every
 * notify helper goes through notifyOrLog and passes an event name, which appears only in that
 * warning.
 */
package com.drabenex.xmediator.mediation.google_ads.utils

import com.drabenex.xmediator.core.domain.banner.Embeddable
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.mediation.adapters.Showable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo

/** Tells the show listener, or logs that no listener heard the event. */
private inline fun AdapterShowListener?.notifyOrLog(logger: GoogleLogger, event: String, notify: AdapterShowListener.() -> Unit) {
    // The elvis fires only when the receiver is null. A listener that is set returns Unit, which
    // is non-null, so it never also triggers the warning.
    this?.notify() ?: logger.warning { "$event not notified: no show listener set" }
}

internal fun Showable.notifyOnShowedOrLog(logger: GoogleLogger) = showListener.notifyOrLog(logger, "onShowed") { onShowed() }
internal fun Showable.notifyOnClickedOrLog(logger: GoogleLogger) = showListener.notifyOrLog(logger, "onClicked") { onClicked() }
internal fun Showable.notifyOnDismissedOrLog(logger: GoogleLogger) = showListener.notifyOrLog(logger, "onDismissed") { onDismissed() }
internal fun Showable.notifyOnNetworkImpressionOrLog(logger: GoogleLogger) =
    showListener.notifyOrLog(logger, "onNetworkImpression") { onNetworkImpression() }
/**
 * The error goes to the listener unchanged. With no listener, only the event name is logged, not
 * the error.
 */
internal fun Showable.notifyOnFailedToShowOrLog(error: AdapterShowError, logger: GoogleLogger) =
    showListener.notifyOrLog(logger, "onFailedToShow") { onFailedToShow(error) }

internal fun Embeddable.notifyOnShowedOrLog(logger: GoogleLogger) = showListener.notifyOrLog(logger, "onShowed") { onShowed() }
internal fun Embeddable.notifyOnClickedOrLog(logger: GoogleLogger) = showListener.notifyOrLog(logger, "onClicked") { onClicked() }
internal fun Embeddable.notifyOnDismissedOrLog(logger: GoogleLogger) = showListener.notifyOrLog(logger, "onDismissed") { onDismissed() }
internal fun Embeddable.notifyOnNetworkImpressionOrLog(logger: GoogleLogger) =
    showListener.notifyOrLog(logger, "onNetworkImpression") { onNetworkImpression() }

/** The response on one line, for the log. */
internal fun ResponseInfo?.toSingleLineString(): String = toString().replace('\n', ' ')

/**
 * A null response logs as "null", because toSingleLineString calls toString on a nullable
 * receiver.
 */
internal fun buildOnAdLoadedMessage(responseInfo: ResponseInfo?) = "#onAdLoaded ${responseInfo.toSingleLineString()}"

/**
 * The load params are included, so a failure log shows whether descendant focus was blocked.
 */
internal fun buildAdFailedToLoadMessage(adError: LoadAdError, loadParams: GoogleLoadParams) =
    "#onAdFailedToLoad. Error: $adError. Load params: $loadParams"

internal fun buildOnAdFailedToShowFullScreenContentMessage(adError: AdError) = "#onAdFailedToShowFullScreenContent. Error: $adError"
