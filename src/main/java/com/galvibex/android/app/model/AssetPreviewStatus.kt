package com.galvibex.android.app.model

/**
 * The state of an asset preview (a leaderboard or draw) as its `status` string names it: running,
 * or over and awaiting its results.
 */
enum class AssetPreviewStatus {
    ACTIVE,
    AWAITING;

    companion object {
        /** The status a `status` string names, in any case; null for any other value. */
        @JvmStatic
        fun of(status: String?): AssetPreviewStatus? = values().firstOrNull { it.name.equals(status, ignoreCase = true) }
    }
}
