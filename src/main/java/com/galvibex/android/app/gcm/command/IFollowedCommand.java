package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** Someone follows the user (the follower's name). */
public class IFollowedCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_i_followed;
    }
}
