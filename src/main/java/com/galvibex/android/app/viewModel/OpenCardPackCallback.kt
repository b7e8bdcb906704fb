/*
 * Handles the reply to opening an avatar card pack. For the response whose id is the pack-opening
 * one, it posts the revealed avatar parts to ShopViewModel.avatarPartsLiveData and clears the
 * progress flag. Every posted value is a list: an error, a missing result or missing parts post an
 * empty one.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.AvatarOpenPackRpcResponse
import com.galvibex.android.app.helper.ApiHelper

class OpenCardPackCallback(private val viewModel: ShopViewModel) :
    ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(e: Throwable) {
        viewModel.avatarPartsLiveData.postValue(ArrayList())
        viewModel.prgLvl.postValue(false)
    }

    override fun onNext(t: ArrayList<Any>) {
        for (r in t) {
            when (ApiHelper.getResponseId(r)) {
                "AVATAR_OPEN_PACK" -> {
                    val response = ApiHelper.getResponse<AvatarOpenPackRpcResponse>(
                        r,
                        AvatarOpenPackRpcResponse::class.java
                    )
                    viewModel.avatarPartsLiveData.postValue(
                        if (response.result == null) ArrayList()
                        else response.result?.avatarParts ?: ArrayList()
                    )
                    viewModel.prgLvl.postValue(false)
                }
            }
        }
    }
}
