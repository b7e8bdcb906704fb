/*
 * Posts several JSON-RPC requests as one batch body to the root path, and the replies come back
 * untyped, as a list.
 */
package com.galvibex.android.core.network.rpc

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface BatchApiService {
    @POST("/")
    fun batchDifferentRequest(@Body params: ArrayList<BaseJsonRpcRequest>): Observable<ArrayList<Any>>
}
