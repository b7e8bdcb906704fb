/*
 * Holds one game's id, name and image string, which Gson fills from the matching JSON keys.
 */
package com.galvibex.android.app.model

import com.google.gson.annotations.SerializedName

class UnlockedGame {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("image")
    var image: String = ""
}
