/*
 * Shows the result of a successful game, with the score, the game and the users beaten, or in
 * publish mode closes itself shortly after opening. Between onStart and onStop it listens on the
 * EventBus. A PublishingEvent replaces the game data, opens a PublishGameBottomSheet, hides the
 * success card and marks the dialog as published. A SharingTextsCacheEvent supplies sharing texts
 * from the cache, or triggers a download when the cache is empty or the language has changed. When
 * the sheet is dismissed, this dialog is dismissed too. Any delayed close that is still pending is
 * dropped on pause and on stop.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ViewCollections;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.GameOverDialogBeatenUsersAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetSharingTextsRequest;
import com.galvibex.android.app.client.response.GetSharingTextsResponse;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.events.model.CloseDialogEvent;
import com.galvibex.android.app.events.model.DialogDismissedEvent;
import com.galvibex.android.app.events.model.PublishingEvent;
import com.galvibex.android.app.persistence.event.SharingTextsCacheEvent;
import com.galvibex.android.app.event.general.SharingTextsFailedEvent;
import com.galvibex.android.app.persistence.event.CacheType;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PreferenceUtils;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.AnimationEndListener;
import com.galvibex.android.app.helper.TextInputFilter;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.SharingText;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.fragment.base.BaseSuccessFragment;
import com.galvibex.android.app.ui.fragment.sheet.PublishGameBottomSheet;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.SuccessView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SuccessDialogFragment extends BaseSuccessFragment {

    public static final String TAG = AppUtils.getTag(SuccessDialogFragment.class);

    /**
     * Once true, neither the continue button nor onCloseAction posts a CloseDialogEvent, because
     * closing then happens through the sheet's dismiss listener.
     */
    private boolean published = false;

    private String gameName;
    private String gameImage;
    private int score;
    private List<Score> beatenUsers;

    /**
     * Only delays the publish-mode close; its pending callbacks are removed in onPause and onStop.
     */
    private final Handler handler = new Handler();

    /**
     * Set only from a PublishingEvent and passed on to the sheet.
     */
    private boolean isBattle;

    @BindView(R.id.btn_continue)
    View mButtonContinue;

    @BindView(R.id.image_profile)
    BezelImageView imageUser;

    @BindView(R.id.image_game_small)
    BezelImageView mImageGameSmall;

    @BindView(R.id.text_game_name_small)
    TextView mTextGameNameSmall;

    @BindView(R.id.text_highscore)
    TextView mTextHighScore;

    @BindView(R.id.text_user_rank_up)
    TextView mTextUserRankUp;

    @BindView(R.id.layout_highscore)
    FrameLayout mLayoutHighscore;

    @BindView(R.id.cardView_rank)
    CardView mCardViewRank;

    @BindView(R.id.image_rank_up)
    ImageView mImageRankUp;

    @BindView(R.id.layout_success)
    LinearLayout mLayoutSuccess;

    @BindView(R.id.layout_beat)
    LinearLayout mLayoutBeatenUsers;

    @BindView(R.id.list_beat_users)
    RecyclerView mListBeatenUsers;

    @BindView(R.id.text_beat_users)
    TextView mTextBeatenUsers;

    @BindView(R.id.image_logo)
    ImageView mImageLogo;

    @BindView(R.id.layout_root)
    SuccessView mLayoutRoot;

    /**
     * Null until onCacheLoaded or a download fills it; the sheet receives whatever value it holds
     * when it opens.
     */
    private List<SharingText> sharingTexts;
    private List<Score> publishBeatenUsers;

    private int oldExperience;
    private int gainedExperience;
    private int oldLevel;
    private boolean levelUp;
    private boolean levelUpMode = false;

    private TextInputFilter experienceCalculator = new TextInputFilter();

    /**
     * beatenUsers must be an ArrayList, because the cast to ArrayList fails with
     * ClassCastException for any other List; a null list passes the cast.
     */
    public static SuccessDialogFragment newInstance(int score, String gameName, String gameImage, List<Score> beatenUsers, boolean publish, boolean battle) {

        Bundle args = new Bundle();
        args.putInt("extra_score", score);
        args.putString("extra_game_name", gameName);
        args.putString("extra_game_image", gameImage);
        args.putParcelableArrayList("key_users", (ArrayList<? extends Parcelable>) beatenUsers);
        args.putBoolean("extra_publish", publish);
        args.putBoolean("extra_is_battle", battle);

        SuccessDialogFragment fragment = new SuccessDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog_Success);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // newInstance does not put these three keys, so when nobody else adds them, Bundle returns
        // its defaults: 0 for the ints and false for the boolean.
        oldExperience = getArguments().getInt("key_old_experience");
        gainedExperience = getArguments().getInt("key_gained_experience");
        levelUpMode = getArguments().getBoolean("key_level_up_mode");
        score = getArguments().getInt("extra_score");
        gameName = getArguments().getString("extra_game_name");
        gameImage = getArguments().getString("extra_game_image");
        // This may be null if the key is missing, and showResults calls size() on it without a
        // check.
        beatenUsers = getArguments().getParcelableArrayList("key_users");
        boolean publishMode = getArguments().getBoolean("extra_publish");

        bindClickListeners();

        // Publish mode skips the result card and posts a close event after 500 ms. If the fragment
        // pauses first, onPause removes that callback and it is not posted again.
        if (publishMode) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new CloseDialogEvent(true));
                }
            }, 500);
        } else {
            showResults();
            AppUtils.playSound(R.raw.sound_new_success_highscore);
        }

        // Loading starts in both modes. onCacheLoaded only receives SharingTextsCacheEvent while
        // registered between onStart and onStop, so an event posted before onStart does not reach
        // this fragment.
        CacheLoaderIntentService.startLoad(getActivity(), "key_sharing_texts", CacheType.CacheKey.STORY_TEXTS);

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_success;
    }

    @Override
    protected void onCloseAction() {
        // After publishing, closing is left to the sheet's dismiss listener.
        if (!published) {
            EventBus.getDefault().post(new CloseDialogEvent(true));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is matched by unregister in onStop, so the subscriber methods only run
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This drops the delayed publish-mode close if the user leaves within 500 ms; resuming
        // does not schedule it again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stop receiving events from the EventBus
     */
    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void bindClickListeners() {
        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!published) {
                    EventBus.getDefault().post(new CloseDialogEvent(true));
                }
            }
        });
    }

    private void showResults() {

        Profile user = Profile.getLoggedInUser();
        // Without a logged-in user, nothing is shown and the dialog asks to close, unless it has
        // already been published.
        if (user == null) {
            onCloseAction();
            return;
        }

        // Example: with oldExperience 90 and gainedExperience 20, newExperience is 110; if
        // levelForExp gives 3 for 90 and 4 for 110, levelUp is true.
        int newExperience = oldExperience + gainedExperience;
        oldLevel = Level.Companion.levelForExp(oldExperience);
        int newLevel = Level.Companion.levelForExp(newExperience);
        boolean levelUp = newLevel > oldLevel;
        this.levelUp = levelUp;

        //show result
        ViewCollections.run(Arrays.asList(mLayoutSuccess, mButtonContinue), AppUtils.SHOW);
        mListBeatenUsers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mListBeatenUsers.setHasFixedSize(true);
        mListBeatenUsers.setAdapter(new GameOverDialogBeatenUsersAdapter(getActivity(), beatenUsers));

        int beatenUsersSize = beatenUsers.size();
        // For an empty list the block is set to GONE and the HIDE action is run on it; the plural
        // text is still set, using a count of 0.
        mLayoutBeatenUsers.setVisibility(beatenUsersSize > 0 ? View.VISIBLE : View.GONE);
        ViewCollections.run(mLayoutBeatenUsers, beatenUsersSize > 0 ? AppUtils.SHOW : AppUtils.HIDE);
        mTextBeatenUsers.setText(AppUtils.getQuantityString(R.plurals.text_beat_users, beatenUsersSize, beatenUsersSize));
        ImageLoader.loadFragment(this, imageUser, user.getPhoto(), R.drawable.ic_avatar_placeholder);
        ImageLoader.load(getActivity(), mImageGameSmall, gameImage, R.drawable.ic_game_placeholder);
        mTextGameNameSmall.setText(gameName);
        // The score is concatenated into a String because setText(int) would treat the number as a
        // string resource id.
        mTextHighScore.setText(score + "");
        AppUtils.fadeIn(mButtonContinue, 1000);
    }

    private void showPublishSheet(){
        PublishGameBottomSheet sheet = PublishGameBottomSheet.newInstance();
        // The listener links this dialog's lifetime to the sheet: dismissing the sheet also
        // dismisses this dialog.
        sheet.setOnDismissListener(dismissListener);
        // sharingTexts can still be null here if neither the cache nor the download has returned
        // yet.
        sheet.setData(sharingTexts, publishBeatenUsers, isBattle, gameImage, gameName, score);
        sheet.show(getActivity().getSupportFragmentManager(), PublishGameBottomSheet.TAG);
    }

    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            // The dismissal is announced and the keyboard hidden before closing. The fragment
            // manager check skips dismissing when the fragment is no longer attached, and
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state.
            EventBus.getDefault().post(new DialogDismissedEvent());
            AppUtils.hideKeyboard(getContext(), getView());
            if (getFragmentManager() != null) {
                dismissAllowingStateLoss();
            }
        }
    };

    private void hideSuccessView() {
        AppUtils.animateFade(mLayoutSuccess, 200, new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // By the time the fade ends, the view may already be destroyed and the field
                // cleared, so the hide action runs only while the field is set.
                if (mLayoutSuccess != null) {
                    ViewCollections.run(mLayoutSuccess, AppUtils.HIDE);
                }
            }
        });

        // The continue button fades from opacity 1 to 0 with a duration of 75, shorter than the
        // 200 used for the success card.
        AppUtils.animateFade(mButtonContinue, 75, 1f, 0f);
    }

    private void loadSharingTexts() {
        ApiClient.execute(apiService.getSharingTexts(new GetSharingTextsRequest()), new ApiClient.ResponseCallback<GetSharingTextsResponse>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onNext(GetSharingTextsResponse response) {
                Timber.d("Sharing texts obtained successfully");
                ArrayList<SharingText> sharingTexts = response.getSharingTexts();
                // The texts are prepared before being stored, so they match the cached texts that
                // onCacheLoaded prepares the same way.
                AppUtils.prepareSharingTexts(sharingTexts);
                SuccessDialogFragment.this.sharingTexts = sharingTexts;

                // The cache writer gets its own copy of the list. The current language is saved
                // with it so that a later onCacheLoaded can tell whether the cache is still in the
                // right language.
                CacheWriterIntentService.saveCache(getActivity(), "key_sharing_texts", new ArrayList<>(sharingTexts));
                PreferenceUtils.putString("pref_sharing_texts_language", AppUtils.getLanguage());
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to obtain sharing texts");
                // On failure, sharingTexts keeps its previous value, and other parts of the app
                // are told through SharingTextsFailedEvent.
                EventBus.getDefault().post(new SharingTextsFailedEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePublishingEvent(PublishingEvent event) {
        Timber.d("onReceivePublishingEvent");

        // The event's values overwrite those read from the arguments, so the sheet shows the data
        // from the event.
        score = event.getScore();
        gameName = event.getGameName();
        gameImage = event.getGameImage();
        isBattle = event.isBattle();
        publishBeatenUsers = event.getBeatenUsers();

        showPublishSheet();
        hideSuccessView();
        // Set after the sheet is open; from now on the continue button does nothing, and closing
        // goes through the sheet.
        published = true;
        AppUtils.playSound(R.raw.sound_bubble_send);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(SharingTextsCacheEvent event) {
        String previouslySelectedLanguage = PreferenceUtils.getString("pref_sharing_texts_language", "");
        // The comparison ignores case. For example, a stored "en" and a current "de" mark the
        // cache as stale, and the texts are downloaded again even when cached items exist.
        boolean languageChanged = !previouslySelectedLanguage.equalsIgnoreCase(AppUtils.getLanguage());

        // A null or empty cache, or a language change, each trigger a download; only a non-empty
        // cache in the same language is used directly.
        if (event.getItems() == null || event.getItems().size() == 0 || languageChanged) {
            Logger.debug(TAG, "Sharing texts are not cached yet or user changed language so will be downloaded");
            loadSharingTexts();
        } else {
            Logger.debug(TAG, "Sharing texts are cached already so will be loaded");
            AppUtils.prepareSharingTexts(event.getItems());
            sharingTexts = event.getItems();
        }
    }
}
