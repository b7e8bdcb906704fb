package com.galvibex.android.app.persistence.event

/** Posted on the EventBus when the avatars of a game's players are in the avatar cache. */
class GameAvatarsLoadedEvent
