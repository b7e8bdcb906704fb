package com.galvibex.android.app.event.game;

import com.galvibex.android.app.model.NewGame;

/** A game was picked for a battle from inside the game screen. */
public class GameSelectedInGameEvent {

    public final NewGame game;

    public GameSelectedInGameEvent(NewGame game) {
        this.game = game;
    }
}
