package com.galvibex.android.app.ui.fragment.base;

import com.galvibex.android.app.util.AppUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.EndlessRecyclerView;
import com.galvibex.android.app.view.MySwipeRefreshLayout;

/**
 * Adds pull-to-refresh to RecyclerFragment. Load-more control applies only when the list is an
 * EndlessRecyclerView.
 */
public abstract class EndlessRecyclerFragment extends RecyclerFragment {

    @BindView(R.id.layout_swipe)
    @Nullable MySwipeRefreshLayout mRefreshLayout;

    private void setupRecyclerView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setColorSchemeResources(R.color.primary);
        }

        // Only an EndlessRecyclerView is linked to the refresh layout; any other list gets no
        // link.
        if (mRecyclerView != null && mRecyclerView instanceof EndlessRecyclerView) {
            EndlessRecyclerView endlessRecyclerView = ((EndlessRecyclerView) mRecyclerView);
            endlessRecyclerView.setSwipeRefreshLayout(mRefreshLayout);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        setupRecyclerView();
        // Every newly created view starts in the loading state.
        showLoading();
        return root;
    }

    /**
     * Has no effect when the list is not an EndlessRecyclerView.
     */
    protected final void disableLoadMore() {
        if (mRecyclerView != null && mRecyclerView instanceof EndlessRecyclerView) {
            EndlessRecyclerView endlessRecyclerView = ((EndlessRecyclerView) mRecyclerView);
            endlessRecyclerView.setLoadingEnabled(false);
        }
    }

    protected final void disableRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        }
    }

    protected final void enableRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(true);
        }
    }

    protected final void stopRefreshing() {
        // The isRefreshing check makes repeated calls leave the spinner state unchanged.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    protected final void stopLoading() {
        if (mRecyclerView != null && mRecyclerView instanceof EndlessRecyclerView) {
            ((EndlessRecyclerView) mRecyclerView).setLoading(false);
        }
    }

    protected final void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(listener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // While offline, each resume turns pull-to-refresh off and nothing here turns it back on;
        // enableRefresh must be called for that. The offline view is shown only when shouldShowOffline() returns
        // true.
        if (!AppUtils.isNetworkAvailable()) {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnabled(false);
            }
            if (shouldShowOffline()) {
                showOffline();
            }
        }
    }

    protected final void startRefreshing() {
        // Skipped when already refreshing, so repeated calls do not restart the spinner.
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    // battles: what the battle ranking tabs call on their list base: the list and its adapter, pull to refresh,
    // the next page when the list nears its end, retry after an error, the list's states, and their requests
    // (disposed with the view).
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    protected androidx.recyclerview.widget.RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected void setAdapter(androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        setAdapterSafely(adapter);
    }

    protected void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        setRefreshListener(listener);
    }

    protected void setEndlessCallback(EndlessRecyclerView.EndlessCallback callback) {
        if (mRecyclerView instanceof EndlessRecyclerView) {
            ((EndlessRecyclerView) mRecyclerView).setEndlessCallback(callback);
        }
    }

    protected void setOnRetryClickListener(View.OnClickListener listener) {
        if (mButtonErrorReload != null) {
            mButtonErrorReload.setOnClickListener(listener);
        }
    }

    /** A page arrived (or failed): the list may ask for the next one. */
    protected void finishLoadMore() {
        stopLoading();
    }

    /** Back to the first page: loading more is possible again. */
    protected void resetLoadMore() {
        if (mRecyclerView instanceof EndlessRecyclerView) {
            ((EndlessRecyclerView) mRecyclerView).setLoadingEnabled(true);
            ((EndlessRecyclerView) mRecyclerView).setLoading(false);
        }
    }

    protected void showContent() {
        showList();
    }

    protected void showError() {
        com.galvibex.android.app.util.AppUtils.toggleVisibility(true, mError, mLoading, mEmpty, mOffline, mRecyclerView);
    }

    protected void showEmpty() {
        com.galvibex.android.app.util.AppUtils.toggleVisibility(true, mEmpty, mLoading, mError, mOffline, mRecyclerView);
    }

    protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
