/*
 * Handles a pick from the edit-profile photo source dialog by matching the chosen option text
 * against localized strings for take photo, choose from gallery and cancel. A matching option then
 * requests camera permission or opens the camera, opens the gallery through the fragment, or
 * dismisses the dialog.
 */
package com.galvibex.android.app.utility;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.bottom_sheet.EditProfileBottomSheetFragment;

public final class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    public final CharSequence[] options;
    /**
     * Permission status captured when the listener is built, so a grant made after that is not
     * seen until a new listener is created.
     */
    public final int cameraPermission;
    public final EditProfileBottomSheetFragment fragment;

    public PhotoSourceDialogListener(CharSequence[] charSequenceArr, int i, EditProfileBottomSheetFragment editProfileBottomSheetFragment) {
        this.options = charSequenceArr;
        this.cameraPermission = i;
        this.fragment = editProfileBottomSheetFragment;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        CharSequence[] options = this.options;
        AppController.Companion companion = AppController.Companion;
        EditProfileBottomSheetFragment fragment = this.fragment;
        // Matching is by text, so the options array must be built from these same string resources
        // in the current locale, or no branch runs and the click does nothing.
        if (TextUtils.equals(options[i], companion.getAppContext().getString(R.string.text_take_photo))) {
            // -1 means the permission has not been granted yet
            if (this.cameraPermission == -1) {
                // The platform delivers the permission outcome to the activity with request code
                // 35, and the camera is not opened here in that case.
                fragment.requireActivity().requestPermissions(ImageUtils.CAMERA_PERMISSIONS, 35);
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            ImageUtils.openCamera(activity);
            return;
        }
        if (TextUtils.equals(options[i], companion.getAppContext().getString(R.string.text_choose_from_gallery))) {
            fragment.openGallery();
            return;
        }
        if (TextUtils.equals(options[i], companion.getAppContext().getString(R.string.text_cancel))) {
            dialogInterface.dismiss();
        }
    }
}
