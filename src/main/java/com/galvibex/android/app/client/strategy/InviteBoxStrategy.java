/*
 * Rows of this type come out as FeedInviteBox objects, built by Gson from the whole row object
 * that process receives.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedInviteBox;

import java.io.Serializable;

/** Feed rows of type "invite_box". */
public class InviteBoxStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedInviteBox.class;
    }
}
