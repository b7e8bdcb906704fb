package com.galvibex.android.app.ui.fragment.base;

import com.galvibex.android.app.util.AppUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiService;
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
        // The list bindings (RecyclerFragment_ViewBinding) leave the base's toolbar unbound;
        // the screen's toolbar is taken from its layout, as BaseFragment binds it.
        if (mToolbar == null && root != null && root.findViewById(R.id.toolbar) instanceof Toolbar) {
            mToolbar = root.findViewById(R.id.toolbar);
        }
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

    // The members the list screens on this base call (rankings, leaderboards, feed, discover,
    // activity), under the names each of them uses. The states switch the base's views; requests
    // go through the old REST service and are dropped with the view.

    /** The old REST service the list screens load through, made on attach. */
    protected ApiService apiService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ApiClient.init(context.getApplicationContext());
        apiService = ApiClient.create(ApiService.class);
        mRpcService = ApiClient.create(com.galvibex.android.app.client.ApiClient2.class);
        mContext = context;
    }

    /** The host's context, from attach on. */
    protected Context mContext;

    /** A retry the page is asked for from outside its error view; a page reloads its first page (the leaderboards). */
    public void onRetryRequested() {
    }

    /** Loads the page again from the start: the page's refresh. */
    protected void reload() {
        refresh();
    }

    /** The empty view's action (find friends, on the leaderboards), as a tap on it runs it. */
    protected final void handleEmptyStateAction() {
        if (mEmpty != null) {
            mEmpty.performClick();
        }
    }

    /** The older RPC calls (ApiClient2), made on attach. */
    protected com.galvibex.android.app.client.ApiClient2 mRpcService;

    /** Puts the menu's items into the screen's toolbar (when it has one). */
    protected void inflateMenu(int menuRes) {
        if (mToolbar != null) {
            mToolbar.inflateMenu(menuRes);
        }
    }

    protected void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        if (mToolbar != null) {
            mToolbar.setOnMenuItemClickListener(listener);
        }
    }

    @Nullable
    protected final Toolbar getToolbar() {
        return mToolbar;
    }

    protected final void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /** Runs the callback each time the user starts swiping (dragging) the list. */
    protected final void setSwipeCallback(final Runnable callback) {
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                    if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING) {
                        callback.run();
                    }
                }
            });
        }
    }

    /** The last page has arrived: no more load-more calls. */
    protected final void setEndReached() {
        disableLoadMore();
    }

    protected final void setRetryClickListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    protected final void setRetryListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    protected final void setRetryButtonListener(View.OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    protected final void setEmptyActionListener(View.OnClickListener listener) {
        if (mEmpty != null) {
            mEmpty.setOnClickListener(listener);
        }
    }

    protected final void setEmptyButtonListener(View.OnClickListener listener) {
        setEmptyActionListener(listener);
    }

    protected final void showContentView() {
        showList();
    }

    protected final void showLoadingView() {
        showLoading();
    }

    protected final void showProgress() {
        showLoading();
    }

    protected final void hideProgress() {
        AppUtils.hide(mLoading);
    }

    protected final void hideLoading() {
        AppUtils.hide(mLoading);
    }

    protected final void hideLoadingView() {
        AppUtils.hide(mLoading);
    }

    protected final void showErrorView() {
        showError();
    }

    protected final void showFailScreen() {
        showError();
    }

    protected final void showLoadError() {
        showError();
    }

    protected final void hideErrorLayout() {
        AppUtils.hide(mError);
    }

    protected final void showEmptyView() {
        showEmpty();
    }

    protected final void showEmptyScreen() {
        showEmpty();
    }

    protected final void showEmptyState() {
        showEmpty();
    }

    protected final void showNoData() {
        showEmpty();
    }

    protected final void hideEmptyView() {
        AppUtils.hide(mEmpty);
    }

    protected final void hideEmptyState() {
        AppUtils.hide(mEmpty);
    }

    protected final void hideEmptyAndFailScreens() {
        AppUtils.hide(mEmpty, mError);
    }

    protected final void hideSpecialScreens() {
        AppUtils.hide(mEmpty, mError, mOffline);
    }

    protected final void showOfflineView() {
        showOffline();
    }

    protected final void showNoConnection() {
        showOffline();
    }

    protected final void showNoConnectionView() {
        showOffline();
    }

    protected final void hideOfflineView() {
        AppUtils.hide(mOffline);
    }

    protected final void hideList() {
        AppUtils.hide(mRecyclerView);
    }

    protected final void hideContent() {
        AppUtils.hide(mRecyclerView);
    }

    protected final void hideContentView() {
        AppUtils.hide(mRecyclerView);
    }

    protected final void showRefreshing() {
        startRefreshing();
    }

    protected final void hideRefreshing() {
        stopRefreshing();
    }

    // What the battle ranking tabs call on their list base: the list and its adapter, pull to refresh,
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
        refreshListener = listener;
        setRefreshListener(listener);
    }

    // The older activity list's members: its old REST requests (closed with the view), a
    // refresh emptying the list first, and loading the content through the screen's own refresh.
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private com.galvibex.android.app.client.LegacyApi requestManager;

    protected com.galvibex.android.app.client.LegacyApi getSpiceManager() {
        if (requestManager == null) {
            requestManager = new com.galvibex.android.app.client.LegacyApi(requireContext());
        }
        return requestManager;
    }

    /** Empties the list (its rows come again from the first page). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void clearItems() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof com.galvibex.android.app.adapter.RecyclerAdapter) {
            ((com.galvibex.android.app.adapter.RecyclerAdapter) mRecyclerView.getAdapter()).setItems(new java.util.ArrayList());
        }
    }

    /** Loads the content from the server: the screen's own refresh. */
    protected void fetchFromNetwork() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    protected void loadContent() {
        fetchFromNetwork();
    }

    protected void setEndlessCallback(EndlessRecyclerView.EndlessCallback callback) {
        if (mRecyclerView instanceof EndlessRecyclerView) {
            ((EndlessRecyclerView) mRecyclerView).setEndlessCallback(callback);
        }
    }

    // The older own profile's members: the list's scroll callback, its title in the
    // toolbar and a progress dialog while a photo is uploaded.
    protected void setOnScrollCallback(EndlessRecyclerView.OnScrollCallback callback) {
        if (mRecyclerView instanceof EndlessRecyclerView) {
            ((EndlessRecyclerView) mRecyclerView).setOnScrollCallback(callback);
        }
    }

    protected void setToolbarTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        } else if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    private android.app.ProgressDialog progressDialog;

    protected void showProgressDialog() {
        if (progressDialog == null && getActivity() != null) {
            progressDialog = android.app.ProgressDialog.show(getActivity(), null, getString(R.string.msg_please_wait), true);
        }
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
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
        hideProgressDialog();
        if (requestManager != null) {
            requestManager.close();
            requestManager = null;
        }
        super.onDestroyView();
    }
}
