/*
 * Base class for fragments. onAttach injects dependencies from the application's component,
 * onCreateView inflates the subclass layout and binds views with Butter Knife, and onDestroyView
 * releases those bindings. Toolbar, title, subtitle and progress views are optional, so a layout
 * may leave them out. onPause and onResume together decide whether refresh runs when the fragment
 * comes back.
 */
package com.galvibex.android.app.ui.fragment.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.R;
import com.galvibex.android.app.common.SharedPrefsHelper;
import com.pnikosis.materialishprogress.ProgressWheel;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

    /**
     * Filled by inject in onAttach, so it is null before the fragment is attached.
     */
    @Inject
    public SharedPrefsHelper commonDependency;

    /**
     * Held from onCreateView until onDestroyView, where unbind sets the bound view fields back to
     * null.
     */
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    @Nullable
    Toolbar mToolbar;
    @BindView(R.id.title)
    @Nullable

    TextView mToolbarTitle;
    @BindView(R.id.subtitle)
    @Nullable
    TextView mToolbarSubtitle;
    @BindView(R.id.progressBar)
    @Nullable
    ProgressWheel mProgressBar;
    private boolean needsRefresh = false;
    /**
     * Set in onPause and cleared at the end of onResume. The first resume after creation therefore
     * never calls refresh; only a resume that follows a pause can.
     */
    private boolean wasPaused = false;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract String getScreenTitle();

    @Override
    public void onAttach(Context context) {
        // After the super call, the application context must be an AppController, otherwise the
        // cast throws.
        super.onAttach(context);
        ((AppController) context.getApplicationContext())
                .getAppComponent()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        this.unbinder = ButterKnife.bind(this, view);

        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateView never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Reloads the screen's content; fragments that can refresh override it.
     */
    public void refresh() {
    }

    /**
     * Whether the list bases show their offline view when resumed without a network; a screen that
     * works offline answers false.
     */
    protected boolean shouldShowOffline() {
        return true;
    }

    /*Life cycle block start*/
    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh runs only when both flags hold: the fragment is coming back from a pause and
        // needsRefresh is true.
        if (wasPaused) {
            if (needsRefresh) {
                refresh();
            }
        }
        wasPaused = false;
    }

    /**
     * Checks only the first grant result. An empty or denied result is just logged, so a subclass
     * that needs the permission must handle the result itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // verify permissions
        if (grantResults.length == 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // user didn't approve permission
            Logger.log(BaseFragment.class.getSimpleName(),
                    "User didn't grant permission");
        }
    }
    /*end of life cycle block*/
}
