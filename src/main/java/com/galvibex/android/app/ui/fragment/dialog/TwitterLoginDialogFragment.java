/*
 * Shows a non-draggable help dialog about a sign-in problem, with an HTML description whose links
 * can be tapped, a close button and an OK button that opens a mail composer. onCreateView lets the
 * base class bind the views, attaches the listeners, then renders the subtitle. The OK button
 * builds an email intent and shows an app chooser; if no app can take it, a toast is shown
 * instead. A fling away also posts a DismissEvent on the default EventBus before dismissing, which
 * the close button does not.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.events.model.DismissEvent;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.DraggingView;

import org.greenrobot.eventbus.EventBus;

public class TwitterLoginDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(TwitterLoginDialogFragment.class);

    public static TwitterLoginDialogFragment newInstance() {
        return new TwitterLoginDialogFragment();
    }

    @BindView(R.id.btn_close)
    View mButtonClose;
    @BindView(R.id.btn_ok)
    View mButtonOK;
    @BindView(R.id.text_subtitle)
    TextView mTextSubtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupListeners();

        // Html.fromHtml turns the markup in the string resource into spans; without
        // LinkMovementMethod on the next line the links would be drawn but would not respond to
        // taps.
        mTextSubtitle.setText(Html.fromHtml(getString(R.string.text_twitter_login_description)));
        mTextSubtitle.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    private void setupListeners() {

        // Dragging is turned off for this dialog, so it is closed through its buttons; the fling
        // callback below is still registered.
        setDraggingEnabled(false);

        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps; the
                // recipient, subject and body travel as extras.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "hello@support.example" });
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_help_with_twitter_login));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_help_with_twitter_login_body));

                try {
                    // createChooser makes the user pick an app each time; if none can handle the
                    // intent, startActivity throws ActivityNotFoundException, which is caught
                    // below and shown as a toast instead of crashing.
                    startActivity(Intent.createChooser(intent, getString(R.string.text_send_mail)));
                } catch (ActivityNotFoundException ex) {
                    Toaster.show(R.string.msg_network_error);
                }
            }
        });
        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                // Subscribers to DismissEvent hear about this close; the close button path does
                // not post it.
                EventBus.getDefault().post(new DismissEvent());
                dismiss();
            }
        });
    }

    @Override
    protected void onContentReady() {
        // ignore
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_twitter_login;
    }
}
