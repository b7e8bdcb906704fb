package com.galvibex.android.app.ui.fragment.base;

import timber.log.Timber;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Full-screen dialog base. Subclasses name the layout through getLayoutId(), and the view is bound with
 * ButterKnife and unbound in onDestroyView.
 */
public abstract class BaseSuccessFragment extends BaseDragDialogFragment {

    private boolean isCancelable = false;
    private boolean isSoftInputAdjusted = true;
    private Unbinder unbinder;

    @BindView(R.id.layout_root) @Nullable FrameLayout mRootView;

    // What the success dialog calls on its base: the old REST service (made on attach), its
    // requests (dropped with the view), and the close hook that back press runs.
    protected ApiService apiService;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        ApiClient.init(context.getApplicationContext());
        apiService = ApiClient.create(ApiService.class);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void onCloseAction() {
    }

    @Override
    protected void onDismissRequested() {
        onCloseAction();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the dialog window fill the screen in both directions instead of wrapping its
        // content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The keyboard starts hidden, and when it opens the window resizes rather than being
        // covered.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layout = getLayoutId();
        // Without a layout id (0) this throws NotFoundException before anything is inflated.
        if (layout == 0) {
            throw new Resources.NotFoundException("Unable to initialise Fragment. Did you specified " +
                    "it's layout?");
        }

        View rootView = inflater.inflate(layout, container, false);
        // The unbinder is kept so onDestroyView can drop the bound view references.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();

        // unbinder is null when onCreateView never ran or threw before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked, and a denial is only logged. A grant does nothing
            // here.
            Logger.log(BaseDragDialogFragment.class.getSimpleName(), "User didn't grant permission");
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // A second show while already added is skipped. Exceptions from showing are logged and
            // swallowed.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
            Timber.e("Unable to show this DialogFragment");
        }
    }

    /**
     * Use for setting which fragment layout will be inflated.
     *
     * @return id of resource.
     */
    @Override
    @LayoutRes
    protected abstract int getLayoutId();
}
