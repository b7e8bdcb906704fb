package com.galvibex.android.app.persistence.event;

/** A challenge went out; removeContentBefore asks the screen that opened it to drop the content it showed before. */
public class ChallengeSentEvent {

    public final boolean removeContentBefore;

    public ChallengeSentEvent(boolean removeContentBefore) {
        this.removeContentBefore = removeContentBefore;
    }
}
