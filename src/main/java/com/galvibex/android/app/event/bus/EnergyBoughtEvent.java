package com.galvibex.android.app.event.bus;

/** Battle energy was bought with coins; the coins it cost. */
public class EnergyBoughtEvent {

    private final int coins;

    public EnergyBoughtEvent(int coins) {
        this.coins = coins;
    }

    public int getCoins() {
        return coins;
    }
}
