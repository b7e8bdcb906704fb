/*
 * Sorts TaskCategory values in ascending order of their order field, using Kotlin's compareValues.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.model.telegram.TaskCategory
import kotlin.comparisons.compareValues

class TaskCategoryOrderComparator : kotlin.Comparator<TaskCategory> {
    override fun compare(o1: TaskCategory, o2: TaskCategory): Int = compareValues(o1.order, o2.order)
}
