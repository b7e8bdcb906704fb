/*
 * Builds the hamsters hint from fixed title and text resources through
 * ProfileHintDialog.newInstance. The class is never instantiated, because its constructor is
 * private.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;

/**
 * Makes the own profile's hamsters hint.
 */
public final class HamstersDialogFactory {

    public static final String TAG = AppUtils.getTag(HamstersDialogFactory.class);

    private HamstersDialogFactory() {}

    public static InvitationDialog newInstance() {
        // Passing null as the photo keeps the dialog text-only, since ProfileHintDialog adds an
        // image only for a non-null photo.
        return ProfileHintDialog.newInstance(R.string.title_hamsters_hint, R.string.text_hamsters_hint, null);
    }
}
