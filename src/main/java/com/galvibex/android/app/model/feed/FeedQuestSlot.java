/*
 * Feed entry of kind QUEST_SLOT whose quest list Gson reads from the JSON key data, starting empty
 * so a missing key leaves an empty list.
 */
package com.galvibex.android.app.model.feed;

import com.galvibex.android.app.model.Quest;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedQuestSlot extends IFeed {

    @SerializedName("data")
    private List<Quest> questSlots = new ArrayList<>();

    @Override
    public Type getType() {
        return Type.QUEST_SLOT;
    }

    public List<Quest> getQuestSlots() {
        return questSlots;
    }
}
