/*
 * Shows a dialog saying a tournament unlocks at a given level, together with the user's current
 * level, the next level and experience progress toward it. onCreateView inflates a view-binding
 * layout and fills it from two sources: the UnlockLevel passed to newInstance, and the level and
 * experience stored in preferences. Both the icon and the action button dismiss the dialog.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.databinding.FragmentDialogLockedTournamentBinding
import com.galvibex.android.app.model.UnlockLevel
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.touch_listener.PressEffectListener

@StabilityInferred(parameters = 0)
class LockedTournamentDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentDialogLockedTournamentBinding
    lateinit var data: UnlockLevel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogLockedTournamentBinding.inflate(LayoutInflater.from(context))
        // data is assigned only by newInstance and is not kept in arguments, so a fragment
        // recreated by the system has it unset. In that case the fragment dismisses itself while
        // still returning the bare inflated root.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
        } else {
            // Touches on the icon hand the action button to the press effect, so the effect is
            // tied to that button rather than to the icon.
            binding.iconImage.setOnTouchListener(
                PressEffectListener(
                    binding.actionButton,
                    PressEffectListener.Type.BUTTON_SOLID
                )
            )
            binding.actionButton.setOnClickListener { dismissAllowingStateLoss() }
            binding.iconImage.setOnClickListener { dismissAllowingStateLoss() }
            binding.dialogTitle.setTitle(
                getString(
                    R.string.text_unlock_on_level_x_single_line,
                    data.tournaments
                )
            )

            // Example: level 4 with 350 experience shows 4 and 5, a "your level" text for 4, and
            // 350 over the experience required for level 5. The bar's progress is computed from
            // the experience value alone.
            val level: Int = PrefsUtils.getInt("pref_user_level")
            val experience: Int = PrefsUtils.getInt("pref_user_exp")
            with(binding) {
                titleText.text = level.toString()
                subtitleText.text = (level + 1).toString()
                secondaryText.text = getString(R.string.text_your_level, level)
                primaryText.text = "$experience/${Level.getLevel(level + 1)?.experience}"
                progressBar.progress = Level.getProgressForNexLevel(experience)
            }
        }
        return binding.root
    }

    // region interaction methods

    override fun onDismissRequested() = Unit

    // endregion

    // region companion object

    companion object {

        val TAG: String = LockedTournamentDialogFragment::class.java.simpleName

        fun newInstance(data: UnlockLevel): LockedTournamentDialogFragment {
            val fragment = LockedTournamentDialogFragment()
            fragment.data = data
            return fragment
        }

    }

    // endregion

}
