package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** A battle the user is in ends soon (the battle). */
public class BattleEndedSoonCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_battle_ended_soon;
    }
}
