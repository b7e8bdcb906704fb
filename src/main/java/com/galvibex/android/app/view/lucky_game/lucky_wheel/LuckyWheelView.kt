/*
 * Wraps a pie wheel with pointer, foreground and Christmas overlay images chosen from the game's
 * visual. Construction sets the wheel's round count and time per round and registers this view as
 * its rotation listener. startLuckyWheel turns a reward id into its position in the reward list
 * and asks the wheel to rotate there. When the wheel reports it is done, the index goes to the
 * optional item-selected listener.
 */
package com.galvibex.android.app.view.lucky_game.lucky_wheel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LuckyWheelLayoutBinding
import com.galvibex.android.app.model.luckyGame.LuckyGame

class LuckyWheelView : FrameLayout, PielView.PieRotateListener {
	private lateinit var binding: LuckyWheelLayoutBinding

	var luckyGame: LuckyGame? = null

	/**
	 * Optional; rotateDone drops the index when it is null.
	 */
	private var mLuckyRoundItemSelectedListener: LuckyRoundItemSelectedListener? = null
	val NUMBER_OF_ROUND = 4
	val TIME_PER_ROUND = 100

	interface LuckyRoundItemSelectedListener {
		fun LuckyRoundItemSelected(index: Int)
	}

	constructor(context: Context) : super(context) {
		init()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init()
	}

	private fun init() {
		binding = LuckyWheelLayoutBinding.inflate(LayoutInflater.from(context), this, true)
		binding.pielView.setPieRotateListener(this)

		setRound(NUMBER_OF_ROUND)
		setTimePerRound(TIME_PER_ROUND)

		clipChildren = false
		clipToPadding = false

	}

	override fun rotateDone(index: Int) {
		if (mLuckyRoundItemSelectedListener != null) {
			mLuckyRoundItemSelectedListener!!.LuckyRoundItemSelected(index)
		}
	}

	/**
	 * setWheelBackground reads the stored luckyGame, not data, so calling this alone draws the
	 * images for whatever game was stored before.
	 */
	fun setData(data: LuckyGame) {
		binding.pielView.setData(data.rewards, data.visual)
		setWheelBackground()
	}

	fun setLuckyGameData(luckyGame: LuckyGame) {
		this.luckyGame = luckyGame

		setWheelBackground()

		this.setData(luckyGame)
	}

	fun setLuckyRoundItemSelectedListener(listener: LuckyRoundItemSelectedListener?) {
		mLuckyRoundItemSelectedListener = listener
	}

	fun setRound(numberOfRound: Int) {
		binding.pielView.setRound(numberOfRound)
	}

	fun setTimePerRound(timePerRound: Int) {
		binding.pielView.setTimePerRound(timePerRound)
	}

	/**
	 * A null game falls back to the default pointer and foreground. Emerald swaps both to blue
	 * variants, and Christmas changes the foreground and shows the overlay.
	 */
	fun setWheelBackground() {
		// Pointer
		val pointer = when (luckyGame?.visual) {
			null -> R.drawable.img_pointer
			LuckyGame.Visual.Colorful -> R.drawable.img_pointer
			LuckyGame.Visual.Yellow -> R.drawable.img_pointer
			LuckyGame.Visual.Christmas -> R.drawable.img_pointer
			LuckyGame.Visual.Emerald -> R.drawable.img_pointer_blue
		}
		binding.pointer.setImageResource(pointer)

		// Foreground
		val foreground = when (luckyGame?.visual) {
			null -> R.drawable.img_wheel_foreground
			LuckyGame.Visual.Colorful -> R.drawable.img_wheel_foreground
			LuckyGame.Visual.Yellow -> R.drawable.img_wheel_foreground
			LuckyGame.Visual.Christmas -> R.drawable.img_wheel_foreground_christmas
			LuckyGame.Visual.Emerald -> R.drawable.img_wheel_foreground_blue
		}
		binding.wheelForeground.setImageResource(foreground)

		// Christmas decorations
		binding.christmasOverlay.visibility = if (luckyGame?.visual == LuckyGame.Visual.Christmas) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	/**
	 * Every reward is scanned without stopping, so with duplicate ids the last one wins: ids 5, 7,
	 * 5 with rewardId 5 give index 2. An unknown id or no stored game returns without rotating, so
	 * rotateDone is not called.
	 */
	fun startLuckyWheel(rewardId: Int) {
		var targetIndex = -1

		luckyGame?.rewards?.forEachIndexed { i, reward ->
			val id = reward.id
			if (id == rewardId) {
				targetIndex = i
			}
		}

		if (targetIndex == -1) {
			return
		}

		binding.pielView.rotateTo(targetIndex)
	}
}
