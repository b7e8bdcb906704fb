/*
 * Shows one lottery ball: a number drawn over a ball image, styled by its role. The constructor
 * inflates the bound layout and uses the optional lucky_number XML attribute to pick which empty
 * placeholder image to show first. Callers then use one setter per state: a plain or lucky number,
 * a drawn winning number, or a user's chosen number marked as winning or not. Lucky states use the
 * green ball, plain ones the yellow ball, and unmatched picks a separate picked image. Each setter
 * overwrites only what it touches, so text colour and alpha stay as an earlier call left them.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewLottoNumberBinding

class LottoNumberView : FrameLayout {

    /**
     * Assigned once in the constructor before any setter can run; every method reads it.
     */
    private lateinit var binding: ViewLottoNumberBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_lotto_number, this, true)
        // The TypedArray is recycled right after the boolean is read; if the attribute is missing,
        // the plain placeholder is used.
        val a = context.obtainStyledAttributes(attrs, R.styleable.LottoNumberView)
        var isLuckyColor = false
        if(a.hasValue(R.styleable.LottoNumberView_lucky_number)) {
            isLuckyColor = a.getBoolean(R.styleable.LottoNumberView_lucky_number, false)
        }
        a.recycle()
        setWidgets(isLuckyColor)
    }

    private fun setWidgets(isLuckyColor: Boolean) {
        // Starts blank, because the placeholder image carries no number until a setter fills it.
        binding.lottoNumber.text = ""
        binding.image.setImageDrawable(ContextCompat.getDrawable(context, if(isLuckyColor) R.drawable.ic_lotto_lucky_number else R.drawable.ic_lotto_number))
    }

    fun setWinningLuckyNumber(number: Int, fullAlpha: Boolean){
        binding.lottoNumber.text = number.toString()
        binding.lottoNumber.setTextColor(ContextCompat.getColor(context,R.color.body_text_15))
        binding.image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.img_lotto_ball_green))
        // When fullAlpha is false, the whole view drops to half opacity, not only the ball, and
        // stays that way until a later winning setter passes true.
        alpha = if(fullAlpha) 1f else 0.5f

    }

    /**
     * A null number means no lucky pick yet, so the view falls back to the empty lucky placeholder
     * and keeps the text colour from any earlier call.
     */
    fun setLuckyNumber(number: Int?){
        if (number != null) {
            binding.lottoNumber.text = number.toString()
            binding.lottoNumber.setTextColor(ContextCompat.getColor(context, R.color.body_text_15))
            binding.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_lotto_ball_green))
        }
        else {
            binding.lottoNumber.text = ""
            binding.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lotto_lucky_number))
        }
    }

    fun setWinningNumber(number: Int, fullAlpha: Boolean){
        binding.lottoNumber.text = number.toString()
        binding.lottoNumber.setTextColor(ContextCompat.getColor(context,R.color.body_text_3))
        binding.image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.img_lotto_ball_yellow))
        alpha = if(fullAlpha) 1f else 0.5f
    }

    fun setNumber(number: Int) {
        // Any negative value, such as -1, is treated as no number and shows the empty plain
        // placeholder; zero still prints as "0" on a yellow ball.
        if (number >= 0) {
            binding.lottoNumber.text = number.toString()
            binding.lottoNumber.setTextColor(ContextCompat.getColor(context, R.color.body_text_3))
            binding.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_lotto_ball_yellow))
        }
        else {
            binding.lottoNumber.text = ""
            binding.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_lotto_number))
        }
    }

    fun setChosenLuckyNumber(number: Int, isWinning: Boolean) {
        binding.lottoNumber.text = number.toString()
        // Winning picks use the same green ball and text colour as setLuckyNumber; non-winning
        // picks switch to the picked image and a different text colour.
        if(isWinning) {
            binding.lottoNumber.setTextColor(ContextCompat.getColor(context, R.color.body_text_15))
            binding.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_lotto_ball_green))
        }
        else {
            binding.lottoNumber.setTextColor(ContextCompat.getColor(context, R.color.body_text_1))
            binding.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_lotto_ball_picked))
        }
    }

    fun setChosenNumber(number: Int, isWinning: Boolean) {
        binding.lottoNumber.text = number.toString()
        if(isWinning) {
            binding.lottoNumber.setTextColor(ContextCompat.getColor(context,R.color.body_text_3))
            binding.image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.img_lotto_ball_yellow))
        }
        else{
            binding.lottoNumber.setTextColor(ContextCompat.getColor(context,R.color.body_text_1))
            binding.image.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.img_lotto_ball_picked))
        }
    }
}
