/*
 * Shows the user's vouchers as inflated rows. onViewCreated observes the view model's vouchers,
 * then sends one batched request for the first page, with a callback that is given the view model.
 * Each emission rebuilds the rows in show, which also toggles the empty text.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.GetVouchersRpcRequest
import com.galvibex.android.app.model.Voucher
import com.galvibex.android.app.ui.fragment.dialog.ClaimVoucherDialogFragment
import com.galvibex.android.app.viewModel.VouchersLoadDataCallback
import com.galvibex.android.app.viewModel.VouchersViewModel
import com.galvibex.android.core.model.Pagination

/**
 * The vouchers screen's page (VouchersActivity): the user's vouchers
 * (user.getVouchers through VouchersViewModel), each with its token worth and code; a
 * tapped voucher opens its claim dialog. None shows the empty text.
 */
class VouchersFragment : Fragment() {

    companion object {
        /** Vouchers asked for at once. */
        private const val LIMIT = 100

        fun newInstance(): VouchersFragment = VouchersFragment()
    }

    lateinit var viewModel: VouchersViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_vouchers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.closeButton)!!.setOnClickListener { activity?.finish() }
        viewModel = ViewModelProvider(this)[VouchersViewModel::class.java]
        // The observer is registered before the request is sent and is tied to the view's
        // lifecycle, so rows are not built after the view is gone.
        viewModel.vouchers.observe(viewLifecycleOwner) { show(view, it) }
        // This asks for offset 0 with LIMIT as the page size; only this first page is ever
        // requested.
        ApiManager.makeApiCall(
            viewModel.apiService.batchDifferentRequest(listOf(GetVouchersRpcRequest(Pagination(LIMIT, 0)))),
            VouchersLoadDataCallback(viewModel)
        )
    }

    private fun show(view: View, vouchers: List<Voucher>) {
        val list = view.findViewById<LinearLayout>(R.id.vouchersList)!!
        // The list is cleared first so a later emission replaces the rows instead of adding to
        // them.
        list.removeAllViews()
        val inflater = LayoutInflater.from(view.context)
        for (voucher in vouchers) {
            // The row is not attached on inflate so it can be set up before addView.
            val row = inflater.inflate(R.layout.row_voucher, list, false)
            // Cents are split into whole and two-digit parts, so 1234 gives 12.34 GMEE and 5 gives
            // 0.05 GMEE; Locale.US keeps the dot as the separator.
            row.findViewById<TextView>(R.id.voucherValue)!!.text =
                String.format(java.util.Locale.US, "%d.%02d GMEE", voucher.rewardGmeeTokenCents / 100, voucher.rewardGmeeTokenCents % 100)
            row.findViewById<TextView>(R.id.voucherCode)!!.text = voucher.code
            row.setOnClickListener {
                ClaimVoucherDialogFragment.newInstance(voucher).show(childFragmentManager, ClaimVoucherDialogFragment.TAG)
            }
            list.addView(row)
        }
        view.findViewById<View>(R.id.emptyText)!!.visibility = if (vouchers.isEmpty()) View.VISIBLE else View.GONE
    }
}
