package com.galvibex.android.app.persistence.event;

/** Asks the leaderboard to show the tiers hint when its first tab is selected. */
public class ShowTiersHintEvent {
}
