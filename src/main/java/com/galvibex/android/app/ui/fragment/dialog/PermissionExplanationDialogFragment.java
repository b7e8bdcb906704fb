/*
 * Explains why the app needs a permission, showing an image, title, subtitle and button text
 * chosen by a Type passed through the fragment arguments. The hosting Context is cast to
 * PermissionActionListener in onAttach and cleared in onDetach. The allow button reports
 * onAllowClicked, while the close button or a dismiss request reports onCloseClicked, and each
 * then dismisses. Public factories exist for LOCATION and STORAGE, and dragging is disabled in
 * onCreateView.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.ui.fragment.base.BaseDragDialogFragment;

import timber.log.Timber;

public class PermissionExplanationDialogFragment extends BaseDragDialogFragment {
    public static final String TAG = AppUtils.getTag(PermissionExplanationDialogFragment.class);

    @BindView(R.id.btn_close)
    View mButtonClose;

    @BindView(R.id.btn_allow_location)
    TextView mButtonAllowLocation;

    @BindView(R.id.image_permission_hamster)
    ImageView mImage;

    @BindView(R.id.text_permission_title)
    TextView mTitle;

    @BindView(R.id.text_permission_subtitle)
    TextView mSubtitle;

    /**
     * Read from the arguments in onCreateView; null until then.
     */
    private Type type;

    /**
     * Null when the host does not implement the interface or after detach; every call site checks
     * it before use.
     */
    private PermissionActionListener listener;

    public static PermissionExplanationDialogFragment newLocationInstance() {
        return newInstance(Type.LOCATION);
    }

    public static PermissionExplanationDialogFragment newStorageInstance() {
        return newInstance(Type.STORAGE);
    }

    /**
     * The enum is stored as a Serializable in the arguments, so it is still there when the
     * fragment is recreated.
     */
    private static PermissionExplanationDialogFragment newInstance(Type type) {
        PermissionExplanationDialogFragment dialogFragment = new PermissionExplanationDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("dialog_type", type);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Instances must come from newInstance so this key is set; with no value, type would be
        // null and the switch in setupContent would throw NullPointerException.
        type = (Type) getArguments().get("dialog_type");

        // Turns off the base class's drag handling for this dialog before the content is set up.
        setDraggingEnabled(false);

        setupContent();

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface is only logged; listener stays null and
            // the buttons then just dismiss.
            listener = (PermissionActionListener) context;
        } catch (ClassCastException e) {
            Timber.e("Activity must implement %s interface", TAG);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the Context it was detached from.
        listener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_permission_explanation;
    }

    @Override
    protected void onDismissRequested() {
        // Follows the same path as the close button: notify the listener if present, then dismiss.
        if (listener != null) {
            listener.onCloseClicked();
        }
        dismiss();
    }

    private void setupContent() {
        // Each case sets the same four views from its own drawable and string resources.
        switch (type) {
            case LOCATION:
                mImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_permission_location));
                mTitle.setText(R.string.text_we_need_location);
                mSubtitle.setText(R.string.text_we_need_location_content);
                mButtonAllowLocation.setText(R.string.text_enable_location);
                break;
            case STORAGE:
                mImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_permission_storage));
                mTitle.setText(R.string.text_we_need_storage);
                mSubtitle.setText(R.string.text_we_need_storage_content);
                mButtonAllowLocation.setText(R.string.text_enable_storage_access);
                break;
            case CONTACTS:
                mImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_permission_contacts));
                mTitle.setText(R.string.text_we_need_contacts);
                mSubtitle.setText(R.string.text_we_need_contacts_content);
                mButtonAllowLocation.setText(R.string.text_share_contacts);
                break;
        }

        // The listener is notified before dismiss is called, so the host hears of the choice while
        // the dialog is still showing.
        mButtonAllowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAllowClicked();
                }
                dismiss();
            }
        });

        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClicked();
                }
                dismiss();
            }
        });
    }

    /**
     * Kept in the fragment arguments; selects the resources used in setupContent.
     */
    public enum Type {
        LOCATION,
        STORAGE,
        CONTACTS
    }

    /**
     * Implemented by the Context the fragment attaches to, as cast in onAttach.
     */
    public interface PermissionActionListener {
        void onAllowClicked();

        void onCloseClicked();
    }
}
