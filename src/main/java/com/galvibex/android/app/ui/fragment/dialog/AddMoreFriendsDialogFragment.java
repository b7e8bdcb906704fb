/*
 * Dialog that lets the user skip adding friends or go and find them. On attach the host activity
 * is taken as AddFriendsListener. Each button notifies that listener when present and then
 * dismisses, while flinging the dialog away dismisses it without calling the listener.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.DraggingView;

import timber.log.Timber;

public class AddMoreFriendsDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(AddMoreFriendsDialogFragment.class);

    /**
     * Host activity when it implements the interface, otherwise null; onDetach clears it so the
     * dialog holds no stale activity.
     */
    private AddFriendsListener listener;

    @BindView(R.id.btn_skip) View mButtonSkip;
    @BindView(R.id.btn_find_friends) View mButtonFindFriends;

    public static AddMoreFriendsDialogFragment newInstance() {
        return new AddMoreFriendsDialogFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super has inflated and bound the layout, so both buttons are non-null here.
        setupListeners();
        return view;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_dialog_add_friends;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is only logged; the dialog still opens and its buttons then just
            // dismiss.
            listener = (AddFriendsListener) context;
        } catch (ClassCastException e) {
            Timber.e("Activity must implement %s interface", TAG);
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void setupListeners() {
        // Called before the click handlers are wired, with false for this dialog.
        setCancelOnTouchOutside(false);
        mButtonSkip.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onSkipFriends();
                }
                dismiss();
            }
        });
        mButtonFindFriends.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onFindFriends();
                }
                dismiss();
            }
        });
        // A fling-away closes the dialog without calling onSkipFriends or onFindFriends.
        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override public void onFlingAway() {
                dismiss();
            }
        });
    }

    @Override protected void onDismissRequested() {
    }

    public interface AddFriendsListener {

        void onSkipFriends();

        void onFindFriends();
    }

}
