/*
 * Builds an alert dialog from the arguments newInstance stores. The title and text are string
 * resource ids, and an optional photo becomes an image view loaded through ImageLoader with a
 * placeholder. The factories call newInstance with their own resources, and onCreateDialog reads
 * the same keys back.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;
import com.galvibex.android.app.util.ImageLoader;

/**
 * The own profile's hint dialogs (experience, hamsters, master; made by their factories): a title,
 * a text and, for the master hint, the user's photo, closed with OK.
 */
public class ProfileHintDialog extends InvitationDialog {

    static ProfileHintDialog newInstance(int title, int text, String photo) {
        ProfileHintDialog dialog = new ProfileHintDialog();
        Bundle args = new Bundle();
        args.putInt("extra_title", title);
        args.putInt("extra_text", text);
        args.putString("extra_photo", photo);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the dialog was created without newInstance.
        Bundle args = requireArguments();
        // The null listener on OK still lets the button close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt("extra_title"))
                .setMessage(args.getInt("extra_text"))
                .setPositiveButton(android.R.string.ok, null);
        String photo = args.getString("extra_photo");
        // A null photo, as passed by the experience and hamsters factories, leaves the dialog
        // without a custom view.
        if (photo != null) {
            ImageView image = new ImageView(requireContext());
            ImageLoader.loadImage(requireContext(), image, photo, R.drawable.ic_avatar_placeholder_large);
            builder.setView(image);
        }
        return builder.create();
    }
}
