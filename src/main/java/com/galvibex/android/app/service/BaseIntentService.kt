package com.galvibex.android.app.service

import android.app.IntentService
import android.content.Context
import androidx.room.Room
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.ApiService
import com.galvibex.android.app.client.response.BaseResponse
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.database.Database
import io.reactivex.Observable

/**
 * Base of the app's background jobs: each runs its intents one at a time on the service's worker
 * thread with the app's clients at hand, the JSON-RPC service (rpcClient), the old REST service
 * (mApiService), the preferences and the local database.
 */
abstract class BaseIntentService(name: String) : IntentService(name) {

    protected lateinit var rpcClient: ApiNewService

    protected lateinit var mApiService: ApiService

    protected lateinit var mPrefsHelper: SharedPrefsHelper

    protected lateinit var mDatabase: Database

    override fun onCreate() {
        super.onCreate()
        val component = (application as AppController).appComponent
        rpcClient = component.newApiService
        mPrefsHelper = component.sharedPrefsHelper
        ApiClient.init(applicationContext)
        mApiService = ApiClient.create(ApiService::class.java)
        mDatabase = database(applicationContext)
    }

    /** Sends one JSON-RPC request whose reply carries nothing but success or an error. */
    protected fun wrap(request: Any): Observable<BaseJsonRpcResponse> = rpcClient.baseRequest(request)

    /** An old REST reply the server marked as failed (it carries an error) is not used. */
    fun isResponseValid(response: BaseResponse?): Boolean = response?.error == null

    companion object {
        private var database: Database? = null

        /** The app's local database, opened once. */
        @JvmStatic
        @Synchronized
        fun database(context: Context): Database =
            database ?: Room.databaseBuilder(context.applicationContext, Database::class.java, "app-database").build().also { database = it }
    }
}
