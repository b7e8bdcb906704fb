/*
 * Runs a full-screen publish dialog where the user types or picks a short story about a game
 * result and shares it, optionally also to the network behind mSwitchFacebook. Score, gained
 * experience, beaten users and game name come from the fragment arguments in onCreateView, which
 * fills the header through bindData() and asks CacheLoaderIntentService for cached suggestion
 * texts. The answer arrives as a SharingTextsCacheEvent on the main thread while the fragment is
 * started; a usable cache fills the suggestion strip, otherwise loadSharingTexts() fetches from
 * the server and writes the cache. Results go to the hosting activity through StoryDialogListener
 * when it implements that interface.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.UserStoryDialogAdapter;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.request.GetSharingTextsRequest;
import com.galvibex.android.app.client.response.GetSharingTextsResponse;
import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.persistence.event.SharingTextsCacheEvent;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PreferenceStore;
import com.galvibex.android.app.helper.SpeedStaggeredGridLayoutManager;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.helper.listener.SimpleTextWatcher;
import com.galvibex.android.app.helper.TextInputFilter;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.SharingText;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.fragment.base.BasePublishFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.PublishView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class UserStoryDialogFragment extends BasePublishFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_comment)
    EditText mInputComment;
    @BindView(R.id.btn_done)
    ImageView mButtonDone;
    @BindView(R.id.btn_done_keyboard)
    TextView mButtonDoneKeyboard;
    @BindView(R.id.loading)
    ProgressBar mLoading;

    /**
     * Takes focus at the end of bindData(), which keeps focus off mInputComment when the dialog
     * first shows.
     */
    @BindView(R.id.text_hidden_input)
    EditText mHiddenInput;

    @BindView(R.id.text_highscore)
    TextView textHighScore;
    @BindView(R.id.text_and)
    TextView textAndTitle;
    @BindView(R.id.text_experience)
    TextView textExperience;
    @BindView(R.id.text_game_name)
    TextView textGameName;
    @BindView(R.id.text_beat)
    TextView textBeat;
    @BindView(R.id.text_beats_user)
    TextView textBeatsUser;
    @BindView(R.id.text_more_value)
    TextView textMoreValue;
    @BindView(R.id.text_highscore_title)
    TextView textHighScoreTitle;
    @BindView(R.id.text_beats_title)
    TextView textBeatsTitle;
    @BindView(R.id.text_in)
    TextView textInTitle;
    @BindView(R.id.text_author)
    TextView textAuthor;

    @BindView(R.id.btn_switch_fb)
    SwitchCompat mSwitchFacebook;
    @BindView(R.id.image_profile)
    BezelImageView imageUser;

    @BindView(R.id.layout_root)
    RelativeLayout mLayoutRoot;
    @BindView(R.id.layout_top)
    LinearLayout mLayoutTop;

    /**
     * These four values are copied from the arguments in onCreateView before bindData() reads
     * them.
     */
    private int gainedExperience;
    private int highScore;
    /**
     * Must be non-null once read: bindData() calls size() on it without a check, and uses only its
     * size and first entry.
     */
    private List<Profile> users;
    private String gameName;
    /**
     * Created in setupViews(); both onCacheLoaded and the server callback put suggestions into it,
     * so it has to exist before the cache load started in onCreateView can answer.
     */
    private UserStoryDialogAdapter adapter;

    /**
     * The host activity, cast in onAttach; it stays null if the activity does not implement the
     * interface, which is why every use below checks it first.
     */
    private StoryDialogListener listener;

    /**
     * Runs the delayed reveal of mButtonDone; its pending posts are removed in onDestroyView so
     * none runs against destroyed views.
     */
    private final Handler handler = new Handler();
    /**
     * Filters typing in mInputComment; it is given the whole current text after each change and
     * switched off while a suggestion is written in.
     */
    private TextInputFilter commentFilter = new TextInputFilter();

    public static final String TAG = AppUtils.getTag(UserStoryDialogFragment.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the publish dialog theme; setStyle has to be called before the dialog
        // is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog_Publish);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must be set by whoever creates the fragment; a missing int key reads as 0
        // and a missing list or name as null.
        highScore = getArguments().getInt("key_highscore");
        gainedExperience = getArguments().getInt("key_gained_experience");
        users = getArguments().getParcelableArrayList("key_users");
        gameName = getArguments().getString("key_game_name");
        // Both run after super.onCreateView(), which binds the @BindView fields they use, and
        // setupViews() runs first because it creates the adapter and the done-button listeners.
        setupViews(); bindData();
        // The texts are not returned here; onCacheLoaded handles the SharingTextsCacheEvent for
        // them later.
        CacheLoaderIntentService.startLoad(getActivity(), "key_sharing_texts", BaseCacheEvent.Type.STORY_TEXTS);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A ClassCastException is only logged, leaving listener null; the dialog still works
            // but reports nothing to the host.
            listener = (StoryDialogListener) context;
        } catch (ClassCastException e) {
            Logger.e(TAG, String.format("Activity must implement %s interface", AppUtils.getTag(StoryDialogListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // The null check covers a detach before the views were bound; scroll listeners on the list
        // are dropped as the fragment detaches.
        if(mRecyclerView != null) {
            mRecyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // We ask system to resize contents of dialog in order to make accessible input field and send button even if keyboard is showing.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onDismissRequested() {
        // Only informs the host; with no listener the close is silent.
        if (listener != null) {
            Timber.d("User closed dialog without sharing story");
            listener.onStoryDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so this fragment receives events only while
        // it is started.
        EventBus.getDefault().register(this);
        // Stretches the dialog window to full screen; the dialog and its window exist by onStart.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending fade-in of mButtonDone before the views go away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void setupViews() {
        // setFilters replaces the whole filter array, so this filter becomes the only one on the
        // field, replacing any length limit set in the layout.
        mInputComment.setFilters(new InputFilter[]{commentFilter});
        // mutate() gives this spinner its own drawable state, so tinting it white does not tint
        // other progress bars that share the same drawable.
        mLoading.getIndeterminateDrawable().mutate().setColorFilter(AppUtils.getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // Items come later from onCacheLoaded or loadSharingTexts(); tapping one replaces the
        // comment text with that suggestion.
        adapter = new UserStoryDialogAdapter(getActivity(), new ItemClickListener2<SharingText>() {
            @Override
            public void onItemClick(SharingText model, int position) {
                onSuggestionSelected(model, position);
            }

            public void onSuggestionSelected(SharingText suggestion, int position) {
                // The filter is off while the suggestion is written so its text goes in
                // unfiltered, and it is turned back on right after.
                commentFilter.setEnabled(false);
                mInputComment.setText("");
                mInputComment.append(suggestion.getText());
                AppUtils.playSound(R.raw.sound_bubble_2);
                commentFilter.setEnabled(true);
            }
        });

        // One row laid out horizontally, so suggestions scroll sideways in a single strip.
        SpeedStaggeredGridLayoutManager layoutManager = new SpeedStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mButtonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playSound(R.raw.sound_bubble_send);
                // The trimmed comment may be empty and nothing here stops it being shared; the
                // switch state says whether it also goes to the second network, and finish is
                // always false from this dialog.
                String storyToShare = mInputComment.getText().toString().trim();
                if (listener != null) {
                    listener.onStoryShared(storyToShare, mSwitchFacebook.isChecked(), false);
                }
                dismissPublishView();
            }
        });

        // Same action as mButtonDone; this is the button shown while the keyboard is open.
        mButtonDoneKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playSound(R.raw.sound_bubble_send);
                String storyToShare = mInputComment.getText().toString().trim();
                if (listener != null) {
                    listener.onStoryShared(storyToShare, mSwitchFacebook.isChecked(), false);
                }
                dismissPublishView();
            }
        });

        addKeyboardListener(new KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean open) {
                // Swaps the two done buttons so just one of them is visible for each keyboard
                // state.
                if (open) {
                    Logger.d(TAG, "Keyboard is opened");
                    AppUtils.hideViews(mButtonDone);
                    AppUtils.showViews(mButtonDoneKeyboard);
                } else {
                    Logger.d(TAG, "Keyboard is hidden");
                    AppUtils.hideViews(mButtonDoneKeyboard);
                    // mButtonDone comes back 300 ms after the keyboard closes; posting through
                    // handler lets onDestroyView cancel it if the view is torn down first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showViews(mButtonDone);
                            AppUtils.fadeIn(mButtonDone, 0);
                        }
                    }, 300);
                }
            }
        });

        // Tapping outside the content closes the keyboard, while tapping the top area below opens
        // it on the comment field.
        mLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity(), mInputComment);
            }
        });

        mLayoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputComment.requestFocus();
                AppUtils.showKeyboard(getActivity(), mInputComment);
            }
        });

        mSwitchFacebook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the switch on is reported; turning it off reaches the host only
                // through the flag passed with onStoryShared.
                if (isChecked && listener != null) {
                    listener.onFacebookShareEnabled();
                }
            }
        });

        mInputComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the filter's copy of the whole current text in step after every edit,
                // including a suggestion insert.
                commentFilter.setSourceText(s.toString());
            }
        });

        // A fling closes the dialog with dismiss() and does not itself call
        // listener.onStoryDismissed().
        setDraggingCallback(new PublishView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                dismiss();
            }
        });
    }

    private void bindData() {
        // The avatar, author and beaten-user line are set only when a user is logged in; game
        // name, score, experience and beat count below are set either way.
        Profile profile = Profile.getLoggedInUser();
        int usersSize = users.size();
        if (profile != null) {
            ImageLoader.load(getContext(), imageUser, profile.getPhoto(), R.drawable.ic_avatar_placeholder);

            textAuthor.setText(profile.getFullName());

            if(usersSize > 0) {
                // profile now holds the first beaten user, not the logged-in one.
                profile = users.get(0);
                textBeatsUser.setText(profile.getFirstNameWithLastNameOneChar());
                // Counts the remaining users, e.g. three beaten users show the first one's name
                // and a "more" value of 2.
                textMoreValue.setText(AppUtils.getString(R.string.text_feed_more, usersSize - 1));

                // With exactly one user, textAndTitle and textMoreValue stay hidden; with two or
                // more they show; with none, textHighScoreTitle replaces the beats line.
                if(usersSize == 1) {
                    AppUtils.showViews(textBeatsTitle, textBeatsUser, textInTitle);
                    AppUtils.hideViews(textAndTitle, textMoreValue, textHighScoreTitle);
                } else {
                    AppUtils.showViews(textBeatsTitle, textBeatsUser, textInTitle, textAndTitle, textMoreValue);
                    AppUtils.hideViews(textHighScoreTitle);
                }
            } else {
                AppUtils.showViews(textHighScoreTitle, textInTitle);
                AppUtils.hideViews(textBeatsTitle, textBeatsUser, textAndTitle, textMoreValue);
            }
        }

        textGameName.setText(gameName);
        textHighScore.setText(String.valueOf(highScore));
        // Locale.ENGLISH keeps ASCII digits whatever the device locale, e.g. 25 becomes +25; the
        // view is hidden when gained experience is zero or negative.
        textExperience.setText(String.format(Locale.ENGLISH, "+%d", gainedExperience));
        textExperience.setVisibility(gainedExperience > 0 ? View.VISIBLE : View.GONE);
        textBeat.setText(AppUtils.getString(R.string.text_beat_people, users.size()));
        // Shown only for three or more beaten users; with 2 the count is set but the view stays
        // gone.
        textBeat.setVisibility(users.size() <= 2? View.GONE : View.VISIBLE);
        AppUtils.fadeIn(mButtonDone, 300);

        mHiddenInput.requestFocus();
    }

    /**
     * Called only from onCacheLoaded when the cache is empty or stale; success shows and caches
     * the texts, failure closes the dialog.
     */
    private void loadSharingTexts() {
        // onSubscribe below passes the subscription to addDisposable.
        ApiClient.subscribe(new GetSharingTextsRequest().send(apiService), new ApiClient.ResponseCallback<GetSharingTextsResponse>() {

            @Override
            public void onNext(GetSharingTextsResponse response) {
                Timber.d("Sharing texts obtained successfully");
                ArrayList<SharingText> suggestions = response.getSharingTexts();

                // Suggestions get the same preparation as cached ones in onCacheLoaded before
                // display.
                AppUtils.prepareSharingTexts(suggestions);

                adapter.setItems(suggestions);
                AppUtils.hideViews(mLoading);
                AppUtils.showViews(mRecyclerView);

                // Stores a copy of the list and records the current language; onCacheLoaded
                // compares that language to decide whether the cache is still usable.
                CacheWriterIntentService.saveCache(getActivity(), "key_sharing_texts", new ArrayList<>(suggestions));
                sessionHelper.putString("pref_sharing_texts_language", AppUtils.getLanguage());
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("Unable to obtain sharing texts");
                // There is no retry: a failed fetch tells the host the story was dismissed and
                // closes the dialog.
                if (listener != null) {
                    listener.onStoryDismissed();
                }
                dismissPublishView();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Delivered on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(SharingTextsCacheEvent event) {
        // A stored language that differs from the current one, ignoring case, marks the cache as
        // stale.
        boolean changedLanguage = !PreferenceStore.getString("pref_sharing_texts_language", "").equalsIgnoreCase(AppUtils.getLanguage());
        // The cache is used only when it is non-null, non-empty and in the current language;
        // anything else downloads, e.g. switching the app language forces a fresh request even
        // with a full cache.
        if(event.getItems() != null && event.getItems().size() != 0 && !changedLanguage) {
            // use cache
            Logger.d(TAG, "Sharing texts are cached already so will be loaded");
            AppUtils.prepareSharingTexts(event.getItems());
            adapter.setItems(event.getItems());
            AppUtils.hideViews(mLoading);
            AppUtils.showViews(mRecyclerView);
        } else {
            // cache is empty or language changed so require data from server
            Logger.d(TAG, "Sharing texts are not cached yet or user changed language so will be downloaded");
            loadSharingTexts();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_user_story;
    }

    /**
     * Implemented by the hosting activity: onStoryShared gets the trimmed comment, whether the
     * share switch was on and a finish flag, and onFacebookShareEnabled is called when the switch
     * is turned on.
     */
    public interface StoryDialogListener {
        void onStoryDismissed();
        void onStoryShared(String commentText, boolean publishToFacebook, boolean finish);
        void onFacebookShareEnabled();
    }
}
