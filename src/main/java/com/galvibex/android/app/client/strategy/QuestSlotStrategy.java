/*
 * Each row of this type is read whole by Gson into a FeedQuestSlot when FeedStrategy.process
 * handles it.
 */
package com.galvibex.android.app.client.strategy;

import com.galvibex.android.app.model.feed.FeedQuestSlot;

import java.io.Serializable;

/** Feed rows of type "quest_slot". */
public class QuestSlotStrategy extends FeedStrategy {
    @Override
    protected Class<? extends Serializable> itemClass() {
        return FeedQuestSlot.class;
    }
}
