/*
 * Declares an empty type that has no fields or methods.
 */
package com.galvibex.android.app.model;

public class QuestSlotParams {
}
