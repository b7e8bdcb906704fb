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
}
