/*
 * Shows a bottom sheet with a lotto prize table. It has one row per match count, from five plus
 * bonus down to zero, each filled from a prize list handed in before the sheet is shown. The
 * companion's show builds the fragment, assigns that list straight onto the instance, and shows it
 * through the activity's fragment manager. onViewCreated sorts the list by tier and maps position
 * 7 to the five-plus-bonus row, down to position 0 for the zero-match row. A row's money and
 * ticket parts are only made visible and filled when that prize's amount is positive.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetHowLottoWorksBinding
import com.galvibex.android.core.model.LottoPrize
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import unnamed.ComposeHelpers

class HowLottoWorksBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Assigned only by newInstance, not through a Bundle, so a fragment the system recreates from
     * saved state starts with this uninitialized. onViewCreated checks for that case.
     */
    lateinit var prizes: ArrayList<LottoPrize>

    /**
     * Read once, when the fragment object is constructed. When it is null, the token images are
     * left unloaded.
     */
    val token: Token? = PrefsUtils.getCachedToken()
    lateinit var binding: BottomSheetHowLottoWorksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the theme is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without the container. The binding is kept in a field because onViewCreated
        // fills every row through it.
        binding = BottomSheetHowLottoWorksBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lottoMatchesCountTwo = 2
        val lottoMatchesCountThree = 3
        val lottoMatchesCountFour = 4
        val lottoMatchesCountFive = 5

        // Without a prize list there is nothing to show. The sheet closes itself, and the
        // state-loss variant is used because the lifecycle may already be past saving state.
        if (!this::prizes.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        if (token != null) {
            // The same token picture goes into all eight row images.
            ImageUtils.loadImage(context, binding.imageTokenFiveBonus, token.picture)
            ImageUtils.loadImage(context, binding.imageTokenFive, token.picture)
            ImageUtils.loadImage(context, binding.imageTokenFourBonus, token.picture)
            ImageUtils.loadImage(context, binding.imageTokenFour, token.picture)
            ImageUtils.loadImage(context, binding.imageTokenThree, token.picture)
            ImageUtils.loadImage(context, binding.imageTokenTwo, token.picture)
            ImageUtils.loadImage(context, binding.imageTokenOne, token.picture)
            ImageUtils.loadImage(context, binding.imageTokenZero, token.picture)
        }

        // [ 5 + BONUS ]

        binding.textMatchesFiveBonus.text = getString(R.string.text_x_matches, lottoMatchesCountFive) + " + " + getString(R.string.text_bonus)
        // The second argument is true only for the two bonus rows.
        binding.matchesViewFiveBonus.setData(lottoMatchesCountFive, true)

        // Sorts ascending by tier, in place. The list is the same reference the caller passed to
        // show, so the caller sees it reordered. Every row below indexes 0 to 7 directly, so at
        // least eight entries are required, or an IndexOutOfBoundsException is thrown. With tiers
        // 0 to 7, the tier-7 prize lands at index 7 and fills this top row.
        prizes.sortBy { it.tier }

        // Amounts are in cents: 150 is passed to formatUsdCents as is. Zero or less leaves the
        // layout's visibility as the XML defines it and its text unset.
        if (prizes[7].moneyUsdCents > 0) {
            binding.layoutMoneyFiveBonus.visibility = View.VISIBLE
            binding.textMoneyFiveBonus.text = Utility.formatUsdCents(prizes[7].moneyUsdCents)
        }
        // Ticket counts are shown as the plain number, only when above zero.
        if (prizes[7].ticketsCount > 0) {
            binding.layoutTicketsFiveBonus.visibility = View.VISIBLE
            binding.textTicketsFiveBonus.text = prizes[7].ticketsCount.toString()
        }

        // [ 5 ]

        binding.textMatchesFive.text = getString(R.string.text_x_matches, lottoMatchesCountFive)
        binding.matchesViewFive.setData(lottoMatchesCountFive, false)

        if (prizes[6].moneyUsdCents > 0) {
            binding.layoutMoneyFive.visibility = View.VISIBLE
            binding.textMoneyFive.text = Utility.formatUsdCents(prizes[6].moneyUsdCents)
        }
        if (prizes[6].ticketsCount > 0) {
            binding.layoutTicketsFive.visibility = View.VISIBLE
            binding.textTicketsFive.text = prizes[6].ticketsCount.toString()
        }

        // [ 4 + BONUS ]

        binding.textMatchesFourBonus.text =
            getString(R.string.text_x_matches, lottoMatchesCountFour) + " + " + getString(R.string.text_bonus)
        // Same pattern as the rows above: the position in the sorted list picks the prize, here
        // index 5.
        binding.matchesViewFourBonus.setData(lottoMatchesCountFour, true)

        if (prizes[5].moneyUsdCents > 0) {
            binding.layoutMoneyFourBonus.visibility = View.VISIBLE
            binding.textMoneyFourBonus.text = Utility.formatUsdCents(prizes[5].moneyUsdCents)
        }
        if (prizes[5].ticketsCount > 0) {
            binding.layoutTicketsFourBonus.visibility = View.VISIBLE
            binding.textTicketsFourBonus.text = prizes[5].ticketsCount.toString()
        }

        // [ 4 ]

        binding.textMatchesFour.text = getString(R.string.text_x_matches, lottoMatchesCountFour)
        binding.matchesViewFour.setData(lottoMatchesCountFour, false)

        if (prizes[4].moneyUsdCents > 0) {
            binding.layoutMoneyFour.visibility = View.VISIBLE
            binding.textMoneyFour.text = Utility.formatUsdCents(prizes[4].moneyUsdCents)
        }
        if (prizes[4].ticketsCount > 0) {
            binding.layoutTicketsFour.visibility = View.VISIBLE
            binding.textTicketsFour.text = prizes[4].ticketsCount.toString()
        }

        // [ 3 ]

        binding.textMatchesThree.text = getString(R.string.text_x_matches, lottoMatchesCountThree)
        binding.matchesViewThree.setData(lottoMatchesCountThree, false)

        if (prizes[3].moneyUsdCents > 0) {
            binding.layoutMoneyThree.visibility = View.VISIBLE
            binding.textMoneyThree.text = Utility.formatUsdCents(prizes[3].moneyUsdCents)
        }
        if (prizes[3].ticketsCount > 0) {
            binding.layoutTicketsThree.visibility = View.VISIBLE
            binding.textTicketsThree.text = prizes[3].ticketsCount.toString()
        }

        // [ 2 ]

        binding.textMatchesTwo.text = getString(R.string.text_x_matches, lottoMatchesCountTwo)
        binding.matchesViewTwo.setData(lottoMatchesCountTwo, false)

        if (prizes[2].moneyUsdCents > 0) {
            binding.layoutMoneyTwo.visibility = View.VISIBLE
            binding.textMoneyTwo.text = Utility.formatUsdCents(prizes[2].moneyUsdCents)
        }
        if (prizes[2].ticketsCount > 0) {
            binding.layoutTicketsTwo.visibility = View.VISIBLE
            binding.textTicketsTwo.text = prizes[2].ticketsCount.toString()
        }

        // [ 1 ]

        binding.matchesViewOne.setData(1, false)

        // The one-match and zero-match rows set no match label text, only the matches view and the
        // prize parts.
        if (prizes[1].moneyUsdCents > 0) {
            binding.layoutMoneyOne.visibility = View.VISIBLE
            binding.textMoneyOne.text = Utility.formatUsdCents(prizes[1].moneyUsdCents)
        }
        if (prizes[1].ticketsCount > 0) {
            binding.layoutTicketsOne.visibility = View.VISIBLE
            binding.textTicketsOne.text = prizes[1].ticketsCount.toString()
        }

        // [ 0 ]

        binding.matchesViewZero.setData(0, false)

        // Index 0 holds the lowest tier after sorting.
        if (prizes[0].moneyUsdCents > 0) {
            binding.layoutMoneyZero.visibility = View.VISIBLE
            binding.textMoneyZero.text = Utility.formatUsdCents(prizes[0].moneyUsdCents)
        }
        if (prizes[0].ticketsCount > 0) {
            binding.layoutTicketsZero.visibility = View.VISIBLE
            binding.textTicketsZero.text = prizes[0].ticketsCount.toString()
        }

        // The header's close button is turned on, and the host activity is passed along with it.
        binding.header.showCrossBtn(true, activity)
        // The action button is handled by BottomSheetClickListener, which receives this fragment
        // and the value 3.
        binding.buttonAction.setOnClickListener(BottomSheetClickListener(this@HowLottoWorksBottomSheetFragment, 3))
    }

    companion object {
        /**
         * A null activity means nothing is shown and no fragment is created.
         */
        fun show(activity: FragmentActivity?, prizes: ArrayList<LottoPrize>) {
            val fm = activity?.supportFragmentManager
            if (fm != null) {
                val fragment = newInstance(prizes)
                fragment.show(fm, fragment.tag)
            }
        }

        @JvmStatic
        private fun newInstance(prizes: ArrayList<LottoPrize>) =
            HowLottoWorksBottomSheetFragment().apply {
                // The list reference itself is stored, not a copy, so later sorting in
                // onViewCreated changes the caller's list.
                this.prizes = prizes
                dialog?.window?.let {
                    ComposeHelpers.setWindowBackgroundColor(it, Color.TRANSPARENT)
                }
            }
    }
}
