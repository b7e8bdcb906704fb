package com.drabenex.xmediator.core.api.entities

/**
 * Free-form properties the publisher attaches to a load or to the user. Values are kept as given;
 * getString returns null for a missing key or a value that is not a String.
 */
class CustomProperties(val all: Map<String, Any> = emptyMap()) {

    fun getString(key: String): String? = all[key] as? String

    override fun equals(other: Any?): Boolean = other is CustomProperties && other.all == all

    override fun hashCode(): Int = all.hashCode()

    override fun toString(): String = "CustomProperties($all)"

    class Builder {
        private val values = LinkedHashMap<String, Any>()

        fun put(key: String, value: Any): Builder = apply { values[key] = value }

        fun build(): CustomProperties = CustomProperties(values.toMap())
    }
}

fun buildCustomProperties(block: CustomProperties.Builder.() -> Unit): CustomProperties =
    CustomProperties.Builder().apply(block).build()
