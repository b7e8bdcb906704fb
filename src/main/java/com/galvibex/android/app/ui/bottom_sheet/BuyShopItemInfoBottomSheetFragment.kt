/*
 * Shows a bottom sheet about a reward type, drawn with Compose on a transparent window. show()
 * refuses to stack a second copy on the home screen. It builds the fragment through newInstance
 * with the chosen type and adds it only while the activity is still alive.
 */
package com.galvibex.android.app.ui.bottom_sheet

import unnamed.setWindowBackgroundColor
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.shop.RewardItem
import com.galvibex.android.app.ui.activity.HomeActivity

class BuyShopItemInfoBottomSheetFragment : BaseBottomSheetDialogFragment() {

	companion object {
		val TAG: String = BuyShopItemInfoBottomSheetFragment::class.java.simpleName

		@JvmStatic
		fun newInstance(type: RewardItem.Type): BuyShopItemInfoBottomSheetFragment {
			return BuyShopItemInfoBottomSheetFragment()
				.apply {
					this.type = type
				}
				.also { fragment ->
					fragment.dialog?.window?.let {
						setWindowBackgroundColor(it, Color.TRANSPARENT)
					}
				}
		}

		fun show(
			activity: FragmentActivity?,
			type: RewardItem.Type,
		) {
			// Only one info sheet may be open at a time on the home screen
			if (activity is HomeActivity) {
				// If any info sheet is already open on HomeActivity, this call returns without
				// showing another.
				if (activity.openBottomSheetDialogs().any { it is BuyShopItemInfoBottomSheetFragment }) {
					return
				}
			}
			if (activity != null) {
				activity.supportFragmentManager?.let {
					val fragment = newInstance(type)
					// The fragment is built either way but shown only if the activity is neither
					// finishing nor destroyed.
					if (!activity.isFinishing && !activity.isDestroyed) {
						fragment.show(it, TAG)
					}
				}
			}
		}
	}

	/**
	 * Set only by newInstance; an instance created any other way, such as by the framework on
	 * recreation, shows ADS.
	 */
	private var type: RewardItem.Type = RewardItem.Type.ADS

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)

		dialog.configureDialog()
		// The background is cleared here because the window only exists after super.onCreateDialog
		// has built the dialog.
		dialog.window?.let { setWindowBackgroundColor(it, Color.TRANSPARENT) }

		return dialog
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		return ComposeView(requireContext()).apply {
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			setContent {
				// The content depends only on the type field, which must be set before the sheet
				// is shown.
				BuyShopItemInfoBottomSheetDialog(type)
			}
		}
	}
}
