package com.galvibex.android.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a feed item: its id, text, author and time. A comment the user just wrote is shown
 * before the server has it: it is not sent until the server confirms it (with its id), and failed
 * when the request did not go through.
 */
public class Comment {

    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private String text;
    @SerializedName("user")
    private Profile user;
    @SerializedName("created")
    private String created;

    private transient boolean sent = true;
    private transient boolean failed;

    /** The user's own new comment, shown at once and not sent yet. */
    public static Comment createMyComment(Profile user, String text, String created) {
        Comment comment = new Comment();
        comment.user = user;
        comment.text = text;
        comment.created = created;
        comment.sent = false;
        return comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public Profile getUser() {
        return user;
    }

    public String getCreated() {
        return created;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
