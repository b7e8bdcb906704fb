package com.galvibex.android.app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The game mission of a game-specific quest: what the game is asked to do (value, difficulty and
 * their data, handed to the game's web view) and how the quest shows it (name, picture).
 */
@Parcelize
class Mission(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("picture")
    var picture: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("difficulty")
    var difficulty: String? = null,
    @SerializedName("difficultyData")
    var difficultyData: String? = null,
    @SerializedName("levelMissionId")
    var levelMissionId: Int? = null,
    @SerializedName("levelMissionConfig")
    var levelMissionConfig: String? = null,
    @SerializedName("level")
    var level: Int? = null,
    @SerializedName("overallMissionOrder")
    var overallMissionOrder: Int? = null
) : Parcelable, Serializable
