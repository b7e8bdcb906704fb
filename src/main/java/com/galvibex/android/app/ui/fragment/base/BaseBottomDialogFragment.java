/*
 * A bottom-sheet dialog base whose subclasses only supply a layout id. onAttach fills the injected
 * preferences helper and API service from the application's component. onCreateView inflates
 * getLayoutId() and binds it through ButterKnife, and onDestroyView unbinds it. Subscriptions
 * passed to addPendingRequest wait in a queue until onStop disposes all of them and empties it.
 */
package com.galvibex.android.app.ui.fragment.base;

import timber.log.Timber;
import io.reactivex.disposables.Disposable;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiNewService;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import javax.inject.Inject;

public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment {

    /**
     * Nullable because the binding looks R.id.root up with a plain findViewById, so a layout
     * without that id leaves this null.
     */
    @BindView(R.id.root) @Nullable
    protected View mRoot;

    @Inject
    public SharedPrefsHelper sharedPrefsHelper;

    @Inject
    public ApiNewService apiService;

    private final Queue<Disposable> pendingRequests = new LinkedList<>();

    private Unbinder unbinder;

    protected void cancelPendingRequests() {
        Timber.d("Pending request before dispose: %s", pendingRequests.size());
        for (Iterator<Disposable> i = pendingRequests.iterator(); i.hasNext(); ) {
            Disposable disposable = i.next();
            // Already-disposed entries are not disposed again, but every entry, null or not, is
            // removed below, so the second log always prints 0.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            i.remove();
        }
        Timber.d("Pending request after dispose: %s", pendingRequests.size());
    }

    /**
     * Queues a request tied to this dialog; the next onStop disposes it.
     */
    protected void addPendingRequest(Disposable disposable) {
        pendingRequests.add(disposable);
    }

    @Override
    public void onAttach(Context context) {
        // The application must be an AppController or this cast throws ClassCastException; the
        // injected fields stay null until this line has run.
        super.onAttach(context);
        ((AppController) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // ButterKnife picks the binding for the runtime class, so a subclass binding that calls up
        // to this class's binding fills its own fields as well as mRoot.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelPendingRequests();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            // Failures from the transaction, such as a commit after the host saved its state, are
            // logged and swallowed, so the dialog simply does not appear.
            Timber.e("Unable to show this DialogFragment");
        }
    }

    /**
     * Use for setting which fragment layout will be inflated.
     *
     * @return id of resource.
     */
    @LayoutRes
    protected abstract int getLayoutId();

}
