/*
 * Shows five gold balls and one green bonus ball, each either filled or outlined. setData fills
 * gold balls from the first onward according to reachedNumbersCount. It fills the bonus ball on
 * its own flag.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewLottoBallsBinding

class LottoBallsView : LinearLayout {
    private lateinit var binding: ViewLottoBallsBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewLottoBallsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * For example, a count of 3 fills balls 1 to 3 and outlines 4 and 5. Zero or a negative count
     * outlines all five, and any count above 5 fills all five.
     */
    fun setData(reachedNumbersCount: Int, reachedBonusNumber: Boolean) {
        binding.ball1.setImageResource(if (reachedNumbersCount >= 1) R.drawable.ic_lotto_ball_gold else R.drawable.ic_lotto_ball_gold_outlined)
        binding.ball2.setImageResource(if (reachedNumbersCount >= 2) R.drawable.ic_lotto_ball_gold else R.drawable.ic_lotto_ball_gold_outlined)
        binding.ball3.setImageResource(if (reachedNumbersCount >= 3) R.drawable.ic_lotto_ball_gold else R.drawable.ic_lotto_ball_gold_outlined)
        binding.ball4.setImageResource(if (reachedNumbersCount >= 4) R.drawable.ic_lotto_ball_gold else R.drawable.ic_lotto_ball_gold_outlined)
        binding.ball5.setImageResource(if (reachedNumbersCount >= 5) R.drawable.ic_lotto_ball_gold else R.drawable.ic_lotto_ball_gold_outlined)

        // The bonus ball ignores reachedNumbersCount, so it can be filled while no gold ball is.
        binding.bonusBall.setImageResource(if (reachedBonusNumber) R.drawable.ic_lotto_ball_green else R.drawable.ic_lotto_ball_green_outlined)
    }
}
