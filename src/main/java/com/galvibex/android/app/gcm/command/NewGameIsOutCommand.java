package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** A new game is out (its name). */
public class NewGameIsOutCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_new_game_is_out;
    }
}
