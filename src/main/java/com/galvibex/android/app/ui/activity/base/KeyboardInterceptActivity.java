package com.galvibex.android.app.ui.activity.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

/**
 * Base of the older sign-up screens: watches the soft keyboard over the screen's root view (the
 * layout's R.id.root, or the window's content when the layout has none) and tells the screen when
 * it shows or hides. A screen that hands its button to {@link #initKeyboardIntercept} gets the
 * button slid above the keyboard while the keyboard is open.
 */
public abstract class KeyboardInterceptActivity extends BaseActivity2 {

    /** Told each time the keyboard opens or closes (not on every layout pass). */
    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }

    /** A covered part of the root taller than this share of the screen counts as the keyboard. */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    @Nullable
    public View mRootView;

    private KeyboardVisibilityListener keyboardListener;
    private boolean keyboardVisible;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = watchedView();
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getRootView().getHeight();
            int covered = screenHeight - visible.bottom;
            boolean visibleNow = covered > screenHeight * KEYBOARD_MIN_SHARE;
            if (visibleNow) {
                keyboardHeight = covered;
            }
            if (visibleNow != keyboardVisible) {
                keyboardVisible = visibleNow;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardVisibilityChanged(visibleNow);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        watchedView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDestroy() {
        watchedView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroy();
    }

    private View watchedView() {
        return mRootView != null ? mRootView : getWindow().getDecorView();
    }

    protected void setKeyboardListener(KeyboardVisibilityListener listener) {
        keyboardListener = listener;
    }

    protected boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    /**
     * Slides [view] above the keyboard while it is open and back when it closes; the actions (may be
     * null) run when a slide starts and when it ends.
     */
    protected void initKeyboardIntercept(final View view, @Nullable final Runnable startAction, @Nullable final Runnable endAction) {
        setKeyboardListener(new KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {
                if (visible) {
                    slideViewUp(view, startAction, endAction);
                } else {
                    slideViewDown(view, startAction, endAction);
                }
            }
        });
    }

    /** Moves [view] up by the keyboard's height. */
    protected void slideViewUp(View view, @Nullable Runnable startAction, @Nullable Runnable endAction) {
        slide(view, -keyboardHeight, startAction, endAction);
    }

    /** Moves [view] back to its place in the layout. */
    protected void slideViewDown(View view, @Nullable Runnable startAction, @Nullable Runnable endAction) {
        slide(view, 0, startAction, endAction);
    }

    private void slide(View view, float translationY, @Nullable Runnable startAction, @Nullable Runnable endAction) {
        if (view == null) {
            return;
        }
        ViewPropertyAnimator animator = view.animate().translationY(translationY);
        if (startAction != null) {
            animator.withStartAction(startAction);
        }
        if (endAction != null) {
            animator.withEndAction(endAction);
        }
        animator.start();
    }

    /** Closes the keyboard of the focused view (or of the screen when nothing has focus). */
    protected void hideKeyboard() {
        View focused = getCurrentFocus();
        View target = focused != null ? focused : watchedView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
