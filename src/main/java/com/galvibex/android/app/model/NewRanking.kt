package com.galvibex.android.app.model

/**
 * One game entry of the player's own game rankings (leaderboards.getMyGamesOverview); no caller reads its fields yet.
 */
class NewRanking
