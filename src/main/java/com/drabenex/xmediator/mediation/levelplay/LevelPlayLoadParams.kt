package com.drabenex.xmediator.mediation.levelplay

/**
 * What one LevelPlay native ad request takes: the ad space, which names the LevelPlay placement (null: the SDK's
 * default placement).
 */
data class LevelPlayLoadParams(val adSpace: String?)
