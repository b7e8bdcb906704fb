package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.api.entities.UserProperties

/**
 * The user's properties as an event sends them: the set ones only (the install date in seconds,
 * the purchase summary's parts), then the publisher's custom ones under their own keys.
 */
internal object UserPropertiesDto {
    fun from(userProperties: UserProperties): Map<String, Any> = buildMap {
        userProperties.userId?.ifBlank { null }?.let { put("user_id", it) }
        userProperties.installDate?.let { put("install_date", it.time / 1000) }
        userProperties.purchaseSummary?.numberOfPurchases?.let { put("number_purchases", it) }
        userProperties.purchaseSummary?.totalAmountSpent?.let { put("total_amount_spent", it) }
        userProperties.purchaseSummary?.currencyCode?.let { put("currency_code", it) }
        putAll(userProperties.customProperties.all)
    }
}
