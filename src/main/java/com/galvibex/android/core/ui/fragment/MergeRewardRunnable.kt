package com.galvibex.android.core.ui.fragment

import android.os.Handler
import com.galvibex.android.core.ui.view.claiming.NewClaimingRewardView

/**
 * Runnable that merges reward views into a target view.
 * Moves each view toward the target position one after another while fading it out,
 * then removes it when its animation completes.
 */
internal class MergeRewardRunnable(
    private var mergeCounter: Int,
    private val viewsToMerge: List<NewClaimingRewardView>,
    private val targetView: NewClaimingRewardView,
    private val handler: Handler,
    private val fragment: ClaimRewardDialogFragment,
    private val totalAmount: Long
) : Runnable {

    /**
     * Starts one view's merge animation per run and reposts itself after 50 ms. Three views start
     * at 0, 50 and 100 ms, and each animation lasts 400 ms.
     */
    override fun run() {
        if (mergeCounter < viewsToMerge.size) {
            val rewardViewToMerge = viewsToMerge[mergeCounter]
            
            // Screen positions of the target view and of the view being merged
            val targetLocation = IntArray(2)
            val viewLocation = IntArray(2)
            targetView.getLocationOnScreen(targetLocation)
            rewardViewToMerge.getLocationOnScreen(viewLocation)

            // This is the screen-space distance to the target. Target x 100 and view x 400 give
            // -300.
            val translationX = targetLocation[0] - viewLocation[0]
            val translationY = targetLocation[1] - viewLocation[1]

            val index = mergeCounter
            
            // Animate the view towards the target
            rewardViewToMerge.animate()
                .translationX(translationX.toFloat())
                .translationY(translationY.toFloat())
                .scaleX(1f)
                .scaleY(1f)
                .alpha(0.1f)  // Fade out as it gets absorbed
                .setDuration(400)
                .withStartAction {
                    // The summed amount appears only when the last view starts moving.
                    if (index == viewsToMerge.size - 1) {
                        targetView.setNewAmount(totalAmount)
                    }
                }
                .withEndAction {
                    // Remove the view from parent after animation
                    fragment.binding.rewardsLayout.removeView(rewardViewToMerge)
                }
                .start()

            mergeCounter++
            handler.postDelayed(this, 50)
        } else {
            // After the last animation has started, the row is re-centred with the same formula as
            // scrollToEnd.
            fragment.binding.rewardsScrollView.post {
                scrollToCenter()
            }
        }
    }
    
    private fun scrollToCenter() {
        val parentWidth = fragment.binding.rewardsLayout.width
        val scrollToX = (parentWidth - fragment.binding.rewardsScrollView.width) / 2
        fragment.binding.rewardsScrollView.smoothScrollTo(maxOf(0, scrollToX), 0)
    }
}
