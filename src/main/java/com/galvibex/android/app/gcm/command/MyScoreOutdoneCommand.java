package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** The user's score was beaten (who beat it, the game). */
public class MyScoreOutdoneCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_my_score_outdone;
    }
}
