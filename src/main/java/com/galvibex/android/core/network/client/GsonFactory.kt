/*
 * Provides a Gson field naming strategy that writes camelCase field names as lower snake_case JSON
 * keys.
 */
package com.galvibex.android.core.network.client

import com.google.gson.FieldNamingStrategy
import java.lang.reflect.Field
import java.util.Locale

class GsonFactory {
    // Turns camelCase field names into lower snake_case regardless of the default locale.
    class LocaleAgnosticFieldNamingStrategy : FieldNamingStrategy {
        override fun translateName(field: Field): String {
            val fieldName = field.name
            val separator = "_"
            val stringBuilder = StringBuilder()
            val length = fieldName.length
            for (i in 0 until length) {
                val character = fieldName[i]
                // An underscore goes before each uppercase letter except the first character, and
                // each capital in a run gets its own. For example, "userId" becomes "user_Id" and
                // then "user_id", "userID" ends as "user_i_d", and "Name" stays "name".
                if (Character.isUpperCase(character) && stringBuilder.isNotEmpty()) {
                    stringBuilder.append(separator)
                }
                stringBuilder.append(character)
            }
            val separatedFieldName = stringBuilder.toString()
            return separatedFieldName.lowercase(Locale.ROOT)
        }
    }
}
