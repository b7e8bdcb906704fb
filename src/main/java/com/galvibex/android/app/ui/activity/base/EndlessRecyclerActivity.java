package com.galvibex.android.app.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.galvibex.android.app.R;
import com.galvibex.android.app.view.EndlessRecyclerView;
import com.galvibex.android.app.view.MySwipeRefreshLayout;

public abstract class EndlessRecyclerActivity extends RecyclerActivity {
  @Nullable
  @BindView(R.id.layout_swipe)
  MySwipeRefreshLayout mRefreshLayout;

  /**
   * Works with either view absent. There is no tint without a refresh layout, and a null refresh
   * layout is passed on as is.
   */
  private void setupRefreshLayout() {
    if (mRefreshLayout != null) {
      mRefreshLayout.setColorSchemeResources(R.color.primary);
    }
    if (mRecyclerView != null && mRecyclerView instanceof EndlessRecyclerView) {
      ((EndlessRecyclerView)mRecyclerView).setSwipeRefreshLayout(mRefreshLayout);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so RecyclerActivity's own setup is already done.
    setupRefreshLayout();
  }

  // What the older endless list screens call on their base: pull to refresh, the next page
  // when the list nears its end, and the list's states under their older names.
  // The offline games list puts its toolbar up as the action bar, with the up button
  protected void setupToolbar() {
    showHomeButton(true);
  }

  protected void setOnRefreshListener(androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener listener) {
    if (mRefreshLayout != null) {
      mRefreshLayout.setOnRefreshListener(listener);
    }
  }

  protected void setEndlessCallback(EndlessRecyclerView.EndlessCallback callback) {
    if (mRecyclerView instanceof EndlessRecyclerView) {
      ((EndlessRecyclerView) mRecyclerView).setEndlessCallback(callback);
    }
  }

  protected void stopRefreshing() {
    if (mRefreshLayout != null) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  protected void hideRefreshing() {
    stopRefreshing();
  }

  /** A page arrived: the list may ask for the next one. */
  protected void finishLoading() {
    if (mRecyclerView instanceof EndlessRecyclerView) {
      ((EndlessRecyclerView) mRecyclerView).setLoading(false);
    }
  }

  protected void finishLoadingMore() {
    finishLoading();
  }

  protected void showErrorView() {
    showError();
  }

  protected void showEmptyView() {
    showEmpty();
  }

  protected void showContentView() {
    showContent();
  }

  // The inbox (ActivityActivity) pages again from the start after a refresh, and asks for no
  // further page once the last one has arrived.
  protected void resetList() {
    if (mRecyclerView instanceof EndlessRecyclerView) {
      ((EndlessRecyclerView) mRecyclerView).setLoadingEnabled(true);
      ((EndlessRecyclerView) mRecyclerView).setLoading(false);
    }
  }

  protected void showEndOfList() {
    if (mRecyclerView instanceof EndlessRecyclerView) {
      ((EndlessRecyclerView) mRecyclerView).setLoadingEnabled(false);
    }
  }

  // The battle results screen sets its action bar's title (the collapsing toolbar shows the battle's) and
  // reloads after players were invited; a screen that can reload overrides refresh.
  protected void setToolbarTitle(String title) {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(title);
    }
  }

  protected void refresh() {
  }

  // The chat group lists set up their pull to refresh (done in onCreate; again after a list
  // change) and tell the base a page was shown: the list may ask for the next one, refreshing ends.
  protected void setupSwipeRefresh() {
    setupRefreshLayout();
  }

  protected void onItemsLoaded() {
    finishLoading();
    stopRefreshing();
    }

  // The older user stories list pages on through its list (no more pages once one comes back empty,
  // again from the first after a refresh) and shows a failed page as the error state.
  protected androidx.recyclerview.widget.RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  protected void disableLoadMore() {
    if (mRecyclerView instanceof EndlessRecyclerView) {
      ((EndlessRecyclerView) mRecyclerView).setLoadingEnabled(false);
    }
  }

  protected void resetLoadMore() {
    if (mRecyclerView instanceof EndlessRecyclerView) {
      ((EndlessRecyclerView) mRecyclerView).setLoadingEnabled(true);
      ((EndlessRecyclerView) mRecyclerView).setLoading(false);
    }
  }

  protected void showLoadError() {
    showError();
  }

  // The message requests list: pull to refresh on, paging again from the first page, and a page shown
  protected void enableSwipeRefresh() {
    if (mRefreshLayout != null) {
      mRefreshLayout.setEnabled(true);
    }
  }

  protected void resetState() {
    resetLoadMore();
  }

  protected void onResponseApplied() {
    onItemsLoaded();
    hideLoading();
  }

  // The player pickers page on while the list isn't searched, and show the empty text for an empty list
  protected void enableEndlessScroll() {
    resetLoadMore();
  }

  protected void disableEndlessScroll() {
    disableLoadMore();
  }

  protected void setupEndlessList() {
    setupRefreshLayout();
  }

  protected void updateEmptyView() {
    if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() == 0) {
      showEmpty();
    } else {
      showContent();
    }
  }
}
