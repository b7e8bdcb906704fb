package com.galvibex.android.app.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galvibex.android.app.ui.fragment.base.ShowableDialog;

/**
 * The own profile's count dialogs of a story (its score, its reactions; made by their factories):
 * a title and the counts' text, closed with OK.
 */
public class ProfileCountDialog extends ShowableDialog {

    static ProfileCountDialog newInstance(int feedId, int title, String text) {
        ProfileCountDialog dialog = new ProfileCountDialog();
        Bundle args = new Bundle();
        args.putInt("extra_feed_id", feedId);
        args.putInt("extra_title", title);
        args.putString("extra_text", text);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt("extra_title"))
                .setMessage(args.getString("extra_text"))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
