/*
 * Shows a battle's overall rankings as an endless list fetched in pages of 50, or only a sign-up
 * prompt for anonymous users. When no user is available, a load fetches the profile first and then
 * the rankings; each successful page either replaces the list at offset 0 or is appended. From
 * responses the fragment keeps the user's ranking, rank and list position, and after scrolls and
 * layouts it posts BattleRankingScrollEvent on EventBus when the user's row changes between fully
 * visible and cut off at an edge.
 */
package com.galvibex.android.app.ui.fragment;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.BattleResultsAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.response.ProfileResponse;
import com.galvibex.android.app.client.rpc.request.BattleRankingsRequest;
import com.galvibex.android.app.client.rpc.response.BattleRankingsResponse;
import com.galvibex.android.app.persistence.event.BattleRankingScrollEvent;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.model.BattleRanking;
import com.galvibex.android.app.model.NewBattleRanking;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.ProfileActivity;
import com.galvibex.android.app.ui.activity.RpcRequestFactory;
import com.galvibex.android.app.ui.fragment.base.EndlessRecyclerFragment;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.view.EndlessRecyclerView;

import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class BattleRankingsOverallFragment extends EndlessRecyclerFragment {

	private String battleId;
	@BindView(R.id.layout_sign_up)
	LinearLayout layoutSignUp;

	private BattleResultsAdapter adapter;

	/**
	 * Offset of the next page to request; it moves by 50 only after a successful response and goes
	 * back to 0 on refresh, so a failed page is asked for again on retry.
	 */
	private int offset = 0;
	/**
	 * True while a profile or rankings request is running; refresh and load-more check it so they
	 * do not start a second request.
	 */
	private boolean loading = false;
	/**
	 * Both values are -1 while unknown: rank until a first page carries the user's ranking,
	 * userPosition until the user's row is found among loaded rows.
	 */
	private int rank = -1;
	private int userPosition = -1;
	private NewBattleRanking userRanking;
	/**
	 * True at first and after a fully-visible event was posted, so each edge check posts only when
	 * the state changes.
	 */
	private boolean scrollEventFlag = true;
	/**
	 * Last event posted, kept so resendScrollEvent can post it again.
	 */
	private BattleRankingScrollEvent pendingEvent = null;

	public static BattleRankingsOverallFragment newInstance(String battleId) {
		BattleRankingsOverallFragment fragment = new BattleRankingsOverallFragment();
		Bundle bundle = new Bundle();
		bundle.putString("extra_battle_id", battleId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		battleId = getArguments().getString("extra_battle_id");
		// set up listeners
		setupListeners();

		// Anonymous users get only the sign-up layout and no request is made.
		if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
			layoutSignUp.setVisibility(View.VISIBLE);
		} else {
			layoutSignUp.setVisibility(View.GONE);
			// Offline, nothing is requested and loading stays false, so a later refresh or retry
			// can start the first load.
			if (AppUtils.isOnline()) {
				loading = true;
				// load first set of data
				if (Profile.isUserAvailable()) {
					loadBattleResults(battleId, 50, offset);
				} else {
					loadProfile();
				}
			}
		}

		return view;
	}

	private void setupListeners() {
		int userId = 0;
		if (Profile.isUserAvailable()) {
			userId = Profile.getLoggedInUser().getId();
		}

		adapter = new BattleResultsAdapter(getActivity(), userId, new ItemClickListener2() {
			@Override
			public void onItemClick(Object object, int position) {
				int currentUserProfileId = 0;
				if (Profile.getLoggedInUser() != null) {
					currentUserProfileId = Profile.getLoggedInUser().getId();
				}

				int userProfileId = ((BattleRanking) object).getUser().getId();

				boolean currentUser = userProfileId == currentUserProfileId;

				ProfileActivity.start(getActivity(), currentUser, userProfileId);
			}
		}, null);

		setAdapter(adapter);

		getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Recomputes the user's row visibility on every scroll step; scrollEventFlag
				// limits how often an event is actually posted.
				dispatchScrollEvent();
			}
		});

		setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Timber.d("onRefresh");
				// A refresh during a load only hides the spinner and leaves the running request to
				// finish.
				if (loading) {
					stopRefreshing();
				} else {
					// Clears paging and user-row state so the reload starts at offset 0, which
					// replaces the list and searches for the user again.
					offset = 0;
					userPosition = -1;
					rank = -1;
					userRanking = null;
					resetLoadMore();
					loading = true;

					if (Profile.getLoggedInUser() != null) {
						loadBattleResults(battleId, 50, offset);
					} else {
						loadProfile();
					}
				}
			}
		});

		setEndlessCallback(new EndlessRecyclerView.EndlessCallback() {
			@Override
			public void onLoadMore() {
				Timber.d("onLoadMore");
				if (AppUtils.isOnline()) {
					if (adapter.getItemCount() < 50) {
						// don't load, the first response is smaller than limit
						// all data are already loaded
						return;
					}

					if (!loading) {
						loading = true;
						loadBattleResults(battleId, 50, offset);
					} else {
						Timber.d("Data are being still loaded");
					}
				}
			}
		});

		setOnRetryClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retries the same offset, because a failed request never advanced it.
				loading = true;
				showLoading();

				if (Profile.isUserAvailable()) {
					loadBattleResults(battleId, 50, offset);
				} else {
					loadProfile();
				}
			}
		});
	}

	// Posts an event telling whether the current user's row is out of view while scrolling
	private void dispatchScrollEvent() {
		// Without a known row position or rank, the event depends only on whether a user ranking
		// exists: with one it has the second flag set, like a row cut off at the bottom, and
		// either way the flag goes false.
		if (userPosition == -1 || rank == -1) {
			if (userRanking != null) {
				pendingEvent = new BattleRankingScrollEvent(false, true, userRanking, false);
				EventBus.getDefault().post(pendingEvent);
				scrollEventFlag = false;
			} else {
				pendingEvent = new BattleRankingScrollEvent(false, false, userRanking, false);
				EventBus.getDefault().post(pendingEvent);
				scrollEventFlag = false;
			}

			return;
		}

		// Example: rows 3 to 12 shown with row 12 cut off give lastVisible 12 and lastFullVisible
		// 11, so with userPosition 12 and the flag true the second check posts the bottom-edge
		// event and clears the flag.
		LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
		int lastFullVisible = layoutManager.findLastCompletelyVisibleItemPosition();
		int lastVisible = layoutManager.findLastVisibleItemPosition();
		int firstFullVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
		int firstVisible = layoutManager.findFirstVisibleItemPosition();

		// The row became fully visible at the bottom after being cut off, so the visible state is
		// posted once.
		if (lastFullVisible == userPosition && !scrollEventFlag) {
			pendingEvent = new BattleRankingScrollEvent(false, false, userRanking, false);
			EventBus.getDefault().post(pendingEvent);

			scrollEventFlag = true;
		}
		if (lastFullVisible < lastVisible && lastVisible == userPosition && scrollEventFlag) {
			pendingEvent = new BattleRankingScrollEvent(false, true, userRanking, false);
			EventBus.getDefault().post(pendingEvent);

			scrollEventFlag = false;
		}
		// Same pair of checks at the top edge, where the cut-off event sets the first flag instead
		// of the second.
		if (firstFullVisible == userPosition && !scrollEventFlag) {
			pendingEvent = new BattleRankingScrollEvent(false, false, userRanking, false);
			EventBus.getDefault().post(pendingEvent);

			scrollEventFlag = true;
		}
		if (firstFullVisible > firstVisible && firstVisible == userPosition && scrollEventFlag) {
			pendingEvent = new BattleRankingScrollEvent(true, false, userRanking, false);
			EventBus.getDefault().post(pendingEvent);

			scrollEventFlag = false;
		}
	}

	private void loadProfile() {
		ApiClient.execute(RpcRequestFactory.getProfile(), new ApiClient.ResponseCallback() {
			@Override
			public void onSubscribe(Disposable disposable) {
				addDisposable(disposable);
			}

			// A null profile is handled like a failed request.
			public void handleResponse(ProfileResponse response) {
				loading = false;
				Profile profile = response.getProfile();
				if (profile == null) {
					Timber.e("Unable to get profile");
					stopRefreshing();
					showError();
				} else {
					// Stored before the rankings load, which reads the logged-in user's id to find
					// the user's row.
					Profile.setLoggedInUser(profile);

					// load first set of data
					loadBattleResults(battleId, 50, offset);
				}
			}

			@Override
			public void onNext(Object response) {
				handleResponse((ProfileResponse) response);
			}

			@Override
			public void onError(Throwable error) {
				Timber.e("Unable to get profile");
				stopRefreshing();
				showError();
				loading = false;
			}
		});
	}

	/**
	 * The offset parameter only builds the request; the response handler reads and advances the
	 * field instead.
	 */
	private void loadBattleResults(String battleId, int limit, final int offset) {
		if (battleId == null) {
			showError();
			return;
		}

		ApiClient.execute(RpcRequestFactory.getBattleRankings(new BattleRankingsRequest(battleId, "all", limit, offset)), new ApiClient.ResponseCallback() {
			@Override
			public void onSubscribe(Disposable disposable) {
				addDisposable(disposable);
			}

			public void handleResponse(BattleRankingsResponse response) {
				loading = false;
				Timber.d("Battle results loaded successfully");
				stopRefreshing();
				List<BattleRanking> battleResults = response.getResult().getRankings();

				// An empty first page shows the empty state and returns before offset advances; an
				// empty later page falls through, adds nothing and still advances.
				if (battleResults.size() == 0 && BattleRankingsOverallFragment.this.offset <= 0) {
					showEmpty();
					return;
				} else {
					// Only the first page sets the user's ranking and rank.
					if (BattleRankingsOverallFragment.this.offset == 0) {
						adapter.setItems(battleResults);

						if (response.getResult().getUserRanking() != null) {
							userRanking = response.getResult().getUserRanking();
							rank = response.getResult().getUserRanking().getRank();
						}
					} else {
						adapter.addItems(battleResults);
					}

					// Only the new page is searched, and the position counts from the offset
					// before it advances: a match at index 7 of the page at offset 50 gives
					// position 57.
					if (userPosition == -1) {
						int userId = Profile.getLoggedInUser().getId();
						for (int i = 0; i < battleResults.size(); i++) {
							if (battleResults.get(i).getUser().getId() == userId) {
								userPosition = BattleRankingsOverallFragment.this.offset + i;
								break;
							}
						}
					}

					if (userRanking != null) {
						// The adapter change is not laid out yet, so visible positions are read
						// after the next layout; the listener removes itself so it runs only once.
						mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								dispatchScrollEvent();
								mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							}
						});
					}
				}

				showContent();

				BattleRankingsOverallFragment.this.offset += 50;
				finishLoadMore();
			}

			@Override
			public void onNext(Object response) {
				handleResponse((BattleRankingsResponse) response);
			}

			@Override
			public void onError(Throwable error) {
				// Clears loading and leaves offset unchanged, so retry or load-more asks for the
				// same page.
				loading = false;
				Timber.e("Unable to load battle results");
				showError();
				stopRefreshing();
				finishLoadMore();
			}
		});
	}

	@OnClick(R.id.btn_sign_up)
	public void onSignUpClicked() {
		AppUtils.startSignUp(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_battle_rankings_following;
	}

	@Override
	public String getScreenTitle() {
		return "Battle Rankings by Following";
	}

	/**
	 * Reposts the last event, then recomputes from the current scroll position, which can post a
	 * newer one.
	 */
	public void resendScrollEvent() {
		if (pendingEvent != null) {
			EventBus.getDefault().post(pendingEvent);
		}

		dispatchScrollEvent();
	}
}
