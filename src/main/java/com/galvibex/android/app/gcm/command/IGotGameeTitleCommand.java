package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** The user got a game's master title (the game). */
public class IGotGameeTitleCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_i_got_title;
    }
}
