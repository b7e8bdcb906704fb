package com.galvibex.android.app.adapter.viewholder.prizes

import android.view.View
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.AdapterRowNewRaffleBinding
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.core.utils.ImageUtils

/**
 * Row of an instant money raffle: its prize, the user's stamps and a button that asks the callback
 * for a stamp. The reply comes back through updateStamp, which shows the stamp and the raffle as the
 * backend now tells it.
 */
class NewRaffleViewType(var raffle: Raffle, private val callback: Callback?) : ViewType<Raffle> {

    /** Place of the row in its list, counted from 1. */
    var position: Int = 0
    private var stamp: Int = 0
    private var binding: AdapterRowNewRaffleBinding? = null

    override fun getLayoutRes() = R.layout.adapter_row_new_raffle

    override fun bind(binding: ViewDataBinding) {
        binding as AdapterRowNewRaffleBinding
        this.binding = binding
        val context = binding.root.context

        ImageUtils.loadImage(context, binding.image, raffle.imageUrl)
        binding.name.text = raffle.name
        binding.prize.text = raffle.winnerReward?.getValue() ?: ""
        binding.stampsCount.text = context.getString(R.string.prizes_stamps_count, raffle.userStamps.size, raffle.maxStampCountPerUser)
        binding.stamp.visibility = if (stamp > 0) View.VISIBLE else View.GONE
        binding.stamp.text = context.getString(R.string.prizes_your_stamp, stamp)

        binding.getStampBtn.isEnabled = raffle.entryAllowed && !raffle.haveMaxStamps()
        binding.getStampBtn.setOnClickListener { callback?.getStamp(raffle, this) }
    }

    /** The stamp taken (0: none) and the raffle as it stands after it (null keeps the shown one). */
    fun updateStamp(stamp: Int, raffle: Raffle?) {
        this.stamp = stamp
        if (raffle != null) {
            this.raffle = raffle
        }
        binding?.let { bind(it) }
    }

    override fun data() = raffle

    interface Callback {
        fun getStamp(raffle: Raffle, viewType: NewRaffleViewType?)
    }
}
