/*
 * Two-faced flip toggle built on a FrameLayout: the first child is the unchecked face and the
 * second is the checked face. setChecked switches between them either at once or by playing two of
 * four inflated card-flip animators together. onFinishInflate captures the two faces, so
 * setChecked needs inflation to have finished first. The shared AnimatorSet is ended before any
 * new flip or instant switch starts.
 */
package com.galvibex.android.app.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvibex.android.app.R;

public final class AnimatedCheckBox
        extends FrameLayout {
    /**
     * Kept from construction and used only to inflate the four animators.
     */
    private final Context mContext;
    private View mDefaultContent;
    private View mCheckedContent;
    private boolean mChecked;
    /**
     * Holds the flip that is running or last played. animate swaps in a fresh set for each flip,
     * so listeners do not pile up on one set.
     */
    private AnimatorSet animatorSet;
    private Animator animLeftOut;
    private Animator animLeftIn;
    private Animator animRightIn;
    private Animator animRightOut;

    public AnimatedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        initAnimations();
    }

    private void initAnimations() {
        animatorSet = new AnimatorSet();

        animLeftOut = AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_left_out);
        animLeftIn = AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_left_in);
        animRightIn = AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_right_in);
        animRightOut = AnimatorInflater.loadAnimator(mContext, R.animator.card_flip_right_out);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Exactly two children are required. Index 0 becomes the unchecked face and index 1 the
        // checked face, and any other count fails at inflation.
        if (getChildCount() != 2) {
            throw new IllegalStateException("AnimatedCheckBox must have exactly 2 child views!");
        }

        mDefaultContent = getChildAt(0);
        mCheckedContent = getChildAt(1);
    }

    public void setCheckedDrawable(int drawable) {
        // Only an ImageView checked face can take the drawable; otherwise the call does nothing.
        if (mCheckedContent != null && mCheckedContent instanceof ImageView) {
            ((ImageView) mCheckedContent).setImageDrawable(getResources().getDrawable(drawable));
        }
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * The state is stored first because both branches and the end listener read mChecked to pick
     * the face to show. Animated unchecking pairs left-out with left-in, and checking pairs
     * right-in with right-out.
     */
    public void setChecked(boolean checked, boolean animated) {
        mChecked = checked;
        if (animated) {
            animate(mChecked ? animRightIn : animLeftOut, mChecked ? animRightOut : animLeftIn);
        } else {
            // Ending a running flip first lets its end listener run now, instead of hiding a face
            // after this switch.
            if (animatorSet.isStarted()) {
                animatorSet.end();
            }
            mCheckedContent.setVisibility(mChecked ? View.VISIBLE : View.GONE);
            mDefaultContent.setVisibility(!mChecked ? View.VISIBLE : View.GONE);
            // Clears the alpha and rotation that a cut-short flip may have left, so the visible
            // face is drawn upright and opaque.
            resetViewState(mCheckedContent);
            resetViewState(mDefaultContent);
        }
    }

    private void resetViewState(View view) {
        view.setAlpha(1);
        view.setRotationY(0);
    }

    private void animate(Animator animSetXIn, Animator animSetXOut) {
        if (animatorSet.isStarted()) {
            animatorSet.end();
            animatorSet = null;
        }

        // Make the view that's about to appear fully transparent.
        final View viewToAppear = mChecked ? mCheckedContent : mDefaultContent;
        // Setting alpha to 0 before showing the incoming face keeps it from flashing at full
        // opacity before its animator's first frame.
        viewToAppear.setAlpha(0f);
        viewToAppear.setVisibility(View.VISIBLE);
        // Keep this view from being recycled while the animation runs.
        ViewCompat.setHasTransientState(this, true);

        animatorSet = new AnimatorSet();
        // Targets are fixed by face, not by direction. The first animator always drives the
        // checked face and the second always drives the default face.
        animSetXIn.setTarget(mCheckedContent);
        animSetXOut.setTarget(mDefaultContent);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the transient flag and hides the face that flipped away, chosen from
                // mChecked as it is when the set ends.
                ViewCompat.setHasTransientState(AnimatedCheckBox.this, false);

                if (mChecked) {
                    mDefaultContent.setVisibility(View.GONE);
                } else {
                    mCheckedContent.setVisibility(View.GONE);
                }
            }
        });
        // Both halves run at the same time so the two faces turn together.
        animatorSet.playTogether(animSetXIn, animSetXOut);
        animatorSet.start();
    }
}
