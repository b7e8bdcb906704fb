package com.galvibex.android.app.persistence.event

/** Posted on the EventBus when the backend answers with a ban code (-32020 or 1074). */
class UserBannedEvent
