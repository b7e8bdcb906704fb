/*
 * Tracks the repetition index, the section gameplay count, exps and tickets as LiveData, updated
 * from a status RPC result or by counting gameplays locally. Every write goes through postValue,
 * so observers receive values asynchronously on the main thread. Only the marker int is parcelled,
 * so an unparcelled copy starts again from zeros.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.rpc.response.GetRepetitiveGameplayStatusRpcResponse

class RepetitiveProgress : Parcelable {

    var repetitionIndex: MutableLiveData<Int> = MutableLiveData()
    var sectionGameplays: MutableLiveData<Int> = MutableLiveData()
    var expsCount: MutableLiveData<Int> = MutableLiveData()
    var ticketsCount: MutableLiveData<Int> = MutableLiveData()

    // Last count handed to sectionGameplays.postValue, readable before the post is dispatched.
    private var postedGameplays = 0

    init {
        repetitionIndex.postValue(0)
        sectionGameplays.postValue(0)
        expsCount.postValue(0)
        ticketsCount.postValue(0)
    }

    /**
     * Example: after setData posts 3 and before delivery, two calls post 4 and then 5. Basing the
     * count on the LiveData value would post 1 both times.
     */
    fun increaseGamplays() {
        // Reads the last posted count, including one still pending from postValue.
        synchronized(this) {
            sectionGameplays.postValue(++postedGameplays)
        }
    }

    fun setData(result: GetRepetitiveGameplayStatusRpcResponse.Result) {
        repetitionIndex.postValue(result.repetitionIndex)
        // Uses the same lock as increaseGamplays, so no increment can land between resetting
        // postedGameplays and posting the new count.
        synchronized(this) {
            postedGameplays = result.sectionGameplays
            sectionGameplays.postValue(result.sectionGameplays)
        }
        // A null reward posts null into both exps and tickets.
        expsCount.postValue(result.reward?.expsCount)
        ticketsCount.postValue(result.reward?.ticketsCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RepetitiveProgress> = Creator()
    }

    class Creator : Parcelable.Creator<RepetitiveProgress> {
        override fun newArray(size: Int): Array<RepetitiveProgress?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): RepetitiveProgress {
            source.readInt()
            return RepetitiveProgress()
        }
    }

}
