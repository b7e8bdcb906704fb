package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** A battle the user is in has ended (the battle). */
public class BattleClosedCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.text_feed_card_battle_ended;
    }
}
