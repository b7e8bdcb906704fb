/*
 * Builds one pie slice of the wheel from a reward: its text, its image, a fill colour chosen by
 * position and visual style, and an arc sized to one share of the circle. The slice is placed by
 * rotating the whole view. setData expects init to have inflated the binding, and of the
 * constructors only the one taking itemsCount calls init.
 */
package com.galvibex.android.app.view.lucky_wheel

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.galvibex.android.app.databinding.ViewWheelOneSpotBinding
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.model.luckyGame.LuckyGameReward
import com.galvibex.android.core.utils.ImageUtils

@StabilityInferred(parameters = 0)
class OneSpotView: LinearLayout {

    private lateinit var binding: ViewWheelOneSpotBinding
    var itemsCount: Int = 0



    /**
     * Colours repeat by position: Colorful and Emerald cycle through 20 entries with index % 20,
     * while Yellow alternates two entries, so slices 0, 2 and 4 share a colour.
     */
    fun getBackgroundColor(index: Int, visual: LuckyGame.Visual): Int {
        val colorful = arrayOf("#FFEA26", "#FFC500", "#FF6D00", "#D7370C", "#960A27", "#D60027", "#FF0031", "#FF4357", "#642826", "#944331", "#CC6A41", "#9F2F93", "#DA47CF", "#FF82FB", "#003A71", "#006BAF", "#00A5FF", "#009B40", "#00C838", "#7FE944")
        val yellow = arrayOf("#FFEA26", "#FFC500")
        val emerald = arrayOf(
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
            "#58e0e0"
        )
        return when (visual) {
            LuckyGame.Visual.Colorful -> {
                Color.parseColor(colorful[index % 20])
            }
            LuckyGame.Visual.Yellow -> Color.parseColor(yellow[index % 2])
            LuckyGame.Visual.Emerald -> Color.parseColor(emerald[index % 20])
        }
    }

    fun init() {
        binding = ViewWheelOneSpotBinding.b(LayoutInflater.from(context), this, true)
        binding.d.setBorder(2f)
    }

    /**
     * With size 8, the arc covers 100 / 8 = 12.5 percent and starts at 180 − 45 / 2 = 157.5
     * degrees, so it is centred on 180 within the view. The view itself is then turned by angle to
     * its place on the wheel.
     */
    fun setData(luckyItem: LuckyGameReward,  angle: Float, index: Int, visual: LuckyGame.Visual, size: Int) {
        binding.d.setText(luckyItem.text)
        ImageUtils.p(context, binding.c, luckyItem.image)
        setRotation(angle)
        binding.b.fgColor = getBackgroundColor(index, visual)
        binding.b.setPercent(100f / size)
        binding.b.startAngle = 180 - (360f / size) / 2
    }

    constructor(context: Context?):  super(context)

    /**
     * The only constructor here that inflates the layout; PielView builds every slice through it.
     */
    constructor(context: Context?, itemsCount: Int):  super(context) {
        this.itemsCount = itemsCount
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)
}
