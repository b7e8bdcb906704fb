package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** The user lost a game's master title (the game). */
public class ILostGameeTitleCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_i_lost_title;
    }
}
