package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galvibex.android.app.AppController
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.rpc.request.AvatarOpenPackRpcRequest
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.app.model.Rarity
import com.galvibex.android.feature.cards.client.AvatarOpenPackRpcResponse
import com.galvibex.android.feature.cards.ui.CardPackClaimingDialogFragment

/**
 * Opens the rest of the card packs of one purchase after the first was opened in the pack
 * claiming dialog: one avatar.openPack of the same pack currency per token left to claim, sent
 * as one batch; the cards they give are revealed together in the claiming dialog, and once that
 * closes the callback hears packOpened and this fragment removes itself. It has no view of its
 * own.
 */
class OpenPackFragment : Fragment() {

    interface OpenPackCallback {
        fun packOpened()
    }

    private var prevVirtualTokenRarity: Rarity.Type? = null
    private var prevVirtualTokenId: Int = 0
    private var tokenIdsToClaim: LongArray = LongArray(0)
    private var callback: OpenPackCallback? = null

    companion object {
        fun newInstance(
            prevVirtualTokenRarity: Rarity.Type?,
            prevVirtualTokenId: Int,
            tokenIdsToClaim: LongArray,
            callback: OpenPackCallback?
        ) = OpenPackFragment().apply {
            this.prevVirtualTokenRarity = prevVirtualTokenRarity
            this.prevVirtualTokenId = prevVirtualTokenId
            this.tokenIdsToClaim = tokenIdsToClaim
            this.callback = callback
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first token's pack was opened in the claiming dialog; recreated by the system, or
        // for a single pack, there is nothing left to open.
        if (tokenIdsToClaim.size <= 1) {
            finish()
            return
        }
        val requests = ArrayList<Any>()
        tokenIdsToClaim.drop(1).forEach { _ -> requests.add(AvatarOpenPackRpcRequest(prevVirtualTokenId)) }
        val apiService = AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)
        ApiManager.makeApiCall(apiService.batchDifferentRequest(requests), object : ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onNext(response: ArrayList<Any>) {
                val parts = ArrayList<AvatarPart>()
                for (r in response) {
                    if (ApiHelper.getResponseId(r) == AvatarOpenPackRpcRequest.REQUEST_ID) {
                        ApiHelper.getResponse(r, AvatarOpenPackRpcResponse::class.java).result?.avatarParts?.let { parts.addAll(it) }
                    }
                }
                val activity = activity
                if (activity == null || parts.isEmpty()) {
                    finish()
                    return
                }
                CardPackClaimingDialogFragment.show(activity, null, parts)
                val manager = activity.supportFragmentManager
                manager.executePendingTransactions()
                val dialog = manager.fragments.lastOrNull { it is CardPackClaimingDialogFragment }
                if (dialog == null) {
                    finish()
                    return
                }
                manager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                        if (f !== dialog) return
                        fm.unregisterFragmentLifecycleCallbacks(this)
                        finish()
                    }
                }, false)
            }

            override fun onError(t: Throwable) {
                finish()
            }
        })
    }

    private fun finish() {
        callback?.packOpened()
        callback = null
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
