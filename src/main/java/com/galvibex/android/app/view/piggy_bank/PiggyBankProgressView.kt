/*
 * Shows how full a piggy bank is. setData writes the ticket count, or a completed label once the
 * tickets reach capacity, and the capacity. It also turns tickets over capacity into a percentage,
 * which sets both the progress bar and the layout weight of two tooltip views. The binding is
 * inflated in the constructor, so setData can only run after construction.
 */
package com.galvibex.android.app.view.piggy_bank

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.ViewProgressOfPiggyBankBinding
import com.galvibex.android.app.model.PiggyBankSettings
import com.galvibex.android.app.utility.Utility
import kotlin.math.max
import kotlin.math.min

class PiggyBankProgressView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewProgressOfPiggyBankBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var binding: ViewProgressOfPiggyBankBinding

    fun setData(piggyBankSettings: PiggyBankSettings, piggyBankTickets: Int) {
        // The comparison is strict, so a bank holding exactly its capacity (500 of 500) already
        // shows the completed label instead of the number.
        if (piggyBankSettings.piggyBankCapacity > piggyBankTickets) {
            binding.ticketsText.text = Utility.formatNumber(piggyBankTickets)
        } else {
            binding.ticketsText.text = context.getString(R.string.text_completed)
        }
        binding.capacityText.text = Utility.formatNumber(piggyBankSettings.piggyBankCapacity)
        // Converting to Float avoids integer division: 150 tickets of 500 gives 0.3 × 100 = 30,
        // where Int math would give 0.
        val progress: Float =
            piggyBankTickets / piggyBankSettings.piggyBankCapacity.toFloat() * 100f
        // The bar never shows less than 10: 3% is drawn as 10. Values above 100 are not capped
        // here.
        binding.progressBar.progress = max(10, progress.toInt())

        val param = binding.tooltipProgress.layoutParams as LayoutParams
        // The weight is capped at 100, so an overfilled bank (600 of 500 = 120) places the tooltip
        // as it would at 100.
        param.weight = min(progress, 100f)
        binding.tooltipProgress.layoutParams = param

        val param2 = binding.tooltipProgress2.layoutParams as LayoutParams
        param2.weight = min(progress, 100f)
        binding.tooltipProgress2.layoutParams = param2
    }
}
