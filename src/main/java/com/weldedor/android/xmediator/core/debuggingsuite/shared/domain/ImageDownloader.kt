package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain

import android.graphics.Bitmap

/**
 * Fetches the networks' logos the debugging suite shows; null when an image can't be had.
 */
interface ImageDownloader {
    suspend fun download(url: String): Bitmap?
}
