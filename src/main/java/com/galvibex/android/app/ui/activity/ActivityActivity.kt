/*
 * Shows the signed-in user's notification feed as a paged, endlessly scrolling list that can be
 * refreshed by swiping. Each page is fetched through `loadNotifications`, which turns the
 * notifications into typed view holders with `createViewHolders` and either replaces or extends
 * the adapter's items. The `offset` and `isLoading` fields are shared by the refresh and load-more
 * callbacks and by the response handler, which advances `offset` by `pageSize` after each accepted
 * page. Some rows offer follow/unfollow or "claim all" actions, and these are sent back through
 * listener fields that call the API and report the outcome with toasts and analytics.
 */
package com.galvibex.android.app.ui.activity

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ActivityAdapter
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityBattleViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityChallengeViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityCheaterViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityCommentedViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityDislikedViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityFollowedViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityFriendRegisteredViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityFriendsFoundViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityHeaderViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityLikedViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityMentionedViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityNewGameViewHolder
import com.galvibex.android.app.adapter.viewholder.activity.ActivityScoreViewHolder
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.ClaimAllClient
import com.galvibex.android.app.client.rpc.request.FollowUserRpcRequest
import com.galvibex.android.app.client.rpc.request.NotificationsRequest
import com.galvibex.android.app.client.rpc.request.UnfollowUserRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseRpcResponse
import com.galvibex.android.app.client.rpc.response.ClaimAllRpcResponse
import com.galvibex.android.app.client.rpc.response.NotificationsResponse
import com.galvibex.android.app.data.FeedPrefs
import com.galvibex.android.app.helper.listener.ProfileCallback
import com.galvibex.android.app.model.NewNotification
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.service.CacheWriterIntentService
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity
import com.galvibex.android.app.ui.fragment.dialog.CheaterExplanationDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.ClaimResultDialogFragment
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.Analytics
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.view.EndlessRecyclerView
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ActivityActivity : EndlessRecyclerActivity() {

    /**
     * Created once in `initViews` before the first request, so the callbacks that dereference it
     * with `!!` rely on `onCreate` having run.
     */
    var adapter: ActivityAdapter? = null
        private set

    /**
     * Offset of the next page to request, starting at 0. It is reset to 0 on refresh and grows by
     * `pageSize` after each accepted response, so it runs 0, 20, 40 and so on.
     */
    var offset: Int = 0
    /**
     * True while a request is in flight, so a scroll to the bottom during a load does not start a
     * second request.
     */
    var isLoading: Boolean = false
    private val pageSize = 20
    /**
     * Re-read from shared preferences each time a page is turned into rows. `cheaterClickListener`
     * shows whatever value was read last.
     */
    var banStatus: String? = "ok"
        private set

    /**
     * Passed to every view holder's bind call, so each row knows which screen it is on.
     */
    private var screenName = ScreenName("activity", null, null, -1)

    companion object {
    }

    /**
     * `initViews` must run before the first `loadNotifications`, because the response handler uses
     * `adapter`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()

        // Load notifications
        loadNotifications(pageSize, offset)

        // Reset the stored activities sync count
        FeedPrefs.resetCount(this, "pref_last_activities_sync_count")
    }

    /**
     * Wires the adapter and the two paging callbacks. Both callbacks do nothing when offline.
     */
    private fun initViews() {
        adapter = ActivityAdapter(this)
        setAdapter(adapter)

        setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (!AppUtils.isOnline()) {
                    return
                }

                // The offset goes back to the first page and the list is cleared, so the response
                // is treated as page 0 and replaces the items.
                offset = 0
                resetList()

                // Load notifications
                loadNotifications(pageSize, offset)
            }
        })

        setEndlessCallback(object : EndlessRecyclerView.EndlessCallback {
            override fun onLoadMore() {
                if (!AppUtils.isOnline()) {
                    return
                }

                Timber.d("onLoadMore invoked")

                // The loading row is added even when a request is already running, and the next
                // accepted response or error removes it.
                adapter!!.addLoadingItem()

                if (!isLoading) {
                    loadNotifications(pageSize, offset)
                } else {
                    Timber.d("Activities are still being loaded")
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_activity
    }

    /**
     * Builds the rows for one page, in this order: an optional ban row, an optional header, and
     * then one row per notification in list order. It reads `offset` before the response handler
     * advances it, so `offset == 0` here means the first page.
     */
    private fun createViewHolders(list: List<NewNotification>): List<FeedViewHolder> {
        var loggedAvatarUrl: String? = null
        if (Profile.loggedInUser != null) {
            loggedAvatarUrl = Profile.loggedInUser!!.photo
        }
        val viewHolders = ArrayList<FeedViewHolder>()

        banStatus = sharedPrefsHelper.getString("pref_user_ban_status", null)
        // A ban row appears only when the stored status is present and is something other than
        // "ok". Both a missing value and "ok" produce no row.
        if (!TextUtils.isEmpty(banStatus) && !TextUtils.equals(banStatus, "ok")) {
            val cheater = ActivityCheaterViewHolder()
            cheater.setBanInfo(banStatus, cheaterClickListener)
            viewHolders.add(cheater)
        }

        // The header is added only on the first page and only while it has not been dismissed, so
        // appended pages never repeat it.
        if (!AppUtils.isActivityHeaderDismissed() && offset == 0) {
            viewHolders.add(ActivityHeaderViewHolder())
        }

        val size = list.size
        for (i in 0 until size) {
            val notification = list[i]
            // Notifications with an empty type are skipped, and types not named below fall through
            // the `when` and are also dropped silently.
            if (TextUtils.isEmpty(notification.type)) {
                continue
            }
            when (notification.type) {
                "battleInvitation" -> {
                    val battleInvite = ActivityBattleViewHolder()
                    battleInvite.setStatus(ActivityBattleViewHolder.BattleStatus.INVITED)
                    battleInvite.setContentClickListener(claimAllListener)
                    battleInvite.bind(notification, userApi, screenName)
                    viewHolders.add(battleInvite)
                }
                "battleEndingSoon" -> {
                    val battleEnding = ActivityBattleViewHolder()
                    battleEnding.setStatus(ActivityBattleViewHolder.BattleStatus.ENDING_SOON)
                    battleEnding.setContentClickListener(claimAllListener)
                    battleEnding.bind(notification, userApi, screenName)
                    viewHolders.add(battleEnding)
                }
                "battleEnded" -> {
                    val battleEnded = ActivityBattleViewHolder()
                    battleEnded.setStatus(ActivityBattleViewHolder.BattleStatus.ENDED)
                    battleEnded.setContentClickListener(claimAllListener)
                    battleEnded.bind(notification, userApi, screenName)
                    viewHolders.add(battleEnded)
                }
                "ChallengeUserNotification" -> {
                    // The constructor flag marks the with-score variant.
                    // `ChallengeUserWithoutScoreNotification` passes false.
                    val challengeWithScore = ActivityChallengeViewHolder(true)
                    challengeWithScore.bind(notification, userApi, screenName)
                    viewHolders.add(challengeWithScore)
                }
                "ChallengeUserWithoutScoreNotification" -> {
                    val challenge = ActivityChallengeViewHolder(false)
                    challenge.bind(notification, userApi, screenName)
                    viewHolders.add(challenge)
                }
                "MyScoreOutdoneNotification" -> {
                    val outdoneActivity = ActivityScoreViewHolder()
                    outdoneActivity.bind(notification, userApi, screenName)
                    viewHolders.add(outdoneActivity)
                }
                "MyPostLikedNotification" -> {
                    val likedActivity = ActivityLikedViewHolder()
                    likedActivity.bind(notification, userApi, screenName)
                    viewHolders.add(likedActivity)
                }
                "MyPostDislikedNotification" -> {
                    val dislikedActivity = ActivityDislikedViewHolder()
                    dislikedActivity.bind(notification, userApi, screenName)
                    viewHolders.add(dislikedActivity)
                }
                "MyPostCommentedNotification" -> {
                    val commentedActivity = ActivityCommentedViewHolder()
                    commentedActivity.bind(notification, userApi, screenName)
                    viewHolders.add(commentedActivity)
                }
                "NewGameIsOutNotification" -> {
                    val newGame = ActivityNewGameViewHolder()
                    newGame.bind(notification, userApi, screenName)
                    viewHolders.add(newGame)
                }
                "IFollowedNotification" -> {
                    val followedActivity = ActivityFollowedViewHolder()
                    // Follow-style rows receive `notificationListener` so their follow button
                    // reaches `followUser`/`unfollowUser`.
                    followedActivity.bindNotification(notification, notificationListener, userApi, screenName)
                    viewHolders.add(followedActivity)
                }
                "NewFriendsFoundNotification" -> {
                    val friendsFound = ActivityFriendsFoundViewHolder()
                    // This row also gets the signed-in user's photo URL, which is null when no one
                    // is logged in.
                    friendsFound.setNotification(notification, loggedAvatarUrl, userApi, screenName)
                    viewHolders.add(friendsFound)
                }
                "IMentionedInPostNotification" -> {
                    val mentionedActivity = ActivityMentionedViewHolder()
                    mentionedActivity.bind(notification, userApi, screenName)
                    viewHolders.add(mentionedActivity)
                }
                "FriendRegisteredNotification" -> {
                    val friendRegistered = ActivityFriendRegisteredViewHolder()
                    friendRegistered.bindNotification(notification, notificationListener, userApi, screenName)
                    viewHolders.add(friendRegistered)
                }
            }
        }

        return viewHolders
    }

    /**
     * Sends a follow request tagged with the "activities" source. The subscription is registered
     * with `addDisposable` so it can be released together with the activity's other requests.
     */
    private fun followUser(userId: Int) {
        ApiClient.execute(mNewApiService.followUser(FollowUserRpcRequest(userId, "activities", null)),
                object : ApiClient.ResponseCallback<BaseRpcResponse>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(baseRpcResponse: BaseRpcResponse) {
                onFollowResponse(baseRpcResponse)
            }

            private fun onFollowResponse(baseRpcResponse: BaseRpcResponse) {
                Timber.d("User followed")

                // A response can succeed at the transport level and still carry an error. In that
                // case the toast uses that error's code, and analytics is logged only when no
                // error is present.
                if (baseRpcResponse.error != null) {
                    Toaster.showToast(AppUtils.getErrorMessage(baseRpcResponse.error!!.code))
                } else {
                    Analytics.logFollow(true, "activities")
                }
            }

            // Transport failures show a generic network message instead of a server error code.
            override fun onError(e: Throwable) {
                Timber.e("Unable to followUser user")
                Toaster.showToast(AppUtils.getString(R.string.msg_network_error))
            }
        })
    }

    /**
     * Mirrors `followUser`, but sends an unfollow request and logs the follow analytics event with
     * false.
     */
    private fun unfollowUser(userId: Int) {
        ApiClient.execute(mNewApiService.unfollowUser(UnfollowUserRpcRequest(userId)),
                object : ApiClient.ResponseCallback<BaseRpcResponse>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(baseRpcResponse: BaseRpcResponse) {
                onUnfollowResponse(baseRpcResponse)
            }

            private fun onUnfollowResponse(baseRpcResponse: BaseRpcResponse) {
                Timber.d("User unfollowed")
                if (baseRpcResponse.error != null) {
                    Toaster.showToast(AppUtils.getErrorMessage(baseRpcResponse.error!!.code))
                } else {
                    Analytics.logFollow(false, "activities")
                }
            }

            override fun onError(e: Throwable) {
                Timber.e("Unable to unfollow friend")
                Toaster.showToast(AppUtils.getString(R.string.msg_network_error))
            }
        })
    }

    /**
     * The callback drops a page whose offset parameter the activity's field no longer holds, and
     * otherwise uses the field as of when the response arrives.
     */
    private fun loadNotifications(pageSize: Int, offset: Int) {
        // Set before the request so `onLoadMore` skips further requests until the handler or
        // `onError` clears it.
        isLoading = true
        ApiClient.execute(mNewApiService.getNotifications(NotificationsRequest(Pagination(pageSize, offset))),
                object : ApiClient.ResponseCallback<NotificationsResponse>() {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(notificationsResponse: NotificationsResponse) {
                onNotificationsResponse(notificationsResponse)
            }

            private fun onNotificationsResponse(notificationsResponse: NotificationsResponse) {
                Timber.d("Notifications obtained successfully")
                // A page asked for before a refresh reset the offset is dropped.
                if (offset != this@ActivityActivity.offset) return

                // Removing the loading row before anything else means a stale page never reaches
                // this point. For example, if load-more asked for offset 40 and a refresh then
                // reset the field to 0, the late 40 response is dropped above.
                adapter!!.removeLoadingItem()

                isLoading = false
                stopRefreshing()
                finishLoadingMore()

                val notifications = notificationsResponse.data!!.notifications

                // An empty page means "no notifications at all" at offset 0 and "end of list"
                // after that.
                when (notifications.size) {
                    0 -> if (this@ActivityActivity.offset == 0) {
                        showEmptyView()
                    } else {
                        showEndOfList()
                    }
                    else -> {
                        if (this@ActivityActivity.offset == 0) {
                            // The first page replaces the whole list, which also clears rows left
                            // from before a refresh. Later pages are appended.
                            adapter!!.setItems(createViewHolders(notifications))
                        } else {
                            adapter!!.addItems(createViewHolders(notifications))
                        }
                        showContentView()

                        if (this@ActivityActivity.offset == 0) {
                            // Only the first page is written to the cache under "key_inbox". Later
                            // pages are not cached.
                            CacheWriterIntentService.saveCache(this@ActivityActivity, "key_inbox", ArrayList(notifications))
                        }
                    }
                }

                // The offset grows by the full page size whatever the number of items returned. A
                // 7-item page at offset 20 still moves the next request to 40, and an empty page
                // advances it too.
                this@ActivityActivity.offset += this@ActivityActivity.pageSize
            }

            // On failure the offset is left unchanged, so the next refresh or load-more asks for
            // the same page again.
            override fun onError(e: Throwable) {
                Timber.e("Unable to obtain notifications")

                adapter!!.removeLoadingItem()

                isLoading = false
                stopRefreshing()
                finishLoadingMore()
                showErrorView()
            }
        })
    }

    /**
     * Shared by every battle row. It claims all battles at once rather than the tapped one.
     */
    private var claimAllListener = View.OnClickListener {
        // Claim all battles
        ClaimAllClient.claimAll(mNewApiService, object : ApiClient.ResponseCallback<ClaimAllRpcResponse>() {
            override fun onNext(baseRpcResponse: ClaimAllRpcResponse) {
                handleClaimAll(baseRpcResponse)
            }

            private fun handleClaimAll(response: ClaimAllRpcResponse) {
                Analytics.logClaimAll("activities")
                // A non-empty result opens a dialog listing the claimed battles. The list is cast
                // to `ArrayList` for `newInstance`. An empty result shows an "all claimed" toast.
                if (response.result!!.battles.size > 0) {
                    ClaimResultDialogFragment.newInstance(
                            response.result!!.battles as ArrayList<ClaimAllRpcResponse.ClaimAllBattle>,
                            "activities", false)
                            .show(supportFragmentManager, ClaimResultDialogFragment.TAG)
                } else {
                    // Nothing to claim
                    Toaster.showToastRes(R.string.text_all_claimed)
                }
            }
        })
    }

    /**
     * Row action for the follow-style rows. It follows the notification's author when `iFollow` is
     * true, otherwise unfollows, and then redraws that row at its adapter position.
     */
    private val notificationListener = object : ProfileCallback<NewNotification>() {
        override fun onItemAction(item: NewNotification, position: Int) {
            if (item.data!!.iFollow) {
                followUser(item.data!!.author!!.id)
            } else {
                unfollowUser(item.data!!.author!!.id)
            }

            adapter!!.notifyItemChanged(position)
        }
    }

    /**
     * Opens the explanation dialog with the ban status read on the most recent page build.
     */
    private val cheaterClickListener = View.OnClickListener {
        CheaterExplanationDialogFragment.newInstance(banStatus).show(supportFragmentManager, CheaterExplanationDialogFragment.TAG)
    }
}
