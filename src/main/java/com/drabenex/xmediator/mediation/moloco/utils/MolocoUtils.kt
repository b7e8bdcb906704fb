package com.drabenex.xmediator.mediation.moloco.utils

import com.drabenex.xmediator.core.utils.logging.Category
import com.moloco.sdk.publisher.MolocoAdError

private val MOLOCO_CATEGORY = Category("NW-MOLOCO")

internal val Category.Companion.moloco: Category get() = MOLOCO_CATEGORY

/** One log line for a Moloco error: its type, ad unit and description. */
internal fun buildAdErrorMessage(adError: MolocoAdError): String =
    "Moloco error ${adError.errorType.name} (${adError.errorType.ordinal}) for ad unit ${adError.adUnitId}: ${adError.description}"
