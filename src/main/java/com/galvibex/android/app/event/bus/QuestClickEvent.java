package com.galvibex.android.app.event.bus;

import com.galvibex.android.app.model.Quest;

/**
 * A quest tapped in the feed's quest slots; source is its 1-based slot.
 */
public class QuestClickEvent {

    private final Quest quest;
    private final int source;

    public QuestClickEvent(Quest quest, int source) {
        this.quest = quest;
        this.source = source;
    }

    public Quest getQuest() {
        return quest;
    }

    public int getSource() {
        return source;
    }
}
