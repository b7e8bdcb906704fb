/*
 * Handles the batched mining response requested by openMinings. It finds the mining result among
 * the response items, keeps the claimable events and shows either a single mining sheet or the
 * mining list. The owner's loadingMinings flag is cleared on error and after every response, even
 * one with no matching item, so a later tap can request again.
 */
package com.galvibex.android.app.ui.fragment

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.MiningGetAllRpcRequest
import com.galvibex.android.feature.mining.client.response.MiningGetAllRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.feature.mining.model.Mining
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MiningListBottomSheetFragment

class NewGameFragmentProgressDialogCallbackOpenMinings1(
    private val owner: NewGameFragmentProgressDialogCallback,
    private val fragment: NewGameFragment
) :
    ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(e: Throwable) {
        owner.loadingMinings = false
    }

    override fun onNext(response: ArrayList<Any>) {
        for (item in response) {
            if (ApiHelper.getResponseId(item) == MiningGetAllRpcRequest.REQUEST_ID) {
                val miningResponse = ApiHelper.getResponse(item, MiningGetAllRpcResponse::class.java)
                val minings = ArrayList<Mining>()

                miningResponse.result?.miningEvents?.let {
                    for (mining in it) {
                        if (mining.isClaimAllowed()) {
                            minings.add(mining)
                        }
                    }
                }

                // Exactly one claimable mining opens its sheet directly; zero or several open the
                // list.
                if (minings.size == 1) {
                    try {
                        MiningBottomSheetFragment.show(fragment.activity, minings[0])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        // The list gets the id of a main mining. If several are main, the last one
                        // wins: claimable ids 4, 7 and 9 with 7 and 9 main give 9. With no main
                        // mining, the id is null.
                        var main: Int? = null
                        for (mining in minings) {
                            if (mining.isMain) {
                                main = mining.id
                            }
                        }

                        val fr = MiningListBottomSheetFragment.newInstance(main)
                        // Closing the list moves the post-game chain on.
                        fr.dismissCallback = fragment.dismissProgressDialogCallback
                        fragment.activity?.let {
                            fr.show(it.supportFragmentManager, fr.tag)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        owner.loadingMinings = false
    }
}
