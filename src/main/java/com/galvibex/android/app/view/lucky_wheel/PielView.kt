/*
 * Lays out reward slices around a circle and animates the whole layout to land on a chosen slice.
 * setData builds one OneSpotView per reward at evenly spaced angles. rotateTo computes a target
 * rotation from the slice count and the configured number of rounds, then runs a view property
 * animation. When the animation ends, the rotation is reduced to under 360 degrees and
 * PieRotateListener.rotateDone is called. isRunning keeps a new rotateTo from starting while a
 * spin is underway.
 */
package com.galvibex.android.app.view.lucky_wheel

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.galvibex.android.app.databinding.ViewPielBinding
import com.galvibex.android.app.helper.CustomWheelInterpolator
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.model.luckyGame.LuckyGameReward

import java.util.ArrayList

@StabilityInferred(parameters = 0)
class PielView : RelativeLayout {

    private var mStartAngle = 0f
    private var mRoundOfNumber = 4
    private var mTimePerRound = 1000
    var mLuckyItemList: List<LuckyGameReward> = ArrayList()
    private val binding = ViewPielBinding.b(LayoutInflater.from(context), this, true)
    private var isRunning = false
    private var mPieRotateListener: PieRotateListener? = null

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    /**
     * Start offset of slice index: with 8 items, index 3 gives 45 × 3 = 135 degrees.
     */
    private fun getAngleOfIndexTarget(index: Int): Float {
        return 360f / mLuckyItemList.size * index
    }

    /**
     * Rounds times milliseconds per round, plus a fixed 900: the defaults give 4 × 1000 + 900 =
     * 4900 ms.
     */
    val duration: Long
        get() = mRoundOfNumber * mTimePerRound + 900L

    val luckyItemListSize: Int
        get() = mLuckyItemList.size

    fun rotateTo(index: Int) {
        if (isRunning) return
        // Together with the next line, this reduces to rounds × 360 − sweep × index. With 4
        // rounds, 8 items and index 2: 1440 + 45 − 90 − 22.5 − 22.5 = 1350 degrees.
        var targetAngle = mRoundOfNumber * 360f + 360f / mLuckyItemList.size - getAngleOfIndexTarget(index)
        targetAngle = targetAngle - 360f / mLuckyItemList.size / 2 - 360f / mLuckyItemList.size / 2

        val interpolator = CustomWheelInterpolator(0.5f)

        this.animate()
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        isRunning = true
                    }

                    // The flag is cleared before the listener runs, so a listener can start the
                    // next spin right away.
                    override fun onAnimationEnd(animation: Animator) {
                        isRunning = false
                        // Rotation is absolute, so trimming it here (1350 becomes 270) makes the
                        // next spin travel its full rounds from the current position instead of
                        // from a large leftover angle.
                        rotation %= 360f
                        if (null != mPieRotateListener) {
                            mPieRotateListener!!.rotateDone(index)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .rotation(targetAngle)
                .start()
    }

    /**
     * Clears all previously added slices before adding new ones, so calling this again replaces
     * the wheel instead of stacking slices. Slice i is rotated to mStartAngle + i × 360 / size.
     */
    fun setData(luckyItemList: ArrayList<LuckyGameReward>, visual: LuckyGame.Visual) {
        mLuckyItemList = luckyItemList

        binding.b.removeAllViews()
        var startAngle = mStartAngle

        val sweepAngle = 360f / mLuckyItemList.size

        for ((index, luckyItem) in mLuckyItemList.withIndex()) {


            val oneSpotView = OneSpotView(context, mLuckyItemList.size)
            oneSpotView.setData(luckyItem, startAngle, index, visual, mLuckyItemList.size)

            binding.b.addView(oneSpotView)
            startAngle += sweepAngle
        }
    }

    fun setPieRotateListener(listener: PieRotateListener?) {
        mPieRotateListener = listener
    }

    /**
     * Takes effect on the next rotateTo, through both the target angle and the duration.
     */
    fun setRound(numberOfRound: Int) {
        mRoundOfNumber = numberOfRound
    }

    fun setTimePerRound(timePerRound: Int) {
        mTimePerRound = timePerRound
    }

    /**
     * This call back will be triggered when rotate over and get the lucky index value
     */
    interface PieRotateListener {
        fun rotateDone(index: Int)
    }
}
