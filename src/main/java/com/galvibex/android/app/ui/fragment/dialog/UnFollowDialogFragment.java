/*
 * Shows a confirmation dialog with a user's avatar and name, and handles the user's choice to
 * unfollow or cancel. newInstance packs the avatar URL and name into the fragment arguments.
 * onAttach keeps the host as the listener when the host implements UnFollowListener. onCreateView
 * reads the arguments back and calls setupViews to fill the views and wire both buttons.
 * Confirming posts an UnfollowEvent on the default EventBus, then calls the listener if there is
 * one, then dismisses.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.ImageLoader;

import butterknife.BindView;

import com.galvibex.android.app.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class UnFollowDialogFragment extends BaseConfirmDialogFragment {

    /**
     * Names this class in the log message written when the host lacks the listener interface.
     */
    public static final String TAG = AppUtils.getTag(UnFollowDialogFragment.class);

    /**
     * Optional callback for the host activity; it runs after the event has already been posted.
     */
    public interface UnFollowListener {
        void onUnfollowClick();
    }

    /**
     * Posted on the default EventBus when the user confirms, carrying the userId read from the
     * arguments.
     */
    public static class UnfollowEvent {

        private int userId;

        public UnfollowEvent(int userId) {
            this.userId = userId;
        }
    }

    @BindView(R.id.image_avatar)
    ImageView mAvatar;

    @BindView(R.id.text_unfollow)
    TextView mTextUnfollow;

    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;

    @BindView(R.id.btn_unfollow)
    TextView mBtnUnfollow;

    /**
     * Set in onAttach only when the host implements UnFollowListener; otherwise it stays null and
     * no callback runs.
     */
    private UnFollowListener listener = null;

    /**
     * These three fields are filled from the fragment arguments in onCreateView, before setupViews
     * reads avatarUrl and userName.
     */
    private int userId;
    private String avatarUrl;
    private String userName;

    /**
     * EventBus subscribers are notified before the host callback, and the dialog is dismissed only
     * after both have run.
     */
    private void onUnfollowClicked(View view) {
        // Broadcast the unfollow event to subscribers
        EventBus.getDefault().post(new UnfollowEvent(userId));
        if (listener != null) {
            listener.onUnfollowClick();
        }
        dismiss();
    }

    /**
     * The keys written here must match the ones onCreateView reads; a key that was never written
     * gives a null string.
     */
    public static UnFollowDialogFragment newInstance(String userName, String avatarUrl) {
        UnFollowDialogFragment fragment = new UnFollowDialogFragment();
        Bundle args = new Bundle();
        args.putString("key_avatar", avatarUrl);
        args.putString("key_name", userName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the avatar with a placeholder drawable and formats the user name into the prompt
     * string resource. It also routes the two buttons to their handlers.
     */
    private void setupViews() {
        ImageLoader.loadImage(mAvatar, avatarUrl, R.drawable.ic_avatar_placeholder);
        mTextUnfollow.setText(getString(R.string.text_unfollow_user, userName));
        mBtnCancel.setOnClickListener(view -> onCancelClicked(view));
        mBtnUnfollow.setOnClickListener(view -> onUnfollowClicked(view));
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement UnFollowListener is tolerated. The listener stays null,
        // so confirming only posts the event and dismisses.
        try {
            listener = (UnFollowListener) context;
        } catch (ClassCastException e) {
            // Log that the host activity lacks the listener interface
            Timber.e("Activity must implement %s interface", TAG);
        }
    }

    /**
     * getArguments() is used without a null check, so the fragment must have arguments set, as
     * newInstance does. setupViews runs only after super.onCreateView has produced the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        userId = getArguments().getInt("key_id");
        avatarUrl = getArguments().getString("key_avatar");
        userName = getArguments().getString("key_name");

        setupViews();

        return view;
    }

    /**
     * Supplies the layout resource through the override point declared by
     * BaseConfirmDialogFragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_unfollow;
    }

    protected void onInitialize() {

    }
}
