/*
 * Event carrying a claimed stamp value, with an optional reward and raffle.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.RaffleReward
import com.galvibex.android.core.model.Raffle

data class StampClaimedEvent(val stamp: Int, val reward: RaffleReward?, val raffle: Raffle?)
