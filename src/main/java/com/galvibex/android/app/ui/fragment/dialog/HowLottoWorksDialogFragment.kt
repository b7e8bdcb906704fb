/*
 * Fills a dialog that explains the lotto prize tiers. It reads a LottoPrize list supplied through
 * newInstance by index, and each of eight layout rows gets a match label, a star row and, when
 * nonzero, a cash amount and a ticket count. The list lives only in a field, so newInstance must
 * be used and the list must hold at least eight entries before onCreateView runs. Row numbering in
 * the layout runs opposite to the list: row 1 and txt5 show prizes[7], and row 8 shows prizes[0].
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogHowLottoWorksBinding
import com.galvibex.android.core.model.LottoPrize
import com.galvibex.android.app.utility.Utility

class HowLottoWorksDialogFragment: BaseDialogFragment() {

    lateinit var binding: FragmentDialogHowLottoWorksBinding
    /**
     * Set only by newInstance. A fragment rebuilt by the system through its empty constructor
     * lacks it, and the isInitialized check in onCreateView catches that case. Indices 0 to 7 are
     * read, so a list with fewer than eight entries throws.
     */
    lateinit var prizes: ArrayList<LottoPrize>

    override fun onDismissRequested() { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and without the passed inflater; the returned root becomes the
        // dialog content.
        binding = FragmentDialogHowLottoWorksBinding.inflate(LayoutInflater.from(context), null, false)

        // The four upper rows derive their labels from this value, so 5 gives 5, 5, 4 and 4
        // matches, while the lower rows use the fixed values 3 and 2.
        val maxTicketsCount = 5

        // Without prizes there is nothing to show
        if (!::prizes.isInitialized) {
            // The state-loss variant lets the dismiss go through even if state was already saved.
            // A view is still returned because onCreateView must return one.
            dismissAllowingStateLoss()
            return binding.root
        }

        binding.closeButton.setOnClickListener { dismiss() }
        // Prize tiers go from the lowest (index 0) to the highest (index 7)
        binding.txt5.text = getString(R.string.text_x_matches, maxTicketsCount) + " + " + getString(R.string.text_bonus)
        binding.stars1.setData(5, true)
        // Amount and ticket views are only ever switched to VISIBLE and never hidden, so a tier
        // with zero cents keeps the layout's own visibility. For example, prizes[7] with 0 cents
        // and 2 tickets fills only the ticket view, with "2".
        if (prizes[7].moneyUsdCents > 0) {
            binding.txtPrize1.visibility = View.VISIBLE
            binding.result5.text = Utility.formatUsdCents(prizes[7].moneyUsdCents)
        }
        if (prizes[7].ticketsCount > 0) {
            binding.txtTicket1.visibility = View.VISIBLE
            binding.txtTicketPrize1.text = prizes[7].ticketsCount.toString()
        }
        binding.txt4.text = getString(R.string.text_x_matches, maxTicketsCount)
        binding.stars2.setData(5, false)
        if (prizes[6].moneyUsdCents > 0) {
            binding.txtPrize2.visibility = View.VISIBLE
            binding.result4.text = Utility.formatUsdCents(prizes[6].moneyUsdCents)
        }
        if (prizes[6].ticketsCount > 0) {
            binding.txtTicket2.visibility = View.VISIBLE
            binding.txtTicketPrize2.text = prizes[6].ticketsCount.toString()
        }
        binding.txt3.text = getString(R.string.text_x_matches, maxTicketsCount - 1) + " + " + getString(R.string.text_bonus)
        binding.stars3.setData(4, true)
        if (prizes[5].moneyUsdCents > 0) {
            binding.txtPrize3.visibility = View.VISIBLE
            binding.result3.text = Utility.formatUsdCents(prizes[5].moneyUsdCents)
        }
        if (prizes[5].ticketsCount > 0) {
            binding.txtTicket3.visibility = View.VISIBLE
            binding.txtTicketPrize3.text = prizes[5].ticketsCount.toString()
        }
        binding.txt2.text = getString(R.string.text_x_matches, maxTicketsCount - 1)
        binding.stars4.setData(4, false)
        if (prizes[4].moneyUsdCents > 0) {
            binding.txtPrize4.visibility = View.VISIBLE
            binding.result2.text = Utility.formatUsdCents(prizes[4].moneyUsdCents)
        }
        if (prizes[4].ticketsCount > 0) {
            binding.txtTicket4.visibility = View.VISIBLE
            binding.txtTicketPrize4.text = prizes[4].ticketsCount.toString()
        }
        binding.txt1.text = getString(R.string.text_x_matches, 3)
        binding.stars5.setData(3, false)
        if (prizes[3].moneyUsdCents > 0) {
            binding.txtPrize5.visibility = View.VISIBLE
            binding.result1.text = Utility.formatUsdCents(prizes[3].moneyUsdCents)
        }
        if (prizes[3].ticketsCount > 0) {
            binding.txtTicket5.visibility = View.VISIBLE
            binding.txtTicketPrize5.text = prizes[3].ticketsCount.toString()
        }
        binding.txt0.text = getString(R.string.text_x_matches, 2)
        binding.stars6.setData(2, false)
        if (prizes[2].moneyUsdCents > 0) {
            binding.txtPrize6.visibility = View.VISIBLE
            binding.result0.text = Utility.formatUsdCents(prizes[2].moneyUsdCents)
        }
        if (prizes[2].ticketsCount > 0) {
            binding.txtTicket6.visibility = View.VISIBLE
            binding.txtTicketPrize6.text = prizes[2].ticketsCount.toString()
        }
        // The two lowest tiers get no match label set here; only their stars and prize values are
        // filled in.
        binding.stars7.setData(1, false)
        if (prizes[1].moneyUsdCents > 0) {
            binding.txtPrize7.visibility = View.VISIBLE
            binding.result0x.text = Utility.formatUsdCents(prizes[1].moneyUsdCents)
        }
        if (prizes[1].ticketsCount > 0) {
            binding.txtTicket7.visibility = View.VISIBLE
            binding.txtTicketPrize7.text = prizes[1].ticketsCount.toString()
        }
        binding.stars8.setData(0, false)
        if (prizes[0].moneyUsdCents > 0) {
            binding.txtPrize8.visibility = View.VISIBLE
            binding.result0xx.text = Utility.formatUsdCents(prizes[0].moneyUsdCents)
        }
        if (prizes[0].ticketsCount > 0) {
            binding.txtTicket8.visibility = View.VISIBLE
            binding.txtTicketPrize8.text = prizes[0].ticketsCount.toString()
        }

        return binding.root
    }

    companion object {

        val TAG: String = HowLottoWorksDialogFragment::class.java.simpleName

        /**
         * Assigning the list stores the same ArrayList reference, not a copy, and it is kept in a
         * field rather than in arguments.
         */
        fun newInstance(prizes: ArrayList<LottoPrize>): HowLottoWorksDialogFragment {
            return HowLottoWorksDialogFragment().apply {
                this.prizes = prizes
            }
        }
    }
}
