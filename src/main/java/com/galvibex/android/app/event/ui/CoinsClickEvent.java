package com.galvibex.android.app.event.ui;

/**
 * Posted on the default EventBus when the coins of the user's progress bar (UserProgressView) are
 * tapped; the screen showing the bar decides what follows.
 */
public class CoinsClickEvent {
}
