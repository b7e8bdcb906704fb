/*
 * Shows a bottom-sheet dialog with upload-photo guidance. Its only data is a string resource,
 * which is turned into the send button's text. The upload icon gets a press effect and closes the
 * sheet when tapped, while the content area gets a press effect only. onCreate, onCreateDialog,
 * onCreateView and onViewCreated run in the framework's order; binding is set in onCreateView
 * before onViewCreated uses it.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.BottomSheetHowToUploadPhotoBinding
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import unnamed.setWindowBackgroundColor

class HowToUploadPhotoBottomSheetFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: BottomSheetHowToUploadPhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setUpDialog(dialog)
        dialog.window?.setWindowBackgroundColor(Color.TRANSPARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with no parent from the fragment's context, and the inflater
        // parameter is ignored.
        binding = BottomSheetHowToUploadPhotoBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The string resource holds HTML markup, read as its text. The cast to Bitmap? selects the
        // setText overload that takes a bitmap, and null is passed to it.
        binding.sendPhotoButton.setText(Html.fromHtml(getString(R.string.text_how_much_youve_earned)).toString(), null as Bitmap?)

        binding.uploadIcon.setOnTouchListener(PressEffectListener(binding.uploadIcon, PressEffectListener.Type.BUTTON))
        // Tapping the upload icon dismisses the sheet; nothing is uploaded from this fragment.
        binding.uploadIcon.setOnClickListener { dismiss() }

        // The content area gets the same BUTTON-type press listener but no click listener here, so
        // touching it closes nothing.
        binding.contentLayout.setOnTouchListener(PressEffectListener(binding.contentLayout, PressEffectListener.Type.BUTTON))

    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun newInstance() = HowToUploadPhotoBottomSheetFragment().also {
            it.dialog?.window?.run {
                setWindowBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

}
