/*
 * Shows one scratcher reward tile by binding the reward into its layout; a winning tile gets a
 * stroked background and a pulse animation.
 */
package com.galvibex.android.app.view.lucky_game.scratcher

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewScratcherOneSpotBinding
import com.galvibex.android.app.model.luckyGame.LuckyGameReward

class ScratcherOneSpotView : FrameLayout {

    private lateinit var binding: ViewScratcherOneSpotBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // binding is lateinit, so init must run here before any setReward call can touch it.
        init()
    }

    private fun init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_scratcher_one_spot, this, true)
    }

    fun setReward(reward: LuckyGameReward, isWinner: Boolean) {
        binding.setReward(reward)
        binding.container.setBackgroundResource(if (isWinner) R.drawable.shape_stroke_main_bg_6_main_bg_1_16dp else R.drawable.shape_main_bg_1_16dp)

        // A losing tile clears any animation left from an earlier winning call, since the same
        // view may be set again.
        if (isWinner) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.anim_pulse_small)
            startAnimation(anim)
        } else
            clearAnimation()
    }

}
