package com.galvibex.android.app.event.general;

/** The result dialog's name for {@link SharingTextsLoadFailedEvent}. */
public class SharingTextsFailedEvent extends SharingTextsLoadFailedEvent {
}
