package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

/** The networks' logos fetched in this app run, by address. */
internal object InMemoryImagesRepository {
    private val images = ConcurrentHashMap<String, Bitmap>()

    fun get(url: String): Bitmap? = images[url]

    fun save(url: String, image: Bitmap) {
        images[url] = image
    }
}
