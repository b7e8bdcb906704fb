package com.drabenex.xmediator.core.domain.banner

/**
 * Whether the app is in front of the user.
 */
enum class AppState {
    Foreground,
    Background,
}

/** The app's visibility is the app state; both names are in use. */
typealias AppVisibility = AppState
