package com.galvibex.android.feature.profile.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvibex.android.core.network.token.TokenStorage
import com.galvibex.android.feature.profile.client.ProfileApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileApiService: ProfileApiService,
    private val tokenStorage: TokenStorage,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val _profileState = MutableLiveData<Any?>()

    private val _profileDisplayData = MutableLiveData<ProfileDisplayData?>()

    /**
     * photoUrl is the only nullable field; isAnonymous is carried separately from the two names.
     */
    data class ProfileDisplayData(
        val fullName: String,
        val nickName: String,
        val photoUrl: String?,
        val isAnonymous: Boolean
    )

    /**
     * Runs once, when this ViewModel is finally cleared, so everything collected in disposables is
     * handled here.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }
}
