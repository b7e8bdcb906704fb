/*
 * Wires `ConnectContactsActivity`'s views and click handlers from an inflated layout and tears
 * them down again in `unbind`. The constructor stores the activity, fills its two view fields, and
 * attaches debouncing listeners to the privacy-policy text and the connect and skip buttons. Those
 * listeners ignore rapid repeat taps before forwarding to the activity's methods. `unbind` clears
 * the fields, detaches each listener, and then defers to the base binding; it may run only once.
 */
package com.galvibex.android.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.activity.base.BaseActivity_ViewBinding;

public class ConnectContactsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by `unbind`; a null value marks the bindings as already cleared.
     */
    private ConnectContactsActivity target;

    /**
     * Views are kept only so that `unbind` can detach their click listeners.
     */
    private View privacyPolicyView;
    private View connectButton;
    private View skipButton;

    @UiThread
    public ConnectContactsActivity_ViewBinding(final ConnectContactsActivity target, View source) {
        super(target, source);

        this.target = target;

        // `findRequiredView` throws if the id is missing from the layout, and the description
        // string names the field and method in that error. The privacy-policy text serves both as
        // a field and as a click target.
        View privacyPolicy = Utils.findRequiredView(source, R.id.text_privacy_policy, "field 'mTextPrivacyPolicy' and method 'onPrivacyPolicyClick'");
        target.mTextPrivacyPolicy = Utils.castView(privacyPolicy, R.id.text_privacy_policy, "field 'mTextPrivacyPolicy'", TextView.class);
        privacyPolicyView = privacyPolicy;
        privacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClick();
            }
        });

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);

        // The connect and skip buttons have no fields on the activity; they are bound for their
        // click handlers only.
        connectButton = Utils.findRequiredView(source, R.id.btn_connect_contacts, "method 'onConnectContactsClick'");
        connectButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConnectContactsClick();
            }
        });

        skipButton = Utils.findRequiredView(source, R.id.btn_skip, "method 'onSkipClick'");
        skipButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClick();
            }
        });

    }

    @Override
    public void unbind() {
        ConnectContactsActivity target = this.target;
        // A second `unbind` call throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextPrivacyPolicy = null;
        target.mAvatar = null;

        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;

        connectButton.setOnClickListener(null);
        connectButton = null;

        skipButton.setOnClickListener(null);
        skipButton = null;

        // The subclass clears its own bindings before the base class clears the ones it set up in
        // `super(target, source)`.
        super.unbind();
    }
}
