/*
 * Shows a full-height bottom sheet after a game that sums up the logged-in user's score and the
 * players it beat, and lets the user write and share a comment. The caller first supplies data
 * through setData and setCancelableState. onCreateView then builds the views, fills them from that
 * data, appends the suggested sharing texts and scrolls to the bottom. Tapping a suggested text
 * replaces the comment. The share button posts a ShareEvent with the trimmed comment and the
 * Facebook switch state, then closes the sheet. FacebookSwitchEvent keeps the switch in step, and
 * the dismiss listener runs when the view is destroyed.
 */
package com.galvibex.android.app.ui.fragment.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ViewCollections;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.adapter.UserStoryDialogAdapter;
import com.galvibex.android.app.common.Level;
import com.galvibex.android.app.event.ui.FacebookSwitchEvent;
import com.galvibex.android.app.event.ui.ShareEvent;
import com.galvibex.android.app.helper.TextInputFilter;
import com.galvibex.android.app.helper.SpeedStaggeredGridLayoutManager;
import com.galvibex.android.app.helper.listener.ItemClickListener2;
import com.galvibex.android.app.helper.listener.SimpleTextWatcher;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.model.Score;
import com.galvibex.android.app.model.SharingText;
import com.galvibex.android.app.ui.fragment.base.BaseBottomDialogFragment;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.view.BezelImageView;
import com.galvibex.android.app.view.TypefaceEditText;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class to present user confirmation/input when publishing a game score
 */
public class PublishGameBottomSheet extends BaseBottomDialogFragment {

    public static final String TAG = AppUtils.getTag(PublishGameBottomSheet.class);
    /**
     * Root container; a tap on it opens the keyboard, and scrollToBottom scrolls the page on each
     * of its layout passes.
     */
    @BindView(R.id.layout_root)
    LinearLayout mLayoutRoot;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.text_replay)
    View replay;
    @BindView(R.id.list_texts)
    RecyclerView mListTexts;
    @BindView(R.id.image_badge_level)
    ImageView mBadgeLevel;
    @BindView(R.id.text_author)
    TextView textAuthor;
    @BindView(R.id.text_beats_title)
    TextView textBeatsTitle;
    @BindView(R.id.text_beats_user)
    TextView textBeatsUser;
    @BindView(R.id.text_and)
    TextView textAndTitle;
    @BindView(R.id.text_more_value)
    TextView textMoreValue;
    @BindView(R.id.text_in)
    TextView textInTitle;
    @BindView(R.id.text_score_placeholder)
    TextView textScorePlaceholder;
    @BindView(R.id.text_score)
    TextView textScore;
    @BindView(R.id.text_highscore_title)
    TextView textHighScoreTitle;
    @BindView(R.id.text_highscore)
    TextView textHighScore;
    @BindView(R.id.text_game_name)
    TextView textGameName;
    @BindView(R.id.layout_play)
    View layoutPlay;
    @BindView(R.id.image_game)
    BezelImageView imageGame;
    @BindView(R.id.btn_switch_fb)
    SwitchCompat mSwitchFacebook;

    @BindView(R.id.image_profile_publish)
    BezelImageView imageUserPublish;

    @BindView(R.id.progress_loading)
    ProgressBar mLoading;


    @BindView(R.id.text_comment)
    TypefaceEditText mInputComment;

    /**
     * Avatar slots for beaten players; updateBeatenUsers loads photos into slots 1 to 5 only,
     * while slot 6 shows a "+N" count in mBeatenUserText6.
     */
    @BindView(R.id.image_beaten_player_1)
    ImageView mBeatenUserAvatar1;
    @BindView(R.id.image_beaten_player_2)
    ImageView mBeatenUserAvatar2;
    @BindView(R.id.image_beaten_player_3)
    ImageView mBeatenUserAvatar3;
    @BindView(R.id.image_beaten_player_4)
    ImageView mBeatenUserAvatar4;
    @BindView(R.id.image_beaten_player_5)
    ImageView mBeatenUserAvatar5;
    @BindView(R.id.image_beaten_player_6)
    ImageView mBeatenUserAvatar6;

    /**
     * Emoticons exist for slots 1 to 5 and are shown together with their slot.
     */
    @BindView(R.id.image_sad_emoticon_1)
    ImageView mBeatenUserEmoticon1;
    @BindView(R.id.image_sad_emoticon_2)
    ImageView mBeatenUserEmoticon2;
    @BindView(R.id.image_sad_emoticon_3)
    ImageView mBeatenUserEmoticon3;
    @BindView(R.id.image_sad_emoticon_4)
    ImageView mBeatenUserEmoticon4;
    @BindView(R.id.image_sad_emoticon_5)
    ImageView mBeatenUserEmoticon5;

    /**
     * Per-slot containers; slots beyond the number of scores are hidden.
     */
    @BindView(R.id.layout_beaten_player_1)
    FrameLayout mBeatenUserLayout1;
    @BindView(R.id.layout_beaten_player_2)
    FrameLayout mBeatenUserLayout2;
    @BindView(R.id.layout_beaten_player_3)
    FrameLayout mBeatenUserLayout3;
    @BindView(R.id.layout_beaten_player_4)
    FrameLayout mBeatenUserLayout4;
    @BindView(R.id.layout_beaten_player_5)
    FrameLayout mBeatenUserLayout5;
    @BindView(R.id.layout_beaten_player_6)
    FrameLayout mBeatenUserLayout6;
    /**
     * Parent of all slots, hidden when there are no scores.
     */
    @BindView(R.id.layout_defeated_people)
    FrameLayout mBeatenUserLayout;

    @BindView(R.id.text_beaten_player_6)
    TextView mBeatenUserText6;

    @BindView(R.id.btn_share)
    TextView mShareButton;

    /**
     * Called from onDestroyView, not through the dialog's own dismiss callback.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Fed the full comment by the text watcher, and switched off by selectText while a suggested
     * text replaces the comment.
     */
    private TextInputFilter commentFilter = new TextInputFilter();

    /**
     * The fields below are stored by setData and read when the views are built; later changes
     * appear only after another updateViews call.
     */
    private List<SharingText> sharingTexts;
    private List<Score> scores;
    private boolean replayable;
    private String gameImageUrl;
    private String gameName;
    private int score;
    private boolean shared = false;
    /**
     * Applied once in onCreateView; the default false makes the dialog ignore back presses and
     * outside taps unless setCancelableState(true) was called earlier.
     */
    private boolean cancelable = false;

    private UserStoryDialogAdapter adapter;


    public static PublishGameBottomSheet newInstance() {
        PublishGameBottomSheet f = new PublishGameBottomSheet();
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Order matters: initViews creates the adapter that addTexts fills, and updateViews reads
        // the values stored by setData.
        initViews();
        updateViews();

        addTexts(sharingTexts);

        scrollToBottom();

        setCancelable(cancelable);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CAREFUL STYLES
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TransparentBottomSheetDialogStyle);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The keyboard stays hidden when the sheet opens and appears only when the user taps into
        // the sheet.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Hides the status bar while the dialog is showing.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Converts bottom_sheet_full to pixels and sets it as the peek height, so the sheet opens
        // at that height without being dragged up.
        int peakHeight = AppUtils.getDimensionPixels(getActivity(), R.dimen.bottom_sheet_full);
        setPeakHeight(getDialog(), peakHeight);
    }

    /**
     * The height the sheet shows at first, before it is dragged up.
     */
    private void setPeakHeight(Dialog dialog, int peakHeight) {
        ((BottomSheetDialog) dialog).getBehavior().setPeekHeight(peakHeight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet_publish_game;
    }

    private void initViews() {
        mInputComment.setFilters(commentFilter);
        // mutate() gives this bar its own drawable state, so the white tint does not spread to
        // other views that share the drawable.
        mLoading.getIndeterminateDrawable().mutate().setColorFilter(AppUtils.getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        adapter = new UserStoryDialogAdapter(getContext(), new ItemClickListener2<SharingText>() {
            @Override
            public void onItemClick(SharingText item, int pos) {
                // Shares one path for replacing the comment with the tapped text and playing the
                // bubble sound.
                selectText(item, pos);
            }

            public void selectText(SharingText item, int pos) {
                // commentFilter is off only while the text is replaced and is switched back on
                // right after the append.
                commentFilter.setEnabled(false);
                mInputComment.setText("");
                mInputComment.append(item.getText());
                AppUtils.playSound(R.raw.sound_bubble_2);
                commentFilter.setEnabled(true);
            }
        });

        // Uses a single horizontal row, and the manager's own scroll listener is attached to the
        // list a few lines below.
        SpeedStaggeredGridLayoutManager layoutManager = new SpeedStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

        mListTexts.setHasFixedSize(true);
        mListTexts.setLayoutManager(layoutManager);
        mListTexts.setAdapter(adapter);
        mListTexts.addOnScrollListener(layoutManager.getScrollListener());
        // A tap anywhere in the root focuses the comment, opens the keyboard and shows the cursor.
        mLayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // focus the input, show the keyboard and the cursor
                mInputComment.requestFocus();
                AppUtils.showKeyboard(getContext(), mInputComment);
                mInputComment.setCursorVisible(true);
            }
        });


        // The cursor starts hidden, so a direct tap on the field turns it on.
        mInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mInputComment.setCursorVisible(true);
            }
        });
        mInputComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText and append in selectText, so
                // commentFilter always holds the current comment.
                commentFilter.setSourceText(s.toString());
            }
        });
        mInputComment.setFilters(new InputFilter.LengthFilter(getResources().getInteger(R.integer.user_story_comment_max_lenght)));
        // initially do not show
        mInputComment.setCursorVisible(false);
    }


    /**
     * Method to fill in data into views
     */
    public final void updateViews() {
        // Texts about the player are filled only when a user is logged in; the game image, name,
        // score and beaten-player slots are filled either way.
        Profile loggedInUser = Profile.getLoggedInUser();

        // A null list counts as zero scores.
        int scoresSize = scores == null ? 0 : scores.size();
        if (loggedInUser != null) {
            //imageUser
            ImageLoader.loadFragment(this, imageUserPublish, loggedInUser.getPhoto(), R.drawable.ic_avatar_placeholder);

            mBadgeLevel.setImageDrawable(Level.Companion.getBadge(getContext(), loggedInUser.getLevel(), Level.LevelType.TYPE_16));

            //name
            textAuthor.setText(loggedInUser.getFullName());

            if (scoresSize > 0) {
                // scores.get(0) is the beaten player named in the headline.
                Profile profile = scores.get(0).getUser();

                // first beaten user
                textBeatsUser.setText(profile.getFirstNameWithLastNameOneChar());
                // The count leaves out the player named above; for example, 4 scores pass 3.
                textMoreValue.setText(AppUtils.getString(R.string.text_feed_more, scoresSize - 1));

                // differentiate one or N users which is shown in slightly different text
                if (scoresSize == 1) {
                    // Exactly one beaten player: shows the beats title, name, in title and score,
                    // and hides the and/more pair and the high-score pair.
                    ViewCollections.run(Arrays.asList(
                            textBeatsTitle,
                            textBeatsUser,
                            textInTitle,
                            textScorePlaceholder,
                            textScore
                    ), AppUtils.SHOW);

                    ViewCollections.run(Arrays.asList(
                            textAndTitle,
                            textMoreValue,
                            textHighScoreTitle,
                            textHighScore
                    ), AppUtils.HIDE);
                } else {
                    // Two or more beaten players: shows the same views as for one, plus
                    // textAndTitle and textMoreValue.
                    ViewCollections.run(Arrays.asList(
                            textBeatsTitle,
                            textBeatsUser,
                            textInTitle,
                            textAndTitle,
                            textMoreValue,
                            textScorePlaceholder,
                            textScore
                    ), AppUtils.SHOW);

                    ViewCollections.run(Arrays.asList(
                            textHighScoreTitle,
                            textHighScore
                    ), AppUtils.HIDE);
                }
            } else {
                // No beaten players: shows the high-score variant and hides all of the beats text.
                ViewCollections.run(Arrays.asList(
                        textHighScoreTitle,
                        textInTitle,
                        textHighScore
                ), AppUtils.SHOW);

                ViewCollections.run(Arrays.asList(
                        textBeatsTitle,
                        textBeatsUser,
                        textAndTitle,
                        textMoreValue,
                        textScorePlaceholder,
                        textScore
                ), AppUtils.HIDE);
            }
        }

        // Resource id 0 clears the background when the game is not replayable.
        layoutPlay.setBackgroundResource(replayable ? R.drawable.shape_game_with_replay_bg : 0);

        ImageLoader.loadContext(getContext(), imageGame, gameImageUrl, R.drawable.ic_game_placeholder);

        if (replayable) {
            replay.setVisibility(View.VISIBLE);
        } else {
            replay.setVisibility(View.GONE);
        }

        textGameName.setText(gameName);

        // Both views get the same number; the visibility choice above decides which one the user
        // sees.
        textScore.setText(String.valueOf(score));
        textHighScore.setText(String.valueOf(score));

        updateBeatenUsers(scores, getContext());
    }

    /**
     * Method to set data required for publishing a score
     *
     * @param sharingTexts
     * @param scores
     * @param replayable
     * @param gameImageUrl
     * @param gameName
     * @param score
     */
    public final void setData(List<SharingText> sharingTexts, List<Score> scores, boolean replayable, String gameImageUrl,
                              String gameName, int score) {
        // Only stores references; nothing is drawn until onCreateView or a later updateViews runs,
        // so call this before the sheet is shown.
        this.scores = scores;
        this.replayable = replayable;
        this.gameImageUrl = gameImageUrl;
        this.gameName = gameName;
        this.sharingTexts = sharingTexts;
        this.score = score;
    }

    public final void setCancelableState(boolean cancelable) {
        // Takes effect only if set before onCreateView, which applies it.
        this.cancelable = cancelable;
    }

    /**
     * Method for adding texts into current list
     */
    public void addTexts(List<SharingText> newSharingTexts) {
        // A null or empty batch returns early and leaves the loading spinner as it is.
        if (newSharingTexts == null || newSharingTexts.isEmpty()) {
            return;
        }

        AppUtils.prepareSharingTexts(newSharingTexts);
        adapter.addItems(newSharingTexts);
        // The target is the last index of this batch alone; for example, 3 new texts scroll to
        // position 2, which is the end of the list when the adapter started empty.
        mListTexts.smoothScrollToPosition(newSharingTexts.size() - 1);

        // The first non-empty batch swaps the spinner for the list.
        ViewCollections.run(mLoading, AppUtils.HIDE);
        ViewCollections.run(mListTexts, AppUtils.SHOW);
    }

    @OnClick(R.id.btn_share)
    public void onShareClicked() {
        AppUtils.playSound(R.raw.sound_bubble_send);
        String text = mInputComment.getText().toString().trim();
        // The third ShareEvent argument is always false from this sheet.
        EventBus.getDefault().post(new ShareEvent(text, mSwitchFacebook.isChecked(), false));
        // Marks that the sheet closed through sharing before dismiss runs.
        shared = true;
        dismiss();
    }

    protected final void scrollToBottom() {
        // Does nothing before the views are bound, because mLayoutRoot is still null then.
        if (mLayoutRoot != null) {
            // The listener is never removed, so the scroll view jumps to the bottom on every
            // layout pass of the root, not only on the first one.
            mLayoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Nested checks reveal one slot per score up to five, then slot 6 shows the rest as a count.
     * For example, 8 scores fill slots 1 to 5 and show "+3"; 2 scores fill slots 1 and 2 and hide
     * slots 3 to 6.
     */
    private void updateBeatenUsers(List<Score> scores, Context context) {
        int size = scores == null ? 0 : scores.size();
        if (size > 0) {
            ImageLoader.loadContext(context, mBeatenUserAvatar1, scores.get(0).getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
            AppUtils.showViews(mBeatenUserEmoticon1, mBeatenUserLayout1);
            if (size > 1) {
                ImageLoader.loadContext(context, mBeatenUserAvatar2, scores.get(1).getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
                AppUtils.showViews(mBeatenUserEmoticon2, mBeatenUserLayout2);
                if (size > 2) {
                    ImageLoader.loadContext(context, mBeatenUserAvatar3, scores.get(2).getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
                    AppUtils.showViews(mBeatenUserEmoticon3, mBeatenUserLayout3);
                    if (size > 3) {
                        ImageLoader.loadContext(context, mBeatenUserAvatar4, scores.get(3).getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
                        AppUtils.showViews(mBeatenUserEmoticon4, mBeatenUserLayout4);
                        if (size > 4) {
                            ImageLoader.loadContext(context, mBeatenUserAvatar5, scores.get(4).getUser().getPhoto(), R.drawable.ic_avatar_placeholder);
                            AppUtils.showViews(mBeatenUserEmoticon5, mBeatenUserLayout5);
                            if (size > 5) {
                                AppUtils.showViews(mBeatenUserLayout6, mBeatenUserText6);
                                mBeatenUserText6.setText("+" + String.valueOf(size - 5));
                            } else {
                                AppUtils.hideViews(mBeatenUserLayout6);
                            }
                        } else {
                            AppUtils.hideViews(mBeatenUserLayout5, mBeatenUserLayout6);
                        }
                    } else {
                        AppUtils.hideViews(mBeatenUserLayout4, mBeatenUserLayout5, mBeatenUserLayout6);
                    }
                } else {
                    AppUtils.hideViews(mBeatenUserLayout3, mBeatenUserLayout4, mBeatenUserLayout5, mBeatenUserLayout6);
                }
            } else {
                AppUtils.hideViews(mBeatenUserLayout2, mBeatenUserLayout3, mBeatenUserLayout4, mBeatenUserLayout5, mBeatenUserLayout6);
            }
        } else {
            // With no scores only the parent is hidden; the individual slots keep their current
            // visibility.
            AppUtils.hideViews(mBeatenUserLayout);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // Every close, including the share path, hides the keyboard first;
        // dismissAllowingStateLoss lets the sheet close even after the fragment state has been
        // saved.
        AppUtils.hideKeyboard(getContext(), mInputComment);
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        if (dismissListener != null) {
            // getDialog() is passed as the DialogInterface, and this runs whenever the view is
            // torn down.
            dismissListener.onDismiss(getDialog());
        }
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread so the switch can be updated directly; it is called only while
     * this fragment is registered with the EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFacebookSwitchUpdateEvent(FacebookSwitchEvent event) {
        mSwitchFacebook.setChecked(event.isEnabled());
    }


}
