/*
 * Describes one task category, filled by Gson from the named JSON keys and passable as Parcelable
 * or Serializable, with imageUrl as its only optional field.
 */
package com.galvibex.android.app.model.telegram

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/*
This class represents a category of a task.
 */
@Parcelize
class TaskCategory(
    @SerializedName("id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("imageUrl")
    var imageUrl: String?,
    @SerializedName("order")
    var order: Int
) : Parcelable, Serializable {
    companion object {
        /**
         * This getter builds a fresh sample category on every read.
         */
        val testInstance: TaskCategory
            get() = TaskCategory(
                id = 1,
                name = "Test Category",
                imageUrl = "https://example.com/category.jpg",
                order = 1
            )
    }
}
