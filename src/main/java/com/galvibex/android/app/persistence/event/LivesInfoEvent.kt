package com.galvibex.android.app.persistence.event

import com.galvibex.android.app.model.Lives

/** Posted on the EventBus when the user taps the lives in the balance bar; carries the lives shown. */
class LivesInfoEvent {
    lateinit var lives: Lives
}
