/*
 * A text view that sends anonymous users to a login sheet instead of running the normal click
 * handling. A styleable flag decides whether it keeps its own background; otherwise a transparent
 * drawable replaces it outside the layout editor.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;

import com.galvibex.android.app.R;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.ui.fragment.sheet.LoginNeededBottomSheet;

public final class NeedLoggingTextTextView extends TypefaceTextView {

    private final Context mContext;
    private boolean mBackgroundEnabled;

    public NeedLoggingTextTextView(final Context context,
                                   final AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        final TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.NeedLoggingTextTextView);
        if (a != null) {
            // Index 0 of the NeedLoggingTextTextView styleable is the background flag, false when
            // the attribute is absent.
            mBackgroundEnabled = a.getBoolean(0, false);
            a.recycle();
        }

        if (!mBackgroundEnabled && !isInEditMode())
            setBackground(ContextCompat.getDrawable(mContext, R.drawable.transparent));
    }

    @Override
    public boolean performClick() {
        // Anonymous users are asked to log in instead of performing the click
        if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
            final LoginNeededBottomSheet loginNeededBottomSheet = new LoginNeededBottomSheet();
            // The context is cast to BaseActivity, so the view must be inflated with such an
            // activity. The activity's class string serves as the fragment tag.
            loginNeededBottomSheet.show(((BaseActivity) mContext).getSupportFragmentManager(),
                    ((BaseActivity) mContext).getClass().toString());
            // Returning false without calling super keeps the registered click listener from
            // running for anonymous users.
            return false;
        }

        return super.performClick();
    }
}
