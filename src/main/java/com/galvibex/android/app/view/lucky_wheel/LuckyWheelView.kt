/*
 * Wraps a spinning prize wheel in a frame layout: it inflates its layout, picks pointer and
 * foreground images from the game's visual style, and passes rewards and spin settings on to the
 * wheel it registers itself with as PieRotateListener. A spin is requested by reward id, which is
 * turned into a list position before the rotation starts. When the rotation ends, rotateDone
 * receives that position and passes it to the LuckyRoundItemSelectedListener. setLuckyGameData
 * must run before startLuckyWheel, because the id lookup and the image choice both read the stored
 * luckyGame.
 */
package com.galvibex.android.app.view.lucky_wheel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.galvibex.android.app.R_2
import com.galvibex.android.app.databinding.LuckyWheelLayoutBinding
import com.galvibex.android.app.model.luckyGame.LuckyGame

@StabilityInferred(parameters = 0)
class LuckyWheelView: FrameLayout, PielView.PieRotateListener {

    /**
     * Optional receiver of the final index; when it is null, a finished spin reports to no one.
     */
    private var mLuckyRoundItemSelectedListener: LuckyRoundItemSelectedListener? = null
    /**
     * Only setLuckyGameData stores this. setData alone leaves it unchanged, so startLuckyWheel
     * would still search the old or null game.
     */
    var luckyGame: LuckyGame? = null
    private lateinit var binding: LuckyWheelLayoutBinding

    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    private fun init() {
        binding = LuckyWheelLayoutBinding.b(LayoutInflater.from(context), this, true)
        binding.c.setPieRotateListener(this)
    }

    /**
     * Called back when the wheel's rotation finishes, with the same index that startLuckyWheel
     * passed to rotateTo.
     */
    override fun rotateDone(index: Int) {
        mLuckyRoundItemSelectedListener?.LuckyRoundItemSelected(index)
    }

    fun setData(data: LuckyGame) {
        binding.c.setData(data.rewards, data.visual)
        setWheelBackground()
    }

    fun setLuckyGameData(luckyGame: LuckyGame) {
        this.luckyGame = luckyGame
        setWheelBackground()
        setData(luckyGame)
    }

    fun setLuckyRoundItemSelectedListener(listener: LuckyRoundItemSelectedListener?) {
        mLuckyRoundItemSelectedListener = listener
    }

    fun setRound(numberOfRound: Int) {
        binding.c.setRound(numberOfRound)
    }

    fun setTimePerRound(timePerRound: Int) {
        binding.c.setTimePerRound(timePerRound)
    }

    /**
     * Emerald gets the blue pointer and foreground. Colorful, Yellow and a null game all fall back
     * to the default images.
     */
    fun setWheelBackground() {
        val pointerImg = when(luckyGame?.visual) {
            LuckyGame.Visual.Colorful -> R_2.drawable.img_pointer
            LuckyGame.Visual.Yellow ->R_2.drawable.img_pointer
            LuckyGame.Visual.Emerald ->R_2.drawable.img_pointer_blue
            null -> R_2.drawable.img_pointer
        }
        binding.d.setImageResource(pointerImg)

        val bgImg = when(luckyGame?.visual) {
            LuckyGame.Visual.Colorful -> R_2.drawable.img_wheel_foreground
            LuckyGame.Visual.Yellow -> R_2.drawable.img_wheel_foreground
            LuckyGame.Visual.Emerald -> R_2.drawable.img_wheel_foreground_blue
            null -> R_2.drawable.img_wheel_foreground
        }
        binding.b.setImageResource(bgImg)
    }

    /**
     * Uses the position of the last reward whose id matches: for ids [5, 7, 5] and rewardId 5,
     * index ends as 2. If there is no match or no game, nothing rotates and no listener is called.
     */
    fun startLuckyWheel(rewardId: Int) {
        var index = -1
        luckyGame?.rewards?.forEachIndexed { indexof, luckyItem ->
            if (luckyItem.id == rewardId) {
                index = indexof
            }
        }
        if (index == -1) return
        binding.c.rotateTo(index)
    }

    /**
     * This call back will be triggered when rotate over and get the lucky index value
     */
    interface LuckyRoundItemSelectedListener {
        fun LuckyRoundItemSelected(index: Int)
    }


}
