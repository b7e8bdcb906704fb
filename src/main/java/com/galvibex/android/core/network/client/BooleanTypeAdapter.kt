/*
 * Gson adapter that reads booleans sent as true/false, as numbers or as null, and writes them back
 * as plain JSON booleans or null.
 */
package com.galvibex.android.core.network.client

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

// Reads booleans given either as JSON booleans or as numbers (0 = false).
class BooleanTypeAdapter : TypeAdapter<Boolean?>() {
    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

    override fun read(`in`: JsonReader): Boolean? {
        when (`in`.peek()) {
            JsonToken.BOOLEAN -> {
                return `in`.nextBoolean()
            }
            JsonToken.NUMBER -> {
                // Any non-zero integer counts as true, e.g. 2 or -1 gives true. A fraction such as
                // 0.5 makes nextInt throw.
                return `in`.nextInt() != 0
            }
            JsonToken.NULL -> {
                // nextNull consumes the null token so the reader moves past it before null is
                // returned.
                `in`.nextNull()
                return null
            }
            else -> throw IllegalStateException("Expected BOOLEAN or NUMBER but was " + `in`.peek())
        }
    }
}
