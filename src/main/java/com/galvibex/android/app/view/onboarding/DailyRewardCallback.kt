package com.galvibex.android.app.view.onboarding

import com.galvibex.android.app.client.rpc.response.GetSquadInfoRpcResponse

/** What the onboarding pages report to their host: the daily-reward tap, and the pages to show next. */
interface DailyRewardCallback {
    fun onDailyRewardClick()
    fun showDailyReward()
    fun showSquad(result: GetSquadInfoRpcResponse.Result?)
}
