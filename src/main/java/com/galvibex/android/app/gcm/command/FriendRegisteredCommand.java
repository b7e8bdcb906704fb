package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** A friend of the user joined (the friend's name). */
public class FriendRegisteredCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_friend_registered;
    }
}
