package com.drabenex.xmediator.core.infrastructure.repositories

/**
 * The ids of the instances kept out of the waterfall cache.
 */
interface PlacementFilter {
    fun getValues(): List<String>

    fun setValues(value: ArrayList<String>)

    fun excludedIds(): List<String> = getValues()
}
