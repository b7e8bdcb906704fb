package com.galvibex.android.app.persistence.event

/**
 * Posted on the EventBus when the storage-permission explanation is closed without granting access.
 */
class StorageDismissedEvent
