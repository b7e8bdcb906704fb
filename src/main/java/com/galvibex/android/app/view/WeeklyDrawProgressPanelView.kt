/*
 * Fills a pressable panel from a Draw. The title is built from the entry-fee token's currency name
 * and the main prize value. Tapping the panel opens DrawBottomSheetFragment for that draw.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewWeeklyDrawProgressPanelBinding
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.ui.bottom_sheet.DrawBottomSheetFragment
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class WeeklyDrawProgressPanelView : LinearLayout {

    private lateinit var binding: ViewWeeklyDrawProgressPanelBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewWeeklyDrawProgressPanelBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Each call replaces the touch and click listeners, so only the latest draw and activity are
     * used. The sheet is shown on the activity's supportFragmentManager.
     */
    fun setData(activity: FragmentActivity, draw: Draw) {
        binding.title.text = context.getString(R.string.text_keep_collecting_x_to_win_jackpot, draw.entryFeeVirtualToken.currency.nameText, draw.mainPrizeVirtualToken.completeValueWithCurrency)
        this.setOnTouchListener(PressEffectListener(this, PressEffectListener.Type.BUTTON))
        this.setOnClickListener {
            activity.apply {
                val sheet = DrawBottomSheetFragment.newInstance(draw)
                sheet.show(this.supportFragmentManager, sheet.tag)
            }
        }
    }
}
