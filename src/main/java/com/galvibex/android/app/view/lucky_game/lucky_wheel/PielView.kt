/*
 * Lays out a wheel of reward slices and spins it to a chosen slice. setData builds one OneSpotView
 * per reward at evenly spaced start angles. rotateTo then animates the view's rotation property to
 * a target worked out from the list size and round count, over a time set by the round count and
 * time per round. When the animation ends it reports the index through PieRotateListener. setRound
 * and setTimePerRound only affect spins started after they are called.
 */
package com.galvibex.android.app.view.lucky_game.lucky_wheel

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewPielBinding
import com.galvibex.android.app.helper.CustomWheelInterpolator
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.model.luckyGame.LuckyGameReward

class PielView : RelativeLayout {

    private val binding: ViewPielBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_piel, this, true)

    var mLuckyItemList: List<LuckyGameReward> = ArrayList()
    private var mStartAngle = 0f

    private var isRunning = false
    private var mPieRotateListener: PieRotateListener? = null

    private var mRoundOfNumber = 4
    private var mTimePerRound = 1000

    /**
     * Slices are equal, so with 8 rewards index 3 starts at 3 * 45 = 135 degrees.
     */
    private fun getAngleOfIndexTarget(index: Int) = (360f / mLuckyItemList.size) * index

    /**
     * In milliseconds; with the defaults this is 4 * 1000 + 300 = 4300.
     */
    fun getDuration() = mRoundOfNumber * mTimePerRound + 300L

    fun getLuckyItemListSize() = mLuckyItemList.size

    fun rotateTo(index: Int) {
        // Calls are ignored while a spin is animating; the flag is raised in onAnimationStart and
        // cleared in onAnimationEnd.
        if (isRunning) return

        val appreciateRounds = mRoundOfNumber * 360f
        // With 8 rewards and 4 rounds, index 2 gives 1440 + 45 - 90 = 1395, and subtracting the
        // 22.5 offset twice makes the absolute rotation target 1350.
        val transFormer = (appreciateRounds + 360f / mLuckyItemList.size) - getAngleOfIndexTarget(index)
        // half of one slice, subtracted twice to land on the slice's centre
        val offset = 360f / mLuckyItemList.size / 2

        val interpolator = CustomWheelInterpolator()
        animate().setInterpolator(interpolator)
                .setDuration(getDuration())
                .setListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {
                        isRunning = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isRunning = false
                        // Folding the angle back under 360 keeps the next absolute target, several
                        // full turns with the default round count, ahead of the current angle, so
                        // the wheel spins forward again.
                        this@PielView.rotation = this@PielView.rotation % 360
                        // The listener runs after isRunning is cleared, so it may start another
                        // spin straight away.
                        mPieRotateListener?.rotateDone(index)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }).rotation(transFormer - offset - offset).start()

    }

    fun setData(luckyItemList: ArrayList<LuckyGameReward>, visual: LuckyGame.Visual) {
        mLuckyItemList = luckyItemList

        // Removes slices from an earlier call so that repeated setData calls do not stack them.
        binding.layout.removeAllViews()

        var startAngle = mStartAngle
        // For example, 6 rewards give 60-degree slices starting at 0, 60, 120, 180, 240 and 300.
        val sweepAngle = 360f / mLuckyItemList.size

        mLuckyItemList.forEachIndexed { index, item ->
            OneSpotView(context, mLuckyItemList.size).let {
                it.setData(item, startAngle, index, visual, mLuckyItemList.size)
                binding.layout.addView(it)
            }
            startAngle += sweepAngle
        }
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Sets how many full turns rotateTo adds and also scales getDuration.
     */
    fun setRound(numberOfRound: Int) {
        mRoundOfNumber = numberOfRound
    }

    fun setTimePerRound(timePerRound: Int) {
        mTimePerRound = timePerRound
    }

    fun setPieRotateListener(listener: PieRotateListener?) {
        mPieRotateListener = listener
    }

    // ----------------------------------------------INTERFACE------------------------------------------------------------------

    interface PieRotateListener {
        fun rotateDone(index: Int)
    }
}
