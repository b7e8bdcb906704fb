package com.galvibex.android.app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.disabledFb.FacebookRecoverActivity

/**
 * The disabled-Facebook page (DisabledFBActivity): Facebook login is no longer
 * offered, and the button opens the account's recovery by e-mail (FacebookRecoverActivity).
 */
class DisabledFBFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_disabled_fb, container, false)
        view.findViewById<View>(R.id.btnRecover)!!.setOnClickListener {
            startActivity(Intent(requireContext(), FacebookRecoverActivity::class.java))
        }
        return view
    }
}
