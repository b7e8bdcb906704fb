package com.galvibex.android.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame around the battlefield map that tells whether a finger is on it: {@link #isTouched()} is true from a
 * touch going down until it is lifted or cancelled, so the map's camera moves can tell the user's drags from its
 * own animations.
 */
public class TouchableFrameLayout extends FrameLayout {

    private boolean touched;

    public TouchableFrameLayout(Context context) {
        super(context);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public boolean isTouched() {
        return touched;
    }
}
