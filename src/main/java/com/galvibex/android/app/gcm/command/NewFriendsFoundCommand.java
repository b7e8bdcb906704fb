package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** Friends of the user were found on the app (their names). */
public class NewFriendsFoundCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_new_friends_found;
    }
}
