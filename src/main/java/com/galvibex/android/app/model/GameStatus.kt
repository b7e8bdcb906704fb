/*
 * Serializable holder of a game id, release number and free-form status text, plus two status
 * string constants.
 */
package com.galvibex.android.app.model

import java.io.Serializable

class GameStatus : Serializable {

    var gameId: Int = 0
    var releaseNumber: Int = 0
    var status: String? = null

    constructor()

    constructor(gameId: Int, releaseNumber: Int) {
        this.gameId = gameId
        this.releaseNumber = releaseNumber
    }

    companion object {
        const val UP_TO_DATE = "UP_TO_DATE"
        const val DISABLED = "DISABLED"
    }
}
