/*
 * Geographies that CMPDebugSettings can force for testing the consent form.
 */
package com.drabenex.xmediator.core.api.entities

enum class CMPDebugGeography {
    EEA,
    NotEEA,
    RegulatedUSState,
    Other,
}
