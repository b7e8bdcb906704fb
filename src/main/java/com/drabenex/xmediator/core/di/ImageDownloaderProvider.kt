package com.drabenex.xmediator.core.di

import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.ImageDownloader
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.InMemoryImagesRepository
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.OkHttpImageDownloader

internal object ImageDownloaderProvider : ClassProvider<ImageDownloader>(::imageDownloader)

/**
 * The suite's network logos come through the SDK's OkHttp client and are kept for the run.
 */
private fun imageDownloader(): ImageDownloader = OkHttpImageDownloader(DIComponent.okHttpClient, InMemoryImagesRepository)
