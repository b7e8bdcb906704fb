/*
 * Maps stat names to tracking keys with the "bta" prefix, keeping any "hist_" marker as a "_hist"
 * infix.
 */
package com.drabenex.xmediator.core.domain.stats

object AdStatsKeys {
    const val CPM_LAST = "cpm_last"
    const val CPM_AVERAGE = "cpm_average"
    const val CPM_STANDARD_DEVIATION = "cpm_standard_deviation"
    const val IMPRESSION_COUNT = "impression_count"

    /**
     * Matching is by substring. For example, "hist_cpm_last" maps to "bta_hist_cpm" and
     * "impression_count" maps to "bta_count". Unmatched keys are returned unchanged.
     */
    fun getTrackStatKey(key: String): String = when {
        key.contains(CPM_LAST) -> cpmKey(key.contains("hist_"))
        key.contains(IMPRESSION_COUNT) -> countKey(key.contains("hist_"))
        key.contains(CPM_AVERAGE) -> cpmAvgKey(key.contains("hist_"))
        key.contains(CPM_STANDARD_DEVIATION) -> cpmStdDevKey(key.contains("hist_"))
        else -> key
    }

    /**
     * For example, buildKey("cpm_avg", true) gives "bta_hist_cpm_avg".
     */
    private fun buildKey(post: String, isHist: Boolean): String =
        "bta" + (if (isHist) "_hist" else "") + "_$post"

    private fun countKey(isHist: Boolean): String = buildKey("count", isHist)
    private fun cpmKey(isHist: Boolean): String = buildKey("cpm", isHist)
    private fun cpmAvgKey(isHist: Boolean): String = buildKey("cpm_avg", isHist)
    private fun cpmStdDevKey(isHist: Boolean): String =
        buildKey("cpm_std_dev", isHist)
}
