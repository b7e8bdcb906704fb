/*
 * Shows a dialog for a voucher: the reward as GMEE tokens, the voucher code, and three views that
 * each get a press effect and a click listener. The Voucher comes from newInstance, and when it is
 * missing the dialog dismisses itself before any view is filled.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentDialogClaimVoucherBinding
import com.galvibex.android.app.model.Voucher
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.max

class ClaimVoucherDialogFragment : BaseDialogFragment() {

	lateinit var binding: FragmentDialogClaimVoucherBinding

	lateinit var data: Voucher

	companion object {
		@JvmField
		val TAG: String = ClaimVoucherDialogFragment::class.java.simpleName

		fun newInstance(data: Voucher): ClaimVoucherDialogFragment {
			val fragment = ClaimVoucherDialogFragment()
			fragment.data = data
			return fragment
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = FragmentDialogClaimVoucherBinding.inflate(LayoutInflater.from(context), null, false)

		if (!::data.isInitialized) {
			dismissAllowingStateLoss()
		} else {
			// Formats the reward cents as whole tokens with an optional two-digit fraction
			val centsValue = max(data.rewardGmeeTokenCents.toDouble(), 0.0).toInt()
			// The remainder is the fractional part, and centsValue / 100 gives the whole tokens,
			// grouped with commas in US format. For example, 123405 gives "1,234" then ".05", so
			// "1,234.05"; 150 gives "1.50"; 100 gives just "1".
			val centsStr = (centsValue % 100)
			val sb = StringBuilder()
			val format = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
			format.applyPattern("#,###")
			sb.append(format.format(centsValue / 100))
			if (centsStr > 0) {
				sb.append('.')
				// Pads single-digit cents so that 5 reads as "05", not "5".
				if (centsStr < 10) {
					sb.append('0')
				}
				sb.append(centsStr)
			}

			binding.title.text = "${sb} GMEE ${getString(R.string.text_tokens)}"
			binding.code.text = data.code

			// The code copies it, the claim button claims it in ARC8, "use later" closes the dialog.
			binding.codeLayout.setOnTouchListener(PressEffectListener(binding.codeLayout, PressEffectListener.Type.BUTTON))
			// Each of the three views gets its own ClaimVoucherClickListener on this fragment,
			// told apart only by the index 0, 1 or 2.
			binding.codeLayout.setOnClickListener(ClaimVoucherClickListener(this, 0))
			binding.claimButton.setOnTouchListener(PressEffectListener(binding.claimButton, PressEffectListener.Type.BUTTON_SOLID))
			binding.claimButton.setOnClickListener(ClaimVoucherClickListener(this, 1))
			binding.useLaterButton.setOnTouchListener(PressEffectListener(binding.useLaterButton, PressEffectListener.Type.TEXT))
			binding.useLaterButton.setOnClickListener(ClaimVoucherClickListener(this, 2))
		}

		return binding.root
	}

	override fun onDismissRequested() {

	}
}
