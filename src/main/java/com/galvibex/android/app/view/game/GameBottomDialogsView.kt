/*
 * Covers a game screen with a cover image, a Compose loading screen and three child status views,
 * then hides them as the game's state LiveData changes. setData must follow inflation: it wires
 * the children, shows the loading screen and starts observing with the given lifecycle owner. A
 * first load, one with no finished mission recorded, is logged to analytics and kept on screen for
 * at least a remotely configured minimum time.
 */
package com.galvibex.android.app.view.game

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutGameBottomDialogsBinding
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.utility.game.ScreenControllerInterface

class GameBottomDialogsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var root: LayoutGameBottomDialogsBinding
    lateinit var gameLiveData: GameLiveData
    /**
     * True only when finished_mission_order is 0 or absent. It is set in setData.
     */
    var firstLoading = false

    init {
        init()
    }

    private fun init() {
        val layoutInflater = LayoutInflater.from(context)
        root = LayoutGameBottomDialogsBinding.inflate(layoutInflater, this, true)
        setWidgets()
    }

    private fun setWidgets() {
        // Consumes clicks so they don't reach the views underneath
        root.overlayLayout.setOnClickListener { }

        // Places the overlay below a 51 dp top strip plus the stored notch height. With no stored
        // notch height, the default 0 leaves just dpToPx(51).
        val layoutParams = root.overlayLayout.layoutParams as LayoutParams
        val notchHeight: Int = UnchangingPrefsUtils.getPrefs().getInt("notch_height", 0)
        layoutParams.topMargin = Utility.dpToPx(51) + notchHeight
        root.overlayLayout.layoutParams = layoutParams
    }

    fun setData(viewLifecycleOwner: LifecycleOwner, gameLiveData: GameLiveData, gameController: GameController, screenControllerInterface: ScreenControllerInterface) {
        this.gameLiveData = gameLiveData
        root.downloadingGameFailedView.setData(viewLifecycleOwner, gameLiveData)
        root.noInternetGameView.setData(viewLifecycleOwner, gameLiveData, screenControllerInterface)
        root.loadingNextMissionGameView.setData(viewLifecycleOwner, gameLiveData, screenControllerInterface)
        firstLoading = PrefsUtils.getIntWithDefault("finished_mission_order", 0) == 0
        // 1 on a first load and 2 otherwise. LoadingVariantManager uses it to pick the variant
        // shown.
        val loadingType: Int = if (firstLoading) {
            1
        } else {
            2
        }
        val loadingVariant = LoadingVariantManager.getNextVariant(loadingType)
        root.loadingComposeView.setContent {
            LoadingGameScreen(variant = loadingVariant)
        }
        root.loadingComposeView.visibility = View.VISIBLE

        // The remote value is read in seconds. For example, 3 makes the minimum end 3000 ms after
        // this point, and the default 0 sets no minimum.
        val minLoadingTimestamp = DateUtils.getAdjustedTimeMillis() + RemoteConfig.getIntValue("app_minimum_loading_time", 0) * 1000
        var loadingStartedTimestamp = DateUtils.getAdjustedTimeMillis()

        ImageLoader.loadImage(
            context,
            root.gameCoverView,
            gameLiveData.game.image,
            R.drawable.ic_game_placeholder,
        )

        // On a first load, LOADED removes only the loading screen and leaves the cover and overlay
        // for STARTED to hide. On later loads, LOADED hides everything at once. Any other state
        // hides the cover and overlay but leaves the loading screen as it is.
        gameLiveData.state.observe(viewLifecycleOwner) {
            when (it) {
                GameLiveData.State.LOADED -> {
                    if (firstLoading) {
                        // Milliseconds since setData began, narrowed to Int.
                        val loadingTime = (DateUtils.getAdjustedTimeMillis() - loadingStartedTimestamp).toInt()

                        FirebaseAnalyticsUtils.logEvent(
                            context,
                            "gameplay_ready",
                            Bundle().apply {
                                putInt("overall_mission_order", 1)
                                putInt("loading_time", loadingTime)
                            },
                        )

                        // The time still owed to the minimum. For example, with a 3000 ms minimum
                        // and a load finishing after 1200 ms, the hide is posted 1800 ms later. A
                        // zero or negative delay hides immediately.
                        val delay = minLoadingTimestamp - DateUtils.getAdjustedTimeMillis()
                        if (delay > 0) {
                            Handler().postDelayed({
                                root.loadingComposeView.disposeComposition()
                                root.loadingComposeView.visibility = View.GONE
                            }, delay)
                        } else {
                            root.loadingComposeView.disposeComposition()
                            root.loadingComposeView.visibility = View.GONE
                        }
                    } else {
                        root.loadingComposeView.disposeComposition()
                        root.loadingComposeView.visibility = View.GONE
                        root.gameCoverView.visibility = View.GONE
                        root.overlayLayout.visibility = View.GONE
                    }
                }

                // Also hides the cover and overlay that a first-load LOADED left visible.
                GameLiveData.State.STARTED -> {
                    root.gameCoverView.visibility = View.GONE
                    root.overlayLayout.visibility = View.GONE
                    root.loadingComposeView.disposeComposition()
                    root.loadingComposeView.visibility = View.GONE
                }

                else -> {
                    root.gameCoverView.visibility = View.GONE
                    root.overlayLayout.visibility = View.GONE
                }
            }
        }
    }
}
