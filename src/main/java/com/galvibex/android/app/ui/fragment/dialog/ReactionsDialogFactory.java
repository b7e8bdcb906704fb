/*
 * Builds the reactions dialog: it formats the like and dislike counts into the text resource and
 * hands that text, with the story's feed id, to ProfileCountDialog.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.ShowableDialog;

/**
 * Makes the own profile's story's reactions dialog.
 */
public final class ReactionsDialogFactory {

    public static final String TAG = AppUtils.getTag(ReactionsDialogFactory.class);

    private ReactionsDialogFactory() {}

    public static ShowableDialog newInstance(int feedId, int likes, int dislikes) {
        // The text is formatted at this call, so the dialog shows the counts as they were when it
        // was created.
        return ProfileCountDialog.newInstance(feedId, R.string.title_story_reactions, AppUtils.getString(R.string.text_story_reactions, likes, dislikes));
    }
}
