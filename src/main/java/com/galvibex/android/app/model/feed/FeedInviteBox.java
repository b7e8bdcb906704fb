/*
 * Feed entry of kind INVITE_BOX that carries no data beyond its kind.
 */
package com.galvibex.android.app.model.feed;

import java.io.Serializable;

public class FeedInviteBox extends IFeed implements Serializable {

    @Override
    public Type getType() {
        return Type.INVITE_BOX;
    }

    public FeedInviteBox() {
        super();
    }

}
