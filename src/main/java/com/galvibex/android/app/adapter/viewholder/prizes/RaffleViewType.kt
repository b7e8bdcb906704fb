package com.galvibex.android.app.adapter.viewholder.prizes

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.RaffleStampsRecyclerAdapter
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.databinding.LayoutRaffleRowBinding
import com.galvibex.android.app.model.Raffle
import com.galvibex.android.core.utils.ImageUtils

/**
 * One raffle of the raffle lists: its image, name and prize, the user's stamps, and the stamp
 * button that asks the listener for a stamp. The listener answers through claimedStamp or
 * updateStamp, which add the stamp and show the row full once the user holds the raffle's most.
 */
class RaffleViewType() : ViewType<Raffle> {

    constructor(raffle: Raffle, listener: Callback?) : this() {
        this.raffle = raffle
        this.listener = listener
    }

    lateinit var raffle: Raffle
    var listener: Callback? = null
    var stampsAdapter: RaffleStampsRecyclerAdapter? = null
    var showOnboarding = false
    var position = 0
    lateinit var binding: LayoutRaffleRowBinding

    override fun getLayoutRes() = R.layout.layout_raffle_row

    override fun bind(binding: ViewDataBinding) {
        this.binding = binding as LayoutRaffleRowBinding
        val adapter = stampsAdapter ?: RaffleStampsRecyclerAdapter(null).also {
            it.stampCount = raffle.stampDigitCount
            stampsAdapter = it
        }
        adapter.context = binding.root.context
        binding.stampsList.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.stampsList.adapter = adapter
        bindRaffle()
        updateStamps()
        val full = raffle.haveMaxStamps()
        binding.layoutFull.visibility = if (full) View.VISIBLE else View.GONE
        binding.layoutStamps.visibility = if (full) View.GONE else View.VISIBLE
        binding.stampButton.visibility = if (full) View.GONE else View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.stampButton.isEnabled = true
        binding.stampButton.setOnClickListener {
            // The button waits, with the progress showing, until the stamp's reply comes back.
            binding.stampButton.isEnabled = false
            binding.stampButton.isClickable = false
            binding.progressBar.visibility = View.VISIBLE
            listener?.getStamp(raffle, this)
        }
    }

    /** Shows the raffle's image, name and winner's prize. */
    fun bindRaffle() {
        ImageUtils.loadImage(binding.root.context, binding.imgRaffle, raffle.imageUrl)
        binding.txtName.text = raffle.name
        binding.txtReward.text = raffle.winnerReward?.getValue() ?: ""
    }

    /** Shows the user's stamps, numbered to the raffle's digit count. */
    fun updateStamps() {
        stampsAdapter?.stampCount = raffle.stampDigitCount
        stampsAdapter?.setItems(ArrayList<Int?>(raffle.userStamps))
    }

    /** A short pulse that draws the eye back to the stamp button. */
    fun animateStampButton() {
        binding.stampButton.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L)
            .withEndAction { binding.stampButton.animate().scaleX(1f).scaleY(1f).setDuration(150L).start() }
            .start()
    }

    /**
     * The stamp's reply: a stamp of 0 leaves the stamps as they are; a fetched raffle replaces the
     * shown one. The button comes back unless the raffle is now full.
     */
    fun updateStamp(stamp: Int, updatedRaffle: Raffle?) {
        if (updatedRaffle != null) {
            raffle = updatedRaffle
        } else if (stamp != 0) {
            raffle.userStamps.add(stamp)
        }
        bind(binding)
        if (binding.stampButton.visibility == View.VISIBLE) animateStampButton()
    }

    override fun data() = raffle

    interface Callback {
        fun getStamp(raffle: Raffle, raffleView: RaffleViewType?)

        fun showSignUpDialog()
    }
}
