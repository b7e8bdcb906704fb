/*
 * Dialog that shows the game endpoint given to newInstance and reports a new one to the host
 * activity through GameEndpointListener. The listener is the attached context when it implements
 * the interface. It is null otherwise or after onDetach, and clicks then only dismiss. The default
 * button reports an empty string. The new button reports the typed text, or an empty string when
 * nothing was typed, so both paths can report the same empty value.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import com.galvibex.android.app.util.AppUtils;
import timber.log.Timber;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

public class ChangeGameEndpointDialogFragment extends BaseDragDialogFragment {

    public final static String TAG = AppUtils.getTag(ChangeGameEndpointDialogFragment.class);

    // VIEWS
    @BindView(R.id.edit_text_new_game_endpoint)
    EditText mEditTextNewEndpoint;
    @BindView(R.id.text_actual_game_endpoint)
    TextView mTextActualEndpoint;
    @BindView(R.id.btn_close)
    View mButtonClose;
    @BindView(R.id.btn_default)
    View mButtonDefault;
    @BindView(R.id.btn_new)
    View mButtonNew;

    // callbacks
    private GameEndpointListener listener;

    public interface GameEndpointListener {
        void onGameEndpointChanged(String endpoint);
    }

    public static ChangeGameEndpointDialogFragment newInstance(String currentEndpoint) {
        final ChangeGameEndpointDialogFragment dialog = new ChangeGameEndpointDialogFragment();
        final Bundle args = new Bundle();
        // The key must match the one setupViews reads; a dialog built without newInstance has no
        // arguments there.
        args.putString("actual_game_endpoint", currentEndpoint);
        dialog.setArguments(args);
        return dialog;
    }

    // region LIFECYCLE

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_change_game_endpoint;
    }

    @Override
    protected void onDismissRequested() {
        // Uses plain dismiss, which, unlike dismissAllowingStateLoss, throws if the host state was
        // already saved.
        dismiss();
    }

    private void setupViews() {
        final String currentEndpoint = getArguments().getString("actual_game_endpoint");

        mButtonClose.setOnClickListener(this::onCloseClick);
        mTextActualEndpoint.setText(currentEndpoint);
        mButtonDefault.setOnClickListener(defaultClickListener);
        mButtonNew.setOnClickListener(newClickListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A ClassCastException is only logged, leaving listener null.
            listener = (GameEndpointListener) context;
        } catch (ClassCastException exception) {
            Timber.e("Activity must implement %s interface", GameEndpointListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        // Views are wired once the base has created and returned the view.
        setupViews();

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so a detached dialog keeps no activity reference.
        listener = null;
    }

    // endregion

    // region LISTENERS

    private void onCloseClick(View view) {
        dismiss();
    }

    private final View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onGameEndpointChanged("");
            }
            dismiss();
        }
    };

    private final View.OnClickListener newClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Empty or null input maps to the same empty string the default button sends. For
                // example, typing nothing and tapping new reports an empty string.
                String endpoint = TextUtils.isEmpty(mEditTextNewEndpoint.getText())
                        ? "" : mEditTextNewEndpoint.getText().toString();
                listener.onGameEndpointChanged(endpoint);
            }
            // Dismisses even when there is no listener.
            dismiss();
        }
    };

    // endregion
}
