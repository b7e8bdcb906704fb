/*
 * Names five mining screen states, from before the first session to the end of mining.
 */
package com.galvibex.android.feature.mining.ui

private enum class PreviewState {
    BEFORE_FIRST_SESSION,
    DURING_SESSION,
    DURING_SESSION_WITH_BOOST,
    SESSION_ENDED,
    MINING_ENDED,
}
