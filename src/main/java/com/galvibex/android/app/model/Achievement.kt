package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An achievement of the user (achievement.getUserStatus / achievement.getUnread). Its text is a
 * string resource named by i18n.title; the screen that shows one gets it in its intent.
 */
@Parcelize
class Achievement(
    @SerializedName("i18n")
    var i18n: I18n? = null
) : Parcelable {

    @Parcelize
    class I18n(
        @SerializedName("title")
        var title: String? = null
    ) : Parcelable
}
