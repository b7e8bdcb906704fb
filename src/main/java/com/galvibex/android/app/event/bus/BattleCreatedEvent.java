package com.galvibex.android.app.event.bus;

import com.galvibex.android.app.model.NewBattle;

/** A battle was created on the server. */
public class BattleCreatedEvent {

    public final NewBattle battle;

    public BattleCreatedEvent(NewBattle battle) {
        this.battle = battle;
    }
}
