package com.galvibex.android.app.view.button

/**
 * Initializer of a lazily read button limit (how many times a button may be used), e.g.
 * `by lazy(ButtonLimitInitializer(5))`.
 */
class ButtonLimitInitializer(private val limit: Int) : () -> Int {
    override fun invoke(): Int = limit
}
