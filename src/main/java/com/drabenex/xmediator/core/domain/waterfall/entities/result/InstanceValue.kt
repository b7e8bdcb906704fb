/*
 * Ranks instances by priority, with a larger priority sorting first; equal priorities compare by
 * ecpm, so (1.0, 2) precedes (3.0, 1).
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

data class InstanceValue(@JvmField val ecpm: Float, @JvmField val priority: Int) : Comparable<InstanceValue> {
    override fun compareTo(other: InstanceValue): Int {
        val compareTo = -priority.compareTo(other.priority)
        val cmp = ecpm.compareTo(other.ecpm)
        return if (compareTo != 0) compareTo else cmp
    }
}
