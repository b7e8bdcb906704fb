/*
 * Shows a dialog about lost guest account progress with two clickable texts. messageText lets the
 * caller continue loading the profile, while statusText only closes the dialog. The caller's
 * Callback is held in a field set by newInstance, and each clickable text gets a press effect on
 * itself.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.databinding.FragmentDialogLostGuestAccountProgressBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener

@StabilityInferred(parameters = 0)
class LostGuestAccountProgressDialogFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentDialogLostGuestAccountProgressBinding
    /**
     * Nullable and not kept in arguments, so when it is absent, tapping messageText only
     * dismisses.
     */
    private var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogLostGuestAccountProgressBinding.inflate(
            LayoutInflater.from(context)
        )

        binding.messageText.setOnTouchListener(
            PressEffectListener(
                binding.messageText,
                PressEffectListener.Type.BUTTON_SOLID
            )
        )
        binding.messageText.setOnClickListener {
            // The callback is invoked before the dialog is dismissed.
            callback?.continueLoadingProfile()
            dismissAllowingStateLoss()
        }
        binding.statusText.setOnTouchListener(
            PressEffectListener(
                binding.statusText,
                PressEffectListener.Type.BUTTON_SOLID
            )
        )
        binding.statusText.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    // region interaction methods

    override fun onDismissRequested() = Unit

    // endregion

    // region companion object

    companion object {

        val TAG: String = LostGuestAccountProgressDialogFragment::class.java.simpleName

        fun newInstance(callback: Callback?): LostGuestAccountProgressDialogFragment {
            val fragment = LostGuestAccountProgressDialogFragment()
            fragment.callback = callback
            return fragment
        }

    }

    // endregion

    // region inner classes

    interface Callback {
        /**
         * Called only from the messageText click, just before the dialog closes.
         */
        fun continueLoadingProfile()
    }

    // endregion

}
