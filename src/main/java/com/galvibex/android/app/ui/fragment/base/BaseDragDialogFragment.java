package com.galvibex.android.app.ui.fragment.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.view.DraggingView;

/**
 * Full-screen dialog whose card sits in a DraggingView (R.id.draggingView): the user can drag the
 * card and fling it away. Subclasses supply the layout and a back-press hook; views are bound with
 * ButterKnife in onCreateView, so subclasses touch bound fields only after super.onCreateView.
 * Written from its subclasses' calls and its ButterKnife binding (BaseDragDialogFragment_ViewBinding),
 * on the pattern of its sibling BasePublishFragment.
 */
public abstract class BaseDragDialogFragment extends DialogFragment {

    private static final String TAG = AppUtils.getTag(BaseDragDialogFragment.class);

    /**
     * Optional in the layout: without it the dialog shows but can't be dragged.
     */
    @Nullable DraggingView mDraggingParent;

    private Unbinder unbinder;

    /**
     * A touch on the free area around the card (the dragging parent itself, not its card) closes
     * the dialog while this is true.
     */
    private boolean cancelOnTouchOutside = true;

    protected abstract int getLayoutId();

    /**
     * Back-press hook, run before the dialog closes; most dialogs need nothing here.
     */
    protected void onDismissRequested() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        contentRoot = view;
        unbinder = ButterKnife.bind(this, view);
        if (mDraggingParent != null) {
            mDraggingParent.setAnimationCallback(new DraggingView.AnimationCallback() {
                @Override public void onAnimateIn() {
                    onContentReady();
                }
            });
            mDraggingParent.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    // Only a tap that ends on the free area counts; drags of the card are the
                    // dragging view's own.
                    if (cancelOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP
                            && !mDraggingParent.isDragging() && isOutsideCard(event)) {
                        onDismissRequested();
                        dismissAllowingStateLoss();
                        return true;
                    }
                    return false;
                }
            });
        }
        return view;
    }

    private boolean isOutsideCard(MotionEvent event) {
        View card = mDraggingParent.getChildAt(0);
        if (card == null) return true;
        float x = event.getX(), y = event.getY();
        return x < card.getLeft() || x > card.getRight() || y < card.getTop() || y > card.getBottom();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the dialog's window to fill the screen both ways.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Subclasses get the hook before the default back handling cancels the dialog.
                onDismissRequested();
                super.onBackPressed();
            }
        };
    }

    @Override public void onDestroyView() {
        if (mDraggingParent != null) {
            // Must run before unbind, which sets mDraggingParent to null.
            mDraggingParent.releaseCallbacks();
        }
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when already added, so a repeat call doesn't add the fragment twice.
        try {
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Unable to show this DialogFragment");
        }
    }

    /**
     * Runs once the card's enter animation has ended.
     */
    protected void onContentReady() {
    }

    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    protected void setDraggingCallback(DraggingView.DraggingCallback callback) {
        if (mDraggingParent != null) {
            mDraggingParent.setDraggingCallback(callback);
        }
    }

    protected void setDraggingEnabled(boolean draggingEnabled) {
        if (mDraggingParent != null) {
            mDraggingParent.setDraggingEnabled(draggingEnabled);
        }
    }

    // The battle results dialogs run old REST requests (closed with the dialog) and link
    // the user's Facebook or Twitter account (the old REST /login with the social token).
    private com.galvibex.android.app.client.LegacyApi requestManager;

    protected com.galvibex.android.app.client.LegacyApi getSpiceManager() {
        if (requestManager == null) {
            requestManager = new com.galvibex.android.app.client.LegacyApi(requireContext());
        }
        return requestManager;
    }

    protected void connectFacebook(String token, com.octo.android.robospice.request.listener.RequestListener<com.galvibex.android.app.client.response.RegisterResponse> listener) {
        getSpiceManager().execute(new com.galvibex.android.app.client.request.RegisterRequest(token), asCallback(listener));
    }

    protected void connectTwitter(String token, String secret, String userId, com.octo.android.robospice.request.listener.RequestListener<com.galvibex.android.app.client.response.RegisterResponse> listener) {
        getSpiceManager().execute(new com.galvibex.android.app.client.request.RegisterRequest(token, secret, userId), asCallback(listener));
    }

    @Override public void onDestroy() {
        if (requestManager != null) {
            requestManager.close();
        }
        super.onDestroy();
    }

    private static <T> com.galvibex.android.app.helper.listener.ApiCallback<T> asCallback(final com.octo.android.robospice.request.listener.RequestListener<T> listener) {
        if (listener instanceof com.galvibex.android.app.helper.listener.ApiCallback) {
            return (com.galvibex.android.app.helper.listener.ApiCallback<T>) listener;
        }
        return new com.galvibex.android.app.helper.listener.ApiCallback<T>(null) {
            @Override
            public void onRequestFailure(com.octo.android.robospice.persistence.exception.SpiceException error) {
                listener.onRequestFailure(error);
            }

            @Override
            public void onRequestSuccess(T response) {
                listener.onRequestSuccess(response);
            }
        };
    }


    // The storage explanation hides the dialog's close button (the layout's btn_close), so only Allow or
    // flinging the card away closes it
    private View contentRoot;

    protected void setCloseButtonVisible(boolean visible) {
        View close = contentRoot == null ? null : contentRoot.findViewById(R.id.btn_close);
        if (close != null) {
            close.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
