/*
 * Shows a bottom sheet for an upgrade that is locked by a friend count. It shows the current and
 * required friend counts and offers to share the app or to close. As in the list sheet, show
 * builds the fragment through newInstance, keeps the upgrade in a field, sets the dismiss callback
 * and shows it through the activity's fragment manager. onCreateView binds the upgrade into the
 * layout when it is present. onViewCreated dismisses the sheet when the upgrade is missing, and
 * otherwise fills in the title and sets up the two buttons.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetMiningUpgradeInviteFriendsBinding
import com.galvibex.android.app.model.mining.MiningUpgrade
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.touch_listener.PressEffectListener

class MiningUpgradeInviteFriendsBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {

        val TAG = Utility.tag(MiningUpgradeInviteFriendsBottomSheetFragment::class.java)

        @JvmStatic
        fun newInstance(upgrade: MiningUpgrade): MiningUpgradeInviteFriendsBottomSheetFragment {
            val fragment = MiningUpgradeInviteFriendsBottomSheetFragment()
            // upgrade lives only in this field, so a fragment the system recreates comes back
            // without it.
            fragment.upgrade = upgrade
            fragment.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return fragment
        }

        fun show(
            upgrade: MiningUpgrade,
            activity: FragmentActivity?,
            dismissCallback: BaseBottomSheetDialogFragment.DismissCallback?
        ) {
            val fragment = newInstance(upgrade)
            fragment.dismissCallback = dismissCallback
            activity?.supportFragmentManager?.let { fragment.show(it, fragment.tag) }
        }
    }

    lateinit var upgrade: MiningUpgrade

    lateinit var binding: BottomSheetMiningUpgradeInviteFriendsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            BottomSheetMiningUpgradeInviteFriendsBinding.inflate(LayoutInflater.from(context), null, false)
        // This guard is needed because reading an uninitialized lateinit throws. Without the
        // upgrade the layout stays unbound, and onViewCreated then dismisses the sheet.
        if (::upgrade.isInitialized) {
            binding.upgrade = upgrade
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment was recreated without its arguments, nothing to show
        if (!::upgrade.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        // Builds the text from the condition's counts. For example, current 2 and minimal 5 gives
        // "2/5". When unlockCondition is null, both sides print as null.
        binding.titleText.text = "${upgrade.unlockCondition?.currentFriendCount}/${upgrade.unlockCondition?.minimalFriendCount}"

        // Sharing is handed to Utility.shareGameApp with the current activity.
        binding.inviteFriendsBtn.setOnClickListener { Utility.shareGameApp(activity) }

        // Adds the press effect of type BUTTON_SOLID to the close button.
        binding.closeBtn2.setOnTouchListener(PressEffectListener(binding.closeBtn2, PressEffectListener.Type.BUTTON_SOLID))
        // Closes through the dialog itself rather than through the fragment.
        binding.closeBtn2.setOnClickListener { dialog?.dismiss() }
    }
}
