package com.galvibex.android.app.events.model;

/** The game's result dialog was dismissed. */
public class DialogDismissedEvent {
}
