package com.drabenex.xmediator.core.api.entities

/**
 * Keeps copy() as internal as the constructor, so outside the module events come only from
 * standard and custom.
 */
@ConsistentCopyVisibility
data class AppEvent internal constructor(
    val name: String,
    val properties: CustomProperties?,
    internal val custom: Boolean?,
) {
    /**
     * custom is null for standard events and true for custom ones, never false.
     */
    companion object {
        /**
         * Create an instance of [AppEvent] for a standard event, named after the given [AppEventName].
         */
        @JvmStatic
        @JvmOverloads
        fun standard(name: AppEventName, properties: CustomProperties? = null): AppEvent = AppEvent(
            name = name.value,
            properties = properties,
            custom = null,
        )

        /**
         * Create an instance of [AppEvent] for a custom event with the given name.
         */
        @JvmStatic
        @JvmOverloads
        fun custom(name: String, properties: CustomProperties? = null): AppEvent = AppEvent(
            name = name,
            properties = properties,
            custom = true,
        )
    }
}
