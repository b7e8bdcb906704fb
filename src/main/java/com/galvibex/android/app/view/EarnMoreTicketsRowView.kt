/*
 * Shows one row offering a way to earn tickets: an image, a title and a gold button whose click
 * goes to the listener passed to setData. lockIt instead shows a lock icon, hides the button card
 * and replaces the title with the level needed to unlock.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galvibex.android.app.R
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.view_earn_more_tickets_row.view.*

class EarnMoreTicketsRowView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_earn_more_tickets_row, this, true)
        setWidget()
    }

    private fun setWidget() {
        finishMissionsBtn.setOnTouchListener(PressEffectListener(finishMissionsBtn, PressEffectListener.Type.BUTTON))
    }

    // setData never shows lockImg or buttonCard again, so a locked row keeps its lock and hidden
    // button after a later setData call, though its title is overwritten.
    fun lockIt(level: Int) {
        lockImg.visibility = View.VISIBLE
        buttonCard.visibility = View.GONE
        title.text = context.getString(R.string.text_unlock_on_level_x_single_line, level)
        title.setTextColor(ContextCompat.getColor(context, R.color.nickel))
    }

    fun setData(imgRes: Int, titleResId: Int, btnTextResId: Int, btnImageResId: Int?, callback: View.OnClickListener) {
        image.setImageResource(imgRes)
        finishMissionsBtn.text = context.getString(btnTextResId)
        // A null image resource hides the icon, so the button shows only text.
        if (btnImageResId != null) {
            buttonImage.visibility = View.VISIBLE
            buttonImage.setImageResource(btnImageResId)
        } else {
            buttonImage.visibility = View.GONE
        }

        // 8 dp is passed through Utility.dpToPx before being used as the card's elevation.
        buttonCard.elevation = Utility.dpToPx(8f)
        buttonBackground.setBackgroundResource(R.drawable.shape_the_gold)
        finishMissionsBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_brown))
        buttonImage.setColorFilter(ContextCompat.getColor(context, R.color.dark_brown), PorterDuff.Mode.SRC_IN)
        finishMissionsBtn.setOnClickListener(callback)
        title.text = context.getString(titleResId)
    }

}
