package com.galvibex.android.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A game's on-screen gamepad, in the strip below the (square) game: the arrows on the left and
 * the action buttons on the right, as the game's gamepad type asks; EMPTY hides the strip.
 */
public class ButtonsContainer extends LinearLayout {

    /** The gamepads a game may ask for. */
    public enum Type {
        EMPTY,
        ONE_BUTTON,
        TWO_ARROWS,
        TWO_ARROWS_A,
        TWO_ARROWS_AB,
        AB
    }

    private static final int BUTTON_COLOR = Color.rgb(0x3A, 0x3F, 0x51);

    private Type type = Type.EMPTY;

    public ButtonsContainer(Context context) {
        this(context, null);
    }

    public ButtonsContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public Type getType() {
        return type;
    }

    /**
     * Lays out the buttons of [type] in a strip [height] px high and [width] px wide (the game's
     * width); each press and release goes to [callback].
     */
    public void set(Type type, int height, int width, @Nullable Button2D.Callback callback) {
        this.type = type;
        removeAllViews();
        if (type == Type.EMPTY) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Square buttons: small enough that four, with their margins, fit the width, and no taller than the strip.
        int size = Math.max(1, Math.min(height, width * 10 / 48));
        boolean arrows = type == Type.TWO_ARROWS || type == Type.TWO_ARROWS_A || type == Type.TWO_ARROWS_AB;
        if (arrows) {
            addButton(new Button2D(getContext(), "left", "\u25C0", callback), size, size);
            addButton(new Button2D(getContext(), "right", "\u25B6", callback), size, size);
        }
        addSpace();
        if (type == Type.ONE_BUTTON) {
            addButton(new Button2D(getContext(), "button", "\u25CF", callback), Math.max(1, width / 2), size);
            addSpace();
        }
        if (type == Type.TWO_ARROWS_AB || type == Type.AB) {
            addButton(new Button2D(getContext(), "B", "B", callback), size, size);
        }
        if (type == Type.TWO_ARROWS_A || type == Type.TWO_ARROWS_AB || type == Type.AB) {
            addButton(new Button2D(getContext(), "A", "A", callback), size, size);
        }
    }

    private void addButton(Button2D button, int buttonWidth, int buttonHeight) {
        button.setBackgroundColor(BUTTON_COLOR);
        button.setTextColor(Color.WHITE);
        LayoutParams params = new LayoutParams(buttonWidth, buttonHeight);
        int margin = buttonHeight / 10;
        params.setMargins(margin, margin, margin, margin);
        addView(button, params);
    }

    private void addSpace() {
        addView(new android.view.View(getContext()), new LayoutParams(0, 1, 1f));
    }
}
