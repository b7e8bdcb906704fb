/*
 * Routes every click from the views that install it to one of several handlers, picked by an
 * integer kind fixed at construction. The target and payload are stored as Any? and cast only
 * inside the chosen branch, so whoever builds the listener must pair each kind with the exact
 * types that branch expects, or the click throws ClassCastException. Some branches act directly on
 * adapter or fragment state, while the rest forward the target, payload and clicked view to a
 * static helper on another class. Nothing is cached between clicks, and each onClick reads the
 * captured values again.
 */
package com.galvibex.android.app.adapter

import android.view.TextureView
import android.view.View
import android.widget.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.common.ButtonViewType
import com.galvibex.android.app.databinding.LayoutButtonRowBinding
import com.galvibex.android.app.model.ClaimingData
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.GameHighScore
import com.galvibex.android.app.model.QuestTester
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.app.ui.fragment.dialog.ClaimRewardComposable
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData
import com.galvibex.android.app.view.RewardedVideoButtonsView
import com.galvibex.android.app.view.WeeklyDrawProgressPanelView
import com.galvibex.android.app.view.game.Match3GameToolbarView
import com.google.android.material.snackbar.Snackbar
import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity
import com.inmobi.media.N8
import com.inmobi.media.n8
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.LoomitDebuggingSuiteActivity
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.presentation.MediationInfoUI
import com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.view.IntegrationReportActivity
import com.weldedor.android.xmediator.core.debuggingsuite.main.presentation.ForcedABTestUI
import io.bidmachine.nativead.view.MediaView
import kotlin.jvm.internal.Ref

/**
 * Click listener that runs the handler selected by [kind] with the captured [target] and [payload].
 */
class ClickDispatcher(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    /**
     * The casts run on every click, so a wrong pairing of kind and types fails when the view is
     * tapped, not when the listener is created.
     */
    override fun onClick(view: View) {
        // Kinds 0 through 14 have their own branches, and any other value falls to the else
        // branch.
        when (kind) {
            // The payload is a Kotlin Ref.ObjectRef box, so element is read at click time and the
            // claim gets whatever the box holds then, possibly null; a null callback makes the
            // click do nothing.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val captured = payload as Ref.ObjectRef<ClaimingData?>
                val adapter = target as ClaimingAdapter
                adapter.callback?.claim(captured.element)
            }
            // Opens the game of the clicked high-score row; element is forced non-null, so a box
            // still holding null throws NullPointerException.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val captured = payload as Ref.ObjectRef<GameHighScore?>
                val adapter = target as GameListAdapter
                val context = adapter.context
                val game = captured.element!!.game
                val screenName = adapter.screenName
                val homeActivity = adapter.homeActivity
                // A result launcher is passed only when the adapter has a homeActivity; otherwise
                // null goes in its place.
                NewGameActivity.navigateTo(context, game, null, screenName, null, if (homeActivity != null) homeActivity.getResultLauncher() else null)
            }
            // Launches the quest's game under a fixed "Quest tester" screen name; context, element
            // and game must all be non-null, while quest may be null.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val captured = payload as Ref.ObjectRef<QuestTester?>
                val adapter = target as QuestTesterAdapter
                val context = adapter.context!!
                val game = captured.element!!.game!!
                val quest = captured.element!!.quest
                val screenName = ScreenName("Quest tester", null, null)
                NewGameActivity.navigateTo(context, game, quest, screenName, null, null)
            }
            // Hides the closed-chest layout, shows the rewards layout and the opened-chest image,
            // then renders the reward list before setting the compose content.
            3 -> {
                val fragment = target as ClaimRewardDialogFragment
                @Suppress("UNCHECKED_CAST")
                val rewardList = payload as ArrayList<*>
                fragment.binding.layoutChestClosed.visibility = View.GONE
                fragment.binding.layoutRewards.visibility = View.VISIBLE
                fragment.binding.imgChest.setImageResource(R.drawable.img_opened_chest)
                fragment.showRewards(rewardList, true)
                val composeView = fragment.binding.composeView
                // sets the reward content
                composeView.setContent(composableLambdaInstance(233146605, true, ClaimRewardComposable(fragment, 0)) as @Composable () -> Unit)
            }
            4 -> {
                val group = target as com.galvibex.android.app.view.RewardedVideoButtonsView
                val clickFrom = payload as String
                com.galvibex.android.app.view.RewardedVideoButtonsView.setDataClickFrom(group, clickFrom, view)
            }
            // The target must be the hosting FragmentActivity, and it is passed with the draw and
            // the clicked view.
            5 -> {
                val draw = payload as Draw
                com.galvibex.android.app.view.WeeklyDrawProgressPanelView.onPanelClicked(target as FragmentActivity, draw, view)
            }
            6 -> {
                val controller = target as GameController
                com.galvibex.android.app.view.game.Match3GameToolbarView.onMuteClick(controller, payload as GameLiveData, view)
            }
            7 -> {
                // The wrapped listener may be null, and it is forwarded together with the clicked
                // view.
                val rawOnClickListener = payload as View.OnClickListener?
                Snackbar.a(target as Snackbar, rawOnClickListener, view)
            }
            8 -> {
                com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout.b(target as FeedBackLinerLayout, payload as RadioButton, view)
            }
            9 -> {
                // The url may be null and is forwarded unchanged.
                val url = payload as String?
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b.a(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b, url, view)
            }
            10 -> {
                com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.view.LoomitDebuggingSuiteActivity.a(target as LoomitDebuggingSuiteActivity, payload as ForcedABTestUI, view)
            }
            11 -> {
                // Unlike kind 10, the target here is the MediationInfoUI and the payload is the
                // activity, so callers must supply them in this order.
                com.weldedor.android.xmediator.core.debuggingsuite.loomit.report.view.IntegrationReportActivity.a(target as MediationInfoUI, payload as IntegrationReportActivity, view)
            }
            12 -> {
                // The texture view may be null.
                val textureView = payload as TextureView?
                io.bidmachine.nativead.view.MediaView.c(target as MediaView, textureView, view)
            }
            13 -> {
                com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity.a(target as DraraTixRequiredInformationActivity, payload as List<*>, view)
            }
            14 -> {
                // The context comes from the row binding's root view rather than the clicked view,
                // and it is the only value handed to the button's callback.
                val context = (payload as LayoutButtonRowBinding).root.context
                (target as ButtonViewType).callback.onClicked(context)
            }
            else -> {
                // This branch is reached for every kind outside 0 to 14, so an unknown kind works
                // only if target and payload happen to have these types.
                com.inmobi.media.N8.a(target as N8, payload as n8, view)
            }
        }
    }
}
