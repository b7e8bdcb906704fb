/*
 * Copies the user data from an RPC response into local preferences and reads three of the stored
 * strings back. Strings go through PrefsUtils, while gems, tickets and money go through the
 * injected SharedPrefsHelper, so one call writes both stores but the getters read only the
 * PrefsUtils side. A null userData changes nothing.
 */
package com.galvibex.android.app.shop

import com.galvibex.android.app.common.SharedPrefsHelper
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.model.getTokenCentsInt
import com.galvibex.android.core.model.getTokenInt
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.feature.shop.state.ShopPreferences

import javax.inject.Singleton

@Singleton
class ShopPreferencesImpl(
    private val sharedPrefsHelper: SharedPrefsHelper
) : ShopPreferences {
    override fun onUserData(userData: BaseJsonRpcResponse.RpcUserData?) {
        // Each nested field is saved only when it is non-null, so a missing gems, tickets or money
        // value keeps whatever was stored before.
        userData?.let {
            PrefsUtils.setString("pref_user_premium_timestamp", it.premiumUntilTimestamp)
            PrefsUtils.setString("pref_user_disable_ads", it.disableAds)
            it.gems?.let { gems ->
                sharedPrefsHelper.saveInt(gems.getTokenInt(), "pref_user_gems")
            }
            it.tickets?.let { tickets ->
                sharedPrefsHelper.saveInt(tickets.getTokenInt(), "pref_user_tickets")
            }
            it.money?.let { money ->
                sharedPrefsHelper.saveMoneyCents(money.getTokenCentsInt())
            }
        }
    }

    override fun setCurrency(currency: String) {
        PrefsUtils.setString("pref_user_unlimited_lives_timestamp", currency)
    }

    /**
     * Both a missing key and a stored null collapse to the empty string, so callers never see
     * null.
     */
    override fun getCurrency(): String {
        return PrefsUtils.getString2("pref_user_disable_ads", "") ?: ""
    }

    override fun getLocale(): String {
        return PrefsUtils.getString2("pref_user_unlimited_lives_timestamp", "") ?: ""
    }

    override fun getShopId(): String {
        return PrefsUtils.getString2("pref_user_premium_timestamp", "") ?: ""
    }
}
