/*
 * Shows the signed-in user's notifications as an endlessly scrolling list. Pages of 20 are fetched
 * through the spice manager, turned into typed rows by each notification's data id, and either
 * replace the adapter contents or are appended to them. The shared offset and loading fields tie
 * first-page loads (creation, swipe refresh, retry) to load-more requests. A cached copy under
 * "key_inbox" is requested on creation and arrives through the event bus while the fragment is
 * started. First-page network results are written back to that cache and reported to the host
 * activity, and follow toggles from rows become follow or unfollow requests.
 */
package com.galvibex.android.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.ActivityAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityBattleClosedViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityBattleEndedSoonViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityBattleInvitationViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityChallengeViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityCommentedViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityDislikedViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityFollowedViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityFriendRegisteredViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityFriendsFoundViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityHeaderViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityItemViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityLikedViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityMentionedViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityNewGameViewHolder;
import com.galvibex.android.app.adapter.viewholder.activity.ActivityScoreViewHolder;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PreferenceHelper;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.FollowUserRequest;
import com.galvibex.android.app.client.request.GetNotificationsRequest;
import com.galvibex.android.app.client.request.UnfollowUserRequest;
import com.galvibex.android.app.client.response.FollowUserResponse;
import com.galvibex.android.app.client.response.GetNotificationsResponse;
import com.galvibex.android.app.client.response.UnfollowUserResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.ItemActionListener;
import com.galvibex.android.app.helper.listener.ProfileSelectListener;
import com.galvibex.android.app.helper.listener.Refreshable;
import com.galvibex.android.app.model.Notification;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.persistence.CacheManager;
import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.persistence.event.CacheLoadedEvent;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.activity.CentralSearchActivity;
import com.galvibex.android.app.ui.activity.FriendsActivity;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.view.EndlessRecyclerView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base class supplies the list, refresh spinner, progress, empty and error states, and the
 * spice manager; Refreshable lets outside code trigger a reload through refresh().
 */
public class ActivityFragment extends EndlessRecyclerFragment implements Refreshable{
	/**
	 * Unique tag for logging purpose
	 */
	private static final String TAG = AppUtils.getTag(ActivityFragment.class);

	/**
	 * Number of items fetched in one query
	 */
	private final int pageSize = 20;

	/**
	 * Mark if activities are already being loaded
	 */
	private boolean loading = false;

	/**
	 * Offset of the next page of items to load
	 */
	private int offset = 0;

	/**
	 * Adapter for the list view
	 */
	private ActivityAdapter adapter;

	/**
	 * Listener for user interface
	 */
	private CacheUpdateListener listener;

	/**
	 * Action done in item view holders
	 */
	private final ItemActionListener<Notification> itemListener = new ItemActionListener<Notification>() {
		// Picks follow or unfollow from the notification's followed flag and uses the author id
		// from its data. The row is redrawn at once, before the request completes, and the result
		// callbacks never touch the adapter.
		@Override
		public void onItemAction(Notification item, int position) {
			if (item.isFollowed()) {
				followUser(item.getData().getAuthorId());
			} else {
				unfollowUser(item.getData().getAuthorId());
			}
			adapter.notifyItemChanged(position);
		}
	};

	/**
	 * Assigned by ActivityFragment_ViewBinding, so it must stay non-private and is only usable
	 * after the base onCreateView has bound views.
	 */
	@BindView(R.id.search_view)
	View mSearchLayout;

	public static ActivityFragment newInstance() {
		return new ActivityFragment();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_activity;
	}

	@Override
	public String getScreenTitle() {
		return "Activity";
	}

	/**
	 * Order matters: setupListeners creates the adapter that the notification callback later uses,
	 * so it must run before loadNotifications. The cache load is started even when logged out, and
	 * its result arrives later in onCacheLoaded.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		showContent();
		setupListeners();
		if (AppUtils.isLoggedIn()) {
			loading = true;
			loadNotifications(pageSize, offset);
		}

		CacheManager.reset(0);
		CacheLoaderIntentService.startLoad(getActivity(), "key_inbox", BaseCacheEvent.Type.ACTIVITIES);

		return root;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			listener = (CacheUpdateListener) context;
		} catch (ClassCastException e) {
			Logger.error(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(CacheUpdateListener.class)));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (PreferenceHelper.getBoolean("pref_show_friends_notification", false)) {
			getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_add_friends_notification);
		} else {
			getToolbar().getMenu().getItem(0).setIcon(R.drawable.ic_ab_add_friends);
		}
	}

	private void setupListeners() {
		setupToolbar();

		adapter = new ActivityAdapter(getActivity());
		setAdapter(adapter);
		setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting offset to 0 and clearing the list makes the response handler replace
				// items and rewrite the cache; when logged out the gesture starts no request.
				if (AppUtils.isLoggedIn()) {
					offset = 0;
					clearItems();
					loading = true;
					loadNotifications(pageSize, offset);
				}
			}
		});
		setEndlessCallback(new EndlessRecyclerView.EndlessCallback() {
			@Override
			public void onLoadMore() {
				if(AppUtils.isLoggedIn()) {
					Logger.debug(TAG, "onLoadMore invoked");
					// The loading row is shown even when a request is already in flight; only the
					// network call is skipped in that case.
					adapter.showLoading();
					if (!loading) {
						loading = true;
						loadNotifications(pageSize, offset);
					} else {
						Logger.debug(TAG, "Activities are still being loaded");
					}
				}
			}
		});
		setEmptyActionListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new MainFragment.SwitchToDiscoverEvent(true));
			}
		});
		setRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike swipe refresh and load-more, retry does not check login and does not
				// clear existing items.
				loading = true;
				offset = 0;
				showRefreshing();
				loadNotifications(pageSize, offset);
			}
		});

		mSearchLayout.setVisibility(View.VISIBLE);
		mSearchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CentralSearchActivity.start(getActivity());
			}
		});
	}

	/**
	 * Only action_friends is handled; returning false for other ids leaves them unconsumed.
	 */
	private void setupToolbar() {
		inflateMenu(R.menu.menu_search_friends);
		setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				boolean handled = true;
				switch (item.getItemId()) {
					case R.id.action_friends:
						startActivity(new Intent(getActivity(), FriendsActivity.class));
						break;
					default:
						handled = false;
						break;
				}
				return handled;
			}
		});
	}

	/**
	 * Maps each notification to a row by its data id and drops unknown ids, so the result can be
	 * shorter than the source. It reads the offset field: on a phone at offset 0 with 20
	 * notifications, 2 of them unknown, it returns a header plus 18 rows (19 items); at offset 20
	 * there is no header.
	 */
	private List<FeedViewHolder> buildItems(List<Notification> source) {
		String avatarUrl = null;
		if (Profile.getLoggedInUser() != null)
			avatarUrl = Profile.getLoggedInUser().getPhoto();

		List<FeedViewHolder> items = new ArrayList<>();
		// The header row is added only on non-tablet devices and only for the first page.
		if (!com.galvibex.android.app.utility.Utility.isTablet() && offset == 0) {
			items.add(new ActivityHeaderViewHolder());
		}
		for (int i = 0; i < source.size(); i++) {
			Notification notification = source.get(i);
			switch (notification.getData().getId()) {
				case "MyScoreOutdoneNotification":
					ActivityItemViewHolder scoreVH = new ActivityScoreViewHolder();
					scoreVH.setNotification(notification);
					items.add(scoreVH);
					break;
				case "NewGameIsOutNotification":
					ActivityItemViewHolder newGameVH = new ActivityNewGameViewHolder();
					newGameVH.setNotification(notification);
					items.add(newGameVH);
					break;
				case "IFollowedNotification":
					ActivityFollowedViewHolder followVH = new ActivityFollowedViewHolder();
					// Follow-capable rows get itemListener, which routes their taps to the follow
					// and unfollow requests.
					followVH.setNotification(notification, itemListener);
					items.add(followVH);
					break;
				case "MyPostLikedNotification":
					ActivityLikedViewHolder likeVH = new ActivityLikedViewHolder();
					likeVH.setNotification(notification);
					items.add(likeVH);
					break;
				case "MyPostDislikedNotification":
					ActivityDislikedViewHolder dislikeVH = new ActivityDislikedViewHolder();
					dislikeVH.setNotification(notification);
					items.add(dislikeVH);
					break;
				case "MyPostCommentedNotification":
					ActivityItemViewHolder commentVH = new ActivityCommentedViewHolder();
					commentVH.setNotification(notification);
					items.add(commentVH);
					break;
				case "IMentionedInPostNotification":
					ActivityItemViewHolder mentionedVH = new ActivityMentionedViewHolder();
					mentionedVH.setNotification(notification);
					items.add(mentionedVH);
					break;
				case "FriendRegisteredNotification":
					ActivityFriendRegisteredViewHolder friendVH = new ActivityFriendRegisteredViewHolder();
					friendVH.setNotification(notification, itemListener);
					items.add(friendVH);
					break;
				case "BattleInvitationNotification":
					ActivityItemViewHolder battleInvVH = new ActivityBattleInvitationViewHolder();
					battleInvVH.setNotification(notification);
					items.add(battleInvVH);
					break;
				case "BattleClosedNotification":
					ActivityItemViewHolder battleClosedVH = new ActivityBattleClosedViewHolder();
					battleClosedVH.setNotification(notification);
					items.add(battleClosedVH);
					break;
				case "BattleEndedSoonNotification":
					ActivityItemViewHolder battleEndedSoonVH = new ActivityBattleEndedSoonViewHolder();
					battleEndedSoonVH.setNotification(notification);
					items.add(battleEndedSoonVH);
					break;
				case "NewFriendsFoundNotification":
					ActivityFriendsFoundViewHolder newFriendsVH = new ActivityFriendsFoundViewHolder();
					// avatarUrl stays null when no user is logged in, so this row must tolerate a
					// null photo.
					newFriendsVH.setNotification(notification, avatarUrl);
					items.add(newFriendsVH);
					break;
				case "ChallengeUserNotification":
					// Both challenge ids share one holder; the boolean passed to its constructor
					// tells the with-score and without-score variants apart.
					ActivityItemViewHolder challengeUserVH = new ActivityChallengeViewHolder(true);
					challengeUserVH.setNotification(notification);
					items.add(challengeUserVH);
					break;
				case "ChallengeUserWithoutScoreNotification":
					ActivityItemViewHolder challengeUserWithoutScoreVH = new ActivityChallengeViewHolder(false);
					challengeUserWithoutScoreVH.setNotification(notification);
					items.add(challengeUserWithoutScoreVH);
					break;
				// Unrecognised ids produce no row.
				default:
					break;
			}
		}
		return items;
	}

	/**
	 * The request is sent with the source "activities". On success, analytics record a follow from
	 * that source and raise the following counter by 1.
	 */
	private void followUser(int userId) {
		getSpiceManager().execute(new FollowUserRequest(userId, "activities"), new ActivityRequestListener<FollowUserResponse>(getActivity()) {
			@Override
			public void onRequestFailure(SpiceException e) {
				Logger.error(TAG, "Unable to follow user");
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}

			@Override
			public void onRequestSuccess(FollowUserResponse response) {
				if (!response.isSuccessful()) {
					Logger.error(TAG, "Unable to follow user");
					// An unsuccessful response with error code 530 is only logged; any other code
					// also shows the network-error toast.
					if (response.getErrorCode() != 530) {
						Toaster.show(AppUtils.getString(R.string.msg_network_error));
					}
				} else {
					Logger.debug(TAG, "User followed");
					Analytics.trackFollow(true,"activities");
					Analytics.updateCounter("following friends",1);
				}
			}
		});
	}

	/**
	 * Uses a plain RequestListener rather than ActivityRequestListener. On success the following
	 * counter drops by 1, and every kind of failure shows the network-error toast.
	 */
	private void unfollowUser(int id) {
		getSpiceManager().execute(new UnfollowUserRequest(id), new RequestListener<UnfollowUserResponse>() {
			@Override
			public void onRequestFailure(SpiceException e) {
				Logger.error(TAG, "Unable to unfollow friend");
				Toaster.show(AppUtils.getString(R.string.msg_network_error));
			}

			@Override
			public void onRequestSuccess(UnfollowUserResponse response) {
				if (!response.isSuccessful()) {
					Logger.error(TAG, "Unable to unfollow user");
					Toaster.show(AppUtils.getString(R.string.msg_network_error));
				} else {
					Logger.debug(TAG, "User unfollowed");
					Analytics.trackFollow(false,"activities");
					Analytics.updateCounter("following friends", -1);
				}
			}
		});
	}

	/**
	 * The parameter offset shadows the field; the request is sent with the parameter, but the
	 * callback decides replace versus append from the field as it is when the response arrives.
	 */
	private void loadNotifications(int limit, int offset) {
		getSpiceManager().execute(new GetNotificationsRequest(limit, offset), new ActivityRequestListener<GetNotificationsResponse>(getActivity()) {
			@Override
			public void onRequestSuccess(GetNotificationsResponse response) {
				super.onRequestSuccess(response);
				Logger.debug(TAG, "Notifications obtained successfully");
				adapter.hideLoading();
				loading = false;
				hideRefreshing();
				hideProgress();

				// The cast only succeeds if the response's list really is an ArrayList; any other
				// List type would throw ClassCastException here.
				ArrayList<Notification> result = (ArrayList<Notification>) response.getNotifications();
				// An empty first page shows the empty state, while an empty later page marks the
				// end of scrolling. The offset still grows by pageSize after any successful
				// response, so pages go 0, 20, 40 and an empty page at 40 moves it to 60.
				if (result.size() == 0) {
					if (ActivityFragment.this.offset == 0) {
						showEmptyState();
					} else {
						setEndReached();
					}
				} else {
					if (ActivityFragment.this.offset == 0) {
						adapter.setItems(buildItems(result));
					} else {
						adapter.appendItems(buildItems(result));
					}
					hideEmptyState();

					// Only the first page is saved under "key_inbox", and only then is the host
					// told that the cache changed.
					if (ActivityFragment.this.offset == 0) {
						CacheWriterIntentService.saveCache(getActivity(), "key_inbox", result);
						if (listener != null) {
							listener.onCacheUpdated();
						}
					}
				}

				// increase offset for endless scroll
				ActivityFragment.this.offset += pageSize;
			}

			@Override
			public void onRequestFailure(SpiceException e) {
				Logger.error(TAG, "Unable to obtain notifications");
				adapter.hideLoading();
				loading = false;
				hideRefreshing();
				hideProgress();
				showError();
			}
		});
	}

	/**
	 * Method to handle bus event when cache is loaded in memory.
	 */
	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCacheLoaded(CacheLoadedEvent event) {
		// Because && binds tighter than ||, content is shown whenever the cache is non-empty or
		// the user is logged in. A null item list becomes an empty list, and setItems replaces
		// whatever a network page may already have put in the adapter.
		if (event.getItems() != null && event.getItems().size() != 0 || AppUtils.isLoggedIn()) {
			showContent();
			adapter.setItems(buildItems(event.getItems() != null ? event.getItems() : new ArrayList<Notification>()));
			hideEmptyState();
		} else {
			hideContent();
			fetchFromNetwork();
		}
	}

	/**
	 * Delegates to the base class's loadContent.
	 */
	@Override
	public void refresh() {
		loadContent();
	}


	/**
	 * Implemented by the host activity and called after a first page has been written to the
	 * cache.
	 */
	public interface CacheUpdateListener {
		void onCacheUpdated();
	}
}
