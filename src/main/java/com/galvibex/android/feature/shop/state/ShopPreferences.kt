/*
 * Contract for shop settings: a settable currency, an optional shop id and locale, and a user-data
 * callback that does nothing by default.
 */
package com.galvibex.android.feature.shop.state

import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse

interface ShopPreferences {
    fun setCurrency(currency: String)
    fun getCurrency(): String
    fun getShopId(): String?
    fun getLocale(): String?

    fun onUserData(data: BaseJsonRpcResponse.RpcUserData?) {
        // Default no-op implementation
    }
}
