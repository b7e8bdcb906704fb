/*
 * Base activity for screens built around a header-capable grid, each showing one of five states:
 * loading, error, empty, offline or content. Every bound view is optional, so a layout may leave
 * any of them out. onCreate tints the progress bar and starts in the loading state. onResume
 * switches to offline when there is no network, unless a subclass turns that check off. Subclasses
 * supply the layout and call setGridAdapter, and then the show methods as data arrives.
 */
package com.galvibex.android.app.ui.activity.base;

import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.exceptions.ListNotFoundException;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import timber.log.Timber;

public abstract class GridViewActivity extends BaseActivity2 {

    @Nullable
    @BindView(R.id.list)
    GridViewWithHeaderAndFooter mGridView;

    @Nullable
    @BindView(R.id.loading)
    ProgressBar mLoading;

    @Nullable
    @BindView(R.id.text_error)
    View mError;

    @Nullable
    @BindView(R.id.text_empty)
    View mEmpty;

    @Nullable
    @BindView(R.id.text_offline)
    TextView mOffline;

    @Nullable
    @BindView(R.id.btn_error_reload)
    View mButtonErrorReload;

    @Override
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mLoading != null) {
            // Tints the spinner's indeterminate drawable with the primary color.
            mLoading.getIndeterminateDrawable().setColorFilter(AppUtils.getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        }
        showLoading();
    }

    @Override protected void onResume() {
        super.onResume();

        // Only an offline view is forced here; coming back online does not switch away from it.
        if (!AppUtils.isNetworkAvailable() && isNetworkCheckEnabled()) {
            showOffline();
        }
    }

    /** Whether the offline view is shown on resume without a network; a screen may turn it off. */
    protected boolean isNetworkCheckEnabled() {
        return true;
    }

    /**
     * Fails fast with ListNotFoundException when the layout has no grid or the adapter is null,
     * since otherwise the screen would stay blank.
     */
    protected final void setGridAdapter(ListAdapter adapter) {
        if (mGridView == null) {
            String error = "GridView is NULL. Did you add it into layout?";
            Timber.e(error);
            throw new ListNotFoundException(error);
        }

        if (adapter == null) {
            String error = "ListAdapter is NULL. Did you initialised it correctly?";
            Timber.e(error);
            throw new ListNotFoundException(error);
        }

        mGridView.setAdapter(adapter);
    }

    /**
     * Does nothing when the layout has no reload button.
     */
    protected final void setErrorReloadListener(View.OnClickListener listener) {
        if (mButtonErrorReload != null) {
            mButtonErrorReload.setOnClickListener(listener);
        }
    }

    protected final void addHeaderView(View header) {
        if (mGridView != null) {
            mGridView.addHeaderView(header);
        }
    }

    /**
     * Shows error view.
     */
    protected final void showError() {
        // Each show method passes its own view first and the other four views after it.
        AppUtils.showOnly(true, mError, mLoading, mEmpty, mOffline, mGridView);
    }

    /**
     * Shows loading view.
     */
    @Override
    public final void showLoading() {
        AppUtils.showOnly(true, mLoading, mError, mEmpty, mOffline, mGridView);
    }

    /**
     * Shows empty view.
     */
    protected final void showEmpty() {
        AppUtils.showOnly(true, mEmpty, mLoading, mError, mOffline, mGridView);
    }

    /**
     * Shows content of GridView.
     */
    protected final void showContent() {
        AppUtils.showOnly(true, mGridView, mLoading, mError, mEmpty, mOffline);
    }

    protected final void showOffline() {
        AppUtils.showOnly(true, mOffline, mLoading, mError, mEmpty, mGridView);
    }

    public GridViewWithHeaderAndFooter getGridView() {
        return mGridView;
    }
}
