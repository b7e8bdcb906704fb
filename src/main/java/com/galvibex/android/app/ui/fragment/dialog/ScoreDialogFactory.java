/*
 * Builds the own story's score dialog by handing ProfileCountDialog the feed id, the story-score
 * title and the score run through AppUtils.formatCount; the class has only static members and
 * cannot be instantiated.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.ShowableDialog;

/**
 * Makes the own profile's story's score dialog.
 */
public final class ScoreDialogFactory {

    public static final String TAG = AppUtils.getTag(ScoreDialogFactory.class);

    private ScoreDialogFactory() {}

    public static ShowableDialog newInstance(int feedId, int score) {
        return ProfileCountDialog.newInstance(feedId, R.string.title_story_score, AppUtils.formatCount(score));
    }
}
