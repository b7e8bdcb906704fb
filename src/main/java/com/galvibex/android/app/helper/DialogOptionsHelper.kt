package com.galvibex.android.app.helper

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Plain confirmation dialogs: a title, a message, a cancel button that only closes the dialog and a confirm
 * button that hands the click to the caller's listener.
 */
class DialogOptionsHelper {

    companion object {
        @JvmStatic
        fun showTextDialog(
            context: Context,
            title: String,
            message: String,
            negativeText: String,
            positiveText: String,
            listener: DialogInterface.OnClickListener,
        ): AlertDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(positiveText, listener)
            .show()
    }
}
