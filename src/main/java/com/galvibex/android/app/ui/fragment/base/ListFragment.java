/*
 * A screen base for a plain ListView with default, empty, error, offline and loading views, any of
 * which may be missing from the layout. onCreateView lets the base inflate and bind, then tints
 * the progress bar and starts in the loading state. onResume switches to offline when the network
 * is gone and shouldShowOffline() agrees. Each show*State method hands every view to
 * AppUtils.toggleVisibility, with the view the state is named for first.
 */
package com.galvibex.android.app.ui.fragment.base;

import com.galvibex.android.app.util.AppUtils;
import timber.log.Timber;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.exceptions.ListNotFoundException;

public abstract class ListFragment extends BaseFragment {

    @BindView(R.id.text_default) @Nullable
    TextView mDefault;

    @BindView(R.id.text_empty) @Nullable
    View mEmpty;

    @BindView(R.id.text_error) @Nullable
    TextView mError;

    @BindView(R.id.text_offline) @Nullable
    TextView mOffline;

    @BindView(R.id.loading) @Nullable
    ProgressBar mLoading;

    @BindView(R.id.list) @Nullable
    ListView mList;

    /**
     * Fails fast: a layout without the list, or a null adapter, is logged and throws
     * ListNotFoundException, instead of leaving the list silently empty.
     */
    protected final void setListAdapter(ListAdapter listAdapter) {
        if (mList == null) {
            Timber.e("ListView is NULL. Did you add it into layout?");
            throw new ListNotFoundException("ListView is NULL. Did you add it into layout?");
        }

        if (listAdapter == null) {
            Timber.e("ListAdapter is NULL. Did you initialised it correctly?");
            throw new ListNotFoundException("ListAdapter is NULL. Did you initialised it correctly?");
        }

        mList.setAdapter(listAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views exist only after this call, so the tinting and the loading state must
        // follow it.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (mLoading != null) {
            mLoading.getIndeterminateDrawable().setColorFilter(
                    AppUtils.getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
        }
        showLoadingState();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The offline view is shown on resume only while offline and when shouldShowOffline() returns true.
        if (!AppUtils.isNetworkAvailable() && shouldShowOffline()) {
            showOfflineState();
        }
    }

    protected final void showDefaultState() {
        AppUtils.toggleVisibility(true, mDefault, mList, mLoading, mError, mOffline, mEmpty);
    }

    protected final void showListState() {
        AppUtils.toggleVisibility(true, mList, mLoading, mError, mOffline, mEmpty, mDefault);
    }

    protected final void showLoadingState() {
        AppUtils.toggleVisibility(true, mLoading, mError, mEmpty, mOffline, mList, mDefault);
    }

    protected final void showOfflineState() {
        AppUtils.toggleVisibility(true, mOffline, mLoading, mError, mEmpty, mList, mDefault);
    }

    /**
     * Returns null when the layout has no list or after the views have been unbound.
     */
    public ListView getListView() {
        return mList;
    }
}
