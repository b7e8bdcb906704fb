package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** The user's post got a comment (the author's name). */
public class MyPostCommentedCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_my_post_commented;
    }
}
