/*
 * Represents a cover parsed from JSON and keeps a process-wide cache of covers in a companion
 * SparseArray keyed by id. setCovers or loadCoversFromDatabase fills the cache, and getCover,
 * getCoverForLevel and getCovers read from it. clear sets the cache to null. writeToParcel writes
 * only the int 1, and CREATOR reads back a default Cover.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray

import com.galvibex.android.app.database.Database
import com.google.gson.annotations.SerializedName

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class Cover : Parcelable {

    @SerializedName("id") var id: Int = 0
    @SerializedName("name") var name: String? = null
    @SerializedName("json_file") var jsonUrl: String? = null
    @SerializedName("picture") var image: String? = null
    @SerializedName("start_level") var startLevel: Int = 0
    var isSelected: Boolean = false
    var isDefault: Boolean = false


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Cover> {
        override fun createFromParcel(parcel: Parcel): Cover? {
            return if (parcel.readInt() != 0) Cover() else null
        }

        override fun newArray(size: Int): Array<Cover?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cover> = Creator()

        /**
         * This is null only after clear(). isCached reports exactly that, so it is true even for
         * an empty cache.
         */
        private var sCovers: SparseArray<Cover>? = SparseArray<Cover>()
        val isCached: Boolean
            get() = sCovers != null

        fun clear() {
            sCovers?.let { sCovers?.clear() }
            sCovers = null
        }

        /**
         * Scans entries in ascending id order and returns the first whose startLevel equals level,
         * or null if none does. For example, if covers 2 and 5 both start at level 10, level 10
         * returns cover 2. It also recreates an empty cache if the cache was cleared.
         */
        fun getCoverForLevel(level: Int): Cover? {
            if (sCovers == null) {
                sCovers = SparseArray()
            }

            var cover: Cover? = null
            val len = sCovers!!.size()
            for (i in 0 until len) {
                val key = sCovers!!.keyAt(i)
                val candidate = sCovers!!.get(key)
                if (candidate.startLevel == level) {
                    cover = candidate
                    break
                }
            }

            return cover
        }

        fun getCover(coverId: Int): Cover? {
            return sCovers?.let {
                sCovers!![coverId]
            }
        }

        /**
         * Needs a non-null cache. After clear(), with no later setCovers or getCoverForLevel, the
         * !! throws NullPointerException.
         */
        fun getCovers(): List<Cover> {
            val covers = ArrayList<Cover>()
            for (i in 0 until sCovers!!.size()) {
                covers.add(sCovers!!.get(sCovers!!.keyAt(i)))
            }
            return covers
        }

        /**
         * Replaces all contents. If two covers share an id, the one later in the list wins.
         */
        fun setCovers(covers: List<Cover>) {
            if (sCovers == null) {
                sCovers = SparseArray()
            }

            sCovers!!.clear()
            for (c in covers) {
                sCovers!!.put(c.id, c)
                Timber.d("Cover id: %s cover JSON: %s", c.id, c.jsonUrl)
            }
        }

        /**
         * Returns at once. The DAO read runs on the IO dispatcher and setCovers runs afterwards on
         * the main thread, so the cache can still hold its old contents when this call returns.
         */
        fun loadCoversFromDatabase(database: Database) {
            val scope = CoroutineScope(
                    Dispatchers.Main
            )
            scope.launch {
                val covers = withContext(Dispatchers.IO) { database.coverDao.all() }
                setCovers(covers)
            }
        }

    }
}
