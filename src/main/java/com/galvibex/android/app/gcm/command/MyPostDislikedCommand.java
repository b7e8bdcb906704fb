package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** The user's post got a dislike (the name of who disliked it). */
public class MyPostDislikedCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_my_post_disliked;
    }
}
