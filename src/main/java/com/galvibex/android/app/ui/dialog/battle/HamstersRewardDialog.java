/*
 * newInstance stores the hamster count in the arguments bundle, so it survives the dialog being
 * recreated. onCreateDialog shows that count as the message. Any dismissal, by OK or by
 * cancelling, reaches onDismiss, which notifies the activity if it implements Listener.
 */
package com.galvibex.android.app.ui.dialog.battle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;
import com.galvibex.android.app.util.AppUtils;

/**
 * The hamsters a finished battle earned the user, shown before its results; once it is closed the
 * host (a Listener) goes on to the results.
 */
public class HamstersRewardDialog extends InvitationDialog {

    public static final String TAG = AppUtils.getTag(HamstersRewardDialog.class);

    private static final String ARG_HAMSTERS = "arg_hamsters";

    public interface Listener {
        void onRewardDialogClosed();
    }

    /**
     * Building the dialog another way leaves no arguments, and requireArguments then throws.
     */
    public static HamstersRewardDialog newInstance(int hamsterCount) {
        HamstersRewardDialog dialog = new HamstersRewardDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_HAMSTERS, hamsterCount);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener, so it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_won_hamsters)
                .setMessage(String.valueOf(requireArguments().getInt(ARG_HAMSTERS)))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // An activity that is not a Listener, or a missing one, gets no callback.
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onRewardDialogClosed();
        }
    }
}
