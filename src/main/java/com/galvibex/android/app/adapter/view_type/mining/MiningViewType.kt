/*
 * Binds one mining row into a LayoutMiningRowBinding: image, name, pool amount with its currency
 * icon, a time label, a play button and two flag views. mining.hasStarted() picks the time label
 * and the button text. A started mining shows the time left until endTimestamp with the play
 * label. Otherwise the row shows the start–end date range with the learn-more label. The card and
 * the play button both call Callback.openMining with a null dismiss callback.
 */
package com.galvibex.android.app.adapter.view_type.mining

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutMiningRowBinding
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.app.util.DateFormatter
import java.text.Format
import java.text.SimpleDateFormat

data class MiningViewType(
    val mining: Mining,
    val callback: Callback?,
    val showUpgradeBadge: Boolean,
) : ViewType<Mining> {

    override fun getLayoutRes() = R.layout.layout_mining_row

    override fun bind(binding: ViewDataBinding) {
        binding as LayoutMiningRowBinding

        binding.apply {
            root.run {
                binding.image.let {
                    ImageUtils.loadImage(root.context, it, mining.imageUrl)
                }
                binding.title.text = mining.name
            }

            val card = binding.card
            card.setOnClickListener { callback?.openMining(mining, null) }
            card.setOnTouchListener(PressEffectListener(card, PressEffectListener.Type.BUTTON_SOLID))

            val playButton = binding.playButton
            playButton.setOnClickListener { callback?.openMining(mining, null) }

            val currency = binding.currency

            // The pool's totalMicroToken is wrapped in a VirtualToken with the mining's currency,
            // and the amount text comes from that token's getValue.
            binding.poolAmount.text = VirtualToken(mining.currency, mining.pool.totalMicroToken).getValue()

            ImageUtils.loadImage(root.context, currency, mining.currency.icon)

            // Both branches set the time text and the button text, so a rebound view never keeps
            // the other branch's values.
            if (mining.hasStarted()) {
                val endTimestamp = mining.endTimestamp

                binding.time.text = DateFormatter.formatTimeLeft(endTimestamp)
                playButton.setButtonText(R.string.text_play)
            } else {
                val startTimestamp = mining.startTimestamp
                val startCalendar = DateUtils.parseDate(startTimestamp)
                val endCalendar = DateUtils.parseDate(mining.endTimestamp)

                // No locale is passed, so month abbreviations follow the device's default locale.
                val dateFormat: Format = SimpleDateFormat("d MMM")

                // Within one month only the start day is shown before the end date
                val format = if (startCalendar.month == endCalendar.month) {
                    // Only the month fields are compared. Start 3 March and end 20 March give "3 -
                    // 20 Mar" in an English locale.
                    val sb = StringBuilder()
                    sb.append(startCalendar.date)
                    sb.append(" - ")
                    sb.append(dateFormat.format(endCalendar.time))

                    sb.toString()
                } else {
                    // Different months format both ends in full, so start 28 January and end 4
                    // February give "28 Jan - 4 Feb".
                    val sb = StringBuilder()
                    sb.append(dateFormat.format(startCalendar.time))
                    sb.append(" - ")
                    sb.append(dateFormat.format(endCalendar.time))

                    sb.toString()
                }

                binding.time.text = format
                playButton.setButtonText(R.string.text_learn_more)
            }

            ic.isVisible = mining.isCodeEntryRequired()
            ub.isVisible = showUpgradeBadge
        }
    }

    override fun data() = mining

    interface Callback {
        fun openMining(item: Mining, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback?)
    }
}
