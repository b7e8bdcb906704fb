/*
 * Shows a congratulations dialog for a contest entry, with the entered token's amount, icon and
 * currency name, and a close button. Unlike the other dialogs, it does not dismiss itself when the
 * token is missing. virtualToken is nullable and every read uses safe calls, so a fragment built
 * without newInstance still inflates and returns its layout. It also hides one view and moves the
 * container down from the top.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.LinearLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogContestEnteredBinding
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.Utility

class ContestEnteredDialogFragment : BaseDialogFragment() {

	lateinit var binding: FragmentDialogContestEnteredBinding

	private var virtualToken: VirtualToken? = null

	companion object {
		val TAG: String = ContestEnteredDialogFragment::class.java.simpleName
		fun newInstance(enteredVirtualToken: VirtualToken): ContestEnteredDialogFragment {
			val fragment = ContestEnteredDialogFragment()
			fragment.virtualToken = enteredVirtualToken
			return fragment
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentDialogContestEnteredBinding.inflate(LayoutInflater.from(context), null, false)

		binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }

		binding.amountView.text = virtualToken?.getValue()
		ImageUtils.loadImage(context, binding.iconView, virtualToken?.icon)

		val currencyName = virtualToken?.currency?.nameText
		binding.enteredText.text = getString(R.string.text_entered_x_doubledot, currencyName)

		binding.titleView.setTitle(getString(R.string.title_congratulations))
		binding.hiddenView.visibility = View.GONE
		// The cast requires the container's parent to be a LinearLayout. setMargins sets the left,
		// right and bottom margins to zero and sets only a 52 dp top margin, converted to pixels.
		val params = binding.container.layoutParams as LinearLayout.LayoutParams
		params.setMargins(0, Utility.dpToPx(52), 0, 0)
		binding.container.layoutParams = params

		return binding.root
	}

	override fun onDismissRequested() {

	}
}
