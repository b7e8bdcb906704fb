package com.galvibex.android.app.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

/**
 * Tells the user that a battle's type can't be played in this version of the app (a battle whose
 * type is not enabled). With closeScreen set, OK also closes the screen that showed it.
 */
public class UnsupportedBattleDialogFragment extends DialogFragment {

    public static final String TAG = AppUtils.getTag(UnsupportedBattleDialogFragment.class);

    private static final String EXTRA_CLOSE_SCREEN = "extra_close_screen";

    public static UnsupportedBattleDialogFragment newInstance(boolean closeScreen) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_CLOSE_SCREEN, closeScreen);
        UnsupportedBattleDialogFragment fragment = new UnsupportedBattleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static UnsupportedBattleDialogFragment create(boolean closeScreen) {
        return newInstance(closeScreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean closeScreen = getArguments() != null && getArguments().getBoolean(EXTRA_CLOSE_SCREEN);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.text_unsupported_battle_title)
                .setMessage(R.string.text_unsupported_battle_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (closeScreen && getActivity() != null) {
                        getActivity().finish();
                    }
                })
                .create();
    }
}
