package com.galvibex.android.app.events.model

/**
 * Posted on the EventBus when a dialog is closed by the user (its close button or a fling), so the
 * screen behind it can go on.
 */
class DismissEvent
