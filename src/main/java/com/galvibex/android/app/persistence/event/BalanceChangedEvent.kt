package com.galvibex.android.app.persistence.event

/** Posted on the EventBus once the balance view has finished counting up a new balance. */
class BalanceChangedEvent
