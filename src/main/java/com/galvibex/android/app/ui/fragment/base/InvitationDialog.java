package com.galvibex.android.app.ui.fragment.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the older screens' invitation and info dialogs (the games lists' contact picker, the
 * profile's hint dialogs): a dialog fragment the host shows with showDialog and hands its
 * permission results to while it is added.
 */
public abstract class InvitationDialog extends DialogFragment {

    /** Shows the dialog over the given activity, unless the activity is already finishing. */
    public void showDialog(FragmentActivity activity, FragmentManager fragmentManager, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        show(fragmentManager, tag);
    }
}
