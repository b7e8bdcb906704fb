package com.galvibex.android.app.compose.view.mining

import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.draw.clip
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragmentCreateCallback
import com.galvibex.android.app.viewModel.MiningViewModel
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.feature.mining.model.Mining

/**
 * Emits the column and the header bar as siblings, so it relies on the caller's Box to stack them.
 * MiningBottomSheetScaffold provides that Box.
 */
@Composable
fun MiningBottomSheetBody(
    mining: Mining,
    model: MiningViewModel,
    activity: FragmentActivity,
    isKeyboardVisible: Boolean,
    callback: MiningBottomSheetFragmentCreateCallback,
) {
    val state = mining.state
    val scrollState = rememberScrollState()

    val ctx = LocalContext.current
    // Re-checked whenever the context changes
    val isNotificationGranted = remember(ctx) {
        ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS") ==
            PackageManager.PERMISSION_GRANTED
    }

    // The nested-scroll connection is placed before verticalScroll so scroll deltas reach the
    // hosting View hierarchy before or after this column consumes them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MiningTopCard(
            mining = mining,
            model = model,
            miningState = state,
            callback = callback
        )

        // When a code is required, the locked overlay replaces the bottom panel. The top card is
        // always shown.
        if (mining.isCodeEntryRequired) {
            lockedOverlayContent(callback = callback)
        }
        else {
            miningBottomPanel(
                mining = mining,
                model = model,
                state = state,
                isKeyboardVisible = isKeyboardVisible,
                isNotificationGranted = isNotificationGranted,
                callback = callback
            )
        }
    }

    // Composed after the column in the same Box, so the header bar is drawn over the column's top
    // edge and does not scroll with it.
    MiningHeaderBar(
        activity = activity,
        callback = callback,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    )
}

@Composable
fun MiningBottomSheetContent(
    model: MiningViewModel,
    activity: FragmentActivity,
    callback: MiningBottomSheetFragmentCreateCallback,
    modifier: Modifier = Modifier,
) {
    // Defaults to true, so the loading view shows until the LiveData first emits.
    val isLoading by model.loading.observeAsState(true)
    val isKeyboardVisible by model.keyboardVisible.observeAsState(false)

    // A null mining value renders nothing in the body, leaving only the gradient background.
    val miningLiveData = model.miningLiveData.observeAsState(initial = model.currentMining())

    MiningBottomSheetScaffold(
        isLoading = isLoading,
        modifier = modifier,
        content = {
            miningLiveData.value?.let { mining ->
                MiningBottomSheetBody(
                    mining = mining,
                    activity = activity,
                    model = model,
                    isKeyboardVisible = isKeyboardVisible,
                    callback = callback
                )
            }
        }
    )
}

@Composable
fun MiningBottomSheetScaffold(
    isLoading: Boolean,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {

    // The stops at 0, 0.5 and 1 map start, center and end colors to the top, middle and bottom of
    // the box.
    val bgGradient = Brush.verticalGradient(
        0f to colorResource(com.galvibex.android.core.ui.R.color.main_bg_page_gradient_start),
        0.5f to colorResource(com.galvibex.android.core.ui.R.color.main_bg_page_gradient_center),
        1f to colorResource(com.galvibex.android.core.ui.R.color.main_bg_page_gradient_end)
    )

    // Clip comes before background so the gradient is cut to the rounded top corners.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
            .background(brush = bgGradient),
    ) {
        // While loading, content is not composed at all, so the body's remembered scroll state and
        // permission check start fresh once loading ends.
        if (isLoading) LoadingView(modifier = Modifier.fillMaxSize()) else content()
    }
}

@Composable
fun MiningHeaderBar(
    activity: FragmentActivity,
    callback: MiningBottomSheetFragmentCreateCallback,
    modifier: Modifier
) {
    Box(
        modifier = modifier.height(48.dp),
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = remember(activity) { closeButtonFactory(activity) },
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .wrapContentHeight()
        )
    }
}

@Composable
fun MiningInProgressError() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                color = colorResource(R.color.body_bg_14),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = com.galvibex.android.core.ui.R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        body3Text(
            text = "Mining in progress. Please wait.",
            color = colorResource(R.color.body_text_8)
        )
    }
}
