/*
 * Models the three ad quality screen states: an enabled provider with versions and tools,
 * disabled, or not yet initialized.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation

internal sealed class AdQualityUI {
    data class Enabled(
        val name: String,
        val sdkVersion: String,
        val adapterVersion: String,
        val integrationTools: List<IntegrationTool>,
    ) : AdQualityUI()
    data object Disabled : AdQualityUI()
    data object NotInitialized : AdQualityUI()
}
