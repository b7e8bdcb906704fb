package com.galvibex.android.app.persistence.event

/** Posted on the EventBus when the session can't be renewed (refresh token expired or refused). */
class LogoutEvent
