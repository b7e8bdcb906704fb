package com.galvibex.android.app.ui.fragment.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the older screens' small count dialogs (a story's score, its reactions): a dialog fragment
 * the host shows with show(allowStateLoss, manager, tag); with allowStateLoss it is added even after
 * the host's state was saved.
 */
public abstract class ShowableDialog extends DialogFragment {

    public void show(boolean allowStateLoss, FragmentManager manager, String tag) {
        if (allowStateLoss) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(manager, tag);
        }
    }
}
