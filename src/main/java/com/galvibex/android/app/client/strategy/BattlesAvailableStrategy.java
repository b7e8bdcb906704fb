/*
 * Each row of this type is turned by Gson into a FeedBattlesAvailable, reading the whole row
 * object that process receives.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedBattlesAvailable;

import java.io.Serializable;

/** Feed rows of type "battles_available". */
public class BattlesAvailableStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedBattlesAvailable.class;
    }
}
