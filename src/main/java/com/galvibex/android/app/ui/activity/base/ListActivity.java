package com.galvibex.android.app.ui.activity.base;

import com.galvibex.android.app.util.AppUtils;
import timber.log.Timber;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.exceptions.ListNotFoundException;

public abstract class ListActivity extends NetworkActivity {
  @BindView(R.id.list)
  @Nullable
  ListView mList;

  @BindView(R.id.loading)
  @Nullable
  ProgressBar mLoading;

  @BindView(R.id.text_error)
  @Nullable
  View mError;

  @BindView(R.id.text_empty)
  @Nullable
  View mEmpty;

  @BindView(R.id.text_offline)
  @Nullable
  TextView mOffline;

  @BindView(R.id.btn_error_reload)
  @Nullable
  View mButtonErrorReload;

  /**
   * Logs and then throws ListNotFoundException if the layout has no list or the adapter is null. A
   * missing list is reported first.
   */
  protected final void setAdapter(@Nullable ListAdapter adapter) {
    if (mList != null) {
      if (adapter != null) {
        mList.setAdapter(adapter);
      } else {
        Timber.e("ListAdapter is NULL. Did you initialised it correctly?");
        throw new ListNotFoundException("ListAdapter is NULL. Did you initialised it correctly?");
      }
    } else {
      Timber.e("ListView is NULL. Did you add it into layout?");
      throw new ListNotFoundException("ListView is NULL. Did you add it into layout?");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (mLoading != null) {
      mLoading.getIndeterminateDrawable().setColorFilter(AppUtils.getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
    }
    // Starts in the loading state until a subclass shows content.
    showLoading();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Both conditions must hold: AppUtils.isNetworkAvailable() is false and shouldShowOffline() is true.
    if (!AppUtils.isNetworkAvailable() && shouldShowOffline()) {
      showOffline();
    }
  }

  // Whether the offline text replaces the screen when there is no network; a screen that
  // works offline answers false.
  protected boolean shouldShowOffline() {
    return true;
  }

  protected final void showList() {
    // Uses the same five views as showLoading, with the list first instead of the progress bar.
    // mButtonErrorReload is not part of either.
    AppUtils.toggleVisibility(true, mList, mLoading, mError, mOffline, mEmpty);
  }

  // Public, as it overrides BaseActivity's showLoading
  @Override
  public void showLoading() {
    AppUtils.toggleVisibility(true, mLoading, mError, mEmpty, mOffline, mList);
  }

  protected final void showOffline() {
    AppUtils.toggleVisibility(true, mOffline, mLoading, mError, mEmpty, mList);
  }

  // The Facebook friends screen's states (error, empty, the list) and its reload button
  protected final void showError() {
    AppUtils.toggleVisibility(true, mError, mLoading, mEmpty, mOffline, mList);
  }

  protected final void showEmptyState() {
    AppUtils.toggleVisibility(true, mEmpty, mLoading, mError, mOffline, mList);
  }

  protected final void showContent() {
    showList();
  }

  protected final void setOnRefreshListener(View.OnClickListener listener) {
    if (mButtonErrorReload != null) {
      mButtonErrorReload.setOnClickListener(listener);
    }
  }

  // The Twitter friends screen names the list, the reload button, the loading and empty states as the
  // older base did, and runs the old REST requests through the request manager (RoboSpice's place)
  private com.galvibex.android.app.client.LegacyApi requestManager;

  protected final void setListAdapter(@Nullable ListAdapter adapter) {
    setAdapter(adapter);
  }

  protected final void setOnRetryClickListener(View.OnClickListener listener) {
    setOnRefreshListener(listener);
  }

  protected final void showProgress() {
    showLoading();
  }

  protected final void showEmpty() {
    showEmptyState();
  }

  protected com.galvibex.android.app.client.LegacyApi getSpiceManager() {
    if (requestManager == null) {
      requestManager = new com.galvibex.android.app.client.LegacyApi(this);
    }
    return requestManager;
  }

  @Override
  protected void onDestroy() {
    if (requestManager != null) {
      requestManager.close();
    }
    super.onDestroy();
  }
}
