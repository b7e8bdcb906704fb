/*
 * Shows a draggable dialog that explains storage access and reports the user's choice in one of
 * two ways. Dismissing it, by the close button or by flinging it away, posts a
 * StorageDismissedEvent on the default EventBus. The allow button calls back the hosting context
 * through OnStorageAllowListener instead. The listener is taken from the context in onAttach and
 * cleared in onDetach, so the allow callback reaches only a host that is attached and implements
 * the interface.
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
import com.galvibex.android.app.persistence.event.StorageDismissedEvent;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;
import com.galvibex.android.app.view.DraggingView;

import org.greenrobot.eventbus.EventBus;

/**
 * A dialog that explains to the user why the app needs to access device storage.
 */
public class StorageExplanationDialogFragment extends BaseDragDialogFragment {

    public static final String TAG = AppUtils.getTag(StorageExplanationDialogFragment.class);

    @BindView(R.id.btn_close)
    View mButtonClose;

    @BindView(R.id.btn_allow_storage)
    View mButtonAllowStorage;

    public static StorageExplanationDialogFragment newInstance() {
        StorageExplanationDialogFragment frag = new StorageExplanationDialogFragment();

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // setupListeners dereferences the bound button fields, so it runs only after the
        // superclass call has produced the root view.
        setupListeners();

        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_storage_explanation;
    }

    @Override
    protected void onContentReady() {
        // Do nothing
    }

    private OnStorageAllowListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the cast fails and the error is only
            // logged. The listener then stays null, so allow clicks just dismiss.
            listener = (OnStorageAllowListener) context;
        } catch (ClassCastException e) {
            timber.log.Timber.e("Activity must implement %s interface", TAG);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void setupListeners() {
        setCloseButtonVisible(false);

        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StorageDismissedEvent());
                dismiss();
            }
        });

        mButtonAllowStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the host is notified. The null check covers a
                // host that failed the cast and a click after onDetach.
                dismiss();
                if (listener != null) {
                    listener.onStorageAllowed();
                }
            }
        });

        setDraggingCallback(new DraggingView.DraggingCallback() {
            @Override
            public void onFlingAway() {
                // Flinging the dialog away counts as a dismissal, just like the close button.
                EventBus.getDefault().post(new StorageDismissedEvent());
                dismiss();
            }
        });
    }

    public interface OnStorageAllowListener {
        void onStorageAllowed();
    }
}
