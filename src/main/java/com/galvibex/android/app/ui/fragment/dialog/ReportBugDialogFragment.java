/*
 * Lets the user type a bug report about one game and send it to the server. newInstance stores the
 * game id and name as arguments. onCreateView reads them back, fixes the report type and prepares
 * the views: the avatar and name of the logged-in user, a label naming the game, and a send button
 * that is enabled only while the text is non-empty. Sending builds a SendFeedbackRequest, tracks
 * its subscription in requests so that onDestroyView can drop it, and closes the dialog only when
 * the server confirms the report.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.client.request.SendFeedbackRequest;
import com.galvibex.android.app.client.response.SendFeedbackResponse;
import com.galvibex.android.app.util.ImageLoader;
import com.galvibex.android.app.util.Toaster;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.model.Profile;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class ReportBugDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(ReportBugDialogFragment.class);

    @BindView(R.id.image_xp)
    ImageView mButtonClose;

    @BindView(R.id.input_text)
    EditText mInputText;

    @BindView(R.id.btn_send)
    TextView mButtonSend;

    @BindView(R.id.image_avatar)
    ImageView mAvatarImage;

    @BindView(R.id.text_name)
    TextView mNameText;

    @BindView(R.id.text_bug_in_game)
    TextView mGameNameTextView;

    /** The report goes to the old REST client's game-feedback; running requests end with the view. */
    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * onCreateView always sets this to "bug", and it goes into every request sent from this
     * dialog.
     */
    private String reportType;
    private int gameId;
    private String gameName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_report_bug;
    }

    /**
     * onCreateView reads the arguments without a null check, so the fragment must be created
     * through this method and not with the bare constructor.
     */
    public static ReportBugDialogFragment newInstance(int gameId, String gameName) {
        ReportBugDialogFragment frag = new ReportBugDialogFragment();
        Bundle args = new Bundle();
        args.putInt("key_game_id", gameId);
        args.putString("key_game_name", gameName);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The arguments are read again each time the view is created, so the values survive the
        // view being recreated.
        gameId = getArguments().getInt("key_game_id");
        gameName = getArguments().getString("key_game_name");
        reportType = "bug";
        setUpViews();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resizes the dialog window when the soft keyboard opens, so the input and send button
        // stay on screen; this relies on getDialog() returning a dialog at this stage.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so that the no-title style and
        // the theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog_Publish);
    }

    @Override
    protected void onDismissRequested() {
        dismiss();
    }

    private void addDisposable(Disposable disposable) {
        requests.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // clear disposes every tracked request but keeps the container usable, so a reply that
        // arrives after the view is gone does not reach the callbacks that toast and dismiss.
        requests.clear();
        super.onDestroyView();
    }

    private void setUpViews(){
        // With no user available, both the avatar URL and the name are null; the placeholder
        // drawable is passed to ImageLoader for the image.
        String avatarUrl = Profile.isUserAvailable() ? Profile.getLoggedInUser().getPhoto() : null;
        ImageLoader.load(getContext(), mAvatarImage, avatarUrl, R.drawable.ic_avatar_placeholder);

        String name = Profile.isUserAvailable() ? Profile.getLoggedInUser().getFullName() : null;
        mNameText.setText(name);

        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // For example, deleting the last character gives an empty Editable and disables
                // the button; typing one character enables it again.
                mButtonSend.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        mGameNameTextView.setText(AppUtils.getString(R.string.text_bug_in_game, gameName));

        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mButtonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = mInputText.getText().toString();
                // This is checked again because the enabled state only changes after an edit, so
                // before any typing the button keeps whatever state the layout gives it.
                if (TextUtils.isEmpty(message)) {
                    Toaster.show(AppUtils.getString(R.string.text_message_cannot_be_empty));
                } else {
                    Toaster.show(AppUtils.getString(R.string.msg_please_wait));
                    sendReport(message);
                }
            }
        });
    }

    private void sendReport(String message) {
        // ApiClient is initialised with the application context, not the activity, on every send
        // before the service is created.
        ApiClient.init(requireContext().getApplicationContext());
        ApiClient.execute(ApiClient.create(ApiService.class).sendFeedback(new SendFeedbackRequest(gameId, reportType, message)), new ApiClient.ResponseCallback<SendFeedbackResponse>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Tracking the subscription lets onDestroyView cancel a request that is still
                // running.
                addDisposable(disposable);
            }

            @Override
            public void onNext(SendFeedbackResponse response) {
                Timber.d("Bug sent successfully");
                // A reply that says the report was not sent shows the network error and leaves the
                // dialog open, so the user can try again with the same text.
                if (response.isSent()) {
                    Toaster.show(AppUtils.getString(R.string.text_bug_successfully_reported));
                    dismiss();
                } else {
                    Toaster.show(AppUtils.getString(R.string.msg_network_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast; the dialog and the typed text stay as they
                // are.
                Timber.e("Unable to send a bug");
                Toaster.show(AppUtils.getString(R.string.msg_network_error));
            }
        });
    }
}
