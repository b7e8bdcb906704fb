/*
 * Base for list screens with optional pull-to-refresh that show one of several state views:
 * loading, error, empty, offline, default or the list. Every view field may be absent from a
 * layout, so each helper null-checks it; setAdapter is the exception and throws. onCreate wires
 * the views and starts in the loading state. Subclasses supply the layout, attach an adapter and
 * switch states with showList, showLoading and hideAll. On resume without network, all state views
 * are hidden unless isOfflineStateEnabled returns false.
 */
package com.galvibex.android.app.ui.activity.base;

import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.exception.ListSetupException;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.view.MySwipeRefreshLayout;
import com.galvibex.android.app.view.SwipeListView;

import timber.log.Timber;

public abstract class SwipeListActivity extends BaseActivity2 {

    @BindView(R.id.list) @Nullable SwipeListView mList;
    @BindView(R.id.layout_swipe) @Nullable MySwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_loading) @Nullable ProgressBar mLoading;
    @BindView(R.id.text_error) @Nullable View mError;
    @BindView(R.id.text_empty) @Nullable View mEmpty;
    @BindView(R.id.btn_error_reload) @Nullable View mButtonErrorReload;
    @BindView(R.id.text_offline) @Nullable TextView mOffline;
    @BindView(R.id.text_default) @Nullable TextView mDefault;
    @BindView(R.id.text_loading) @Nullable TextView mTextLoading;
    @BindView(R.id.btn_empty_placeholder) @Nullable
    Button mButtonEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        // Screens start in the loading state and switch to the list once their data arrives.
        showLoading();
    }

    // The bar's up arrow reports to the listener a screen sets
    private View.OnClickListener navigationClickListener;

    protected void setNavigationClickListener(View.OnClickListener listener) {
        navigationClickListener = listener;
        // Also turns on the bar's up arrow, so setting a listener alone makes it visible.
        setHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // With no listener set, up navigation falls back to the default behaviour.
        if (navigationClickListener == null) {
            return super.onSupportNavigateUp();
        }
        // The listener gets a null view, so it must not rely on its argument.
        navigationClickListener.onClick(null);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the offline text too, along with every other state view.
        if (!AppUtils.isNetworkAvailable() && isOfflineStateEnabled()) {
            hideAll();
        }
    }

    @Override
    protected abstract int getLayoutId();

    // Whether the screen hides its views when resumed offline; a screen may turn it off.
    protected boolean isOfflineStateEnabled() {
        return true;
    }

    private void setupViews() {
        if (mLoading != null) {
            // Tints the spinner with the primary colour.
            mLoading.getIndeterminateDrawable().setColorFilter(AppUtils.getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        }

        // The swipe layout is linked to the list only when both views exist.
        if (mList != null && mRefreshLayout != null) {
            mRefreshLayout.setColorSchemeResources(R.color.primary);
            mList.setSwipeLayout(mRefreshLayout);
        }
    }

    /**
     * Unlike the other helpers, this one fails loudly with ListSetupException when the list or the
     * adapter is null.
     */
    protected final void setAdapter(ListAdapter adapter) {
        if (mList == null) {
            Timber.e("ListView is NULL. Did you add it into layout?");
            throw new ListSetupException("ListView is NULL. Did you add it into layout?");
        }

        if (adapter == null) {
            Timber.e("ListAdapter is NULL. Did you initialised it correctly?");
            throw new ListSetupException("ListAdapter is NULL. Did you initialised it correctly?");
        }

        mList.setAdapter(adapter);
    }

    protected final void resetEndlessLoad() {
        if (mList != null) {
            mList.resetEndlessLoadState();
        }
    }

    protected final void setEndlessLoadCallback(SwipeListView.EndlessLoadCallback callback) {
        if (mList != null) {
            mList.setEndlessLoadCallback(callback);
        }
    }

    protected final void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(listener);
        }
    }

    protected final void hideRefreshing() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    protected final void addFooter(View view) {
        if (mList != null) {
            mList.addFooterView(view);
        }
    }

    protected final void removeFooter(View view) {
        // Any exception from removing the footer is logged and swallowed.
        try {
            if (mList != null) {
                mList.removeFooterView(view);
            }
        } catch (Exception e) {
            Timber.e("Unable to remove footer from ListView");
        }
    }

    // Public, as it overrides BaseActivity's showLoading
    public final void showLoading() {
        // The loading view is passed first. The empty and reload buttons and the refresh layout
        // are never passed, so these switches leave them as they are.
        AppUtils.switchViews(true, mLoading, mError, mEmpty, mOffline, mList, mDefault, mTextLoading);
    }

    protected final void showList() {
        // Same views as showLoading, with the list passed first instead.
        AppUtils.switchViews(true, mList, mLoading, mError, mOffline, mEmpty, mDefault, mTextLoading);
    }

    protected final void hideAll() {
        // Hides the same state views that the two switches above cover.
        AppUtils.hideViews(mOffline, mLoading, mError, mEmpty, mList, mDefault, mTextLoading);
    }

    /**
     * Null when the layout has no list.
     */
    protected final ListView getListView() {
        return mList;
    }

}
