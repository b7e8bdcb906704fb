/*
 * Binds four OnboardingActivity views by id after the parent binding has run, and clears them on
 * unbind. Each lookup is required, so a layout that lacks one of these ids fails at bind time.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity_ViewBinding;

import butterknife.internal.Utils;

public class OnboardingActivity_ViewBinding extends RecyclerActivity_ViewBinding {
    private OnboardingActivity target;

    @UiThread
    public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.layout_searching_friends_progress, "field 'mProgressLayout'", FrameLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mBtnDone = Utils.findRequiredViewAsType(source, R.id.menu_item_done, "field 'mBtnDone'", TextView.class);
        target.mTextSearchFriends = Utils.findRequiredViewAsType(source, R.id.text_searching_friends, "field 'mTextSearchFriends'", TextView.class);
    }

    @Override
    public void unbind() {
        OnboardingActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProgressLayout = null;
        target.mProgressBar = null;
        target.mBtnDone = null;
        target.mTextSearchFriends = null;

        // The parent unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
