/*
 * Feed entry of kind BATTLES_AVAILABLE that carries no data of its own.
 */
package com.galvibex.android.app.model.feed;

import java.io.Serializable;

public class FeedBattlesAvailable extends IFeed implements Serializable {
    @Override
    public Type getType() {
        return Type.BATTLES_AVAILABLE;
    }
}
