/*
 * Shows either the wheel or the scratcher child from the inflated layout, chosen by the game's
 * type, and passes game data and a chosen reward id to the child that is showing. setLuckyGameData
 * must run before refresh or startLuckyWheel, because both of those choose a child from the stored
 * luckyGame.
 */
package com.galvibex.android.app.view.lucky_game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galvibex.android.app.databinding.LuckyGameLayoutBinding
import com.galvibex.android.app.model.luckyGame.LuckyGame

class LuckyGameView : FrameLayout {
	private lateinit var binding: LuckyGameLayoutBinding

	/**
	 * Set by setLuckyGameData; refresh and startLuckyWheel read its type to pick a child.
	 */
	var luckyGame: LuckyGame? = null

	constructor(context: Context) : super(context) {
		init()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init()
	}

	private fun init() {

		binding = LuckyGameLayoutBinding.inflate(LayoutInflater.from(context), this, true)

		clipChildren = false
		clipToPadding = false
	}

	fun refresh() {
		when (luckyGame?.type) {
			LuckyGame.Type.WHEEL_OF_FORTUNE -> {
				// TODO: refresh;
			}
			LuckyGame.Type.SCRATCHER -> {
				// TODO: refresh;
			}
			LuckyGame.Type.UNDEFINED -> TODO()
			null -> TODO()
		}
	}

	fun setLuckyGameData(luckyGame: LuckyGame) {
		this.luckyGame = luckyGame

		// Both children are hidden before the switch, so a game of another type never leaves the
		// old child showing; the wheel is GONE and takes no space, while the scratcher is
		// INVISIBLE and keeps its space.
		binding.luckyWheel.visibility = View.GONE
		binding.scratcher.visibility = View.INVISIBLE

		when (luckyGame.type) {
			LuckyGame.Type.WHEEL_OF_FORTUNE -> {
				binding.luckyWheel.visibility = View.VISIBLE
				binding.luckyWheel.setLuckyGameData(luckyGame)
			}
			LuckyGame.Type.SCRATCHER -> {
				binding.scratcher.visibility = View.VISIBLE
				binding.scratcher.setData(luckyGame)
			}
			LuckyGame.Type.UNDEFINED -> TODO()
		}
	}

	/**
	 * The same reward id either spins the wheel or drives the scratch, depending on the stored
	 * type.
	 */
	fun startLuckyWheel(rewardId: Int) {
		when (luckyGame?.type) {
			LuckyGame.Type.WHEEL_OF_FORTUNE -> {
				binding.luckyWheel.startLuckyWheel(rewardId)
			}
			LuckyGame.Type.SCRATCHER -> {
				binding.scratcher.scratch(rewardId)
			}
			LuckyGame.Type.UNDEFINED -> TODO()
			null -> TODO()
		}


	}


}
