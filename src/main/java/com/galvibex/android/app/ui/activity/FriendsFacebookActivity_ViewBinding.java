/*
 * Connects the invite button to FriendsFacebookActivity. After the superclass binds its own views,
 * the constructor looks up the required view btn_messenger and sends its debounced clicks to
 * onInviteClick. unbind drops the target, detaches the listener and then lets the superclass
 * unbind.
 */
package com.galvibex.android.app.ui.activity;

import androidx.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.ListActivity_ViewBinding;

public class FriendsFacebookActivity_ViewBinding extends ListActivity_ViewBinding {

    private FriendsFacebookActivity target;

    private View inviteButton;

    @UiThread
    public FriendsFacebookActivity_ViewBinding(final FriendsFacebookActivity target, View source) {
        super(target, source);

        this.target = target;

        inviteButton = Utils.findRequiredView(source, R.id.btn_messenger, "method 'onInviteClick'");
        inviteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInviteClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        inviteButton.setOnClickListener(null);
        inviteButton = null;

        super.unbind();
    }
}
