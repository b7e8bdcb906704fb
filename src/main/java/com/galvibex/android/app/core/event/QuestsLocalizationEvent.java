package com.galvibex.android.app.core.event;

/** The quests' localized texts were loaded. */
public class QuestsLocalizationEvent {
}
