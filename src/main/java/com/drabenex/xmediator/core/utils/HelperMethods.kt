package com.drabenex.xmediator.core.utils

import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallResult
import java.util.UUID

/** The first group of the UUID's text (8 hex digits): a short id for logs and requests. */
fun UUID.short(): String = toString().substringBefore('-')

fun UUID.short_(): String = short()

/** The name of the network whose instance filled, empty when none did. */
val WaterfallResult.networkName: String
    get() = selectedInstance()?.networkName().orEmpty()
