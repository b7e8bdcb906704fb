package com.galvibex.android.app.persistence.event

import com.galvibex.android.app.model.Cover

/** Posted on the EventBus when a cover's animation JSON has been saved to fileName. */
class JsonDownloadedEvent(val cover: Cover, val fileName: String)
