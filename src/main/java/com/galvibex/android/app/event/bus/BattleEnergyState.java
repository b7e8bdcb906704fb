package com.galvibex.android.app.event.bus;

import com.galvibex.android.app.model.BattleCreateData;
import com.galvibex.android.app.model.NewGame;

/**
 * What the battle energy overlay opens the battle form with: the game, the screen it was opened from, the choices
 * made before (or null) and how many battles there are already (a divider shows under the form when there are).
 */
public class BattleEnergyState {

    private final NewGame game;
    private final String mode;
    private final BattleCreateData battle;
    private final int count;

    public BattleEnergyState(NewGame game, String mode, BattleCreateData battle, int count) {
        this.game = game;
        this.mode = mode;
        this.battle = battle;
        this.count = count;
    }

    public NewGame getGame() {
        return game;
    }

    public String getMode() {
        return mode;
    }

    public BattleCreateData getBattle() {
        return battle;
    }

    public int getCount() {
        return count;
    }
}
