package com.galvibex.android.app.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The older screens' plain dialogs.
 */
object DialogUtils {

    /** Shows a message with one button; the listener runs when the button closes the dialog. */
    @JvmStatic
    fun showMessage(context: Context, message: String, buttonText: String, listener: DialogInterface.OnClickListener?): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(buttonText, listener)
            .show()

    // The older start screens' waiting dialog (a tap on it runs the listener, which closes
    // it) and the null-safe show and dismiss they call.
    @JvmStatic
    fun createDialog(context: Context, listener: android.view.View.OnClickListener): android.app.Dialog {
        val dialog = android.app.Dialog(context)
        val progress = android.widget.ProgressBar(context)
        progress.setOnClickListener(listener)
        dialog.setContentView(progress)
        return dialog
    }

    // The older intro's sign-up dialog: the title, then e-mail sign-up, Facebook, Twitter and
    // log-in; each button runs the listener, which tells them apart by id.
    @JvmStatic
    fun createSignUpDialog(context: Context, title: String, listener: android.view.View.OnClickListener): android.app.Dialog {
        val dialog = android.app.Dialog(context)
        dialog.setContentView(com.galvibex.android.app.R.layout.dialog_intro_sign_up)
        dialog.findViewById<android.widget.TextView>(com.galvibex.android.app.R.id.text_dialog_title)!!.text = title
        for (id in intArrayOf(com.galvibex.android.app.R.id.btn_registration, com.galvibex.android.app.R.id.btn_login_facebook,
                com.galvibex.android.app.R.id.btn_login_twitter, com.galvibex.android.app.R.id.btn_login)) {
            dialog.findViewById<android.view.View>(id)!!.setOnClickListener(listener)
        }
        return dialog
    }

    @JvmStatic
    fun show(dialog: android.app.Dialog?) {
        if (dialog != null && !dialog.isShowing) dialog.show()
    }

    @JvmStatic
    fun dismiss(dialog: android.app.Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }

    // The feed closes the sheet it opened (a dialog fragment) when it pauses
    @JvmStatic
    fun dismiss(sheet: androidx.fragment.app.DialogFragment?) {
        if (sheet != null && sheet.isAdded) sheet.dismiss()
    }
}
