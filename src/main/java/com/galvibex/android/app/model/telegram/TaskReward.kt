/*
 * Wraps the optional virtual token given as a task's reward, filled by Gson from the virtualToken
 * key and passable as Parcelable or Serializable.
 */
package com.galvibex.android.app.model.telegram

import android.os.Parcelable
import com.galvibex.android.app.model.VirtualToken
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/*
This class represents a reward for a task.
 */
@Parcelize
class TaskReward(
    @SerializedName("virtualToken")
    var virtualToken: VirtualToken?
) : Parcelable, Serializable {
    companion object {
        /**
         * Each read builds a new reward around VirtualToken.testInstance, and Task.testInstance
         * uses it.
         */
        val testInstance: TaskReward
            get() = TaskReward(
                virtualToken = VirtualToken.testInstance
            )
    }
}
