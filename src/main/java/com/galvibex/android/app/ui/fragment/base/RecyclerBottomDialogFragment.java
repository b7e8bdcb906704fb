/*
 * A bottom-sheet list base for a plain RecyclerView with loading, empty, error and offline views,
 * each optional in the layout. onAttach creates the REST service after the base has run its
 * injection. onCreateView sets up the list and starts in the loading state, and each resume shows
 * the offline state when no network is found. The state methods, showContent and showError pass
 * every state view to AppUtils.toggleVisibility with the named one first. A LegacyApi request
 * manager is made on first use and closed in onDestroy.
 */
package com.galvibex.android.app.ui.fragment.base;

import com.galvibex.android.app.util.AppUtils;
import android.content.Context;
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
import butterknife.OnClick;
import butterknife.Optional;

import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.R;

public abstract class RecyclerBottomDialogFragment extends BaseBottomDialogFragment {

    @BindView(R.id.list)
    @Nullable RecyclerView mRecyclerView;

    @BindView(R.id.text_empty)
    @Nullable View mEmpty;

    @BindView(R.id.text_error)
    @Nullable View mError;

    @BindView(R.id.btn_error_reload)
    @Nullable View mButtonErrorReload;

    @BindView(R.id.loading)
    @Nullable ProgressBar mLoading;

    @BindView(R.id.text_offline)
    @Nullable TextView mOffline;

    /**
     * The old REST service the sheets send their requests through, made on attach.
     */
    protected ApiService api;

    /**
     * Unlike the endless sheet's setup, this one can be overridden; an override that skips super
     * loses the tint, the layout manager and the animator.
     */
    protected void initRecyclerView() {
        if (mLoading != null) {
            mLoading.getIndeterminateDrawable().setColorFilter(
                    AppUtils.getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        }

        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // The cast just above throws ClassCastException unless the current animator is a
            // SimpleItemAnimator. CustomItemAnimator then replaces it.
            mRecyclerView.setItemAnimator(new CustomItemAnimator());
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after the base's bind, so the null checks see the bound views.
        initRecyclerView();
        showLoadingState();
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ApiClient.init is called on every attach, before the service is created from it.
        ApiClient.init(context.getApplicationContext());
        api = ApiClient.create(ApiService.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This only moves to offline; nothing here leaves that state when the network returns.
        if (!AppUtils.isNetworkAvailable()) {
            showOfflineState();
        }
    }

    @Optional
    @OnClick(R.id.btn_error_reload)
    protected void onButtonErrorReloadClick() {

    }

    protected final void showLoadingState() {
        AppUtils.toggleVisibility(true, mLoading, mError, mEmpty, mOffline, mRecyclerView);
    }

    protected final void showOfflineState() {
        AppUtils.toggleVisibility(true, mOffline, mLoading, mError, mEmpty, mRecyclerView);
    }

    protected final void showEmptyState() {
        AppUtils.toggleVisibility(true, mEmpty, mLoading, mError, mOffline, mRecyclerView);
    }

    protected final void showContent() {
        AppUtils.toggleVisibility(true, mRecyclerView, mLoading, mError, mEmpty, mOffline);
    }

    protected final void showError() {
        AppUtils.toggleVisibility(true, mError, mLoading, mEmpty, mOffline, mRecyclerView);
    }

    // The tiers overview runs its old REST request here (closed with the sheet)
    private com.galvibex.android.app.client.LegacyApi requestManager;

    /**
     * Created lazily because the manager needs a context, and requireContext throws
     * IllegalStateException if this runs while the fragment is not attached.
     */
    protected com.galvibex.android.app.client.LegacyApi getRequestManager() {
        if (requestManager == null) {
            requestManager = new com.galvibex.android.app.client.LegacyApi(requireContext());
        }
        return requestManager;
    }

    @Override
    public void onDestroy() {
        // Closed in onDestroy rather than onDestroyView, so one manager lasts across view
        // recreations of the sheet.
        if (requestManager != null) {
            requestManager.close();
        }
        super.onDestroy();
    }

    /**
     * Ignored when the layout has no list; the adapter is not kept anywhere else.
     */
    protected final void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }
}
