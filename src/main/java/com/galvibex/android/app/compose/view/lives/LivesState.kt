/*
 * Three lives displays: counted and full, counted and out with a next-life time, or unlimited with
 * a remaining time.
 */
package com.galvibex.android.app.compose.view.lives

sealed class LivesState {
    data class Full(val currentLives: Int, val maxLives: Int) : LivesState()
    data class OutOfLives(
        val currentLives: Int,
        val maxLives: Int,
        val nextLifeTime: String
    ) : LivesState()

    data class Unlimited(val remainingTime: String) : LivesState()
}
