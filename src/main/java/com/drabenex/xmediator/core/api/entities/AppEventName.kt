package com.drabenex.xmediator.core.api.entities

/**
 * The standard app events, by the name sent for each.
 */
enum class AppEventName(val value: String) {
    LEVEL_START("level_start"),
    LEVEL_END("level_end"),
    PURCHASE("purchase"),
    TUTORIAL_COMPLETE("tutorial_complete"),
}
