package com.galvibex.android.app.compose.view.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.core.ui.compose.LoadingView

/**
 * Only callable inside a lazy list item, since it extends LazyItemScope.
 */
@Composable
fun LazyItemScope.getLoadingPlaceholderContent() {
    // Shows six placeholder rows with 160dp above and below, standing in for content that is still
    // loading.
    LoadingView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 160.dp),
        count = 6
    )
}

@Composable
fun LazyItemScope.getCircularLoaderContent() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = colorResource(R.color.primary)
        )
    }
}

@Composable
fun LazyItemScope.getBottomSpacerContent() {
    // Leaves 80dp of empty scroll room after the last item.
    Spacer(modifier = Modifier.height(80.dp))
}
