package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** The user's post got a like (the name of who liked it). */
public class MyPostLikedCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_my_post_liked;
    }
}
