/*
 * Inflates the referral-link layout with data binding and shows the logged-in user's share URL.
 * Its clicks are routed through ReferralLinkClickListener, and onDismissRequested closes it even
 * after the host's state was saved.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogReferralLinkBinding
import com.galvibex.android.app.model.Profile

/**
 * Shows the logged-in user's referral link (opened from the mining team sheet's share icon). The close
 * button dismisses; the link row shares it (ReferralLinkClickListener).
 */
class ReferralLinkDialogFragment : BaseDialogFragment() {

    lateinit var binding: FragmentDialogReferralLinkBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is assigned only here, so reading it before onCreateView throws for an
        // uninitialized lateinit.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_dialog_referral_link, null, false)
        // With no logged-in user the text is set to null, which leaves it empty.
        binding.shareUrl.text = Profile.loggedInUser?.shareUrl
        binding.closeBtn.setOnClickListener(ReferralLinkClickListener(this, 0))
        // The link row and the share icon both get code 2, so they trigger the same action; the
        // close button's 0 differs.
        binding.shareUrlLayout.setOnClickListener(ReferralLinkClickListener(this, 2))
        binding.shareIcon.setOnClickListener(ReferralLinkClickListener(this, 2))
        return binding.root
    }

    override fun onDismissRequested() {
        // dismissAllowingStateLoss still closes the dialog after the host's state was saved, where
        // dismiss would throw.
        dismissAllowingStateLoss()
    }

    companion object {
        val TAG: String = ReferralLinkDialogFragment::class.java.simpleName

        fun newInstance(): ReferralLinkDialogFragment = ReferralLinkDialogFragment()
    }
}
