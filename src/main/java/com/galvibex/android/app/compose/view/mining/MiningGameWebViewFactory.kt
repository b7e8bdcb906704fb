package com.galvibex.android.app.compose.view.mining

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.galvibex.android.app.viewModel.MiningGameViewModel

/**
 * MiningGameView's AndroidView factory: the view model's one game WebView, taken off the view it
 * was in before, as a new counter value builds the AndroidView again around the same WebView.
 */
fun createWebViewFactory(viewModel: MiningGameViewModel): (Context) -> View = {
    viewModel.webView.also { (it.parent as? ViewGroup)?.removeView(it) }
}
