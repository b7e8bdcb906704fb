/*
 * Hosts the Compose OutOfLivesDialog inside a view-binding layout, passing it the lives model and
 * an OutOfLivesDialogCallback that wraps this fragment. adObserver handles the rewarded-ad states
 * started by that callback. On REWARDED it unregisters itself, asks a HomeActivity host to
 * resubscribe to realtime data, and closes the dialog. On NOT_REWARDED it only unregisters. Any
 * other state is ignored, so it keeps listening. Lives comes from newInstance and defaults to an
 * empty Lives().
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.galvibex.android.app.AppController
import com.galvibex.android.app.databinding.FragmentDialogOutOfLivesBinding
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.Lives
import com.galvibex.android.app.compose.view.game.OutOfLivesDialog
import com.galvibex.android.app.ui.activity.HomeActivity

class OutOfLivesDialogFragment : BaseDialogFragment() {

    var lives: Lives = Lives()
    lateinit var binding: FragmentDialogOutOfLivesBinding

    /**
     * Public so the callback can register it; it must remove itself, because it was added with
     * observeForever.
     */
    val adObserver: Observer<RewardedVideoHelper.State> = object : Observer<RewardedVideoHelper.State> {
        override fun onChanged(state: RewardedVideoHelper.State) {
            when (state) {
                RewardedVideoHelper.State.REWARDED -> {
                    // Removed first, so later emissions from the shared helper do not run this
                    // branch again.
                    AppController.rewardedVideoHelper.stateListener.removeObserver(this)
                    // The activity may be null if the fragment was detached while the ad played.
                    if (activity != null) {
                        if (activity is HomeActivity) {
                            (activity as HomeActivity).subscribeRealtimeData()
                        }
                    }
                    // Guards against dismissing a fragment that is no longer added.
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
                RewardedVideoHelper.State.NOT_REWARDED -> AppController.rewardedVideoHelper.stateListener.removeObserver(this)
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogOutOfLivesBinding.inflate(LayoutInflater.from(context))
        binding.composeView.apply {
            setContent {
                // Each composition gets its own callback instance, which holds a reference to this
                // fragment.
                OutOfLivesDialog(lives = lives, callback = OutOfLivesDialogCallback(this@OutOfLivesDialogFragment))
            }
            disposeComposition()
        }

        return binding.root
    }

    override fun onDismissRequested() {
        // no-op
    }

    companion object {
        val TAG = OutOfLivesDialogFragment::class.java.simpleName

        fun newInstance(lives: Lives) = OutOfLivesDialogFragment().apply {
            this.lives = lives
        }
    }
}
