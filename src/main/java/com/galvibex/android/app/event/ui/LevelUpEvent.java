package com.galvibex.android.app.event.ui;

/** Posted once the star animation of a game's accomplishments has ended and the player reached a new level. */
public class LevelUpEvent {
}
