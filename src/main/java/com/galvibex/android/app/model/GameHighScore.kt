/*
 * Pairs a game with a score, with no checks on either.
 */
package com.galvibex.android.app.model

class GameHighScore(var game: NewGame, var score: Int)
