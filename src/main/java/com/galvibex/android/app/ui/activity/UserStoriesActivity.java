/*
 * Shows one profile's stories in an endless list. Pages are fetched with GetStoriesRequest, turned
 * into UserStoryViewHolder rows and either set into or appended to a StoryAdapter. Load-more,
 * pull-to-refresh and the request callbacks share the offset and loading fields: offset tracks the
 * next page and loading blocks overlapping load-more requests. Row clicks reach storyListener,
 * which forwards them to scoreActionListener or playListener; like and dislike clicks then send
 * the emotion through sendEmotion.
 */
package com.galvibex.android.app.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.StoryAdapter;
import com.galvibex.android.app.adapter.viewholder.FeedViewHolder;
import com.galvibex.android.app.model.ScreenName;
import com.galvibex.android.app.adapter.viewholder.feed.UserStoryViewHolder;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.GetStoriesRequest;
import com.galvibex.android.app.client.request.SetFeedEmotionRequest;
import com.galvibex.android.app.client.response.GetStoriesResponse;
import com.galvibex.android.app.client.response.SetFeedEmotionResponse;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.BattleStoryListener;
import com.galvibex.android.app.helper.listener.DefaultItemListener;
import com.galvibex.android.app.helper.listener.DefaultScoreActionListener;
import com.galvibex.android.app.helper.listener.GameActionListener;
import com.galvibex.android.app.helper.listener.ScoreListener;
import com.galvibex.android.app.model.Game;
import com.galvibex.android.app.model.GamePad;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.Story;
import com.galvibex.android.app.ui.activity.base.EndlessRecyclerActivity;
import com.galvibex.android.app.ui.fragment.sheet.DefeatedPlayersBottomSheet;
import com.galvibex.android.app.ui.fragment.sheet.ReactionsBottomSheet;
import com.galvibex.android.app.view.EndlessRecyclerView;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class UserStoriesActivity extends EndlessRecyclerActivity {

    private static final String LOG_TAG = AppUtils.getTag(UserStoriesActivity.class);

    /**
     * Holds the story rows: the first page replaces its items and later pages are appended.
     */
    private StoryAdapter adapter;
    private int profileId;
    /**
     * Next offset to request. The value 5 marks the first page, both here and after a refresh;
     * each non-empty page then adds the page size to it.
     */
    private int offset = 5;
    /**
     * True while a page request is in flight, so onLoadMore starts no second request; both request
     * callbacks clear it.
     */
    private boolean loading = false;

    @Override protected int getLayoutId() {
        return R.layout.activity_user_stories;
    }

    @Override protected void onCreate(android.os.Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.galvibex.android.app.ui.activity.UserStoriesActivity");
        super.onCreate(savedInstanceState);
        // With no profile extra the id falls back to 0.
        profileId = getIntent().getIntExtra("extra_profile_id", 0);
        setToolbarTitle(getIntent().getStringExtra("extra_profile_name"));
        initViews();
        // First page; loading is set so a scroll during this request cannot start another.
        loadStories(20, offset);
        loading = true;
    }

    private void initViews() {
        adapter = new StoryAdapter(this);
        setAdapter(adapter);
        setEndlessCallback(new EndlessRecyclerView.EndlessCallback() {
            @Override public void onLoadMore() {
                Timber.d("onLoadMore");

                // Load-more runs only with a network and when at least one full page of 20 rows is
                // in the adapter; otherwise nothing is requested.
                if (AppUtils.isNetworkAvailable() && adapter.getItemCount() >= 20) {

                    if (loading) {
                        Timber.d("Data are currently being loaded");
                    }

                    else {
                        // Posting to the recycler view's queue runs showLoadingFooter after the
                        // current scroll callback instead of during it.
                        getRecyclerView().post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.showLoadingFooter();
                            }
                        });

                        loadStories(20, offset);
                        loading = true;
                    }
                }
            }
        });
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                Timber.d("onRefresh");

                // A refresh during a running load does not start a second request; it only stops
                // the spinner.
                if (loading) {
                    stopRefreshing();
                }

                else if (AppUtils.isNetworkAvailable()) {
                    // Going back to offset 5 makes the next response replace the rows instead of
                    // appending them, and resetLoadMore lets paging start again.
                    offset = 5;
                    resetLoadMore();
                    loadStories(20, offset);
                }

                else {
                    stopRefreshing();
                }
            }
        });
    }

    /**
     * Requests requestLimit stories for profileId starting at requestOffset. The callbacks compare
     * the shared offset field with 5 to decide between first-page and next-page handling.
     */
    private void loadStories(final int requestLimit, final int requestOffset) {
        getSpiceManager().execute(new GetStoriesRequest(profileId, false, 3, requestLimit, requestOffset), new ActivityRequestListener<GetStoriesResponse>(this) {
            @Override public void onFailure(SpiceException spiceException) {
                // On failure the flag, footer, loading view and spinner are all reset, so a later
                // scroll or refresh can retry.
                loading = false;
                adapter.hideLoadingFooter();
                Timber.e("Unable to obtain user stories");
                showLoadError();
                hideLoading();
                stopRefreshing();
            }

            @Override public void onSuccess(GetStoriesResponse response) {
                super.onSuccess(response);
                Timber.d("User stories obtained successfully");
                loading = false;
                adapter.hideLoadingFooter();
                hideLoading();
                stopRefreshing();

                List<Story> data = response.getStories();
                // An empty first page shows the empty view. An empty later page means the end was
                // reached, so load-more is turned off.
                if (data == null || data.size() == 0) {
                    if (offset == 5) {
                        showEmpty();
                    } else {
                        disableLoadMore();
                    }
                } else {
                    if (offset == 5) {
                        adapter.setItems(buildStoryItems(data));
                    } else {
                        adapter.addItems(buildStoryItems(data));
                    }
                    // Example: the first request uses offset 5 and, with 20 stories, offset
                    // becomes 25. The next page asks from 25, its rows are appended and offset
                    // becomes 45.
                    offset += requestLimit;
                    showContent();
                }
            }
        });
    }

    /**
     * Wraps each story's data in a UserStoryViewHolder. Every row gets storyListener for its
     * clicks and the same profile "user stories" screen name.
     */
    private List<FeedViewHolder> buildStoryItems(List<Story> responseData) {
        List<FeedViewHolder> items = new ArrayList<>();

        for (Story responseItem : responseData) {
            String userPhotoUrl = Profile.isUserAvailable() ? Profile.getLoggedInUser().getPhoto() : null;

            UserStoryViewHolder storyViewHolder = new UserStoryViewHolder();
            storyViewHolder.setData(storyListener, responseItem.getData(), false, false, new ScreenName("profile", "user stories", null, -1));
            items.add(storyViewHolder);
        }
        return items;
    }

    /**
     * Handles row actions for one Score at its adapter position.
     */
    private final DefaultScoreActionListener<Score> scoreActionListener = new DefaultScoreActionListener<Score>() {
        @Override public void onLikeClicked(Score item, int position) {
            // The row is redrawn before the request is sent, and the request carries the item's
            // last emotion.
            adapter.notifyItemChanged(position);
            // Scores without a game use the battle name as the analytics name.
            String gameName = item.getGame() != null ? item.getGame().getName() : item.getBattleName();
            sendEmotion(item.getId(), item.getLastEmotion(), gameName);
        }

        @Override public void onDislikeClicked(Score item, int position) {
            adapter.notifyItemChanged(position);
            String gameName = item.getGame() != null ? item.getGame().getName() : item.getBattleName();
            sendEmotion(item.getId(), item.getLastEmotion(), gameName);
        }

        @Override public void onCommentsClicked(Score item, int position) {
            // Comments open for a result under request code 24025; onReplyClicked uses the same
            // code.
            startActivityForResult(CommentsActivity.createIntent(UserStoriesActivity.this, item), 24025);
        }

        @Override public void onReplyClicked(Score item, int position) {
            startActivityForResult(CommentsActivity.createReplyIntent(UserStoriesActivity.this, item), 24025);
        }

        @Override public void onUserClicked(Score item, int position) {
            // Nothing happens when the score has no user.
            if (item.getUser() != null) {
                int profileId = item.getUser().getId();
                // With no logged-in user the id is 0, so the comparison is false unless the
                // score's user id is also 0.
                int loggedInUserId = Profile.getLoggedInUser() != null ? Profile.getLoggedInUser().getId() : 0;

                boolean isPlayerLoggedInUser = (profileId == loggedInUserId);

                ProfileActivity.start(UserStoriesActivity.this, isPlayerLoggedInUser, item.getUser().getId());
            }
        }

        @Override public void onDefeatedPlayersClicked(Score item, int position) {
            // Opens a sheet with the score's id, value and defeated-player count.
            DefeatedPlayersBottomSheet.newInstance(item.getId(),
                    item.getScore(),
                    item.getDefeatedPlayersCount())
                    .show(getSupportFragmentManager(), DefeatedPlayersBottomSheet.TAG);
        }

        @Override public void onReactionsClicked(Score item, int position) {
            // Opens a sheet with the like and dislike counts.
            ReactionsBottomSheet.newInstance(item.getId(), item.getLikes(), item.getDislikes())
                    .show(getSupportFragmentManager(), ReactionsBottomSheet.TAG);
        }
    };

    // The story row reports its clicks under the ScoreListener names; they reach the handlers here
    private final ScoreListener<Score> storyListener = new ScoreListener<Score>() {
        @Override public void onLikeToggled(Score item, int position) {
            scoreActionListener.onLikeClicked(item, position);
        }

        @Override public void onDislikeToggled(Score item, int position) {
            scoreActionListener.onDislikeClicked(item, position);
        }

        @Override public void onCommentsSelected(Score item, int position) {
            scoreActionListener.onCommentsClicked(item, position);
        }

        @Override public void onUserSelected(Score item, int position) {
            scoreActionListener.onUserClicked(item, position);
        }

        @Override public void onEmotionsLongPressed(Score item, int position) {
            scoreActionListener.onReactionsClicked(item, position);
        }

        @Override public void onItemSelected(Score item, int position) {
            playListener.onItemClicked(item, position);
        }
    };

    private final DefaultItemListener<Score> playListener = new DefaultItemListener<Score>() {
        @Override public void onItemClicked(Score item, int position) {
            play(item, position);
        }

        // Checks run in order: no game, then an unsupported game pad, then an empty package
        // string. Each failed check shows a toast and returns without starting a game.
        public void play(Score item, int position) {
            Game game = item.getGame();

            if (game == null) {
                Toaster.showToast(AppUtils.getString(R.string.msg_cannot_play_game));
            } else if (!GamePad.isGamePadSupported(game.getGamePadId())) {
                Toaster.showToast(AppUtils.getString(R.string.msg_game_has_unsupported_gamepad));
            } else if (TextUtils.isEmpty(game.getPackageString())) {
                Toaster.showToast(AppUtils.getString(R.string.msg_cannot_play_game));
            } else {
                AppUtils.playSound(R.raw.sound_new_game_opening);
                // A score with a replay starts the game with the player's photo, short name and
                // score. Otherwise the game starts without replay data.
                if (item.hasReplay()) {
                    GameActivity.start(UserStoriesActivity.this, item.getId(), item.getUser().getPhoto(), item.getUser().getFirstNameWithLastNameOneChar(), item.getScore(), game, "feed");
                } else {
                    GameActivity.start(UserStoriesActivity.this, game, "feed");
                }
            }
        }
    };

    /**
     * Sends the emotion for one story.
     */
    private void sendEmotion(int responseId, final int emotion, final String gameName) {
        getSpiceManager().execute(new SetFeedEmotionRequest(responseId, emotion),
                new ActivityRequestListener<SetFeedEmotionResponse>(this) {
                    // A network failure shows a toast.
                    @Override public void onFailure(SpiceException spiceException) {
                        Logger.error(LOG_TAG, "Unable to set emotion for user story");
                        Toaster.showToast(AppUtils.getString(R.string.msg_network_error));
                    }

                    @Override public void onSuccess(SetFeedEmotionResponse response) {
                        super.onSuccess(response);

                        // A response that was not sent is only logged. Analytics records the
                        // emotion only when the server reports it was sent.
                        if (!response.isSent()) {
                            Logger.error(LOG_TAG, "Unable to set emotion for user story");
                        } else {
                            Logger.info(LOG_TAG, "Emotion set for user story successfully");
                            Analytics.logEmotion(emotion, gameName, "feed");
                        }
                    }
                });
    }

    @Override protected void onStart() {
        com.google.firebase.perf.metrics.AppStartTrace.setLauncherActivityOnStartTime("com.galvibex.android.app.ui.activity.UserStoriesActivity");
        super.onStart();
    }

    @Override public void onResume() {
        com.google.firebase.perf.metrics.AppStartTrace.setLauncherActivityOnResumeTime("com.galvibex.android.app.ui.activity.UserStoriesActivity");
        super.onResume();
    }
}
