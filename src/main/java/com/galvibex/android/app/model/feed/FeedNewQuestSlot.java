/*
 * Feed entry of kind NEW_QUEST_SLOT holding a list of quests that starts empty and that
 * setQuestSlots replaces outright, null included.
 */
package com.galvibex.android.app.model.feed;

import com.galvibex.android.app.model.Quest;

import java.util.ArrayList;
import java.util.List;

public class FeedNewQuestSlot extends IFeed {

    private List<Quest> questSlots = new ArrayList<>();

    @Override
    public Type getType() {
        return Type.NEW_QUEST_SLOT;
    }

    public void setQuestSlots(List<Quest> questSlots) {
        this.questSlots = questSlots;
    }

    public List<Quest> getQuestSlots() {
        return questSlots;
    }

}
