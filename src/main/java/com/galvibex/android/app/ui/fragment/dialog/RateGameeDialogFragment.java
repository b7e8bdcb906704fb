/*
 * Shows a non-draggable prompt asking the user to rate, with a rate button and a later button.
 * Rating posts a RateGameEvent on the default EventBus, records "rate" with Analytics and closes
 * the dialog. The later button and any dismiss request from the base class both record "later" and
 * close, so every exit other than rating is counted the same way.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.events.model.RateGameEvent;
import com.galvibex.android.app.util.Analytics;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class RateGameeDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(RateGameeDialogFragment.class);

    @BindView(R.id.btn_rate_gamee)
    TextView mRateBtn;

    @BindView(R.id.btn_cancel)
    TextView mCancelBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_rate_gamee;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both calls follow super.onCreateView, which returns the inflated view; the button fields
        // the listeners use must already be bound by this point.
        setDraggingEnabled(false);
        bindClickListeners();
        return view;
    }

    @Override
    protected void onDismissRequested() {
        Analytics.trackEvent("later");
        dismiss();
    }

    private void bindClickListeners(){
        mRateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before dismiss, so subscribers hear about the rating even
                // though this dialog closes right after.
                EventBus.getDefault().post(new RateGameEvent());
                Analytics.trackEvent("rate");
                dismiss();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackEvent("later");
                dismiss();
            }
        });
    }
}
