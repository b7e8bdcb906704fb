package com.galvibex.android.app.model

/**
 * One row of a surrounding ranking (leaderboards.getSurroundingByGame); no caller reads its fields yet.
 */
class SurroundingRanking
