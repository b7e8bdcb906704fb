package com.galvibex.android.app.gcm.command;

import com.galvibex.android.app.R;

/** The user was mentioned in a post (the author's name). */
public class IMentionedInPostCommand extends NotificationCommand {

    @Override
    protected int getMessage() {
        return R.string.msg_push_i_mentioned_in_post;
    }
}
