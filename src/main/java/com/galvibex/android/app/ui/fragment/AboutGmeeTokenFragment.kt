package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvibex.android.app.R

/**
 * The token info screen's page (AboutGmeeTokenActivity) while vouchers
 * are off (remote config GmeeVouchers 0): what the token is; close ends the screen.
 * The page with vouchers on is [AboutGmeeTokenVouchersFragment].
 */
open class AboutGmeeTokenFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_about_token, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.closeButton)!!.setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.vouchersButton)!!.visibility = View.GONE
    }
}
