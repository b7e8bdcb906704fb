/*
 * Shows anonymous users a login-needed bottom sheet in place of a click, and clears its own
 * background unless told not to. A boolean styleable attribute, false when unset, keeps the
 * original background.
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

public final class NeedLoggingTextView extends TypefaceTextView {

    private final Context mContext;
    private boolean mBackgroundEnabled;

    public NeedLoggingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NeedLoggingTextView);
        if (ta != null) {
            mBackgroundEnabled = ta.getBoolean(0, false);
            ta.recycle();
        }

        // Edit mode skips this swap, so layout previews keep the original background.
        if (!mBackgroundEnabled && !isInEditMode()) {
            setBackground(ContextCompat.getDrawable(context, R.drawable.transparent));
        }
    }

    @Override
    public boolean performClick() {
        if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
            LoginNeededBottomSheet loginNeededBottomSheet = new LoginNeededBottomSheet();
            // These casts need the view's context to be a BaseActivity; the click listener is
            // skipped for anonymous users.
            loginNeededBottomSheet.show(((BaseActivity) mContext).getSupportFragmentManager(), ((BaseActivity) mContext).getClass().toString());
            return false;
        } else {
            return super.performClick();
        }
    }
}
