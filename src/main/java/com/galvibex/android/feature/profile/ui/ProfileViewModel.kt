package com.galvibex.android.feature.profile.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvibex.android.core.model.profile.NewApiProfile
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.core.network.token.TokenStorage
import com.galvibex.android.feature.profile.client.DeleteAccountRequest
import com.galvibex.android.feature.profile.client.GetUserRequest
import com.galvibex.android.feature.profile.client.LogoutRequest
import com.galvibex.android.feature.profile.client.ProfileApiService
import com.galvibex.android.feature.profile.client.UpdateNicknameRequest
import com.galvibex.android.feature.profile.client.UpdatePhotoBase64Request
import com.galvibex.android.feature.profile.client.UpdatePushNotificationsRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileApiService: ProfileApiService,
    private val tokenStorage: TokenStorage,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /** The signed-in user as user.get last answered it, or the error of the last failed call. */
    private val _profileState = MutableLiveData<Any?>()
    val profileState: LiveData<Any?> get() = _profileState

    private val _profileDisplayData = MutableLiveData<ProfileDisplayData?>()
    val profileDisplayData: LiveData<ProfileDisplayData?> get() = _profileDisplayData

    /**
     * photoUrl is the only nullable field; isAnonymous is carried separately from the two names.
     */
    data class ProfileDisplayData(
        val fullName: String,
        val nickName: String,
        val photoUrl: String?,
        val isAnonymous: Boolean
    )

    /** Loads the signed-in user (user.get) into profileDisplayData. */
    fun loadProfile() {
        call(profileApiService.getUser(GetUserRequest(GetUserRequest.GetUserParams(null))), {}) { response ->
            val user = response.result ?: return@call
            _profileState.value = user
            _profileDisplayData.value = user.toDisplayData()
        }
    }

    /** Changes the nickname; the profile is loaded again once the server has taken it. */
    fun updateNickname(nickname: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        call(profileApiService.updateNickname(UpdateNicknameRequest(UpdateNicknameRequest.Params(nickname))), onError) {
            loadProfile()
            onSuccess()
        }
    }

    /** Uploads a new profile photo, base64-encoded PNG. */
    fun updatePhoto(photoBase64: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        call(profileApiService.updatePhotoBase64(UpdatePhotoBase64Request(UpdatePhotoBase64Request.Params(photoBase64))), onError) {
            loadProfile()
            onSuccess()
        }
    }

    fun updatePushNotifications(allowed: Boolean) {
        val params = UpdatePushNotificationsRequest.Params(UpdatePushNotificationsRequest.PushSettings(allowed))
        call(profileApiService.updatePushNotifications(UpdatePushNotificationsRequest(params)), {}) {}
    }

    /** Logs out on the server; only once it has agreed are the tokens dropped and [onLoggedOut] run. */
    fun logout(onLoggedOut: () -> Unit, onError: (String) -> Unit) {
        call(profileApiService.logout(LogoutRequest()), onError) {
            clearSession()
            onLoggedOut()
        }
    }

    /** Deletes the account on the server; the local session then ends as on logout. */
    fun deleteAccount(onDeleted: () -> Unit, onError: (String) -> Unit) {
        call(profileApiService.deleteAccount(DeleteAccountRequest()), onError) {
            clearSession()
            onDeleted()
        }
    }

    private fun clearSession() {
        tokenStorage.accessToken = ""
        tokenStorage.refreshToken = ""
        _profileState.value = null
        _profileDisplayData.value = null
    }

    /**
     * Runs [request] off the main thread and hands its reply to [onSuccess] on the main thread. An
     * error reply or a failed call is kept in profileState and its message goes to [onError].
     */
    private fun <T : BaseJsonRpcResponse> call(request: Observable<T>, onError: (String) -> Unit, onSuccess: (T) -> Unit) {
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val error = response.error
                    if (error != null) {
                        _profileState.value = error
                        onError(error.message ?: "Error ${error.code}")
                    } else {
                        onSuccess(response)
                    }
                }, { t ->
                    _profileState.value = t
                    onError(t.message ?: t.javaClass.simpleName)
                })
        )
    }

    private fun NewApiProfile.toDisplayData(): ProfileDisplayData {
        val personal = personal
        val fullName = listOfNotNull(personal?.firstname, personal?.lastname).joinToString(" ").trim()
        return ProfileDisplayData(
            fullName = fullName,
            nickName = personal?.nickname.orEmpty(),
            photoUrl = personal?.photo,
            isAnonymous = about?.isAnonymous == true,
        )
    }

    /**
     * Runs once, when this ViewModel is finally cleared, so everything collected in disposables is
     * handled here.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
