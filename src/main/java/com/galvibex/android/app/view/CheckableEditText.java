/*
 * Wraps the single EditText declared in layout and, once inflated, adds five overlay children on
 * top of it: a success icon, an error icon, an error label, a bottom label and a spinner, all
 * hidden at first. The int constants are child indexes, so they only hold because init adds the
 * overlays in that exact order. showChecked, showError, showDefault and showProgress choose which
 * overlays are visible and which background the input gets. inputState records which of the first
 * three ran last, so the focus listener swaps the grey and dark backgrounds only in the default
 * state. The text, listener and filter methods forward to the EditText at index 0.
 */
package com.galvibex.android.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;

public final class CheckableEditText extends FrameLayout {

    /**
     * Child indexes into this layout. They stay correct because init accepts exactly one child,
     * the EditText at 0, and then appends the overlays in this order.
     */
    private final int INPUT = 0;
    private final int CHECKED_INDICATOR = 1;
    private final int ERROR_INDICATOR = 2;
    private final int ERROR_TEXT = 3;
    private final int BOTTOM_TEXT = 4;
    private final int PROGRESS_BAR = 5;

    /**
     * Set by showDefault, showChecked and showError. showProgress and showGreenCheck leave it
     * unchanged.
     */
    private enum InputState {DEFAULT, VALID, INVALID}

    private InputState inputState = InputState.DEFAULT;
    /**
     * Set only by setIsBottomTextDefault. It decides whether showDefault and showProgress make the
     * bottom label visible.
     */
    private boolean mIsBottomTextDefault = false;

    private View.OnFocusChangeListener mFocusListener = new OnFocusChangeListener() {

        // Installed on the EditText by init. It acts only in DEFAULT, so a green or red background
        // set by showChecked or showError survives focus changes.
        public void onFocusChange(View v, boolean hasFocus) {
            if (inputState == InputState.DEFAULT) {
                if (getChildAt(INPUT).hasFocus()) {
                    getChildAt(INPUT).setBackgroundResource(R.drawable.ic_input_dark);
                } else {
                    getChildAt(INPUT).setBackgroundResource(R.drawable.ic_input_grey);
                }
            }
        }
    };

    /**
     * The constructors only delegate. Overlay setup waits for onFinishInflate, when the children
     * from XML are attached.
     */
    public CheckableEditText(Context context) {
        super(context);
    }

    public CheckableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckableEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        init();
        super.onFinishInflate();
    }

    private void init() {
        // Zero children, several children, or a first child that is not an EditText throws here.
        // The casts of index 0 elsewhere rely on this check.
        if (getChildCount() != 1 || !(getChildAt(INPUT) instanceof EditText)) {
            throw new IllegalArgumentException("This view must have exactly one child which should be EditText");
        }

        View view = getChildAt(INPUT);
        if (view instanceof EditText) {
            view.setOnFocusChangeListener(mFocusListener);
        }

        // The n-th addView lands at child index n. Reordering these calls breaks every getChildAt
        // lookup through the constants.
        addView(createCheckedIndicator());
        addView(createErrorIndicator());
        addView(createErrorTextView());
        addView(createBottomTextView());
        addView(createProgressBarView());
    }

    private ImageView createCheckedIndicator() {
        ImageView view = new ImageView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        // The 28 dp bottom margin lifts the icon off the bottom edge, where the error and bottom
        // labels sit with Gravity.BOTTOM.
        params.setMargins(0, 0, 0, toPx(28));

        view.setLayoutParams(params);
        view.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_form_success));
        view.setVisibility(GONE);

        return view;
    }

    private ImageView createErrorIndicator() {
        ImageView view = new ImageView(getContext());

        // A fixed 18 dp square from AppUtils.dpToPx, unlike the wrap_content success icon.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                AppUtils.dpToPx(18),
                AppUtils.dpToPx(18));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMargins(0, 0, 0, toPx(28));

        view.setLayoutParams(params);
        view.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_form_error));
        view.setVisibility(GONE);

        return view;
    }

    private TextView createErrorTextView() {
        TextView view = new TextView(getContext());

        view.setTextColor(ContextCompat.getColor(getContext(), R.color.red_dark));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_smaller));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        view.setLayoutParams(params);
        view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        view.setVisibility(GONE);

        return view;
    }

    private TextView createBottomTextView() {
        TextView view = new TextView(getContext());

        view.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_grey));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_smaller));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        view.setLayoutParams(params);
        view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        view.setVisibility(GONE);

        return view;
    }

    private ProgressBar createProgressBarView() {
        ProgressBar progressBar = new ProgressBar(getContext());
        // MULTIPLY tints the spinner's indeterminate drawable with cool_grey.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.cool_grey),
                PorterDuff.Mode.MULTIPLY);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                AppUtils.dpToPx(18),
                AppUtils.dpToPx(18));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMargins(0, 0, 0, toPx(28));

        progressBar.setLayoutParams(params);
        progressBar.setVisibility(GONE);

        return progressBar;
    }

    /**
     * Rounds to the nearest pixel. For example, 28 dp at density 2.625 gives 73.5, plus 0.5 is
     * 74.0, which truncates to 74.
     */
    private int toPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    public final void setText(String text) {
        View input = getChildAt(INPUT);
        if (input instanceof EditText) {
            ((EditText) input).setText(text);
        }
    }

    /**
     * A null text is ignored here, while setText passes null straight through.
     */
    public final void append(String text) {
        View input = getChildAt(INPUT);
        if (input instanceof EditText) {
            if (text != null)
                ((EditText) input).append(text);
        }
    }

    public final String getText() {
        View input = getChildAt(INPUT);
        if (input instanceof EditText) {
            return ((EditText) input).getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Hashes the Editable returned by getText rather than a String copy of it.
     */
    public final int getHashCode() {
        View input = getChildAt(INPUT);
        if (input instanceof EditText) {
            return ((EditText) input).getText().hashCode();
        } else {
            return 0;
        }
    }

    public final void addTextChangedListener(TextWatcher watcher) {
        View input = getChildAt(INPUT);
        if (input instanceof EditText) {
            ((EditText) input).addTextChangedListener(watcher);
        }
    }

    @Override
    public final void setOnFocusChangeListener(OnFocusChangeListener listener) {
        View input = getChildAt(INPUT);
        if (input instanceof EditText) {
            input.setOnFocusChangeListener(listener);
        }
    }

    /**
     * Uses setOnKeyListener, so a second call replaces the first listener instead of adding
     * another.
     */
    public final void addOnKeyListener(OnKeyListener listener) {
        View input = getChildAt(INPUT);
        if (input instanceof EditText) {
            input.setOnKeyListener(listener);
        }
    }

    public final void setFilters(InputFilter ... filter) {
        View input = getChildAt(INPUT);
        if (input instanceof EditText) {
            ((EditText) input).setFilters(filter);
        }
    }

    /**
     * Leaves the bottom label's visibility as it was, whereas showError hides that label.
     */
    public final void showChecked() {
        inputState = InputState.VALID;
        getChildAt(INPUT).setBackgroundResource(R.drawable.ic_input_green);
        getChildAt(CHECKED_INDICATOR).setVisibility(VISIBLE);
        getChildAt(ERROR_INDICATOR).setVisibility(GONE);
        getChildAt(ERROR_TEXT).setVisibility(GONE);
        getChildAt(PROGRESS_BAR).setVisibility(GONE);
    }

    /**
     * The null-free cast relies on init having placed a TextView at ERROR_TEXT.
     */
    public final void showError(String error) {
        inputState = InputState.INVALID;
        getChildAt(INPUT).setBackgroundResource(R.drawable.ic_input_red);
        getChildAt(CHECKED_INDICATOR).setVisibility(GONE);
        getChildAt(ERROR_INDICATOR).setVisibility(VISIBLE);
        TextView view = ((TextView) getChildAt(ERROR_TEXT));
        view.setText(error);
        view.setVisibility(VISIBLE);
        getChildAt(BOTTOM_TEXT).setVisibility(GONE);
        getChildAt(PROGRESS_BAR).setVisibility(GONE);
    }

    public final void showDefault() {
        inputState = InputState.DEFAULT;
        // Mirrors the focus listener, so returning to default shows the background that matches
        // current focus.
        if (getChildAt(INPUT).hasFocus()) {
            getChildAt(INPUT).setBackgroundResource(R.drawable.ic_input_dark);
        } else {
            getChildAt(INPUT).setBackgroundResource(R.drawable.ic_input_grey);
        }
        getChildAt(CHECKED_INDICATOR).setVisibility(GONE);
        getChildAt(ERROR_INDICATOR).setVisibility(GONE);
        getChildAt(ERROR_TEXT).setVisibility(GONE);
        getChildAt(BOTTOM_TEXT).setVisibility(mIsBottomTextDefault ? VISIBLE : GONE);
        getChildAt(PROGRESS_BAR).setVisibility(GONE);
    }

    /**
     * Changes neither inputState nor the input background, so a green or red border stays while
     * the spinner runs.
     */
    public final void showProgress() {
        getChildAt(CHECKED_INDICATOR).setVisibility(GONE);
        getChildAt(ERROR_INDICATOR).setVisibility(GONE);
        getChildAt(ERROR_TEXT).setVisibility(GONE);
        getChildAt(BOTTOM_TEXT).setVisibility(mIsBottomTextDefault ? VISIBLE : GONE);
        getChildAt(PROGRESS_BAR).setVisibility(VISIBLE);
    }

    /**
     * One-way: nothing resets the flag. It takes effect at the next showDefault or showProgress
     * call.
     */
    public void setIsBottomTextDefault() {
        mIsBottomTextDefault = true;
    }

    /**
     * Sets only the text. Visibility still comes from the show methods and the flag.
     */
    public void setBottomText(String text) {
        ((TextView) getChildAt(BOTTOM_TEXT)).setText(text);
    }

    /**
     * Toggles only the icon. inputState and the background stay as they were.
     */
    public void showGreenCheck (boolean show) {
        getChildAt(CHECKED_INDICATOR).setVisibility(show ? VISIBLE : GONE);
    }

}
