/*
 * Intercepts clicks when the logged-in user is anonymous and opens a login-needed bottom sheet
 * instead. With no user, or a user who is not anonymous, the click proceeds normally.
 */
package com.galvibex.android.app.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.activity.base.BaseActivity;
import com.galvibex.android.app.ui.fragment.sheet.LoginNeededBottomSheet;

public final class NeedLoggingImageButton extends AppCompatImageButton {

    private final Context mContext;

    public NeedLoggingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    public boolean performClick() {
        if (Profile.getLoggedInUser() != null && Profile.getLoggedInUser().isAnonymous()) {
            LoginNeededBottomSheet loginNeededBottomSheet = new LoginNeededBottomSheet();
            // The view's context must be a BaseActivity for these casts to work. The sheet is
            // tagged with the activity's class string.
            loginNeededBottomSheet.show(((BaseActivity) mContext).getSupportFragmentManager(), ((BaseActivity) mContext).getClass().toString());
            // Returning false without calling super means the click listener does not run.
            return false;
        } else {
            return super.performClick();
        }
    }
}
