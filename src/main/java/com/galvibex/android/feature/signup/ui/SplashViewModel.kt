/*
 * Checks for a stored session when the view model is created. If token storage holds a refresh
 * token, it sets a navigate-to-main event; otherwise it sets nothing. Observers receive events
 * through LiveData, and the view model's Rx subscriptions are disposed when it is cleared.
 */
package com.galvibex.android.feature.signup.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galvibex.android.core.network.token.TokenStorage
import com.galvibex.android.feature.signup.client.SignupApiService

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(private val signupApi: SignupApiService,
                                           private val tokenStorage: TokenStorage) : ViewModel() {

    sealed class Event {
        /**
         * registrationMethod has a default, so the startup path below, which passes only three
         * values, leaves it at that default.
         */
        data class NavigateToMain(
            val isNewRegistration : Boolean,
            val userId: Int,
            val photoUrl: String?,
            val registrationMethod: String = ""
        ) : Event()
        data class GoogleAccountConflict(val idToken: String) : Event()
    }

    val events = MutableLiveData<Event>()
    val isLoading = MutableLiveData(false)
    val navigation = MutableLiveData<Event>()

    private val disposables = CompositeDisposable()


    init {
        // This uses direct value assignment, so it must run on the main thread. The event is
        // stored before any observer attaches, and LiveData hands the latest value to an observer
        // once it starts. A returning user is sent on as not newly registered, with userId 0 and
        // no photo.
        if(tokenStorage.refreshToken != null) events.value = Event.NavigateToMain(false, 0, null)
    }


    override fun onCleared() {
        super.onCleared()
        // Every subscription added to the bag is disposed here, so none outlives the view model.
        disposables.dispose()
    }
}
