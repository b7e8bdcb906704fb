/*
 * Shows a full-screen draggable dialog where the player either picks followers to challenge on a
 * game or shares a challenge link through another app. onCreateView reads the arguments, builds
 * both horizontal lists in setupViews, starts a RoboSpice request for users and seeds
 * selectedProfiles from any preselected ids, which the first unfiltered response then resolves.
 * Selection changes go from the adapter callback into selectedProfiles and then updateSelectionUi,
 * which swaps the app list and cancel controls for the message box and send button. One Handler
 * carries all delayed work: search debouncing, keyboard-timed animations and visibility swaps.
 * Sending starts ChallengeUsersIntentService and reuses the close animation, whose end posts a
 * ChallengeSentEvent on EventBus and dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.ChallengeAppsRecyclerAdapter;
import com.galvibex.android.app.adapter.UsersToChallengeRecyclerAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ApplicationInfoUtils;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.PreferenceHelper;
import com.galvibex.android.app.util.RecyclerAnimator;
import com.galvibex.android.app.util.TimeFormatter;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.client.request.GetUsersToChallengeRequest;
import com.galvibex.android.app.client.response.GetUsersToChallengeResponse;
import com.galvibex.android.app.common.Emoticons;
import com.galvibex.android.app.common.SupportedApps;
import com.galvibex.android.app.helper.FeedItemAnimator;
import com.galvibex.android.app.helper.listener.ItemClickListener;
import com.galvibex.android.app.helper.listener.SimpleAnimatorListener;
import com.galvibex.android.app.helper.listener.SimpleTextWatcher;
import com.galvibex.android.app.model.ChallengeApp;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.persistence.event.ChallengeSentEvent;
import com.galvibex.android.app.service.ChallengeUsersIntentService;
import com.galvibex.android.app.ui.activity.BaseGameActivity;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ChallengeFriendsDialogFragment extends BaseDragDialogFragment {

    /**
     * Argument keys for the factories; EXTRA_GAME_NAME and EXTRA_SCREEN are also reused as extras
     * on the share broadcast intent built in createShareSender.
     */
    private final static String EXTRA_GAME_ID = "extra_game_id";
    private final static String EXTRA_USER_IDS = "extra_user_ids";
    private final static String EXTRA_SCREEN = "extra_screen";
    private final static String EXTRA_SCORE = "extra_score";
    private final static String EXTRA_USER_NAME = "extra_user_name";
    public final static String TAG = AppUtils.makeLogTag(ChallengeFriendsDialogFragment.class);
    private final static String EXTRA_GAME_NAME = "extra_game_name";
    private final static String EXTRA_GAME_IMAGE = "extra_game_image";

    View mRoot;
    View mLayoutReloadFailed;
    @BindView(R.id.btn_clean_search)
    ImageButton mButtonSearchClean;
    @BindView(R.id.btn_search)
    View mButtonSearch;
    @BindView(R.id.layout_search_active)
    View mSearchActive;
    @BindView(R.id.layout_search_passive)
    View mSearchPassive;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.layout_friends)
    FrameLayout mLayoutFriends;
    @BindView(R.id.input_search_phase)
    EditText mInputSearch;
    @BindView(R.id.input_message)
    EditText mInputMessage;
    @BindView(R.id.list_friends)
    RecyclerView mListFriends;
    @BindView(R.id.list_applications)
    RecyclerView mListApplications;
   
    @BindView(R.id.layout_top)
    View mLayoutTop;
    @BindView(R.id.text_game_name)
    TextView mTextGameName;
    @BindView(R.id.text_score)
    TextView mTextScore;
    @BindView(R.id.btn_close)
    ImageView mButtonClose;
    @BindView(R.id.text_selected_users)
    TextView mTextSelectedUsers;
    @BindView(R.id.btn_cancel)
    TextView mButtonCancel;
    @BindView(R.id.btn_send)
    TextView mButtonSend;
    @BindView(R.id.image_game)
    BezelImageView mImageGame;
    @BindView(R.id.image_bg)
    ImageView mImageBg;
    @BindView(R.id.layout_cancel)
    LinearLayout mLayoutCancel;
    @BindView(R.id.gradient_challenge)
    View mGradientChallenge;
    @BindView(R.id.text_empty)
    TextView mTextEmpty;
    @BindView(R.id.layout_reload)
    View mLayoutReload;
   
    @BindView(R.id.progress_bar)
    ProgressWheel mProgressReload;

    private String gameName;
    private int gameId;
    private int highScore;
    private String gameImage;
    private String userName;
    /**
     * Latest text typed into the search box; a scheduled search compares its phrase against this
     * so that only the final query is loaded.
     */
    private String searchQuery;
    private String screen;

    private UsersToChallengeRecyclerAdapter friendsAdapter;
    private ChallengeAppsRecyclerAdapter appsAdapter;
    /**
     * Built with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment; afterTextChanged clears every pending message on it, not just scheduled searches.
     */
    private final Handler handler = new Handler();

    /**
     * Ids handed to the seven-argument factory; null when the other factory was used because
     * EXTRA_USER_IDS is then absent.
     */
    private int[] selectedUserIds;
    /**
     * Chosen users keyed by id; the all-followers placeholder is never stored here, and
     * SparseArray iterates keys in ascending order, so names and ids come out in id order.
     */
    private final SparseArray<Profile> selectedProfiles = new SparseArray<>();
    /**
     * Tracks whether this fragment has shown the soft keyboard, which decides the show and hide
     * calls and the 200 ms wait in openSearch.
     */
    private boolean keyboardShown = false;
    /**
     * Set by each loadUsers result; true after a failure or an empty response, and then openSearch
     * does nothing.
     */
    private boolean noUsersToChallenge = false;
    private boolean searchActive = false;
    /**
     * True only while the all-followers placeholder is the selected item; it blocks search,
     * replaces the names text and is passed to the service on send.
     */
    private boolean challengeAllFollowers = false;

    /**
     * Set by onSendClick before the close animation so its end reports a sent challenge instead of
     * a cancellation.
     */
    private boolean challengeSent = false;
    /**
     * Every real profile seen in an unfiltered load, keyed by id; used to rebuild the list when
     * search closes.
     */
    private Map<Integer, Profile> loadedProfiles = new HashMap<>();

    /**
     * True while preselected ids still wait for the first unfiltered load to match them; that load
     * clears it so the matching happens once.
     */
    private boolean selectedUsersPending = false;

    /**
     * Leaves EXTRA_USER_IDS unset, so nothing starts out selected.
     */
    public static ChallengeFriendsDialogFragment newInstance(int gameId, String gameName, String gameImage, int highScore,
                                                             String userName, String screen) {

        ChallengeFriendsDialogFragment fragment = new ChallengeFriendsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_GAME_ID, gameId);
        arguments.putString(EXTRA_GAME_NAME, gameName);
        arguments.putString(EXTRA_GAME_IMAGE, gameImage);
        arguments.putInt(EXTRA_SCORE, highScore);
        arguments.putString(EXTRA_USER_NAME, userName);
        arguments.putString(EXTRA_SCREEN, screen);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Same arguments plus ids of users that should appear selected once the list loads.
     */
    public static ChallengeFriendsDialogFragment newInstance(int gameId, String gameName, String gameImage, int highScore,
                                                             String userName, int[] selectedUsers, String screen) {
        ChallengeFriendsDialogFragment fragment = new ChallengeFriendsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_GAME_ID, gameId);
        arguments.putString(EXTRA_GAME_NAME, gameName);
        arguments.putString(EXTRA_GAME_IMAGE, gameImage);
        arguments.putInt(EXTRA_SCORE, highScore);
        arguments.putString(EXTRA_USER_NAME, userName);
        arguments.putIntArray(EXTRA_USER_IDS, selectedUsers);
        arguments.putString(EXTRA_SCREEN, screen);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog_Challenge);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);
        gameId = getArguments().getInt(EXTRA_GAME_ID);
        gameName = getArguments().getString(EXTRA_GAME_NAME);
        highScore = getArguments().getInt(EXTRA_SCORE);
        gameImage = getArguments().getString(EXTRA_GAME_IMAGE);
        userName = getArguments().getString(EXTRA_USER_NAME);
        screen = getArguments().getString(EXTRA_SCREEN);
        selectedUserIds = getArguments().getIntArray(EXTRA_USER_IDS);
        // For example ids {5, 9} make this true, while a null or empty array makes it false and
        // skips the pending step in onRequestSuccess.
        selectedUsersPending = selectedUserIds != null && selectedUserIds.length > 0;

        Analytics.logChallengeOpened(gameName, screen);

        setupViews();
        // A null phrase with defaultLoading true asks for the full list, fills loadedProfiles and
        // may add the all-followers item at the front.
        loadUsers(null, true);

        // Runs after the request is queued but before its callback, so the response finds bare
        // Profile objects holding only an id and passes them to the adapter for matching.
        preselectUsers();

        return dialogView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_challenge_friends;
    }

    @Override
    protected void onDismissRequested() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so it is stretched to fill the screen here.
        getDialog().getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void setupViews() {
        // Falls back to 0 followers when no user is logged in.
        int userFollowersCount = Profile.isUserAvailable() ? Profile.getLoggedInUser().getFollowersCount() : 0;
        friendsAdapter = new UsersToChallengeRecyclerAdapter(getActivity(), userFollowersCount, selectedUserIds,
                new UsersToChallengeRecyclerAdapter.SelectionCallback() {
                    @Override
                    public void onSelectionChanged(List<Profile> users, boolean selected, boolean isAllPlaceholder) {
                        Timber.d("onUserSelectionChanged");
                        challengeAllFollowers = selected && isAllPlaceholder;
                        mButtonSearch.setAlpha(challengeAllFollowers ? 0.5f : 1f);

                        if (selected) {
                            for (Profile user : users) {
                                if (!user.isAllPlaceholder()) {
                                    selectedProfiles.put(user.getId(), user);
                                }
                            }

                            // Choosing a user during a search closes the search, which restores
                            // the merged full list, and then moves focus to the message box.
                            if (mSearchActive.getVisibility() == View.VISIBLE) {
                                onCloseSearchClick();

                            }
                            mInputSearch.clearFocus();
                            mInputMessage.requestFocus();
                        } else {
                            for (Profile user : users) {
                                if (!user.isAllPlaceholder()) {
                                    selectedProfiles.delete(user.getId());
                                }
                            }
                        }

                        updateSelectionUi();
                    }
                });
        // Anonymous users get no search controls; openSearch also returns early for them.
        if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
            mButtonSearch.setVisibility(View.GONE);
            mSearchActive.setVisibility(View.GONE);
        }
        mListFriends.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mListFriends.setHasFixedSize(true);
        mListFriends.setItemAnimator(new FeedItemAnimator());
        mListFriends.addItemDecoration(AppUtils.createItemDecoration(getActivity(), 0));
        mListFriends.setAdapter(friendsAdapter);
        // Ten placeholder items fill the list until the users response replaces them.
        friendsAdapter.setItems(Profile.createPlaceholders(10));


        mListApplications.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mListApplications.setHasFixedSize(true);
        mListApplications.setItemAnimator(new FeedItemAnimator());
        mListApplications.addItemDecoration(AppUtils.createItemDecoration(getActivity(), 0));

        ImageLoader.loadImage(getActivity(), mImageGame, gameImage, R.drawable.ic_game_placeholder, DiskCacheStrategy.DATA);
        mTextGameName.setText(gameName);
        mTextScore.setText(highScore + "");

        ImageLoader.loadBackground((Context) getActivity(), mImageBg, gameImage);

        List<ChallengeApp> challengeableApps = ApplicationInfoUtils.getChallengeApps(getActivity(), PreferenceHelper.getInstance());

        // prioritizeApps runs on the already sorted list, so its reordering is applied on top of
        // the sorted order.
        ApplicationInfoUtils.sortApps(challengeableApps);
        ApplicationInfoUtils.prioritizeApps(challengeableApps);
        Timber.d("Founded sharing applications : %s", challengeableApps.size());

        appsAdapter = new ChallengeAppsRecyclerAdapter(getActivity(), challengeableApps, new ItemClickListener<ChallengeApp>() {
            @Override
            public void onItemClick(ChallengeApp item, int position) {
                shareToApp(item);
            }
        });
        mListApplications.setAdapter(appsAdapter);

        // Waits for the first layout pass, slides the root from the configured offset up to 0 over
        // 300 ms after a 150 ms delay, then unregisters itself so the entrance plays only once.
        mRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Timber.d("onGlobalLayout");

                float distance = AppUtils.getDimension(getActivity(), R.dimen.game_overlay_boxes_translation_y);
                animateRootTranslation(distance, 0f, 300, 150, null);

                mRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mInputSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                searchQuery = s.toString();
                // Clears every pending task on the handler, so earlier scheduled searches and any
                // delayed animation or visibility swap are dropped as well.
                handler.removeCallbacksAndMessages(null);

                // While search is closed, typing only records the query and never loads.
                if (searchActive) {
                    scheduleSearch(s.toString());
                }
            }
        });
        mButtonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
        mSearchPassive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });
        AppUtils.setEmoticon(mTextEmpty, Emoticons.HAND_DOWN.getCode());
    }

    @OnClick
    void onCloseClick() {
        // Fades the root out over 150 ms; reporting and dismissal wait for the animation end, so
        // the send and cancel paths share this.
        ObjectAnimator dimGame = ObjectAnimator.ofFloat(mRoot, View.ALPHA.getName(), 1f, 0f);
        dimGame.setDuration(150);
        dimGame.setInterpolator(new LinearInterpolator());
        dimGame.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (challengeSent) {
                    // Only the "feed_game_menu" and "games_list" screens ask listeners to remove
                    // earlier content.
                    boolean removeContentBefore = screen.equals("feed_game_menu") || screen.equals("games_list");
                    EventBus.getDefault().post(new ChallengeSentEvent(removeContentBefore));

                    // Analytics
                    Analytics.logChallengeSent(gameName, screen, "followers", selectedProfiles.size());

                } else {
                    // Analytics
                    Analytics.logChallengeResult(gameName, screen, "cancelled");
                }
                // Allows state loss since the animation can finish after the fragment's state has
                // been saved.
                dismissAllowingStateLoss();
            }
        });
        dimGame.start();
    }

    @OnClick
    void onGameClick() {
    }

    @OnClick
    void onTextEmptyClick() {
    }

    void openSearch() {
        if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
            return;
        }

        // Search stays closed after a failed or empty load and while all followers are chosen.
        if (noUsersToChallenge || challengeAllFollowers) {
            return;
        }

        searchActive = true;
        AppUtils.hideViews(mSearchPassive);
        AppUtils.showViews(mSearchActive);
        mInputSearch.requestFocus();

        // If the keyboard is not up yet, the app list animation waits 200 ms for it; if it is
        // already shown the delay is 0.
        long delayTime = keyboardShown == false ? 200 : 0;
        if (keyboardShown == false) {
            AppUtils.showKeyboard(getActivity(), mInputSearch);
            keyboardShown = true;
        }

        // Only with nothing selected, since the app list is hidden while a selection exists.
        if (selectedProfiles.size() == 0) {
            // Delay recycler view animation until keyboard is shown
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the animation if the view reference is null when the delayed task
                    // runs.
                    if (mListApplications != null) {
                        RecyclerAnimator.animateIn(mListApplications, 400);
                    }
                }
            }, delayTime);
        }
    }

    @OnClick
    void onCloseSearchClick() {
        // searchActive is cleared before the text is emptied, so the resulting afterTextChanged
        // does not schedule a search for the empty string.
        searchActive = false;
        AppUtils.hideViews(mSearchActive);
        AppUtils.showViews(mSearchPassive);
        mInputSearch.setText("");

        // Rebuilds the list from loaded and selected profiles, then puts the all-followers item
        // back at index 0 for verified users, as the initial load does.
        friendsAdapter.setItems(getMergedProfiles());
        if (Profile.isUserAvailable() && Profile.getLoggedInUser().isVerified()) {
            friendsAdapter.addItem(Profile.createAllPlaceholder(), 0);
        }

        // With no selection the keyboard goes away and the app list animates back in after 200 ms,
        // refreshing its adapter once the animation ends; otherwise focus returns to the message
        // box.
        if (selectedProfiles.size() == 0) {
            AppUtils.hideKeyboard(getActivity(), mInputSearch);
            keyboardShown = false;

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerAnimator.animateInWithCallback(mListApplications, 300, new RecyclerAnimator.AnimationCallback() {
                        @Override
                        public void onAnimationFinished() {
                            appsAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }, 200);
        } else {
            mInputSearch.clearFocus();
            mInputMessage.requestFocus();
        }
    }

    @OnClick
    void onSendClick() {
        String message = mInputMessage.getText().toString();

        // When all followers are chosen, selectedProfiles holds no placeholder, so the id list may
        // be empty and the flag carries the choice.
        ChallengeUsersIntentService.start(getActivity(), gameId, message, getSelectedUserIds(), challengeAllFollowers);

        Timber.d("Challenged all followers: %s", challengeAllFollowers);
        AppUtils.hideKeyboard(getActivity(), mInputMessage);
        // Must be set before onCloseClick, whose animation end reads it.
        challengeSent = true;

        onCloseClick();
    }

    @OnClick
    void reloadUsers() {
        // Shows progress and hides the failure view, then repeats the unfiltered load.
        AppUtils.showViews(mProgressReload);
        AppUtils.hideViews(mLayoutReloadFailed);

        loadUsers(null, true);
    }

    private void updateSelectionUi() {
        // Read once into a final so the delayed task uses the count from this call, even if the
        // selection changes before it runs.
        final int count = selectedProfiles.size();
        updateSelectedUsersText(challengeAllFollowers);

        if (count > 0) {
            if (keyboardShown == false) {
                AppUtils.showKeyboard(getActivity(), mInputMessage);
                keyboardShown = true;
            }
        } else {
            AppUtils.hideKeyboard(getActivity(), mInputMessage);
            mInputMessage.clearFocus();
            keyboardShown = false;
        }

        // The swap waits 200 ms for the keyboard change; for example a count of 2 shows the
        // message box, send button and gradient and hides the app list and cancel controls, while
        // 0 does the reverse.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInputMessage != null) {
                    mInputMessage.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    mListApplications.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                    mLayoutCancel.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                    mButtonCancel.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
                    mButtonSend.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    mGradientChallenge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

                    // Focus moves to the message box only when the search box does not hold it.
                    if (count > 0 && !mInputSearch.hasFocus()) {
                        mInputMessage.requestFocus();
                    }
                }
            }
        }, 200);
    }

    private void preselectUsers() {
        if (selectedUserIds == null || selectedUserIds.length == 0) {
            return;
        }

        // Each id becomes a Profile carrying only that id until a loaded profile replaces it.
        for (int id : selectedUserIds) {
            selectedProfiles.put(id, new Profile(id));
        }
    }

    /**
     * Slides the root vertically with a decelerating interpolator; the listener is optional and
     * skipped when null.
     */
    private void animateRootTranslation(float from, float to, long duration, long startDelay, @Nullable Animator.AnimatorListener listener) {
        final ObjectAnimator dimGame = ObjectAnimator.ofFloat(mRoot, View.TRANSLATION_Y.getName(), from, to);
        dimGame.setDuration(duration);
        dimGame.setStartDelay(startDelay);
        dimGame.setInterpolator(new LinearOutSlowInInterpolator());
        if (listener != null) {
            dimGame.addListener(listener);
        }
        dimGame.start();
    }

    /**
     * Debounces typing: every keystroke clears pending tasks and posts a new one 500 ms later, and
     * the load runs only if the query still equals this phrase. Searches pass defaultLoading
     * false, so loadedProfiles is untouched and no all-followers item is added.
     */
    private void scheduleSearch(final String searchPhase) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchQuery.equals(searchPhase)) {
                    Timber.d("User stopped typing");
                    loadUsers(searchPhase, false);
                }
            }
        }, 500);
    }

    private void shareToApp(ChallengeApp app) {
        String packageName = ApplicationInfoUtils.getPackageName(app.getApplication());
        // The payload carries the lowercased package name, game id, user name and score; it is
        // Base64-encoded without line breaks and appended to the share link.
        String json = new ApplicationInfoUtils.ShareLink.Builder()
                .setTarget(packageName.toLowerCase())
                .setGameId(gameId)
                .setUserName(userName)
                .setScore(highScore).build().toJson();
        // getBytes uses the platform default charset.
        String jsonEncoded = android.util.Base64.encodeToString(json.getBytes(), android.util.Base64.NO_WRAP);
        String shareUrl = "https://share.example/challenge/" + jsonEncoded;

        Timber.d("Json: %s", json);
        Timber.d("Link: %s", shareUrl);

        switch (app.getApplication()) {
            case COPY_LINK:
                AppUtils.copyToClipboard(getActivity(), "Playbox", shareUrl);
                Toaster.showToast(getString(R.string.msg_link_copied));
                break;
            case MORE:
                // Below API 22 there is no chooser variant taking an IntentSender, so the result
                // is logged right away; from API 22 the chooser gets an IntentSender aimed at
                // GameShareReceiver.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Analytics.logChallengeResult(gameName, screen, packageName);
                    startActivity(AppUtils.createShareIntent(shareUrl));
                } else {
                    startActivity(AppUtils.createShareChooserIntent(shareUrl, createShareSender(gameName, screen)));
                }
                break;
        }

        // Every app except MORE is logged here, so MORE is logged only in the pre-22 branch above.
        if (app.getApplication() != SupportedApps.MORE) {
            Analytics.logChallengeResult(gameName, screen, packageName);
        }
        // Copy and share-sheet entries stop here; any other app has its use recorded with the
        // current time and is opened directly with the link as plain text.
        if (app.getApplication() == SupportedApps.MORE || app.getApplication() == SupportedApps.COPY_LINK) {
            return;
        }

        ApplicationInfoUtils.saveAppUsage(PreferenceHelper.getInstance(), packageName, TimeFormatter.currentTime());

        Intent intent = app.buildIntent();
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        startActivity(intent);
    }

    /**
     * Uses request code 0 with FLAG_UPDATE_CURRENT, so repeated shares reuse one PendingIntent and
     * its extras are overwritten with the latest game name and screen.
     */
    protected IntentSender createShareSender(String gameName, String screen) {
        Intent intent = new Intent(getActivity(), BaseGameActivity.GameShareReceiver.class);
        intent.putExtra(EXTRA_GAME_NAME, gameName);
        intent.putExtra(EXTRA_SCREEN, screen);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent.getIntentSender();
    }

    /**
     * Adds selected profiles missing from loadedProfiles, such as users found only by search, then
     * sets each checked flag from the adapter's selection and sorts. setChecked changes the shared
     * Profile objects themselves.
     */
    private List<Profile> getMergedProfiles() {
        for (Profile user : getSelectedProfiles()) {
            if (!loadedProfiles.containsKey(user.getId())) {
                loadedProfiles.put(user.getId(), user);
            }
        }

        List<Profile> users = new ArrayList<>(loadedProfiles.values());
        for (Profile user : users) {
            user.setChecked(friendsAdapter.isUserSelected(user.getId()));
        }

        AppUtils.sortUsers(users);

        return users;
    }

    /**
     * Returns the selected profiles in ascending id order, the SparseArray's key order.
     */
    private List<Profile> getSelectedProfiles() {
        List<Profile> profiles = new ArrayList<>();
        for (int i = 0; i < selectedProfiles.size(); i++) {
            profiles.add(selectedProfiles.get(selectedProfiles.keyAt(i)));
        }
        return profiles;
    }

    /**
     * Collects the ids of the selected profiles in ascending order for the service call.
     */
    private ArrayList<Integer> getSelectedUserIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < selectedProfiles.size(); i++) {
            int key = selectedProfiles.keyAt(i);
            Profile user = selectedProfiles.get(key);
            ids.add(user.getId());
        }
        return ids;
    }

    /**
     * Joins short names with ", ", for example "A, B" for two users; forceAll replaces them with
     * the all-followers text, and the view hides when the result is empty.
     */
    private void updateSelectedUsersText(boolean forceAll) {
        StringBuilder selectedUsersNamesBuilder = new StringBuilder();
        String delimiter = "";
        for (int i = 0; i < selectedProfiles.size(); i++) {
            int key = selectedProfiles.keyAt(i);
            Profile user = selectedProfiles.get(key);
            selectedUsersNamesBuilder.append(delimiter)
                    .append(user.getFirstNameWithLastNameOneChar());
            delimiter = ", ";
        }

        String fullNamesText = forceAll ? getString(R.string.text_all_followers) : selectedUsersNamesBuilder.toString();
        mTextSelectedUsers.setText(fullNamesText);
        mTextSelectedUsers.setVisibility(!TextUtils.isEmpty(fullNamesText) ? View.VISIBLE : View.GONE);
    }

    /**
     * A null phrase with defaultLoading true is the unfiltered load used at start and on reload;
     * searches pass their phrase and false.
     */
    private void loadUsers(final String searchPhase, final boolean defaultLoading) {
        getSpiceManager().execute(new GetUsersToChallengeRequest(searchPhase), new RequestListener<GetUsersToChallengeResponse>() {

            @Override
            public void onRequestFailure(SpiceException e) {
                Timber.e("Unable to obtain users to challenge");
                // On failure the list is hidden behind the reload layout and search is blocked
                // through noUsersToChallenge.
                AppUtils.hideViews(mProgressReload, mListFriends);
                AppUtils.showViews(mLayoutReload, mLayoutReloadFailed);
                noUsersToChallenge = true;
            }

            @Override
            public void onRequestSuccess(GetUsersToChallengeResponse response) {
                Timber.d("Users to challenge obtained");
                AppUtils.hideViews(mLayoutReload, mLayoutReloadFailed, mProgressReload);

                List<Profile> users = response.getUsers();
                noUsersToChallenge = users.size() == 0;
                // Only an empty unfiltered result shows the empty state; an empty search result
                // goes through the else branch and simply empties the list.
                if (users.size() == 0 && TextUtils.isEmpty(searchPhase)) {
                    AppUtils.showViews(mTextEmpty);
                    AppUtils.hideViews(mListFriends);

                } else {
                    friendsAdapter.setItems(users);
                    // Selections are merged only into unfiltered results, where the adapter
                    // receives the selected profiles to match against the loaded users.
                    if (TextUtils.isEmpty(searchPhase)) {
                        List<Profile> selected = getSelectedProfiles();
                        friendsAdapter.prependMatchedUsers(selectedProfiles, selected);

                        if (selectedUsersPending) {
                            // Stores the same profiles back under their ids and refreshes the
                            // selection UI once, then clears the pending flag so later loads skip
                            // this step.
                            for (Profile user : selected) {
                                selectedProfiles.put(user.getId(), user);
                            }

                            updateSelectedUsersText(challengeAllFollowers);
                            updateSelectionUi();

                            selectedUsersPending = false;
                        }
                    }

                    // The all-followers item is added only for a verified user, a non-empty result
                    // and an unfiltered load.
                    if (Profile.isUserAvailable() && Profile.getLoggedInUser().isVerified() && users.size() > 0 && defaultLoading) {
                        friendsAdapter.addItem(Profile.createAllPlaceholder(), 0);
                    }

                    AppUtils.showViews(mListFriends, mLayoutSearch);
                    AppUtils.hideViews(mTextEmpty);
                    if (defaultLoading) {
                        // Copies the adapter's users after the merge so loadedProfiles keeps every
                        // real profile from the unfiltered list, leaving out the placeholder.
                        List<Profile> usersCopy = new ArrayList<>(friendsAdapter.getUsers());
                        for (Profile user : usersCopy) {
                            if (!user.isAllPlaceholder()) {
                                loadedProfiles.put(user.getId(), user);
                            }
                        }
                    }
                }
            }
        });
    }
}
