/*
 * Serializable holder for a single profile cover picture string.
 */
package com.galvibex.android.app.model.profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Cover(
    @SerializedName("picture")
    var picture: String
) : Serializable
