/*
 * Base for full-screen dialog fragments built around a PublishView. Each subclass supplies a
 * layout id and a dismiss hook. The base inflates that layout, binds its views with ButterKnife,
 * and injects sessionHelper and apiService from the application component on attach. Rx requests
 * registered through addDisposable are queued and disposed on every onStop, pending Handler work
 * is dropped on onPause, and a LegacyApi built on demand is closed on onDestroy. The back key runs
 * onDismissRequested before the default back handling, and an optional layout listener turns
 * changes in the visible window frame into keyboard shown/hidden callbacks.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.view.PublishView;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BasePublishFragment extends DialogFragment {

    private static final String TAG = AppUtils.getTag(BasePublishFragment.class);

    /**
     * Filled by the injection in onAttach, so these are null until the fragment is attached.
     */
    @Inject public SharedPrefsHelper sessionHelper;
    @Inject public ApiService apiService;

    /**
     * Set when onCreateView binds the view and nulled again by the unbinder in onDestroyView;
     * every use in this class checks it for null first.
     */
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.publishView) @Nullable PublishView mPublishParent;

    /**
     * Disposables registered by subclasses in insertion order; disposePendingRequests empties the
     * queue on each stop.
     */
    private final Queue<Disposable> pendingRequests = new LinkedList<>();
    /**
     * Built with the Looper of the thread that creates the fragment; onPause clears everything
     * posted to it.
     */
    private final Handler handler = new Handler();

    private Unbinder unbinder;

    /**
     * Last keyboard state reported to the listener, starting as hidden; the pair lets a callback
     * fire only on a change and not on every layout pass.
     */
    private boolean keyboardShown = false;
    private boolean keyboardHidden = true;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTheme() in onCreateDialog returns the ThemeDialog style set here, so the custom
        // Dialog picks it up.
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        ((AppController) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists and stretches its window to fill the screen in both
        // directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back key first gives the subclass its onDismissRequested hook, then falls through to the
        // normal Dialog back handling.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onDismissRequested();
                super.onBackPressed();
            }
        };
    }

    @Override public void onDestroyView() {
        // The dragging callback is released before unbind, since unbind nulls mPublishParent and
        // the release could no longer reach it.
        if (mPublishParent != null) {
            mPublishParent.releaseDraggingCallback();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public void onPause() {
        super.onPause();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override public void onStop() {
        super.onStop();
        // Disposal happens on every stop; requests added after a restart go into the same, now
        // empty, queue.
        disposePendingRequests();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // isAdded prevents a second add of the same fragment; any exception from show, such as the
        // IllegalStateException a transaction throws after state is saved, is logged and
        // swallowed.
        try {
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Unable to show this DialogFragment");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, and an empty array (an interrupted request) counts as
        // not granted; the method only logs.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Logger.d(BaseDragDialogFragment.class.getSimpleName(), "User didn't grant permission");
        }
    }

    abstract protected int getLayoutId();

    protected abstract void onDismissRequested();

    /**
     * Registers a request to be disposed at the next onStop; null entries are accepted and skipped
     * at disposal.
     */
    protected final void addDisposable(Disposable disposable) {
        pendingRequests.add(disposable);
    }

    private void disposePendingRequests() {
        Timber.d("Pending request before dispose: %s", pendingRequests.size());

        // The iterator allows removal while looping; every entry is removed, including nulls and
        // already-disposed ones, so the queue always ends empty.
        for (Iterator<Disposable> iterator = pendingRequests.iterator(); iterator.hasNext(); ) {
            Disposable disposable = iterator.next();

            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                Timber.d("Request will be disposed");
            }

            iterator.remove();
        }

        Timber.d("Pending request after dispose: %s", pendingRequests.size());
    }

    protected void setDraggingCallback(PublishView.DraggingCallback callback) {
        if (mPublishParent != null) {
            mPublishParent.setDraggingCallback(callback);
        }
    }

    protected void dismissPublishView() {
        if (mPublishParent != null) {
            mPublishParent.dismissView();
        }
    }

    /**
     * Does nothing when the publish view is absent; otherwise every layout pass compares the
     * screen height with the bottom of the visible window frame.
     */
    protected final void addKeyboardListener(final KeyboardListener listener) {
        if (mPublishParent != null) {
            mPublishParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    mPublishParent.getWindowVisibleDisplayFrame(r);
                    // Example: screen height 1920 px and visible bottom 1100 px give 820; if
                    // dpToPx(200) yields 600, that counts as keyboard open.
                    int heightDiff = com.galvibex.android.app.utility.Utility.getScreenHeight() - r.bottom;

                    // The keyboard counts as open when it covers more than 200dp of the screen
                    if (heightDiff > AppUtils.dpToPx(200)) {
                        // The keyboardHidden guard makes the open callback fire once per change;
                        // later open passes fall through with no callback.
                        if (listener != null && keyboardHidden) {
                            Logger.d(TAG, "Keyboard is visible");
                            listener.onKeyboardVisibilityChanged(true);
                            keyboardHidden = false;
                            keyboardShown = true;
                        }
                    } else {
                        // A close is reported only after an open was reported, so the first layout
                        // pass with the keyboard already hidden sends nothing.
                        if (listener != null && keyboardShown) {
                            Logger.d(TAG, "Keyboard is hidden");
                            listener.onKeyboardVisibilityChanged(false);
                            keyboardShown = false;
                            keyboardHidden = true;
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives true when the keyboard is judged open and false when it closes again.
     */
    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }


    // The battle story dialog loads its sharing texts through the old REST client
    // (closed with the dialog).
    private com.galvibex.android.app.client.LegacyApi requestManager;

    /**
     * Built on the first call with requireContext, so the first call must happen while attached;
     * later calls return the same instance.
     */
    protected com.galvibex.android.app.client.LegacyApi getSpiceManager() {
        if (requestManager == null) {
            requestManager = new com.galvibex.android.app.client.LegacyApi(requireContext());
        }
        return requestManager;
    }

    @Override public void onDestroy() {
        // Closed only if getSpiceManager ever created it.
        if (requestManager != null) {
            requestManager.close();
        }
        super.onDestroy();
    }
}
