package com.drabenex.xmediator.core.utils.logging

/**
 * A log line's category (tag). Named categories are added as extensions of [Companion] next to
 * the code that uses them.
 */
@JvmInline
value class Category(val value: String) {
    override fun toString(): String = value

    companion object {
        @get:JvmName("getDefault_07kVy60")
        val default: Category = Category("XMEDIATOR")

        /** For the Java files, which build categories through this JVM name. */
        @JvmStatic
        @JvmName("constructor_impl")
        fun of(value: String): Category = Category(value)
    }
}
