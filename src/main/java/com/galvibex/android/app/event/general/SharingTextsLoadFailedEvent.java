package com.galvibex.android.app.event.general;

/**
 * Posted when the sharing texts could not be downloaded (the older game screen's
 * get-sharing-texts request failed); the cached texts, if any, stay in use.
 */
public class SharingTextsLoadFailedEvent {
}
