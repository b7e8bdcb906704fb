/*
 * Shows an onboarding page listing a few games, backed by a GamesAdapter that is created and
 * attached to the list once at construction. setData pushes the mission reward and a
 * screen-height-limited slice of the games into that adapter. It then wires the OK button to
 * advance the onboarding host.
 */
package com.galvibex.android.app.view.onboarding

import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.Utility
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chartboost.heliumsdk.impl.gu1
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.GamesAdapter
import com.galvibex.android.app.model.MiniMissionsTotalReward
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class GamesOnboardingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adapter: GamesAdapter

    init {
        adapter = GamesAdapter(context, ScreenName("dashboard", "games for you", null))
        // Inflation must come before setWidget, which looks up the RecyclerView by id in the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_onboarding_games, this, true)

        // Set widgets
        setWidget()
    }

    private fun setWidget() {
        findViewById<RecyclerView>(R.id.gamesForYouListOnboarding).adapter = adapter
        findViewById<RecyclerView>(R.id.gamesForYouListOnboarding).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.gamesForYouListOnboarding).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.gamesForYouListOnboarding).itemAnimator = gu1()
        findViewById<RecyclerView>(R.id.gamesForYouListOnboarding).addOnScrollListener(object : RecyclerView.OnScrollListener() {})
    }

    fun setData(
        games: ArrayList<NewGame>,
        miniMissionsTotalReward: MiniMissionsTotalReward,
        callback: OnboardingHost.Callback?
    ) {
        // Any exception in this block is swallowed, so a failure after setMiniMissionsTotalReward
        // leaves the adapter partly updated and the OK button possibly unwired.
        try {
            adapter.setMiniMissionsTotalReward(miniMissionsTotalReward)
            // Shows up to 2 games when AppUtils.pxToDp(Utility.getScreenHeight()) is below 680, otherwise up to 3.
            // With fewer games, all of them are shown.
            adapter.setGames(ArrayList(games.subList(0, minOf(games.size, if(AppUtils.pxToDp(Utility.getScreenHeight()) < 680) 2 else 3))))

            findViewById<TextView>(R.id.okBtn).setOnTouchListener(PressEffectListener(findViewById<TextView>(R.id.okBtn), PressEffectListener.Type.BUTTON))
            findViewById<TextView>(R.id.okBtn).setOnClickListener {
                // With a null callback, a tap has no effect beyond the press listener.
                callback?.moveToNext()
            }
        } catch (e: Exception) {}
    }
}
