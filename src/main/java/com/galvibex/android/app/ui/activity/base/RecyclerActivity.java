package com.galvibex.android.app.ui.activity.base;

import com.galvibex.android.app.util.AppUtils;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.galvibex.android.app.client.ApiClient;
import com.galvibex.android.app.client.ApiClient2;
import com.galvibex.android.app.client.ApiService;
import com.galvibex.android.app.helper.CustomItemAnimator;
import com.galvibex.android.app.R;

public abstract class RecyclerActivity extends NetworkActivity {
  @BindView(R.id.list)
  @Nullable
  RecyclerView mRecyclerView;

  @BindView(R.id.loading)
  @Nullable
  ProgressBar mLoading;

  @BindView(R.id.text_empty)
  @Nullable
  TextView mEmpty;

  @BindView(R.id.text_error)
  @Nullable
  View mLayoutError;

  @BindView(R.id.text_offline)
  @Nullable
  TextView mOffline;

  private RecyclerActivity.ScrollDirection scrollDirection = RecyclerActivity.ScrollDirection.IDLE;

  private void setupRecyclerView() {
    if (mLoading != null) {
      mLoading.getIndeterminateDrawable().setColorFilter(AppUtils.getColor(R.color.primary), PorterDuff.Mode.MULTIPLY);
    }

    if (mRecyclerView != null) {
      // A fixed size tells RecyclerView that adapter changes never resize it, so it can skip
      // relaying out itself. This is wrong if its size follows the content.
      mRecyclerView.setHasFixedSize(true);
      // Lays items out as a vertical linear list.
      mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
      mRecyclerView.setItemAnimator(new CustomItemAnimator());
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ApiClient.init(getApplicationContext());
    developerApi = ApiClient.create(ApiService.class);
    userApi = ApiClient.create(ApiClient2.class);
    super.onCreate(savedInstanceState);
    setupRecyclerView();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Same offline check as ListActivity: AppUtils.isNetworkAvailable() is false and shouldShowOffline() is true.
    if (!AppUtils.isNetworkAvailable() && shouldShowOffline()) {
      showOffline();
    }
  }

  // oldd-f: whether the offline text replaces the screen when there is no network; a screen that
  // works offline answers false.
  protected boolean shouldShowOffline() {
    return true;
  }

  protected final void showOffline() {
    // Passes mLayoutError in the place where ListActivity passes mError.
    AppUtils.toggleVisibility(true, mOffline, mLoading, mLayoutError, mEmpty, mRecyclerView);
  }

  // oldd-f: what the older list screens (CommentsActivity) call on their base: the old REST
  // service (developerApi) and the old RPC calls (userApi), both on ApiClient, the list's adapter,
  // its states and the action bar's home icon.
  protected ApiService developerApi;
  protected ApiClient2 userApi;

  protected void setAdapter(RecyclerView.Adapter<?> adapter) {
    if (mRecyclerView != null) {
      mRecyclerView.setAdapter(adapter);
    }
  }

  protected void setHomeIcon(int icon) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(icon);
    }
  }

  // profile-n: the list hides while loading, as in the other list bases (a list's rows may need the loaded data)
  @Override
  public void showLoading() {
    super.showLoading();
    AppUtils.toggleVisibility(true, mLoading, mLayoutError, mEmpty, mOffline, mRecyclerView);
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    AppUtils.toggleVisibility(true, mRecyclerView, mLoading, mLayoutError, mEmpty, mOffline);
  }

  protected void showError() {
    AppUtils.toggleVisibility(true, mLayoutError, mLoading, mEmpty, mOffline, mRecyclerView);
  }

  protected void scrollToBottom() {
    if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
      mRecyclerView.scrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
    }
  }

  // oldb-g: the older list screens (DevelopersActivity) run their old REST requests through
  // getSpiceManager (the RoboSpice manager's place, as in BaseActivity2) and name the adapter and
  // the list's states so.
  private com.galvibex.android.app.client.LegacyApi requestManager;

  protected com.galvibex.android.app.client.LegacyApi getSpiceManager() {
    if (requestManager == null) {
      requestManager = new com.galvibex.android.app.client.LegacyApi(this);
    }
    return requestManager;
  }

  protected void setRecyclerAdapter(RecyclerView.Adapter<?> adapter) {
    setAdapter(adapter);
  }

  protected void hideProgress() {
    hideLoading();
  }

  protected void showContent() {
    hideLoading();
  }

  protected void showEmpty() {
    AppUtils.toggleVisibility(true, mEmpty, mLoading, mLayoutError, mOffline, mRecyclerView);
  }

  @Override
  protected void onDestroy() {
    if (requestManager != null) {
      requestManager.close();
    }
    super.onDestroy();
  }

  protected static enum ScrollDirection {
    UP,
    DOWN,
    IDLE
  }

  // game: the share screens' bar: a custom view in place of the title, and the home (up) button
  protected void setToolbarLayout(int layoutRes) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowCustomEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setCustomView(getLayoutInflater().inflate(layoutRes, null));
    }
  }

  protected void setHomeButtonEnabled(boolean enabled) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(enabled);
      actionBar.setDisplayHomeAsUpEnabled(enabled);
    }
  }
}
