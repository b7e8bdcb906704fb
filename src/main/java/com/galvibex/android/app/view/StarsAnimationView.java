/*
 * Plays a chain of overlapping star animations built from Lottie JSON strings, each rewritten for
 * given start and end points and padding. executeAsync parses each string into a composition
 * asynchronously. Once the last one arrives, it reports onAnimationStarted and calls play. play
 * creates five LottieAnimationViews with randomly chosen compositions and starts them one after
 * another. Each star starts the next once its progress passes the Speed threshold, cycling through
 * the views until repeatCount stars have begun. A cancel flag is checked by every later step, and
 * a run id drops compositions from superseded runs.
 */
package com.galvibex.android.app.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.helper.listener.SimpleAnimatorListener;
import com.galvibex.android.app.lottie.LottieHelper;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

import timber.log.Timber;

public final class StarsAnimationView extends FrameLayout {

    private static final int MAX_ANIMATION_VIEW_COUNT = 5;
    private static final int DEF_ANIMATION_VIEW_COUNT = MAX_ANIMATION_VIEW_COUNT;
    private final Handler mHandler = new Handler();
    private int mAnimationViewCount;
    private Speed mSpeed;
    private Callback mCallback;
    /**
     * Number of stars started in the current run; taken modulo the view count, it also picks the
     * child view to play.
     */
    private int mIndex;
    private boolean mCancelled = false;
    private final Random mRandom = new Random();
    private ArrayList<String> mAnimationJsons = new ArrayList<>();
    private final ArrayList<LottieComposition> mAnimations = new ArrayList<>();
    private int mRepeatCount;
    /**
     * Incremented on each executeAsync call; load callbacks capture it and drop their composition
     * when a newer run has started.
     */
    private int mRunId;

    public StarsAnimationView(@NonNull final Context context,
                              @Nullable final AttributeSet attrs) {
        super(context, attrs);
        set();
    }

    /**
     * @param speed One of {@link Speed}.
     */
    public final void setAnimationSpeed(final Speed speed) {
        mSpeed = speed;
    }

    /**
     * @param callback Callback object notified about the animation progress
     */
    public final void setCallback(final Callback callback) {
        mCallback = callback;
    }

    /**
     * @param animationJsons To be set default animation json strings.
     */
    public void setAnimationJsons(ArrayList<String> animationJsons) {
        // Stored by reference; the overloads without a list argument play these strings.
        mAnimationJsons = animationJsons;
    }

    /**
     * Cancels animations if any are in progress.
     */
    public final void cancelAnimation() {
        // Set before clearing so that play, the animation chain and the delayed sound all stop at
        // their mCancelled checks.
        mCancelled = true;
        for (int i = 0; i < getChildCount(); i++) {
            final LottieAnimationView view = (LottieAnimationView) getChildAt(i);
            view.cancelAnimation();
        }

        clear();
    }

    /**
     * Clear all composites.
     */
    public final void clear() {
        removeAllViews();
        mAnimations.clear();
        // Hides the view; play makes it visible again.
        setVisibility(GONE);
    }

    /**
     * @param mStartPosition    Start x,y point of animation
     * @param mEndPosition      End x,y point of animation
     * @param repeatCount       The parameter that animation repeats count.
     * @param horizontalPadding Horizontal padding
     * @param verticalPadding   Vertical padding
     */
    public final void executeAsync(final int[] mStartPosition,
                                   final int[] mEndPosition,
                                   final int repeatCount,
                                   final int horizontalPadding,
                                   final int verticalPadding) {
        executeAsync(mAnimationJsons, mStartPosition, mEndPosition, repeatCount, horizontalPadding, verticalPadding);
    }

    /**
     * @param mStartPosition Start x,y point of animation
     * @param mEndPosition   End x,y point of animation
     * @param repeatCount    The parameter that animation repeats count.
     */
    public final void executeAsync(final int[] mStartPosition,
                                   final int[] mEndPosition,
                                   final int repeatCount) {
        executeAsync(mAnimationJsons, mStartPosition, mEndPosition, repeatCount, 0, 0);
    }

    /**
     * @param mStartPosition Start x,y point of animation
     * @param mEndPosition   End x,y point of animation
     * @param repeatCount    The parameter that animation repeats count.
     */
    public final void executeAsync(final ArrayList<String> animationJsons,
                                   final int[] mStartPosition,
                                   final int[] mEndPosition,
                                   final int repeatCount) {
        executeAsync(animationJsons, mStartPosition, mEndPosition, repeatCount, 0, 0);
    }

    /**
     * @param mStartPosition    Start x,y point of animation
     * @param mEndPosition      End x,y point of animation
     * @param repeatCount       The parameter that animation repeats count.
     * @param horizontalPadding Horizontal padding
     * @param verticalPadding   Vertical padding
     */
    public final void executeAsync(final ArrayList<String> animationJsons,
                                   final int[] mStartPosition,
                                   final int[] mEndPosition,
                                   final int repeatCount,
                                   final int horizontalPadding,
                                   final int verticalPadding) {
        // Reset so a view that was cancelled earlier can run again.
        mCancelled = false;
        final int runId = ++mRunId;
        mAnimations.clear();
        mAnimationJsons = animationJsons;
        mRepeatCount = repeatCount;
        final int size = animationJsons.size();
        for (int i = 0; i < size; i++) {
            final int position = i;
            final String jsonSrc = LottieHelper.modifyAnimationJson(animationJsons.get(i), mStartPosition, mEndPosition, horizontalPadding, verticalPadding);
            final JSONObject json = LottieHelper.parseJson(jsonSrc);
            if (json != null) {
                // Loading is asynchronous, and strings whose JSON fails to parse are skipped
                // without any callback.
                LottieComposition.Factory.fromJson(getResources(), json, new OnCompositionLoadedListener() {
                    @Override
                    public void onCompositionLoaded(@Nullable final LottieComposition composition) {
                        Timber.a("Modified stars animation loaded");
                        // Compositions from an older run, where runId no longer equals mRunId, are
                        // dropped.
                        if (composition != null && runId == mRunId) {
                            mAnimations.add(composition);
                            // play starts only when the callback for the last string arrives, and
                            // it uses whatever compositions have been collected by then. If the
                            // last string fails to parse, play is never reached.
                            if (position == size - 1) {
                                if (mCallback != null)
                                    mCallback.onAnimationStarted();

                                play();
                            }
                        }
                    }
                });
            }
        }
    }

    void set() {
        mAnimationViewCount = DEF_ANIMATION_VIEW_COUNT;
        mSpeed = Speed.DEFAULT;
    }

    void play() {
        if (!mCancelled) {
            // Init animation views.
            inflateViews();

            // Run sequential animations.
            mIndex = 0;
            executeAnimation();

            setVisibility(VISIBLE);
            // The star sound plays 700 ms after the first star starts, unless the run was
            // cancelled in the meantime.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mCancelled)
                        AppUtils.playSound(R.raw.sound_star);
                }
            }, 700);
        }
    }

    void inflateViews() {
        if (getChildCount() > 0)
            removeAllViews();

        // Each view gets a random composition. mAnimations holds at least one, because play is
        // reached only right after an add.
        for (int i = 0; i < mAnimationViewCount; i++) {
            final LottieAnimationView view = new LottieAnimationView(getContext());
            view.useExperimentalHardwareAcceleration(true);
            view.setComposition(mAnimations.get(mRandom.nextInt(mAnimations.size())));
            addView(view);
        }
    }

    void executeAnimation() {
        if (!mCancelled) {
            // Ends the chain once repeatCount stars have begun, so onAnimationFinished fires when
            // the last star passes the speed threshold, not when it stops playing. A repeatCount
            // of 0 finishes without playing any star.
            if (mIndex >= mRepeatCount) {
                Timber.a("Animation is ended");

                if (mCallback != null && !mCancelled) {
                    mCallback.onAnimationFinished();
                }
                return;
            }

            // Views are reused in a cycle: with five views, the sixth star (mIndex 5) plays on
            // child 0 again.
            final int currentPosition = mIndex++ % mAnimationViewCount;
            final LottieAnimationView view = (LottieAnimationView) getChildAt(currentPosition);
            view.addAnimatorListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    final Object tag = view.getTag();
                    Timber.a("onAnimationEnd for tag: %s", tag);
                    // The tag is mIndex at the moment this star handed off. With repeatCount 3,
                    // the stars get tags 1, 2 and 3, so onStarFinished fires for the first two.
                    if (mCallback != null &&
                            tag != null &&
                            Integer.parseInt(tag.toString()) < mRepeatCount && !mCancelled)
                        mCallback.onStarFinished();

                    // Resetting progress, tag and this listener lets the view be reused when the
                    // cycle comes back to it.
                    view.setProgress(0);
                    view.setTag(null);
                    view.removeAnimatorListener(this);
                }
            });
            view.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    // Once this star's fraction reaches the speed value (e.g. 0.5 for DEFAULT),
                    // the next star starts. The null tag check and the listener removal make this
                    // hand-off happen once per play.
                    if (animation.getAnimatedFraction() >= mSpeed.getSpeed() &&
                            view.getTag() == null) {
                        view.setTag(mIndex);
                        view.removeUpdateListener(this);
                        executeAnimation();
                    }
                }
            });
            view.playAnimation();
        }
    }

    public interface Callback {
        void onAnimationStarted();

        void onAnimationFinished();

        void onStarFinished();
    }

    /**
     * Each value is the fraction of a star's animation after which the next star starts. FAST
     * starts the next star earlier, so more stars overlap.
     */
    public enum Speed {
        SLOW(0.7f),

        FAST(0.35f),

        DEFAULT(0.5f);

        private final float speed;

        Speed(final float speed) {
            this.speed = speed;
        }

        float getSpeed() {
            return this.speed;
        }
    }
}
