package com.galvibex.android.app.model;

/**
 * The quest slots block ("quest_slots") that the old REST replies carry in their achievements.
 * Nothing reads its content yet, so it holds no fields.
 */
public class QuestSlots {
}
