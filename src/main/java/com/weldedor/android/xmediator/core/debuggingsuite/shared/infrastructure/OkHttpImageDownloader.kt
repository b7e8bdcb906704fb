/*
 * Downloads images for the suite over OkHttp. The in-memory store is checked first, and each
 * decoded bitmap is saved there, so a later call for the same address returns it without a
 * request.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.ImageDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Fetches an image once per app run; a failed fetch or an undecodable body gives null. */
internal class OkHttpImageDownloader(
    private val client: OkHttpClient,
    private val repository: InMemoryImagesRepository,
) : ImageDownloader {

    override suspend fun download(url: String): Bitmap? {
        // A cached bitmap is returned before any thread switch or network call.
        repository.get(url)?.let { return it }
        return withContext(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    // A non-success status or a missing body gives null and caches nothing, so a
                    // later call for that address tries again.
                    if (!response.isSuccessful || body == null) return@use null
                    BitmapFactory.decodeStream(body.byteStream())?.also { repository.save(url, it) }
                }
            } catch (e: Exception) {
                // Any exception ends here as null, including one thrown by Request.Builder for an
                // address it can't parse.
                XMediatorLogger.debug(Category.debuggingSuite) { "Image $url not fetched: ${e.message}" }
                null
            }
        }
    }
}
