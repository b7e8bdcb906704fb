/*
 * Butter Knife view binding for ShowContactsActivity. The constructor runs the RecyclerActivity
 * binding first and then fills the four fields from the inflated view. unbind clears them before
 * the base unbind runs. Each lookup is required, so a missing id or a wrong view type fails at
 * bind time, and the error names the quoted field.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.RecyclerActivity_ViewBinding;

public class ShowContactsActivity_ViewBinding extends RecyclerActivity_ViewBinding {
    private ShowContactsActivity target;

    @UiThread
    public ShowContactsActivity_ViewBinding(ShowContactsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.layout_searching_friends_progress, "field 'mProgressLayout'", FrameLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mBtnDone = Utils.findRequiredViewAsType(source, R.id.menu_item_done, "field 'mBtnDone'", TextView.class);
        target.mTextSearchFriends = Utils.findRequiredViewAsType(source, R.id.text_searching_friends, "field 'mTextSearchFriends'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowContactsActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressLayout = null;
        target.mProgressBar = null;
        target.mBtnDone = null;
        target.mTextSearchFriends = null;

        super.unbind();
    }
}
