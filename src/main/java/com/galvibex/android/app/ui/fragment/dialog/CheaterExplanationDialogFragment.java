/*
 * Dialog explaining a ban to the user. A type argument chooses the texts: "24h" or no type gives
 * the 24-hour title and description, and "permanent" gives the permanent title plus an HTML
 * description with the logged-in user's nickname and tappable links. Close and OK only dismiss; a
 * fling-away also posts a DismissEvent on the default EventBus first.
 */
package com.galvibex.android.app.ui.fragment.dialog;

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
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.DraggingView;

import org.greenrobot.eventbus.EventBus;

public class CheaterExplanationDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(CheaterExplanationDialogFragment.class);

    /**
     * Argument key for the ban type read back in onCreateView.
     */
    private static final String EXTRA_TYPE = "type";

    @BindView(R.id.btn_close) View mButtonClose;
    @BindView(R.id.btn_ok) View mButtonOK;
    @BindView(R.id.text_title) TextView mTextTitle;
    @BindView(R.id.text_subtitle) TextView mTextSubtitle;

    /**
     * The type is stored in the arguments Bundle, so it is still there when the fragment is
     * recreated.
     */
    public static CheaterExplanationDialogFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);

        CheaterExplanationDialogFragment fragment = new CheaterExplanationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assumes the fragment came from newInstance; without arguments getArguments() returns
        // null and this line throws.
        String type = getArguments().getString(EXTRA_TYPE);
        setupListeners();

        // A missing type falls back to the 24-hour texts.
        if (type == null) {
            type = "24h";
        }

        // Any type besides "24h" and "permanent" matches no case, so title and subtitle keep the
        // text from the layout.
        switch (type) {
            case "24h":
                mTextTitle.setText(getString(R.string.text_banned_24_hours));
                mTextSubtitle.setText(getString(R.string.text_cheater_24_hours_description));
                break;
            case "permanent":
                mTextTitle.setText(getString(R.string.text_banned_permanent));
                // The nickname is formatted into the string resource and the result parsed as
                // HTML; LinkMovementMethod below makes its links respond to taps.
                mTextSubtitle.setText(Html.fromHtml(getString(R.string.text_cheater_permanent_description,
                        Profile.getLoggedInUser().getNickName())));
                mTextSubtitle.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }

        return view;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_dialog_cheater_explanation;
    }

    private void setupListeners() {
        // Called before the click handlers are wired, with false for this dialog.
        setCancelOnTouchOutside(false);
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        mButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override public void onFlingAway() {
                // Only the fling path posts DismissEvent; the two buttons close the dialog without
                // posting it.
                EventBus.getDefault().post(new DismissEvent());
                dismiss();
            }
        });
    }

    @Override protected void onDismissRequested() {
    }

}
