package com.galvibex.android.app.events.model

/**
 * Posted on the EventBus when the user chooses to rate the app from the rating dialog; the screen
 * that subscribes opens the store's review.
 */
class RateGameEvent
