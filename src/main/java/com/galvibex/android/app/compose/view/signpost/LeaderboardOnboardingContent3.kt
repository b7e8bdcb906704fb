package com.galvibex.android.app.compose.view.signpost

/**
 * Returns at once without suspending, so callers continue immediately.
 */
suspend fun leaderboardOnboardingContent3(){
    // Intentionally does nothing.
}
