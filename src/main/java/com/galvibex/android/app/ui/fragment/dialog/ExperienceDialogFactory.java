/*
 * Builds the experience hint by passing fixed title and text resources to
 * ProfileHintDialog.newInstance. The private constructor leaves the static method as the only
 * entry point.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.InvitationDialog;

/**
 * Makes the own profile's experience hint.
 */
public final class ExperienceDialogFactory {

    public static final String TAG = AppUtils.getTag(ExperienceDialogFactory.class);

    private ExperienceDialogFactory() {}

    public static InvitationDialog newInstance() {
        // A null photo makes ProfileHintDialog skip the image view, so the dialog shows only a
        // title, a text and OK.
        return ProfileHintDialog.newInstance(R.string.title_experience_hint, R.string.text_experience_hint, null);
    }
}
