/*
 * Base for fragments whose screen is a vertical list surrounded by loading, empty, error and
 * offline views. All of these views are optional in the layout and may be null. onCreateView
 * configures the list and starts in the loading state; subclasses then attach data through
 * setAdapterSafely and switch states with the show helpers. onResume switches to the offline view
 * when no network is available and shouldShowOffline agrees. onDestroyView drops scroll listeners
 * before the view goes away.
 */
package com.galvibex.android.app.ui.fragment.base;

import com.galvibex.android.app.util.AppUtils;
import timber.log.Timber;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.R;
import com.galvibex.android.app.exceptions.ListNotFoundException;

public abstract class RecyclerFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @Nullable
    @BindView(R.id.loading)
    ProgressBar mLoading;

    @Nullable
    @BindView(R.id.text_empty)
    View mEmpty;

    @Nullable
    @BindView(R.id.text_error)
    View mError;

    @Nullable
    @BindView(R.id.text_offline)
    TextView mOffline;

    @Nullable
    @BindView(R.id.btn_error_reload)
    View mButtonErrorReload;

    protected enum ScrollState {
        UP, DOWN, IDLE
    }

    private ScrollState scrollState = ScrollState.IDLE;

    /**
     * Tints the spinner and gives the list a fixed size and a vertical LinearLayoutManager. It
     * turns off change animations and then installs a CustomItemAnimator. setHasFixedSize(true) assumes
     * adapter changes never resize the RecyclerView itself.
     */
    private void setupRecyclerView() {
        if (mLoading != null) {
            mLoading.getIndeterminateDrawable().setColorFilter(AppUtils.getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        }

        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
            simpleItemAnimator.setSupportsChangeAnimations(false);
            mRecyclerView.setItemAnimator(new CustomItemAnimator());
        }
    }

    /**
     * Sets adapter to recyclerView. Throws an exception if RecyclerView or adapter is NULL
     *
     * @param adapter must be a RecyclerView.Adapter
     */
    protected final void setAdapterSafely(RecyclerView.Adapter adapter) {
        // Both failures log first and then throw ListNotFoundException. A layout without
        // recycler_view therefore fails here, at the first adapter set, instead of later at a null
        // dereference.
        if (mRecyclerView == null) {
            Timber.e("RecyclerView is NULL. Did you add it into layout?");
            throw new ListNotFoundException("RecyclerView is NULL. Did you add it into layout?");
        } else if (adapter == null) {
            Timber.e("RecyclerView.Adapter is NULL. Did you initialised it correctly?");
            throw new ListNotFoundException("RecyclerView.Adapter is NULL. Did you initialised it correctly?");
        } else {
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        // Setup runs right after the base view is created. showLoading then puts the fragment in
        // its loading state until a subclass calls showList or another helper.
        setupRecyclerView();
        showLoading();

        return v;
    }

    @Override
    public void onDestroyView() {
        if (mRecyclerView != null) {
            // Removes scroll listeners added while the view was alive, before the base class tears
            // the view down.
            mRecyclerView.clearOnScrollListeners();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to the fragment without a network switches it to
        // the offline view even if a list was shown.
        if (!AppUtils.isNetworkAvailable() && shouldShowOffline()) {
            showOffline();
        }
    }

    // region VIEW HELPERS

    protected final void showList() {
        // Each helper passes all five state views to AppUtils.toggleVisibility with the wanted one
        // first; mButtonErrorReload is not among them.
        AppUtils.toggleVisibility(true, mRecyclerView, mLoading, mError, mOffline, mEmpty);
    }

    protected final void showLoading() {
        AppUtils.toggleVisibility(true, mLoading, mError, mEmpty,mOffline, mRecyclerView);

    }

    protected final void showOffline() {
        AppUtils.toggleVisibility(true, mOffline, mLoading, mError, mEmpty, mRecyclerView);
    }

    // endregion
}
