/*
 * Draws one slice of the wheel: the reward's text and image, plus an arc coloured from the
 * visual's palette by slice index. The view is then rotated by the given angle. The arc is sized
 * to one share of the circle and centred on 180 degrees, so the caller's angle alone decides where
 * the slice sits on the wheel.
 */
package com.galvibex.android.app.view.lucky_game.lucky_wheel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galvibex.android.app.databinding.ViewWheelOneSpotBinding
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.model.luckyGame.LuckyGameReward
import com.galvibex.android.core.utils.ImageUtils

class OneSpotView : LinearLayout {
	private lateinit var binding: ViewWheelOneSpotBinding

	var itemsCount = 0

	/**
	 * Only this constructor calls init, which inflates the layout that setData writes to.
	 */
	constructor(context: Context?, itemsCount: Int) : super(context) {
		this.itemsCount = itemsCount
		init()
	}

	constructor(context: Context?) : super(context)
	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

	/**
	 * The index wraps modulo the palette size. Colours repeat after 20 slices for Colorful and
	 * Emerald and every 4 for Christmas. Yellow alternates, so index 5 takes the second Yellow
	 * colour because 5 % 2 is 1. The index must not be negative, because a negative remainder is
	 * not a valid array position.
	 */
	fun getBackgroundColor(index: Int, visual: LuckyGame.Visual): Int {
		val colorfulColors = arrayOf<String>(
				"#FFEA26",
				"#FFC500",
				"#FF6D00",
				"#D7370C",
				"#960A27",
				"#D60027",
				"#FF0031",
				"#FF4357",
				"#642826",
				"#944331",
				"#CC6A41",
				"#9F2F93",
				"#DA47CF",
				"#FF82FB",
				"#003A71",
				"#006BAF",
				"#00A5FF",
				"#009B40",
				"#00C838",
				"#7FE944",
		)


		val yellowColors = arrayOf(
				"#FFEA26",
				"#FFC500"
		)

		val emeraldColors = arrayOf(
				"#89ffff",
				"#62eaea",
				"#2eb6b6",
				"#038b8b",
				"#014f4f",

				"#016161",
				"#017575",
				"#1fa7a7",
				"#015353",
				"#017f7f",

				"#24acac",
				"#018484",
				"#23abab",
				"#56dede",
				"#014343",

				"#017575",
				"#1ea6a6",
				"#038b8b",
				"#1da5a5",
				"#58e0e0",
		)

		val christmasColors = arrayOf(
				"#009B40",
				"#FFF3E9",
				"#CE0005",
				"#F8DC65",
		)


		return when (visual) {
			LuckyGame.Visual.Colorful -> Color.parseColor(colorfulColors.get(index % colorfulColors.count()))
			LuckyGame.Visual.Emerald -> Color.parseColor(emeraldColors.get(index % emeraldColors.count()))
			LuckyGame.Visual.Yellow -> Color.parseColor(yellowColors.get(index % yellowColors.count()))
			LuckyGame.Visual.Christmas -> Color.parseColor(christmasColors.get(index % christmasColors.count()))
		}
	}

	fun init() {
		binding = ViewWheelOneSpotBinding.inflate(LayoutInflater.from(context), this, true)

		binding.prize.setBorder(2f)
	}

	fun setData(luckyItem: LuckyGameReward, angle: Float, index: Int, visual: LuckyGame.Visual, size: Int) {
		binding.prize.text = luckyItem.text
		ImageUtils.loadImage(context, binding.image, luckyItem.image)
		rotation = angle

		binding.progressView.setFgColor(getBackgroundColor(index, visual))
		// With size 8 the arc gets 12.5 percent and starts at 180 - 22.5 = 157.5 degrees, half a
		// slice before 180. That centres the slice before the view is rotated by angle.
		binding.progressView.setPercent(100f / size.toFloat())
		binding.progressView.setStartAngle(180f - (360f / size.toFloat() / 2f))
	}

}
