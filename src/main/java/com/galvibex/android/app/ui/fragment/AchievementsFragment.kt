/*
 * Inflates a layout, then on view creation sends one batched RPC through the shared Retrofit
 * service and binds the reply to the grid and the empty text. The batch answer arrives as an
 * untyped list. Its first element is turned into a Gson JSON tree and read back as the typed
 * achievements response, so that element must be the reply to the one request sent.
 */
package com.galvibex.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.ApiNewService
import com.galvibex.android.app.client.rpc.request.GetUserAchievementsRpcRequest
import com.galvibex.android.app.client.rpc.response.GetUserAchievementsRpcResponse
import com.galvibex.android.app.view.AchievementsView
import com.google.gson.Gson

/**
 * The achievements screen's page (AchievementsActivity): the user's own
 * achievements (achievement.getUserStatus without a user), in AchievementsView's grid;
 * none shows the empty text.
 */
class AchievementsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_achievements, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val api = AppController.getInstance().appComponent.retrofit.create(ApiNewService::class.java)
        ApiManager.makeApiCall(api.batchDifferentRequest(listOf(GetUserAchievementsRpcRequest(null))),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(response: ArrayList<Any>) {
                    // The answer can arrive after the fragment has left its context;
                    // getAchievements needs one, so the reply is then dropped.
                    val context = context ?: return
                    val gson = Gson()
                    val reply = gson.fromJson(gson.toJsonTree(response.first()), GetUserAchievementsRpcResponse::class.java)
                    // A reply without a result is treated like having no achievements, so the
                    // empty text shows instead of a grid.
                    val achievements = if (reply.result != null) reply.getAchievements(context) else ArrayList()
                    view.findViewById<AchievementsView>(R.id.achievementsView)!!.setData(achievements, true)
                    view.findViewById<View>(R.id.emptyText)!!.visibility = if (achievements.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }
}
