package com.drabenex.android.xmediator.device_properties.domain

/**
 * Identifiers stored among the custom properties, keyed by their lower-cased name.
 */
enum class IdentifierType {
    ADS_IFA,
}
