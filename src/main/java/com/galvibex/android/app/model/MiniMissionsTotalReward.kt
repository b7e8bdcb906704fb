package com.galvibex.android.app.model

/**
 * What all of today's mini missions give together, as game.getAll reports it; callers only hand it on.
 */
class MiniMissionsTotalReward
