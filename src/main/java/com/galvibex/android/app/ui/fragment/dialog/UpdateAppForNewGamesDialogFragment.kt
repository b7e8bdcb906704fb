/*
 * Shows an update dialog, wires its button and icon to click listeners bound to this fragment, and
 * closes the host activity when dismissal is requested.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.databinding.FragmentDialogUpdateGalviBexBinding
import com.galvibex.android.app.utility.Utility

class UpdateAppForNewGamesDialogFragment : BaseDialogFragment() {

    lateinit var binding: FragmentDialogUpdateGalviBexBinding

    companion object {
        init {
            // Makes sure Utility is initialized before TAG is set
            Utility
        }
        val TAG: String = "UpdateAppForNewGamesDialogFragment"
    }

    /**
     * Finishes the host activity before dismissing, so the whole screen closes; when the fragment
     * has no activity, only the dialog is dismissed.
     */
    override fun onDismissRequested() {
        activity?.apply { finish() }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogUpdateGalviBexBinding.inflate(LayoutInflater.from(context))
        // Both views use one listener class, told apart by the second argument: 0 for the button,
        // 1 for the icon.
        binding.updateBtn.setOnClickListener(UpdateAppClickListener(this, 0))
        binding.updateIcon.setOnClickListener(UpdateAppClickListener(this, 1))

        return binding.root
    }
}
