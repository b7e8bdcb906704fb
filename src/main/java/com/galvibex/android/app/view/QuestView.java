/*
 * Builds a quest tile in code and rebinds it to a Quest. A stacked frame holds the quest image, an
 * optional arrows graphic, a progress ring, and a bottom badge that is either the experience
 * reward or a done check, with a title and a subtitle below. The place attribute read in the
 * constructor chooses dialog or feed sizes and drawables, and every create method depends on it.
 * init() can be called again on the same view: it cancels any running timer, then each setter
 * resets its own part from the quest's locked and accomplished state. An unlocked, accomplished
 * quest gets a title that counts down each second until the timer finishes or the view leaves the
 * window.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Quest;
import com.galvibex.android.app.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;
import jp.wasabeef.picasso.transformations.GrayscaleTransformation;

public final class QuestView extends LinearLayout {

    /**
     * Passed as the secondary progress so that the progress drawable's secondary layer is always
     * drawn full, since the bar's max is also 100.
     */
    private static final int MAX_PROGRESS = 100;

    ProgressBar mProgressBar;
    ImageView mProgressBarBg;
    ImageView mImageView;
    TextView mTitleTextView;
    TextView mSubTitleTextView;
    TextView mRewardTextView;
    LinearLayout mReward;
    ImageView mAccomplishedCheckView;
    /**
     * Title width in pixels, equal to the progress bar's side: 175dp in a dialog, 105dp in the
     * feed.
     */
    private int mSize;
    /**
     * Set once from the layout attribute; stays null if the attribute is neither TYPE_DIALOG nor
     * TYPE_FEED.
     */
    private Place mPlace;
    /**
     * Assigned only when an accomplished quest is bound and kept after cancel, so
     * stopCountDownTimer may cancel a timer that has already finished.
     */
    private CountDownTimer mCountDownTimer;

    public QuestView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // checkAttributes must run first: inflateViews reads mPlace and mSize, and the create
        // methods switch on mPlace, which throws a NullPointerException if it is still null.
        checkAttributes(attrs);
        inflateViews();
    }

    public final void init(Quest quest) {
        // Cancels a timer left from a quest bound earlier, so its ticks cannot overwrite the new
        // title.
        stopCountDownTimer();
        setImage(quest);
        setReward(quest);
        setAccomplished(quest);
        setProgress(quest);
        setTitle(quest);
        setSubTitle(quest);

        // setTitle has already put the first countdown text in place; the timer then refreshes it
        // every second.
        if (quest.isUnLocked() && quest.isAccomplished()) {
            executeAccomplishedCountDownTimer(quest);
        }
    }

    private void checkAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QuestView);
        // Index 0 is the first attribute of the QuestView styleable; a missing attribute reads as
        // 0, which matches neither case and leaves mPlace null and mSize 0.
        int place = a.getInt(0, 0);
        switch (place) {
            case TYPE_DIALOG:
                mPlace = Place.DIALOG;
                mSize = AppUtils.dpToPx(175);
                break;
            case TYPE_FEED:
                mPlace = Place.FEED;
                mSize = AppUtils.dpToPx(105);
                break;
        }
        // Returns the TypedArray to the shared pool; it must not be read after this.
        a.recycle();
    }

    private void inflateViews() {
        setOrientation(LinearLayout.VERTICAL);
        // The frame draws its children in add order: the image first, then the arrows and ring
        // over it, then the reward badge and done check on top.
        FrameLayout root = new FrameLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        root.addView(createImageView());

        FrameLayout bar = new FrameLayout(getContext());
        LinearLayout.LayoutParams frameLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bar.addView(createProgressBarBackground());
        bar.addView(createProgressBar());
        root.addView(bar, frameLp);

        root.addView(createRewardView());
        root.addView(createAccomplishedView());

        addView(root, lp);

        // A fixed width equal to the ring's size makes long titles wrap, up to two lines, within
        // the tile's width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(createTitleView(), layoutParams);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AppUtils.dpToPx(8);
        addView(createSubTitleView(), layoutParams);
    }

    private TextView createTitleView() {
        // Feed tiles use the smaller text size; dialog tiles use the headline size.
        int textT = mPlace == Place.FEED ? R.dimen.text_smaller : R.dimen.text_headline_big;
        mTitleTextView = new TextView(getContext());
        mTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_dark));
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textT));
        mTitleTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        mTitleTextView.setSingleLine(false);
        mTitleTextView.setMaxLines(2);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setGravity(Gravity.CENTER);
        int padding = AppUtils.dpToPx(8);
        mTitleTextView.setPadding(padding, 0, padding, 0);
        return mTitleTextView;
    }

    private TextView createSubTitleView() {
        mSubTitleTextView = new TextView(getContext());
        mSubTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_grey));
        mSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_normal_bigger));
        mSubTitleTextView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mSubTitleTextView.setSingleLine(false);
        mSubTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mSubTitleTextView.setGravity(Gravity.CENTER);
        // The subtitle is never shown in the feed, though setSubTitle still fills it.
        mSubTitleTextView.setVisibility(mPlace == Place.FEED ? GONE : VISIBLE);
        int padding = AppUtils.dpToPx(16);
        mSubTitleTextView.setPadding(padding, 0, padding, 0);
        return mSubTitleTextView;
    }

    private View createImageView() {
        FrameLayout.LayoutParams lp = null;
        mImageView = new ImageView(getContext());
        switch (mPlace) {
            case FEED:
                // The image sits centred inside the ring: 70dp in a 105dp ring in the feed, 130dp
                // in a 175dp ring in a dialog.
                lp = new FrameLayout.LayoutParams(AppUtils.dpToPx(70), AppUtils.dpToPx(70));
                break;
            case DIALOG:
                lp = new FrameLayout.LayoutParams(AppUtils.dpToPx(130), AppUtils.dpToPx(130));
                break;
        }
        lp.gravity = Gravity.CENTER;
        mImageView.setLayoutParams(lp);

        return mImageView;
    }

    private ImageView createProgressBarBackground() {
        mProgressBarBg = new ImageView(getContext());
        mProgressBarBg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_quest_arrows));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mProgressBarBg.setLayoutParams(lp);
        // Stays hidden until setProgress shows it for a quest whose isShowArrows is true.
        mProgressBarBg.setVisibility(GONE);
        return mProgressBarBg;
    }

    private View createProgressBar() {
        FrameLayout.LayoutParams lp = null;
        // The horizontal style gives a determinate bar whose look comes entirely from the progress
        // drawable set below.
        mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        switch (mPlace) {
            case FEED:
                lp = new FrameLayout.LayoutParams(AppUtils.dpToPx(105), AppUtils.dpToPx(105));
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.quest_progress_bar_feed));
                break;
            case DIALOG:
                lp = new FrameLayout.LayoutParams(AppUtils.dpToPx(175), AppUtils.dpToPx(175));
                mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.quest_progress_bar_dialog));
                break;
        }
        mProgressBar.setSecondaryProgress(MAX_PROGRESS);
        mProgressBar.setIndeterminate(false);
        lp.gravity = Gravity.CENTER;
        mProgressBar.setLayoutParams(lp);
        return mProgressBar;
    }

    private View createRewardView() {
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (mPlace) {
            case FEED:
                // Inflated without a parent, so the root's layout params in the layout file are
                // ignored and are built below instead.
                mReward = (LinearLayout) inflater.inflate(R.layout.quest_reward_text_view_feed, null);
                // Heights are in dp and converted below: 20dp in the feed, 34dp in a dialog.
                height = 20;
                break;
            case DIALOG:
                mReward = (LinearLayout) inflater.inflate(R.layout.quest_reward_text_view_dialog, null);
                height = 34;
                break;
        }

        // Both reward layouts must contain a TextView with id reward; setReward writes into it.
        mRewardTextView = (TextView) mReward.findViewById(R.id.reward);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(height));
        // Same bottom-centre spot and 4dp margin as the done check; setReward and setAccomplished
        // never show both for one quest.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.setMargins(0, 0, 0, AppUtils.dpToPx(4));
        mReward.setLayoutParams(lp);

        return mReward;
    }

    private ImageView createAccomplishedView() {
        int height;
        if (mPlace == Place.FEED) {
            height = AppUtils.dpToPx(20);
        } else {
            height = AppUtils.dpToPx(40);
        }

        mAccomplishedCheckView = new ImageView(getContext());
        mAccomplishedCheckView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_quest_done));

        // Width is twice the height: 40×20dp in the feed, 80×40dp in a dialog.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(height * 2, height);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.setMargins(0, 0, 0, AppUtils.dpToPx(4));
        mAccomplishedCheckView.setLayoutParams(lp);

        mAccomplishedCheckView.setVisibility(GONE);
        return mAccomplishedCheckView;
    }

    private void setTitle(Quest quest) {
        if (mTitleTextView != null) {
            if (quest.isUnLocked()) {
                // A localized string from AppController takes precedence; when it is null, the
                // quest title is used as the name of a string resource.
                String title = AppController.getLocalizedString(quest.getTitle());
                if (title != null) {
                    if (quest.getLocalizable().hasParams()) {
                        // Parameters fill the format's placeholders using the device's default
                        // locale.
                        mTitleTextView.setText(String.format(Locale.getDefault(), title, quest.getLocalizable().getRealParams()));
                    } else {
                        mTitleTextView.setText(title);
                    }
                } else {
                    // getIdentifier returns 0 when no string has this name, and getString(0) then
                    // throws Resources.NotFoundException, so such titles must exist as resources.
                    int resId = getContext().getResources().getIdentifier(quest.getTitle(), "string", getContext().getPackageName());
                    if (quest.getLocalizable().hasParams()) {
                        mTitleTextView.setText(getResources().getString(resId, quest.getLocalizable().getRealParams()));
                    } else {
                        mTitleTextView.setText(getResources().getString(resId));
                    }
                }
                // For an accomplished quest the text just set is replaced by the time until a new
                // quest.
                if (quest.isAccomplished()) {
                    setDefaultCountDownTimeTitle(quest);
                }
            } else {
                // A locked quest shows only its unlock level, whatever its title is.
                mTitleTextView.setText(getContext().getString(R.string.text_quest_unlocks_on, quest.getUnlockLevel()));
            }

            int color;
            // Locked and accomplished quests get the lighter grey; only open quests use the dark
            // title colour.
            if (!quest.isUnLocked() || quest.isAccomplished()) {
                color = ContextCompat.getColor(getContext(), R.color.cool_grey);
            } else {
                color = ContextCompat.getColor(getContext(), R.color.grey_dark);
            }
            mTitleTextView.setTextColor(color);
        }
    }

    /**
     * The subtitle uses the same lookup as setTitle. For a locked quest the subtitle keeps
     * whatever text it already had; a quest without a description leaves it empty.
     */
    private void setSubTitle(Quest quest) {
        if (mSubTitleTextView != null) {
            if (quest.isUnLocked()) {
                String description = AppController.getLocalizedString(quest.getDescription());
                if (description != null) {
                    if (quest.getLocalizable().hasParams()) {
                        mSubTitleTextView.setText(String.format(Locale.getDefault(), description, quest.getLocalizable().getRealParams()));
                    } else {
                        mSubTitleTextView.setText(description);
                    }
                } else if (quest.getDescription() != null) {
                    int resId = getContext().getResources().getIdentifier(quest.getDescription(), "string", getContext().getPackageName());
                    if (quest.getLocalizable().hasParams()) {
                        mSubTitleTextView.setText(getResources().getString(resId, quest.getLocalizable().getRealParams()));
                    } else {
                        mSubTitleTextView.setText(getResources().getString(resId));
                    }
                }
            }
        }
    }

    private void setProgress(Quest quest) {
        // Locked and accomplished quests get the disabled drawable; the progress value is not
        // changed in this branch, so it stays at whatever was last set.
        if (quest.isAccomplished() || !quest.isUnLocked()) {
            switch (mPlace) {
                case FEED:
                    mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.quest_progress_bar_disable_feed));
                    break;
                case DIALOG:
                    mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.quest_progress_bar_disable_dialog));
                    break;
            }
        } else {
            // The normal drawable is set again because an earlier bind may have swapped in the
            // disabled one.
            switch (mPlace) {
                case FEED:
                    mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.quest_progress_bar_feed));
                    break;
                case DIALOG:
                    mProgressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.quest_progress_bar_dialog));
                    break;
            }
            mProgressBar.setMax(100);
            // ProgressBar clamps the value to 0..100, so for example 130 draws as full and -5 as
            // empty.
            mProgressBar.setProgress(quest.getProgress());
        }
        mProgressBarBg.setVisibility(quest.isShowArrows() ? VISIBLE : GONE);
    }

    private void setReward(Quest quest) {
        // The badge is shown only for unlocked, unfinished quests, the one case in which the done
        // check is hidden.
        if (!quest.isUnLocked() || quest.isAccomplished()) {
            mReward.setVisibility(GONE);
        } else {
            if (!quest.isAccomplished()) {
                // An exp reward of 50 shows as +50.
                String text = "+" + quest.getExpReward();
                mRewardTextView.setText(text);
                mReward.setVisibility(VISIBLE);
            }
        }
    }

    private void setAccomplished(Quest quest) {
        mAccomplishedCheckView.setVisibility(quest.isUnLocked() && quest.isAccomplished() ? VISIBLE : GONE);
    }

    private void setImage(Quest quest) {
        if (!quest.isUnLocked()) {
            // Cancelling any pending load keeps an image requested for a previously bound quest
            // from replacing the locked icon when it arrives.
            Picasso.get().cancelRequest(mImageView);
            mImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_quest_locked));
        } else {
            List transformations = new ArrayList<>();
            // The circle crop always applies; accomplished quests are also turned grayscale,
            // applied after the crop.
            transformations.add(new CropCircleTransformation());

            if (quest.isAccomplished()) {
                transformations.add(new GrayscaleTransformation());
            }

            Picasso.get().load(quest.getImageUrl()).transform(transformations).into(mImageView);
        }
    }

    /**
     * The title is updated every second until the quest's end time. For example, 3,725,000 ms
     * formats as 01:02:05. Hours run on past 24, so 90,000,000 ms (25 h) shows 25:00:00.
     */
    private void executeAccomplishedCountDownTimer(final Quest quest) {
        // A value of 0 or less makes CountDownTimer call onFinish at once, with no tick.
        long timeToEndInMillis = quest.getTimeToEndInMillis();

        // Ticks every 1000 ms; the first tick follows start() right away, so the text does not
        // wait a second.
        mCountDownTimer = new CountDownTimer(timeToEndInMillis, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) (millisUntilFinished / (1000 * 60 * 60));
                // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                final String partTime = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);

                String formattedText;

                if (hours < 0 || minutes < 0 || seconds < 0) {
                    formattedText = getResources().getString(R.string.text_new_quest_soon);
                } else {
                    formattedText = getResources().getString(R.string.text_new_quest_in, partTime);
                }

                mTitleTextView.setText(formattedText);
            }

            @Override
            public void onFinish() {
                // Rebuilds the title from the quest; for an accomplished quest that ends in
                // setDefaultCountDownTimeTitle with the quest's time to end at that moment. The
                // timer is not restarted.
                setTitle(quest);
            }
        };

        mCountDownTimer.start();
    }

    private void setDefaultCountDownTimeTitle(Quest quest) {
        // Puts the countdown text in place before the timer's first tick, and again when the timer
        // finishes.
        long timeToEndInMillis = quest.getTimeToEndInMillis();
        int seconds = (int) (timeToEndInMillis / 1000) % 60;
        int minutes = (int) ((timeToEndInMillis / (1000 * 60)) % 60);
        int hours = (int) (timeToEndInMillis / (1000 * 60 * 60));
        String partTime = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);

        String formattedText;

        // Division truncates toward zero: -5,000 ms gives seconds = -5 and the soon text, while
        // -500 ms gives 00:00:00 with the regular text.
        if (hours < 0 || minutes < 0 || seconds < 0) {
            formattedText = getResources().getString(R.string.text_new_quest_soon);
        } else {
            formattedText = getResources().getString(R.string.text_new_quest_in, partTime);
        }

        mTitleTextView.setText(formattedText);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops ticks from updating a view that is off screen; init() starts
        // a new timer when the view is rebound.
        stopCountDownTimer();
        super.onDetachedFromWindow();
    }

    public final void stopCountDownTimer() {
        // Cancelling an already cancelled or finished timer does nothing, so this can be called at
        // any time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Values of the place attribute matched in checkAttributes.
     */
    public static final int TYPE_DIALOG = 1;
    public static final int TYPE_FEED = 2;

    enum Place {
        DIALOG, FEED
    }

}
