/*
 * Holds the parsed reply for recent withdrawal photos, a LastWithdrawalPhoto list under result.
 */
package com.galvibex.android.app.client.rpc.response

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.galvibex.android.app.model.LastWithdrawalPhoto
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
class GetLastWithdrawalPhotosRpcResponse : BaseJsonRpcResponse(), Parcelable {

    @SerializedName("result")
    var result: Result? = null

    @StabilityInferred(parameters = 0)
    class Result {

        /**
         * This is filled from the JSON key "withdrawalPhotos", not from the property's name, so
         * renaming the property does not change the key.
         */
        @SerializedName("withdrawalPhotos")
        lateinit var lastWithdrawals: ArrayList<LastWithdrawalPhoto>
    }
}
