/*
 * Shows a mining game screen driven by an activity-scoped MiningGameViewModel. It finds the
 * hosting ComponentActivity and reads the model's state and counter flows. From the state it picks
 * an Android view made by createWebViewFactory, a progress spinner while downloading, or an empty
 * box of the same size.
 */
package com.galvibex.android.app.compose.view.mining

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.viewModel.MiningGameViewModel

@Composable
fun MiningGameView(modifier: Modifier) {
    val context = LocalContext.current

    val activity = remember(context) {
        var ctx: Context = context
        // Unwraps ContextWrapper layers until a ComponentActivity is reached; if the chain ends on
        // a plain Context, the cast fails and error throws IllegalStateException.
        while (ctx is ContextWrapper) {
            if (ctx is ComponentActivity) break
            ctx = ctx.baseContext
        }
        ctx as? ComponentActivity ?: error("No ComponentActivity found in context chain")
    }

    val viewModel = remember(activity) {
        // Scoping to the activity lets every MiningGameView in it share one model, which also
        // outlives configuration changes.
        ViewModelProvider(activity).get(MiningGameViewModel::class.java)
    }

    val state by viewModel.state.collectAsState()
    val counter by viewModel.counter.collectAsState()

    when (state) {
        MiningGameViewModel.State.READY -> {
            // Each new counter value discards the old AndroidView and calls the factory again, so
            // the model can force a fresh view.
            key(counter) {
                AndroidView(
                    factory = remember(viewModel) { createWebViewFactory(viewModel) },
                    modifier = modifier
                )
            }
        }
        MiningGameViewModel.State.DOWNLOADING -> {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = colorResource(id = R.color.main_text_primary))
            }
        }
        else -> {
            Box(modifier = modifier)
        }
    }
}
