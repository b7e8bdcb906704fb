/*
 * Shows a full-screen dialog where the logged-in user writes a short story about a finished battle
 * and chooses whether to share it on Facebook and Twitter. Battle figures go from newInstance
 * through the arguments bundle into fields, and populateViews renders them into the header.
 * Suggested texts come from a cache first: onCreateView asks CacheLoaderIntentService for them,
 * and the result arrives through EventBus in onCacheLoaded. That method either fills the
 * horizontal list or falls back to loadSharingTexts, whose success also refills the cache and
 * records the language. Tapping a suggestion replaces the comment, and either done button hands
 * the comment and switch states to the host's SharingListener before dismissing.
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
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.UserStoryDialogAdapter;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.PreferenceStore;
import com.galvibex.android.app.client.request.GetSharingTextsRequest;
import com.galvibex.android.app.client.response.GetSharingTextsResponse;
import com.galvibex.android.app.helper.SpeedStaggeredGridLayoutManager;
import com.galvibex.android.app.helper.listener.ShareToggleListener;
import com.galvibex.android.app.helper.listener.ActivityRequestListener;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.helper.listener.SimpleTextWatcher;
import com.galvibex.android.app.helper.TextInputFilter;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.SharingText;
import com.galvibex.android.app.persistence.event.BaseCacheEvent;
import com.galvibex.android.app.persistence.event.SharingTextsCacheEvent;
import com.galvibex.android.app.service.CacheLoaderIntentService;
import com.galvibex.android.app.service.CacheWriterIntentService;
import com.galvibex.android.app.ui.fragment.base.BasePublishFragment;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.PublishView;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Also implements ShareToggleListener, so outside code can set the two sharing switches through
 * setFacebookChecked and setTwitterChecked.
 */
public class BattleStoryDialogFragment extends BasePublishFragment implements ShareToggleListener {

    public static final String LOG_TAG = AppUtils.getTag(BattleStoryDialogFragment.class);

    @BindView(R.id.layout_root)
    RelativeLayout mLayoutRoot;
    @BindView(R.id.layout_top)
    LinearLayout mLayoutTop;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    ProgressBar mLoading;

    @BindView(R.id.image_profile)
    BezelImageView imageUser;
    @BindView(R.id.text_title)
    TextView textAuthor;
    @BindView(R.id.text_more_value)
    TextView textMoreValue;
    @BindView(R.id.text_battle_name)
    TextView textBattleName;
    @BindView(R.id.text_beat)
    TextView textBeat;
    @BindView(R.id.text_battle_rank)
    TextView textBattleRank;
    @BindView(R.id.text_battle_hamsters)
    TextView textBattleHamsters;
    @BindView(R.id.text_places)
    TextView textPlaces;
    @BindView(R.id.text_top)
    TextView textTop;

    @BindView(R.id.text_hidden_input)
    EditText mHiddenInput;
    @BindView(R.id.text_comment)
    EditText mInputComment;

    @BindView(R.id.btn_switch_fb)
    SwitchCompat mSwitchFacebook;
    @BindView(R.id.btn_switch_tw)
    SwitchCompat mSwitchTwitter;

    @BindView(R.id.btn_done)
    ImageButton mButtonDone;
    @BindView(R.id.btn_done_keyboard)
    TextView mButtonDoneKeyboard;

    /**
     * Battle figures are copied from the arguments in onCreateView. A missing int comes back as 0,
     * which hides the hamster and top-percent lines in populateViews.
     */
    private String battleName;
    private int defeatedPeople;
    private int receivedHamsters;
    private int battleRank;
    private int topPercent;

    /**
     * Created in setupViews, then filled later either by onCacheLoaded from the cache or by a
     * successful download in loadSharingTexts.
     */
    private UserStoryDialogAdapter adapter;

    private int scrollState;
    /**
     * Runs the delayed reveal of the image done button after the keyboard closes; onDestroyView
     * drops its pending callbacks.
     */
    private final Handler handler = new Handler();

    /**
     * One filter instance is shared by three users: the comment field, the text watcher that feeds
     * it the current text, and the suggestion click handler that switches it off while replacing
     * the text.
     */
    private TextInputFilter inputFilter = new TextInputFilter();

    private boolean isScrollIdle = false;

    /**
     * The host activity, cast in onAttach. It stays null if the cast fails and is cleared in
     * onDetach, so every call on it goes through a null check.
     */
    private SharingListener listener;

    /**
     * Callbacks the hosting activity implements to learn how the dialog ended and when a sharing
     * switch was turned on.
     */
    public interface SharingListener {

        /**
         * Fired when user submits story with input text, clicks button to submit.
         *
         * @param comment      user input
         * @param shareFb      true if story should be shared on Facebook, otherwise false
         * @param shareTwitter true if story should be shared on Twitter, otherwise false
         */
        void onStorySubmitted(String comment, boolean shareFb, boolean shareTwitter);

        /**
         * Fired when dialog is closed without submission of any kind.
         */
        void onStoryDialogClosed();

        /**
         * Fired when facebook switch has been checked by user.
         */
        void onFacebookSwitchChecked();

        /**
         * Fired when twitter switch has been checked by user.
         */
        void onTwitterSwitchChecked();
    }

    /**
     * Packs the battle figures under the same keys that onCreateView reads back. onCreateView
     * calls getArguments() without a null check, so the fragment is meant to be built here.
     */
    public static BattleStoryDialogFragment newInstance(
            String battleName,
            int battleRank,
            int defeatedPeople,
            int receivedHamsters,
            int topPercent) {

        BattleStoryDialogFragment fragment = new BattleStoryDialogFragment();
        Bundle args = new Bundle();
        args.putString("key_battle_name", battleName);
        args.putInt("key_battle_rank", battleRank);
        args.putInt("key_defeated_people", defeatedPeople);
        args.putInt("key_received_hamsters", receivedHamsters);
        args.putInt("key_top_percent", topPercent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(), and the bound view fields must be ready on return
        // because setupViews and populateViews use them straight away.
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // Extract data about battle
        battleName = getArguments().getString("key_battle_name");
        battleRank = getArguments().getInt("key_battle_rank");
        defeatedPeople = getArguments().getInt("key_defeated_people");
        receivedHamsters = getArguments().getInt("key_received_hamsters");
        topPercent = getArguments().getInt("key_top_percent");

        // Views are set up and filled before the cache load starts, because onCacheLoaded writes
        // into the adapter created in setupViews.
        setupViews();
        populateViews();

        // Load texts from cache
        CacheLoaderIntentService.startLoad(getActivity(), "key_sharing_texts", BaseCacheEvent.Type.STORY_TEXTS);

        return root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_battle_story;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement SharingListener is only logged. The dialog still
            // works but reports nothing back.
            this.listener = (SharingListener) context;
        } catch (ClassCastException e) {
            Logger.error(LOG_TAG, String.format("Activity must implement %s interface", AppUtils.getTag(SharingListener.class)));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the listener makes late callbacks, such as a network response arriving after
        // detach, skip their notifications.
        listener = null;
        // The recycler view field is nulled when the bindings are cleared, hence the check.
        if (mRecyclerView != null) {
            mRecyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resizes the dialog's window to make room for the soft keyboard instead of panning it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onDismissRequested() {
        // Reports only a close; submissions go through onStorySubmitted instead.
        if (listener != null) {
            Timber.d("User closed dialog without sharing story");
            listener.onStoryDialogClosed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered here and unregistered in onStop, so cache events reach this fragment only
        // while it is started.
        EventBus.getDefault().register(this);
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        getDialog().getWindow().setLayout(-1, -1);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending done-button reveal before the base class tears down the views, so
        // the runnable cannot fire against cleared bindings.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void setupViews() {
        // Every edit to the comment passes through inputFilter; the suggestion click handler below
        // switches it off for its own replacement.
        mInputComment.setFilters(new InputFilter[]{inputFilter});

        // mutate() gives this progress bar its own drawable state, so the white tint does not
        // spread to other users of the same drawable.
        mLoading.getIndeterminateDrawable().mutate().setColorFilter(AppUtils.getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        adapter = new UserStoryDialogAdapter(getActivity(), new ItemClickListener2<SharingText>() {
            @Override
            public void onItemClick(SharingText item, int position) {

                // Replace comment with selected text, and play sound
                inputFilter.setEnabled(false);
                // The filter is off during the replacement, so the suggestion goes in unfiltered;
                // it is turned back on afterwards for typing. The text watcher still fires and
                // passes the new text to the filter.
                mInputComment.setText("");
                mInputComment.append(item.getText());
                AppUtils.playSound(R.raw.sound_bubble_2);
                inputFilter.setEnabled(true);
            }
        });
        final SpeedStaggeredGridLayoutManager layoutManager = new SpeedStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Records the latest scroll state. isScrollIdle becomes true on SCROLL_STATE_IDLE and
        // false on dragging or settling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isScrollIdle) {
                        isScrollIdle = true;
                    }
                } else {
                    isScrollIdle = false;
                }
            }
        });

        // Submits the trimmed comment together with both switch states, so an all-blank comment
        // arrives as an empty string. The dialog is dismissed even when no listener is set.
        mButtonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.playSound(R.raw.sound_bubble_send);

                final String text = mInputComment.getText().toString().trim();
                if (listener != null) {
                    listener.onStorySubmitted(text, mSwitchFacebook.isChecked(), mSwitchTwitter.isChecked());
                }
                dismissPublishView();
            }
        });

        // Does the same submission as mButtonDone; this button is the one shown while the keyboard
        // is open and the image button is hidden.
        mButtonDoneKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.playSound(R.raw.sound_bubble_send);

                final String text = mInputComment.getText().toString().trim();
                if (listener != null) {
                    listener.onStorySubmitted(text, mSwitchFacebook.isChecked(), mSwitchTwitter.isChecked());
                }
                dismissPublishView();
            }
        });

        // Only one done button is visible at a time: the text button while the keyboard is open,
        // the image button otherwise.
        addKeyboardListener(new KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(final boolean isVisible) {
                if (isVisible) {
                    Logger.debug(LOG_TAG, "Keyboard is opened");
                    AppUtils.hideViews(new View[]{mButtonDone});
                    AppUtils.showViews(new View[]{mButtonDoneKeyboard});
                } else {
                    Logger.debug(LOG_TAG, "Keyboard is hidden");
                    AppUtils.hideViews(new View[]{mButtonDoneKeyboard});
                    // After the keyboard hides, waits 300 ms, then shows the image button and
                    // plays its 300 ms grow-in with no extra delay, so the button is fully shown
                    // about 600 ms after the keyboard closes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.showViews(new View[]{mButtonDone});
                            animateDoneButton(0);
                        }
                    }, 300);
                }
            }
        });

        // Tapping anywhere else on the root hides the keyboard, while tapping the top area focuses
        // the comment and opens the keyboard.
        mLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideKeyboard(getActivity(), mInputComment);
            }
        });

        mLayoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInputComment.requestFocus();
                AppUtils.showKeyboard(getActivity(), mInputComment);
            }
        });

        // Only turning a switch on notifies the host; turning it off is silent. A
        // setFacebookChecked(true) call on an unchecked switch also reaches this listener.
        mSwitchFacebook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && listener != null) {
                    listener.onFacebookSwitchChecked();
                }
            }
        });

        mSwitchTwitter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && listener != null) {
                    listener.onTwitterSwitchChecked();
                }
            }
        });

        mInputComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable source) {
                // Keeps the filter told about the full current text after every change, including
                // changes made in code.
                inputFilter.setSourceText(source.toString());
            }
        });

        // A fling away dismisses directly, without calling onStorySubmitted.
        setDraggingCallback(new PublishView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                dismiss();
            }
        });
    }

    private void populateViews() {

        // Populate story header
        final Profile user = Profile.getLoggedInUser();
        // With no logged-in profile, the avatar and nickname keep whatever the layout shows by
        // default.
        if (user != null) {
            ImageLoader.loadImage(getActivity(), imageUser, user.getPhoto(), R.drawable.ic_avatar_placeholder);
            textAuthor.setText(user.getNickName());
        }

        // The defeated count feeds two strings: this header summary and the beat line below.
        textMoreValue.setText(AppUtils.getString(R.string.text_feed_battle_people, defeatedPeople));
        textBattleName.setText(battleName);
        textBattleRank.setText(AppUtils.formatRank(battleRank));
        textBattleHamsters.setText(AppUtils.getQuantityString(R.plurals.text_feed_story_hamsters, receivedHamsters, receivedHamsters));
        // Hidden when no hamsters were received. For example, 0 gives GONE, while 3 shows the
        // plural string formatted with 3.
        textBattleHamsters.setVisibility(receivedHamsters > 0 ? View.VISIBLE : View.GONE);

        textBeat.setText(AppUtils.getString(R.string.text_beat_people, defeatedPeople));
        // The top line is hidden when topPercent is 0 or below, but its text is set either way.
        textTop.setVisibility(topPercent > 0 ? View.VISIBLE : View.GONE);
        textTop.setText(AppUtils.getString(R.string.text_in_top_percent, topPercent));

        // When the dialog opens, the image done button grows in after a 300 ms delay.
        animateDoneButton(300);

        // Initial focus goes to the hidden field rather than the comment field.
        mHiddenInput.requestFocus();
    }

    private void animateDoneButton(final long startDelay) {
        // The button is null when this runs after the bindings are cleared, for example from the
        // delayed keyboard callback. In that case the host is told the dialog closed and nothing
        // animates.
        if (mButtonDone == null) {
            onDismissRequested();
            return;
        }

        // Starts the button invisible at zero size, then animates scale and alpha to 1 over 300 ms
        // at constant speed after startDelay.
        mButtonDone.setScaleX(0);
        mButtonDone.setScaleY(0);
        mButtonDone.setAlpha(0);
        mButtonDone.animate()
                .alpha(1)
                .setDuration(300)
                .setStartDelay(startDelay)
                .scaleX(1)
                .scaleY(1)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    private void loadSharingTexts() {
        // Runs through the base class's spice manager with an ActivityRequestListener built on the
        // current activity.
        getSpiceManager().execute(new GetSharingTextsRequest(), new ActivityRequestListener<GetSharingTextsResponse>(getActivity()) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Logger.error(LOG_TAG, "Unable to obtain sharing texts");

                // Without texts the dialog has no suggestions to offer, so it reports a close and
                // dismisses itself.
                if (listener != null) {
                    listener.onStoryDialogClosed();
                }
                dismissPublishView();
            }

            @Override
            public void onRequestSuccess(GetSharingTextsResponse response) {
                super.onRequestSuccess(response);

                Logger.debug(LOG_TAG, "Sharing texts obtained successfully");
                final List<SharingText> data = response.getSharingTexts();

                // Texts are prepared before they reach the adapter or the cache; the cached path
                // in onCacheLoaded prepares its items the same way.
                AppUtils.prepareSharingTexts(data);

                adapter.setItems(data);
                AppUtils.hideViews(new View[]{mLoading});
                AppUtils.showViews(new View[]{mRecyclerView});

                // A copy of the list goes to the cache. The current language is then stored so
                // onCacheLoaded can tell whether the cached texts still match it.
                CacheWriterIntentService.saveCache(BattleStoryDialogFragment.this.getActivity(), "key_sharing_texts", new ArrayList<>(data));
                PreferenceStore.putString("pref_sharing_texts_language", AppUtils.getLanguage());
            }
        });
    }

    @Override
    public void setFacebookChecked(boolean isChecked) {
        // Checking a switch here fires its change listener just as a user tap would.
        mSwitchFacebook.setChecked(isChecked);
    }

    @Override
    public void setTwitterChecked(boolean isChecked) {
        mSwitchTwitter.setChecked(isChecked);
    }

    /*
     ********************************************************************************************************************
     ** EVENT BUS
     ********************************************************************************************************************
    */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheLoaded(SharingTextsCacheEvent event) {

        // Do not load from cache if language has been changed.
        final String lastLang = PreferenceStore.getString("pref_sharing_texts_language", "");
        // The language is stored only after a successful download, so cached texts are reused only
        // while the current language matches the one recorded then, compared case-insensitively.
        final boolean isChangedLanguage = !lastLang.equalsIgnoreCase(AppUtils.getLanguage());

        // A null or empty cache, or a language change, triggers a download. Otherwise the cached
        // items are prepared and shown without a network call.
        if (event.getItems() == null || event.getItems().size() == 0 || isChangedLanguage) {
            Logger.debug(LOG_TAG, "Sharing texts are not cached yet or user changed language so will be downloaded");
            loadSharingTexts();
        } else {
            Logger.debug(LOG_TAG, "Sharing texts are cached already so will be loaded");

            AppUtils.prepareSharingTexts(event.getItems());

            adapter.setItems(event.getItems());
            AppUtils.hideViews(new View[]{mLoading});
            AppUtils.showViews(new View[]{mRecyclerView});
        }
    }
}
