/*
 * Holds descriptive fields of a view obstructing the banner, printed through toString in the
 * failure log.
 */
package com.drabenex.xmediator.core.domain.banner.impressiontracking

internal data class ObstructingViewInfo(
    var className: String? = null,
    var parentClassName: String? = null,
    var contentDescription: String? = null,
) {
    override fun toString(): String =
        "ObstructingViewInfo(className=$className, parentClassname=$parentClassName, contentDescription=$contentDescription)"
}
