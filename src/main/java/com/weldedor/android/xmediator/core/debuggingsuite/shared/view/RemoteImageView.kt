package com.weldedor.android.xmediator.core.debuggingsuite.shared.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.utils.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * An image view that shows a picture fetched from an address (through the suite's image downloader);
 * it keeps what it shows when the picture can't be had.
 */
class RemoteImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ImageView(context, attrs) {
    private var job: Job? = null

    internal fun setImageUrl(url: String) {
        job?.cancel()
        job = CoroutineScope(DispatcherProvider().mainDispatcher.value).launch {
            DIComponent.getImageDownloader().download(url)?.let { setImageBitmap(it) }
        }
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        super.onDetachedFromWindow()
    }
}

/** Shows a network's logo, which the SDK's server keeps under the network's name. */
fun RemoteImageView.setNetworkImageUrlByName(name: String) =
    setImageUrl("${DIComponent.host}images/networks/${name.lowercase()}.png")
