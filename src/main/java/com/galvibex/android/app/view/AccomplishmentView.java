/*
 * Custom row view that shows one accomplishment: its image, title, an optional check or crown
 * icon, an optional score, and either an experience reward with a star or a comment link. Each
 * instance inflates the row layout once and binds its child views; set(Accomplishment) must then
 * be called to fill them. That call also registers a one-shot layout listener that reports the
 * star's window position to the Callback after the next layout pass. Comment clicks go to the same
 * Callback, and both events are dropped while it is null.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.model.Accomplishment;

import timber.log.Timber;

public final class AccomplishmentView extends FrameLayout {

    @BindView(R.id.layout_root)
    LinearLayout mLayoutRoot;

    @BindView(R.id.image_accomplishment)
    BezelImageView mImageAccomplishment;

    @BindView(R.id.image_check)
    ImageView mImageCheck;

    @BindView(R.id.image_crown)
    ImageView mImageCrown;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.text_score)
    TextView mTextScore;

    @BindView(R.id.text_comment)
    TextView mTextComment;

    @BindView(R.id.text_exp_reward)
    TextView mTextExpReward;

    @BindView(R.id.image_star)
    ImageView mImageStar;

    /**
     * Last accomplishment passed to set; the private set() reads every value from it, so it must
     * be assigned before that call.
     */
    private Accomplishment mAccomplishment;
    /**
     * Receiver for star-position and comment-click events; it may be unset or null, and each use
     * checks for that.
     */
    private Callback mCallback;

    public AccomplishmentView(@NonNull Context context) {
        super(context);
        inflate();
    }

    public AccomplishmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }

    private void inflate() {
        // Inflated without a parent, so its own layout params are not applied; addView below gives
        // it full width and the fixed row height instead.
        View v= inflate(getContext(), R.layout.layout_accomplishment, null);
        // Looks the annotated views up inside the inflated layout and assigns them to this
        // instance's fields.
        ButterKnife.bind(this, v);
        addView(v, getDefaultLayoutParams());
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Calling this again on the same view adds another one-shot layout listener, so the Callback
     * fires once per call after the next layout.
     */
    public final void set(@NonNull Accomplishment accomplishment) {
        mAccomplishment = accomplishment;

        set();

        switch (mAccomplishment.getButtonType()) {
            case COMMENT:
                mImageStar.setVisibility(GONE);
                mTextExpReward.setVisibility(GONE);
                mTextComment.setVisibility(VISIBLE);

                //there is no star in this mode, the callback only gets an empty location once the layout is done
                mTextComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Never filled in, so the callback receives {0, 0} in comment mode.
                        int[] location = new int[2];

                        if (mCallback!=null)
                            mCallback.onStarDrawn(location);

                        mTextComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
            default:
                // For an experience reward of 50 this shows "+50".
                mTextExpReward.setText("+" + mAccomplishment.getExpReward());

                mImageStar.setVisibility(VISIBLE);
                mTextExpReward.setVisibility(VISIBLE);
                mTextComment.setVisibility(GONE);

                //register so that you could fire callback when location will be available
                mImageStar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Timber.d("onGlobalLayout");
                        int[] location = new int[2];
                        // Coordinates are relative to the window, x in location[0] and y in
                        // location[1], read after layout so they reflect where the star was
                        // placed.
                        mImageStar.getLocationInWindow(location);

                        if (mCallback!=null)
                            mCallback.onStarDrawn(location);

                        //make sure that this listener runs only once
                        mImageStar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                break;
        }
    }

    private void set() {

        //accomplishment image
        if (mAccomplishment.getImageType() == Accomplishment.ImageType.REMOTE)
            ImageLoader.loadImage(getContext(), mImageAccomplishment, mAccomplishment.getImageUrl());
        else
            mImageAccomplishment.setImageDrawable(ContextCompat.getDrawable(getContext(), mAccomplishment.getImageDrawableId()));


        //title
        mTextTitle.setText(mAccomplishment.getTitle());

        //icon type
        switch (mAccomplishment.getType()) {
            // Tier accomplishments show neither the check nor the crown; any type other than TIER
            // or HIGHSCORE gets the check.
            case TIER:
                mImageCheck.setVisibility(GONE);
                mImageCrown.setVisibility(GONE);
                break;
            case HIGHSCORE:
                mImageCheck.setVisibility(GONE);
                mImageCrown.setVisibility(VISIBLE);
                break;
            default:
                mImageCheck.setVisibility(VISIBLE);
                mImageCrown.setVisibility(GONE);
                break;
        }

        //subtitle type
        switch (mAccomplishment.getSubtitleType()) {
            case SCORE:
                mTextScore.setVisibility(VISIBLE);
                mTextScore.setText(mAccomplishment.getSubtitle());
                break;
            // Every subtitle type other than SCORE hides the score text, and the subtitle value is
            // not shown.
            default:
                mTextScore.setVisibility(GONE);
                break;
        }
    }

    @OnClick(R.id.text_comment)
    public void onCommentClick() {
        if (mCallback != null)
            mCallback.onCommentClicked();
    }

    public final FrameLayout.LayoutParams getDefaultLayoutParams() {
        // Height comes from the accomplishment_row_height dimension in pixels, so every row is the
        // same height regardless of its content.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.accomplishment_row_height));
    }

    public interface Callback {
        /**
         * Calback that will be call to indicate that the star of the acomplishment is draw an it's coordinates are defined
         * @param coordinatesRoot coordinates of the star on the screen
         */
        void onStarDrawn(int[] coordinatesRoot);

        void onCommentClicked();
    }
}
