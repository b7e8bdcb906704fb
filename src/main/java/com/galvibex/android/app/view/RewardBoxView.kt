package com.galvibex.android.app.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.TextAdapter
import com.galvibex.android.app.databinding.ViewRewardBoxBinding
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.utility.Utility

/**
 * The reward box of the level-up, extra-reward and claim screens: it opens its sections one after
 * the other (unlocked games, events, tournaments, tickets, cash, the multiplier), each only when
 * it has something to show, then tells its callback the box is open. Claiming hands the tickets'
 * and cash's icon positions to the callback, which flies them to the balance.
 */
class RewardBoxView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class State { CLOSED, OPENING, OPENED, CLAIMED }

    interface Callback {
        fun rewardAnimationEnd()
        fun startTicketsAnimation(startPosition: IntArray)
        fun startCashAnimation(startPosition: IntArray)
    }

    val binding: ViewRewardBoxBinding = ViewRewardBoxBinding.inflate(LayoutInflater.from(context), this, true)

    var state = State.CLOSED
        private set

    private var callback: Callback? = null
    private var tickets = 0
    private var cashCents = 0
    private var virtualToken: VirtualToken? = null
    private var oldMultiplier = 0.0
    private var newMultiplier = 0.0
    private var unlockedEvents = false
    private var unlockedTournaments = false
    private var unlockedGames: List<NewGame> = emptyList()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Fills the box; with animate the sections open one by one, otherwise the box shows open at
     * once. A multiplier row shows only when the new multiplier is above the old one.
     */
    fun setData(callback: Callback?, tickets: Int, cashCents: Int, animate: Boolean, oldMultiplier: Double, newMultiplier: Double, doubled: Boolean) =
        setData(callback, tickets, cashCents, animate, oldMultiplier, newMultiplier, doubled, null)

    /** As above; a token reward shows in the cash row, its value with its ticker. */
    fun setData(callback: Callback?, tickets: Int, cashCents: Int, animate: Boolean, oldMultiplier: Double, newMultiplier: Double, doubled: Boolean, virtualToken: VirtualToken?) {
        this.callback = callback
        this.virtualToken = virtualToken
        this.tickets = tickets
        this.cashCents = cashCents
        this.oldMultiplier = oldMultiplier
        this.newMultiplier = newMultiplier
        setTicketsCount(tickets)
        binding.ticketsDouble.visibility = if (doubled) View.VISIBLE else View.GONE
        binding.cash.text = virtualToken?.completeValueWithCurrency ?: Utility.formatUsd(cashCents, true)
        binding.multiplierText.text = "x${formatMultiplier(oldMultiplier)} → x${formatMultiplier(newMultiplier)}"
        if (animate) start() else goToFinal()
    }

    fun setTitle(title: String) {
        binding.ticketsTitle.text = title
    }

    fun setTicketsCount(tickets: Int) {
        this.tickets = tickets
        binding.ticketsText.text = Utility.formatNumber(tickets)
    }

    fun setUnlockedEvents(unlocked: Boolean) {
        unlockedEvents = unlocked
    }

    fun setUnlockedTournaments(unlocked: Boolean) {
        unlockedTournaments = unlocked
    }

    fun setUnlockedGames(games: List<NewGame>) {
        unlockedGames = games
        binding.extraGamesList.layoutManager = LinearLayoutManager(context)
        binding.extraGamesList.adapter = TextAdapter().apply {
            context = this@RewardBoxView.context
            items = ArrayList(games.mapNotNull { it.name })
        }
    }

    /** Opens the sections one after the other, 300 ms apart. */
    fun start() {
        handler.removeCallbacksAndMessages(null)
        hideSections()
        state = State.OPENING
        for (step in 0..5) {
            handler.postDelayed(RewardBoxRunnable(this, step), 300L * (step + 1))
        }
    }

    fun startAnimation() = start()

    fun restart() = start()

    /** The box's move onto the screen ended: the sections open. */
    fun moveInEnded() = start()

    /** Shows every section that has something at once, the box open. */
    fun goToFinal() {
        handler.removeCallbacksAndMessages(null)
        showSection(binding.unlockedGamesLayout, unlockedGames.isNotEmpty())
        showSection(binding.unlockedEventsLayout, unlockedEvents)
        showSection(binding.unlockedTournamentsLayout, unlockedTournaments)
        showSection(binding.ticketsLayout, tickets > 0)
        showSection(binding.cashLayout, cashCents > 0 || virtualToken != null)
        showSection(binding.multiplierLayout, newMultiplier > oldMultiplier)
        if (state != State.CLAIMED) state = State.OPENED
    }

    /** The reward was multiplied (a watched ad or the lucky multiplier). */
    fun doubleTickets(multiplier: Float) {
        setTicketsCount((tickets * multiplier).toInt())
        binding.ticketsDouble.text = "x${formatMultiplier(multiplier.toDouble())}"
        binding.ticketsDouble.visibility = View.VISIBLE
    }

    /**
     * Claims once: the tickets (and cash) fly from their icons to the balance through the
     * callback.
     */
    fun claimTickets() {
        if (state == State.CLAIMED) return
        state = State.CLAIMED
        binding.ticketsStamp.visibility = View.VISIBLE
        if (tickets > 0) callback?.startTicketsAnimation(positionOf(binding.rewardTicketsImage))
        if (cashCents > 0 || virtualToken != null) callback?.startCashAnimation(positionOf(binding.cashImage))
    }

    private fun hideSections() {
        listOf(binding.unlockedGamesLayout, binding.unlockedEventsLayout, binding.unlockedTournamentsLayout,
            binding.ticketsLayout, binding.cashLayout, binding.multiplierLayout).forEach { it.visibility = View.GONE }
    }

    private fun showSection(section: View, show: Boolean) {
        if (!show || section.visibility == View.VISIBLE) return
        section.visibility = View.VISIBLE
        section.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
    }

    private fun positionOf(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    private fun formatMultiplier(value: Double): String {
        val text = value.toString()
        return if (text.endsWith(".0")) text.dropLast(2) else text
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    companion object {
        @JvmStatic
        fun runFirstStep(view: RewardBoxView) = view.showSection(view.binding.unlockedGamesLayout, view.unlockedGames.isNotEmpty())

        @JvmStatic
        fun runSecondStep(view: RewardBoxView) = view.showSection(view.binding.unlockedEventsLayout, view.unlockedEvents)

        @JvmStatic
        fun runThirdStep(view: RewardBoxView) = view.showSection(view.binding.unlockedTournamentsLayout, view.unlockedTournaments)

        @JvmStatic
        fun runFourthStep(view: RewardBoxView) = view.showSection(view.binding.ticketsLayout, view.tickets > 0)

        @JvmStatic
        fun runFifthStep(view: RewardBoxView) = view.showSection(view.binding.cashLayout, view.cashCents > 0 || view.virtualToken != null)

        /** The last step: the multiplier row, then the box is open. */
        @JvmStatic
        fun runSixthStep(view: RewardBoxView) {
            view.showSection(view.binding.multiplierLayout, view.newMultiplier > view.oldMultiplier)
            if (view.state == State.OPENING) view.state = State.OPENED
            view.callback?.rewardAnimationEnd()
        }
    }
}
