package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** A new game to unlock is out (its name). */
public class NewLockedGameIsOutCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_new_locked_game_is_out;
    }
}
