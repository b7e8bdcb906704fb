package com.galvibex.android.app.utility.game

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.key
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.entities.buildCustomProperties
import com.drabenex.xmediator.core.di.DIComponent
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.Utility
import java.lang.ref.WeakReference

/**
 * The game screen's banner: when a game has loaded or was lost, the SDK's banner of the banner
 * placement is shown in the screen's compose slot, a new one for each gameplay (the game's id goes
 * with its load). Nothing is shown to a user who bought the ad removal, nor before the SDK has
 * started.
 */
class AdGameHelper {

    private var banner: Banner? = null
    private var gameId = 0
    private var activity: WeakReference<Activity>? = null

    fun checkAndShowAd(gameId: Int, composeView: ComposeView, activity: Activity, gameplays: Int) {
        if (Utility.areAdsDisabled() || !DIComponent.isInitialized) return
        this.gameId = gameId
        this.activity = WeakReference(activity)
        composeView.post { setupComposeView(composeView, this, gameplays) }
    }

    /** The banner shown before is destroyed; the new one starts loading at once. */
    private fun newBannerView(fallback: FrameLayout): View {
        banner?.destroy()
        val activity = activity?.get() ?: return fallback
        val created = DIComponent.createBanner(activity, activity.getString(R.string.x3m_banner_ad_placement), Banner.Size.Phone)
        banner = created
        created.load(buildCustomProperties { put("game_id", gameId) })
        return created.view ?: fallback
    }

    /** Destroys the banner shown, if any (the game screen is gone). */
    fun destroy() {
        banner?.destroy()
        banner = null
    }

    companion object {
        @JvmStatic
        fun setupComposeView(composeView: ComposeView, helper: AdGameHelper, gameplays: Int) {
            composeView.visibility = View.VISIBLE
            composeView.setContent {
                key(gameplays) {
                    AndroidView(factory = { context -> helper.newBannerView(FrameLayout(context)) })
                }
            }
        }
    }
}
