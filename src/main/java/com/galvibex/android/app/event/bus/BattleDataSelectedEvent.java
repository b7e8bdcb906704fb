package com.galvibex.android.app.event.bus;

import com.galvibex.android.app.model.BattleCreateData;

/** The battle form's choices (game, duration, place, picture) were picked. */
public class BattleDataSelectedEvent {

    public final BattleCreateData data;

    public BattleDataSelectedEvent(BattleCreateData data) {
        this.data = data;
    }
}
