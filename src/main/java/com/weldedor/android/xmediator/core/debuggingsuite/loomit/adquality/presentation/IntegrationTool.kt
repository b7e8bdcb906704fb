/*
 * Pairs a button label with the action its click runs.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation

data class IntegrationTool(val title: String, val action: () -> Unit)
