package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.api.entities.CustomProperties

/**
 * The custom properties the app passed with a load, sent as they are.
 */
internal object CustomEventPropertiesDto {
    fun from(customProperties: CustomProperties): Map<String, Any> = customProperties.all
}
