/*
 * Dialog that shows the endpoint passed to newInstance and reports a replacement to the host
 * activity through EndpointListener. The host is captured as listener in onAttach and dropped in
 * onDetach. Each button reports only when a listener is present, and every choice then dismisses
 * the dialog. Two buttons report fixed development and production URLs. The set-new button reports
 * the typed text or, when the field is empty, the endpoint already shown.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

public class ChangeEndpointDialogFragment extends BaseDragDialogFragment {

    public final static String TAG = AppUtils.getTag(ChangeEndpointDialogFragment.class);

    // VIEWS
    @BindView(R.id.edit_text_new_endpoint_new)
    EditText mEditTextNewEndpointNewApi;
    @BindView(R.id.text_actual_endpoint_new)
    TextView mTextActualEndpointNewApi;
    @BindView(R.id.btn_close)
    View mButtonClose;
    @BindView(R.id.btn_devel)
    View mButtonDevel;
    @BindView(R.id.btn_product)
    View mButtonProduct;
    @BindView(R.id.btn_set_new)
    TextView mButtonSetNew;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    // callbacks
    private EndpointListener listener;

    public interface EndpointListener {
        void onEndpointChanged(String endpoint);
    }

    public static ChangeEndpointDialogFragment newInstance(String currentEndpoint) {
        final ChangeEndpointDialogFragment dialog = new ChangeEndpointDialogFragment();
        final Bundle args = new Bundle();
        // setupViews reads this same key, so the dialog must be built through newInstance;
        // getArguments() is dereferenced without a null check.
        args.putString("actual_endpoint_new_api", currentEndpoint);
        dialog.setArguments(args);
        return dialog;
    }

    // region LIFECYCLE

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_change_endpoint;
    }

    /**
     * On dismiss request, dismisses allowing state loss.
     */
    @Override
    protected void onDismissRequested() {
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void setupViews() {
        final String currentEndpoint = getArguments().getString("actual_endpoint_new_api");

        mButtonClose.setOnClickListener(this::onCloseClick);
        mTextActualEndpointNewApi.setText(currentEndpoint);
        mButtonDevel.setOnClickListener(develClickListener);
        mButtonProduct.setOnClickListener(productClickListener);
        mButtonSetNew.setOnClickListener(setNewClickListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement EndpointListener only gets a log line; listener stays
            // null and the buttons then just dismiss.
            listener = (EndpointListener) context;
        } catch (ClassCastException exception) {
            Timber.e("Activity must implement %s interface", EndpointListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        // setupViews reads the bound view fields, so it runs only once super.onCreateView has
        // produced the view.
        setupViews();

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog holds no reference to an activity it is no longer attached to.
        listener = null;
    }

    // endregion

    // region LISTENERS

    private void onCloseClick(View view) {
        dismiss();
    }

    private final View.OnClickListener develClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onEndpointChanged("https://api.devel.example/");
            }
            // Dismisses whether or not a listener received the value.
            dismiss();
        }
    };

    private final View.OnClickListener productClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onEndpointChanged("https://api.prod.example/");
            }
            dismiss();
        }
    };

    private final View.OnClickListener setNewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                // TextUtils.isEmpty treats null and zero-length text alike. For example, with an
                // empty field and shown endpoint A, A is reported again unchanged.
                String endpoint = TextUtils.isEmpty(mEditTextNewEndpointNewApi.getText())
                        ? mTextActualEndpointNewApi.getText().toString() : mEditTextNewEndpointNewApi.getText().toString();
                listener.onEndpointChanged(endpoint);
            }
            dismiss();
        }
    };

    // endregion
}
