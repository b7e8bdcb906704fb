package com.galvibex.android.app.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.common.SharedPrefsHelper

/**
 * Base of the app's view models: the loading flag the screens observe (also read as isLoading and
 * prgLvl), and the app's backend service and stored preferences, taken from the application.
 */
abstract class BaseViewModel : ViewModel() {

    /** Whether a request of this view model is running. */
    val loading = MutableLiveData<Boolean>(false)

    val isLoading: MutableLiveData<Boolean>
        get() = loading

    val loadingLiveData: MutableLiveData<Boolean>
        get() = loading

    val prgLvl: MutableLiveData<Boolean>
        get() = loading

    /** The backend's JSON-RPC service, as the application builds it. */
    @get:JvmName("apiServiceValue")
    val apiService: ApiNewService by lazy {
        AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)
    }

    fun apiService(): ApiNewService = apiService

    fun getApiService(): ApiNewService = apiService

    fun api(): ApiNewService = apiService

    fun apiManager(): ApiNewService = apiService

    /** The application's context. */
    fun getAppContext(): Context = AppController.getAppContext()

    /** The app's stored preferences. */
    val prefs: SharedPrefsHelper
        get() = AppController.getInstance().appComponent.sharedPrefsHelper

    fun prefs(): SharedPrefsHelper = prefs

    fun sharedPrefsHelper(): SharedPrefsHelper = prefs
}
