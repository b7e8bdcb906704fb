package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

/**
 * One game entry of the player's own game rankings (leaderboards.getMyGamesOverview): the game and
 * the player's score in it, as a profile's high scores read them.
 */
class NewRanking {
    @SerializedName("game")
    lateinit var game: NewGame

    @SerializedName("score")
    var score: Int = 0
}
