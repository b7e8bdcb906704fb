package com.galvibex.android.app.event.game;

import com.galvibex.android.app.model.NewGame;

/** A game was picked for a battle. */
public class GameSelectedEvent {

    public final NewGame game;

    public GameSelectedEvent(NewGame game) {
        this.game = game;
    }
}
