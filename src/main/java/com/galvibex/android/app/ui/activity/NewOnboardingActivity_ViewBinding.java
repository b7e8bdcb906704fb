/*
 * Binds `NewOnboardingActivity`'s progress overlay, spinner, Done button, searching text and
 * hidden Facebook login button from the inflated layout, and nulls them in `unbind`. The
 * constructor first lets the recycler base binding set up its own views, then fills these five
 * fields. Each lookup throws if its id is missing or has the wrong type, with the field name in
 * the message. `unbind` may be called only once and calls the base class after clearing these
 * fields.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity_ViewBinding;

public class NewOnboardingActivity_ViewBinding extends RecyclerActivity_ViewBinding {
    /**
     * Null after `unbind`; the null check turns a repeated `unbind` into an
     * `IllegalStateException`.
     */
    private NewOnboardingActivity target;

    @UiThread
    public NewOnboardingActivity_ViewBinding(NewOnboardingActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.layout_searching_friends_progress, "field 'mProgressLayout'", FrameLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mBtnDone = Utils.findRequiredViewAsType(source, R.id.menu_item_done, "field 'mBtnDone'", TextView.class);
        target.mTextSearchFriends = Utils.findRequiredViewAsType(source, R.id.text_searching_friends, "field 'mTextSearchFriends'", TextView.class);
        // The Facebook button is bound like any other view even though it is hidden;
        // `onConnectFacebook` clicks it from code.
        target.mBtnAddFacebookHidden = Utils.findRequiredViewAsType(source, R.id.btn_add_facebook_hidden, "field 'mBtnAddFacebookHidden'", LoginButton.class);

    }

    @Override
    public void unbind() {
        NewOnboardingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressLayout = null;
        target.mProgressBar = null;
        target.mBtnDone = null;
        target.mTextSearchFriends = null;
        target.mBtnAddFacebookHidden = null;

        super.unbind();
    }
}
