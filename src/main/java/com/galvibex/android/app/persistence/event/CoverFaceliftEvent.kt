package com.galvibex.android.app.persistence.event

/**
 * Posted on the EventBus when the unlocked-cover hint is closed: the profile then shows the covers
 * the user has received.
 */
class CoverFaceliftEvent
