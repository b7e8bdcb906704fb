package com.drabenex.xmediator.core.domain.initialization.entities

import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.consent.Consent
import com.drabenex.xmediator.core.domain.segmentation.stats.BehavioralStatsReportTimeSeries
import com.drabenex.xmediator.core.domain.tracking.Device
import com.drabenex.xmediator.core.domain.tracking.GlobalStatsReport
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AppStatus
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.domain.Debugging

/**
 * Everything sent to initialize one session: user, app, device, consent and stats. Only the
 * lifetime stats, the behavioral stats time series and the debugging data may be null.
 */
internal data class InitializationRequest(
    val sessionId: String,
    val test: Boolean,
    val verbose: Boolean,
    val userProperties: UserProperties,
    val appDetails: AppDetails,
    val device: Device,
    val appStatus: AppStatus,
    val consent: Consent,
    val globalStatsReport: GlobalStatsReport?,
    val behavioralStatsReportTimeSeries: BehavioralStatsReportTimeSeries?,
    val debugging: Debugging?
)
