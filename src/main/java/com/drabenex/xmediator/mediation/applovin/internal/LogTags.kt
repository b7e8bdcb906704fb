package com.drabenex.xmediator.mediation.applovin.internal

import com.drabenex.xmediator.core.utils.logging.Category

/** The AppLovin adapters' log categories named by the networks and the init pieces. */
internal object LogTags {
    /** The adapter's own setup (class loading, sub-adapter status). */
    val category: Category = Category("NW-APPLOVIN")

    /** The MAX network (waterfall and bidding) and its adapters. */
    val maxCategory: Category = Category("NW-MAX")

    /** The MAX postbid network and its adapters. */
    val maxPostbidCategory: Category = Category("NW-MAX-POSTBID")

    val maxPostbidTag: Category = maxPostbidCategory

    /**
     * Only the postbid network may skip the check of an SDK the app started itself
     * (adapter_applovin_bypass_init_validation).
     */
    val bypassInitValidationCategory: Category = maxPostbidCategory
}
