/*
 * Shows or clears a Wof spin reward: action 0 presents the first reward, and any other code hides
 * it and settles the spin. The second path adds the rewards to the selected game, resets the spin
 * button and clears spinning, the flag WofSwipeClickListener checks before allowing swipes.
 */
package com.galvibex.android.app.ui.fragment

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.galvibex.android.app.client.rpc.response.LuckyGameSpinRpcResponse
import com.galvibex.android.app.exceptions.fadeIn
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.view.button.ButtonView

class WofSpinRewardRunnable(
    private val wofFragment: WofFragment,
    private val result: LuckyGameSpinRpcResponse.Result,
    private val action: Int
) : Runnable {

    override fun run() {
        val binding = wofFragment.binding
        if (action == 0) {
            // rewards must be non-empty with a VirtualToken first; both the icon and the "+value"
            // text come from that element.
            ImageUtils.loadImage(
                wofFragment.context,
                binding.rewardIcon,
                (result.rewards[0] as VirtualToken).icon
            )
            binding.rewardText.text =
                ((result.rewards[0] as VirtualToken).getValueNoPrefix()).let {
                    "+$it"
                }
            binding.rewardLayout.fadeIn(0L, 500L)
            binding.confettiView.visibility = View.VISIBLE
            binding.confettiView.playAnimation()
        } else {
            with(binding.rewardLayout) {
                // The fade-out runs only if the layout is still visible; fillAfter holds alpha at
                // 0 until the end listener sets it INVISIBLE.
                if (visibility != View.INVISIBLE && alpha != 0.0f) {
                    clearAnimation()
                    AlphaAnimation(1.0f, 0.0f).apply {
                        duration = 500
                        fillAfter = true
                        setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}

                            override fun onAnimationEnd(animation: Animation) {
                                this@with.visibility = View.INVISIBLE
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        })
                        startAnimation(this)
                    }
                }
            }
            binding.confettiView.visibility = View.GONE
            binding.userBalanceView.increaseAssets()

            wofFragment.viewModel.run {
                // If no game is selected nothing is added, but postValue still runs; posting the
                // same value again notifies observers of the changed rewards.
                selectedGame.value?.addFreeSpinsReward(result.rewards)
                selectedGame.postValue(selectedGame.value)
                binding.spinButton.changeState(ButtonView.State.DEFAULT)
                spinning = false
            }
        }
    }
}
