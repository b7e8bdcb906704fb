/*
 * Gson-mapped holder for one Pagination object under the JSON key "pagination".
 */
package com.galvibex.android.app.client.model

import com.galvibex.android.core.model.Pagination
import com.google.gson.annotations.SerializedName

class PaginationTypes(
        @SerializedName("pagination")
        val pagination: Pagination
)
