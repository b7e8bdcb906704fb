/*
 * Immutable data for one mediation in the report. The icon, networks and debugger have no defaults
 * and must be passed, while the versions default to null and missingAdapter to false.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.MediatorDebugger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.model.MediatorIcon

data class MediationInfoUI(
    val name: String,
    val sdkVersion: String? = null,
    val adapterVersion: String? = null,
    val missingAdapter: Boolean = false,
    val icon: MediatorIcon?,
    val networks: List<NetworkInfoUI>,
    val debugger: MediatorDebugger?,
)
