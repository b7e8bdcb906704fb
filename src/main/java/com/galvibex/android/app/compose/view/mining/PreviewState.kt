/*
 * Lists five mining preview phases as an enum visible only inside this file.
 */
package com.galvibex.android.app.compose.view.mining

private enum class PreviewState {
    BEFORE_FIRST_SESSION,
    DURING_SESSION,
    DURING_SESSION_WITH_BOOST,
    SESSION_ENDED,
    MINING_ENDED
}
