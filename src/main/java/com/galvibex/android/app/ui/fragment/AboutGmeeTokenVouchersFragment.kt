package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.VouchersActivity

/**
 * The token info screen's page (AboutGmeeTokenActivity) while vouchers
 * are on (remote config GmeeVouchers 1): what the token is and how its vouchers are
 * claimed; the vouchers button opens the user's vouchers.
 */
class AboutGmeeTokenVouchersFragment : AboutGmeeTokenFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.aboutText)!!.setText(R.string.text_about_token_vouchers)
        val vouchers = view.findViewById<View>(R.id.vouchersButton)!!
        vouchers.visibility = View.VISIBLE
        vouchers.setOnClickListener { VouchersActivity.launch(requireContext()) }
    }
}
