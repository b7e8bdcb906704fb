/*
 * Function that ignores its argument and always returns null.
 */
package com.galvibex.android.feature.quests.ui

internal object NullItemLambda : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
