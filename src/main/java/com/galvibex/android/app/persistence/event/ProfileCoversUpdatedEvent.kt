package com.galvibex.android.app.persistence.event

/** Posted on the EventBus when the profile covers have been loaded again. */
class ProfileCoversUpdatedEvent
