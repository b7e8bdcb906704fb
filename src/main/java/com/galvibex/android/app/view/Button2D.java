package com.galvibex.android.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * One button of a game's on-screen gamepad. A press and a release are each told to the callback
 * with the button's name (the name the game's controller knows it by: "left", "right", "A", "B",
 * "button").
 */
public class Button2D extends AppCompatTextView {

    /** Told each press (type 0) and release (type 1) of a button. */
    public interface Callback {
        void onButtonEvent(int type, String buttonName);
    }

    public static final int PRESSED = 0;
    public static final int RELEASED = 1;

    private String buttonName;
    @Nullable
    private Callback callback;

    public Button2D(Context context) {
        this(context, null);
    }

    public Button2D(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Button2D(Context context, String buttonName, String label, @Nullable Callback callback) {
        this(context);
        this.buttonName = buttonName;
        this.callback = callback;
        setText(label);
    }

    public String getButtonName() {
        return buttonName;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                send(PRESSED);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPressed()) {
                    setPressed(false);
                    send(RELEASED);
                }
                return true;
            default:
                return true;
        }
    }

    private void send(int type) {
        if (callback != null) {
            callback.onButtonEvent(type, buttonName);
        }
    }
}
