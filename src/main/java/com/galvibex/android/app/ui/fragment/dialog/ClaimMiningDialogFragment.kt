/*
 * Shows a dialog with the amount and icon of an Activity's first virtual token reward, plus a
 * close button. The Activity must be set through newInstance before the view is created; otherwise
 * the dialog dismisses itself at once and shows nothing.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.databinding.FragmentDialogClaimMiningBinding
import com.galvibex.android.app.model.Activity
import com.galvibex.android.core.utils.ImageUtils

class ClaimMiningDialogFragment : BaseDialogFragment() {

	lateinit var binding: FragmentDialogClaimMiningBinding

	lateinit var data: Activity

	companion object {
		val TAG: String = ClaimMiningDialogFragment::class.java.simpleName

		/**
		 * Sets data directly on the new fragment rather than through arguments, so only instances
		 * built here have it.
		 */
		fun newInstance(data: Activity): ClaimMiningDialogFragment {
			val fragment = ClaimMiningDialogFragment()
			fragment.data = data
			return fragment
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentDialogClaimMiningBinding.inflate(LayoutInflater.from(context), null, false)

		if (!::data.isInitialized) {
			dismissAllowingStateLoss()
		} else {
			binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
			// Reads only the first reward entry, so the virtualTokens list needs at least one
			// element.
			binding.amountView.text = data.rewards.virtualTokens[0].getValue()
			ImageUtils.loadImage(context, binding.iconView, data.rewards.virtualTokens[0].icon)
		}

		return binding.root
	}

	override fun onDismissRequested() {

	}
}
