/*
 * Shows the battle leaderboard as two lists of player rows plus a position row, driven by the
 * battle state LiveData. setData must run first, because makeView reads the lateinit
 * viewLifecycleOwner and battleLiveData. On LOADED both lists are rebuilt from either the top 10
 * or the surrounding ranking. The same myRank LiveData is shared with every row.
 */
package com.galvibex.android.app.view.battle.battle_leaderboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galvibex.android.app.R
import com.galvibex.android.app.model.BattleRanking
import com.galvibex.android.app.model.Profile
import i2.BattleLiveData
import kotlin.math.max

class BattleLeaderboardView : FrameLayout {
    lateinit var root: View
    lateinit var battleLiveData: BattleLiveData
    /**
     * Shared with myPosition and every user row, so one postValue updates them all.
     */
    var myRank = MutableLiveData<Int>()
    lateinit var viewLifecycleOwner: LifecycleOwner

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()

        // postValue delivers on the main thread later, so observers do not see 1 synchronously.
        myRank.postValue(1)
    }

    private fun init() {
        root = View.inflate(context, R.layout.layout_battle_leaderboard, this)

        setWidgets()
    }

    fun setData(viewLifecycleOwner: LifecycleOwner, battleLiveData: BattleLiveData) {
        this.viewLifecycleOwner = viewLifecycleOwner
        this.battleLiveData = battleLiveData

        findViewById<BattleLeaderboardMeView>(R.id.myPosition).setData(viewLifecycleOwner, battleLiveData, myRank)

        battleLiveData.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                BattleLiveData.State.STARTED -> {
                    // The view is visible only in STARTED; LOADED and every other state hide it.
                    visibility = View.VISIBLE
                }

                BattleLiveData.State.LOADED -> {
                    visibility = View.GONE

                    val playerView = findViewById<LinearLayout>(R.id.worstPlayers)
                    // Both lists are cleared before refilling, so a repeated LOADED state does not
                    // duplicate rows.
                    playerView.removeAllViews()

                    val playerView2 = findViewById<LinearLayout>(R.id.betterPlayers)
                    playerView2.removeAllViews()

                    try {
                        val top10 = battleLiveData.battle.top10
                        if (top10 == null || top10.isEmpty()) {
                            // With no top 10, myRank comes from the battle and is clamped to at
                            // least 1, so a rank of 0 or -1 shows as 1.
                            myRank.postValue(max(battleLiveData.battle.myRank, 1))

                            battleLiveData.battle.surroundingRanking.forEach { ranking ->
                                makeView(ranking)
                            }
                        } else {
                            // With a top 10, myRank becomes usersCount + 1; for example, 24 users
                            // gives 25.
                            myRank.postValue(battleLiveData.battle.usersCount + 1)

                            top10.forEach { ranking ->
                                makeView(ranking)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while reading the battle or building rows is only printed.
                        // The lists keep the rows added so far.
                        e.printStackTrace()
                    }
                }

                else -> {
                    visibility = View.GONE
                }
            }
        })
    }

    private fun makeView(ranking: BattleRanking) {
        // The logged-in user gets no row in either list.
        if (ranking.user.id == Profile.getLoggedInUser().id) return

        // Drops rankings at or past the battle's known rank. With myRank 5, ranks 5 and up are
        // skipped and ranks 1 to 4 are kept. A myRank below 1 keeps every ranking.
        if (ranking.rank >= battleLiveData.battle.myRank && battleLiveData.battle.myRank >= 1) return

        // Each kept ranking gets two rows, one per list. They differ only in the boolean flag:
        // false in worstPlayers and true in betterPlayers.
        val playerView = BattleLeaderboardUserView(context, null)
        playerView.setData(viewLifecycleOwner, battleLiveData, ranking, false, myRank)
        findViewById<LinearLayout>(R.id.worstPlayers).addView(playerView)

        val playerView2 = BattleLeaderboardUserView(context, null)
        playerView2.setData(viewLifecycleOwner, battleLiveData, ranking, true, myRank)
        findViewById<LinearLayout>(R.id.betterPlayers).addView(playerView2)
    }

    private fun setWidgets() {}
}
