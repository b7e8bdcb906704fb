/*
 * Shows a lives information bottom sheet, built in Compose, inside a dialog fragment. The caller
 * passes a Lives object through show or newInstance, and the Compose content gets it along with a
 * sheet state and two callbacks. Both callbacks hide the sheet in a coroutine before dismissing,
 * and the buy callback also notifies a hosting HomeActivity. A separate observer of the rewarded
 * video helper's state reacts to a reward by notifying HomeActivity and closing the dialog, and it
 * unsubscribes itself on either outcome.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.galvibex.android.app.AppController
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.compose.view.lives.LivesInfoDialogComposeContent
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.NewGameActivity
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class LivesInfoDialogFragment : BaseDialogFragment() {

    /**
     * Set by newInstance as a plain property, not through fragment arguments, so a fragment
     * rebuilt by the system starts with a default Lives().
     */
    var lives: Lives = Lives()

    private val observer = object : Observer<RewardedVideoHelper.State> {
        override fun onChanged(state: RewardedVideoHelper.State) {
            when (state) {
                RewardedVideoHelper.State.REWARDED -> {
                    // Removes itself before acting so a later REWARDED emission cannot grant lives
                    // twice. isAdded guards the dismiss because the state may arrive after the
                    // fragment has left its manager.
                    AppController.rewardedVideoHelper.stateListener.removeObserver(this)
                    (activity as? HomeActivity)?.onLivesRewarded()
                    if (isAdded) dismissAllowingStateLoss()
                }
                RewardedVideoHelper.State.NOT_REWARDED -> {
                    // A failed reward only unsubscribes and leaves the dialog open. Any other
                    // state is ignored and observation continues.
                    AppController.rewardedVideoHelper.stateListener.removeObserver(this)
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A translucent, title-less theme keeps the dialog window from drawing anything of its
        // own, so only the Compose content is visible.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val sheetState = rememberModalBottomSheetState()
                val scope = rememberCoroutineScope()
                // Animates the sheet away before the dialog is dismissed
                val hideSheet: () -> Unit = {
                    scope.launch {
                        sheetState.hide()
                        dismissAllowingStateLoss()
                    }
                }
                LivesInfoDialogComposeContent(
                    lives = lives,
                    sheetState = sheetState,
                    onDismiss = hideSheet,
                    onBuyLivesClick = {
                        scope.launch {
                            // hide suspends until the sheet animation ends, and by then the
                            // fragment may already be gone, which is why isAdded is checked before
                            // dismissing.
                            sheetState.hide()
                            (activity as? HomeActivity)?.onLivesInfoAction()
                            (activity as? NewGameActivity)?.let { true }
                            if (isAdded) dismissAllowingStateLoss()
                        }
                    }
                )
            }
        }
    }

    // region Interaction handlers

    override fun onDismissRequested() = Unit

    // endregion

    companion object {
        val TAG = LivesInfoDialogFragment::class.java.simpleName

        fun newInstance(lives: Lives): LivesInfoDialogFragment {
            return LivesInfoDialogFragment().apply {
                this.lives = lives
            }
        }

        fun show(activity: FragmentActivity?, lives: Lives) {
            // A null activity is ignored without error; otherwise the fragment is added to the
            // activity's fragment manager under TAG.
            if (activity == null) return
            val ft = activity.supportFragmentManager
            newInstance(lives = lives).show(ft, TAG)
        }
    }

}
