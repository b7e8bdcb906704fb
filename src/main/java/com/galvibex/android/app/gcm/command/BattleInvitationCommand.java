package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** The user is invited to a battle (who invited, the battle). */
public class BattleInvitationCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.text_feed_card_battle_invited;
    }
}
