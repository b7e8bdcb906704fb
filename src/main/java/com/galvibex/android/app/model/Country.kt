/*
 * Holds a country's nullable name and code, which Gson fills from the JSON keys "name" and "code";
 * the no-argument constructor leaves both null.
 */
package com.galvibex.android.app.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0) class Country(@field:SerializedName("name")
                    var name: String?, @field:SerializedName("code")
                    var code: String?
) : Serializable {
    constructor() : this(null, null) {}
}
