package com.drabenex.xmediator.core.api.entities

import java.util.Date

/**
 * What the publisher tells the SDK about the user. The install date is sent in whole seconds.
 */
data class UserProperties @JvmOverloads constructor(
    val userId: String? = null,
    val installDate: Date? = null,
    val purchaseSummary: PurchaseSummary? = null,
    val customProperties: CustomProperties = CustomProperties(),
)
