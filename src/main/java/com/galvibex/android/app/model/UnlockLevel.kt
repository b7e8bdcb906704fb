package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

/**
 * The levels at which features unlock, as game.getLevelsAndTiers reports them.
 */
class UnlockLevel {
    /** The level from which tournaments are open. */
    @SerializedName("tournaments")
    var tournaments: Int = 0

    /** The level from which events are open. */
    @SerializedName("events")
    var events: Int = 0
}
