/*
 * Arms a delete-confirmation dialog once it is shown. The positive button starts disabled, and a
 * text watcher given the word "DELETE" is attached to the input. The button's click goes to a
 * MiningOrDeleteClickListener of kind 2, which holds the input, the fragment and the dialog.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public final class DeleteDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final ProfileBottomSheetFragment fragment;
    public final EditText input;

    public DeleteDialogShowListener(AlertDialog alertDialog, EditText editText, ProfileBottomSheetFragment profileBottomSheetFragment) {
        this.dialog = alertDialog;
        this.input = editText;
        this.fragment = profileBottomSheetFragment;
    }

    @Override
    // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ProfileBottomSheetFragment.Companion companion = ProfileBottomSheetFragment.companion;
        final AlertDialog alertDialog = this.dialog;
        // An AlertDialog's buttons exist only after it is shown, which is why this runs in onShow.
        // The value -1 is DialogInterface.BUTTON_POSITIVE.
        Button button = alertDialog.getButton(-1);
        button.setEnabled(false);
        ProfileBottomSheetFragment$showDeleteDialog$2$1 watcher = new ProfileBottomSheetFragment$showDeleteDialog$2$1(button, "DELETE");
        EditText input = this.input;
        input.addTextChangedListener(watcher);
        button.setOnClickListener(new MiningOrDeleteClickListener(input, this.fragment, alertDialog, 2));
    }
}
