/*
 * Binds one Draw into a list row. It loads the cover and prize-token images, fills in the prize
 * pool and end time, switches the locked and participating overlays, and attaches click and
 * press-effect listeners.
 */
package com.galvibex.android.app.adapter.view_type

import android.view.View
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.LayoutDrawRowBinding
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.ui.bottom_sheet.DrawsBottomSheetFragment
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import draws.DrawClickListener

data class DrawViewType(val draw: Draw, val callback: DrawsBottomSheetFragment? = null) : ViewType<Draw> {

    override fun getLayoutRes() = R.layout.layout_draw_row

    override fun bind(binding: ViewDataBinding) {
        binding as LayoutDrawRowBinding

        ImageUtils.loadImage(binding.root.context, binding.imgCover, draw.coverImage)
        ImageUtils.loadImage(binding.root.context, binding.imgPrizeToken, draw.mainPrizeVirtualToken.icon)
        binding.txtPrizePool.setText(draw.fullPrizePool.getValue())
        // The end timestamp is parsed first and then formatted again for display.
        binding.txtEndTime.setText(DateUtils.formatTimestamp(DateUtils.parseTimestamp(draw.endTimestamp)))

        binding.layoutLocked.visibility = if (draw.isLocked) View.VISIBLE else View.GONE
        // Locked takes priority, so a draw that is both locked and participating shows only the
        // locked layout.
        binding.layoutParticipating.visibility = if (draw.participating() && !draw.isLocked) View.VISIBLE else View.GONE

        // The container and the action button each get their own listener instance holding this
        // row, built with 0 and 1 respectively.
        binding.container.setOnClickListener(DrawClickListener(this, 0))
        binding.btnAction.setOnClickListener(DrawClickListener(this, 1))
        // The container carries this touch listener for the pressed look in addition to its click
        // listener.
        binding.container.setOnTouchListener(PressEffectListener(binding.container, PressEffectListener.Type.BUTTON_SOLID));
    }

    override fun data() = draw

    interface Callback {
        fun openDraw(draw: Draw)
    }
}
