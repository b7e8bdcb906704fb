/*
 * Builds one AlertDialog per confirmation, with a formatted message and OK and Cancel buttons.
 * Each button gets an ABTestDialogClickListener that holds the action and an index: 0 for the
 * positive button, 1 for the negative one. onPositiveClick runs the action and then dismisses the
 * dialog. onNegativeClick only dismisses it.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.abtests.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.drabenex.xmediator.core.R

/**
 * The A/B test screens' confirmations: forcing a group and undoing a forced one. The action runs
 * only on the positive button; both buttons close the dialog.
 */
object ABTestDialogHelper {

    fun showForceGroupDialog(context: Context, group: String, onConfirm: () -> Unit) {
        // Uppercases the group for the message only; the caller's onConfirm still uses its own
        // copy of the name.
        show(context, context.getString(R.string.com_weldedor_string_ab_testing_force_group_message, group.uppercase()), onConfirm)
    }

    fun showResetGroupDialog(context: Context, onConfirm: () -> Unit) {
        show(context, context.getString(R.string.com_weldedor_string_ab_testing_reset_group_message), onConfirm)
    }

    private fun show(context: Context, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, ABTestDialogClickListener(onConfirm, 0))
            .setNegativeButton(android.R.string.cancel, ABTestDialogClickListener(onConfirm, 1))
            .show()
    }

    @JvmStatic
    fun onPositiveClick(action: () -> Unit, dialog: DialogInterface, which: Int) {
        // The action runs before the dialog is dismissed, on the same call.
        action()
        dialog.dismiss()
    }

    @JvmStatic
    fun onNegativeClick(action: () -> Unit, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
