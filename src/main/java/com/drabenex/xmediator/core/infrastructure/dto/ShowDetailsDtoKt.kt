/*
 * Converts show details and show errors into the flat strings used in tracking payloads.
 */
@file:JvmName("ShowDetailsDtoKt")

package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.api.entities.ShowError
import com.drabenex.xmediator.core.domain.fullscreen.ShowDetails

internal fun ShowDetails.toDto() =
    ShowDetailsDto(
        timeToShow = timeToShow,
        timeToClose = timeToClose,
        showError = showError?.toShowErrorString()
    )

/**
 * Joins whichever parts exist. For example, (3, "Timeout") gives "3_Timeout", (3, null) gives "3",
 * and (null, null) gives the literal text "null".
 */
private fun formatAdapterError(adapterCode: Int?, errorName: String?): String =
    when {
        adapterCode != null && errorName != null -> "${adapterCode}_$errorName"
        adapterCode != null -> "$adapterCode"
        else -> errorName ?: "null"
    }

/**
 * Capped appends its rule id, and ShowFailed appends the formatted adapter error. A failure with
 * code 3 and name Timeout becomes "show_failed_3_Timeout".
 */
internal fun ShowError.toShowErrorString(): String =
    when (this) {
        ShowError.AlreadyUsed -> "already_used"
        ShowError.Loading -> "loading"
        ShowError.NoLongerAvailable -> {
            "no_longer_available"
        }
        ShowError.NotRequested -> "not_requested"
        is ShowError.Capped -> "capped_$ruleId"
        is ShowError.ShowFailed -> "show_failed_${formatAdapterError(adapterCode, errorName)}"
    }
