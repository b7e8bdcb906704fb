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

  // Whether the offline text replaces the screen when there is no network; a screen that
  // works offline answers false.
  protected boolean shouldShowOffline() {
    return true;
  }

  protected final void showOffline() {
    // Passes mLayoutError in the place where ListActivity passes mError.
    AppUtils.toggleVisibility(true, mOffline, mLoading, mLayoutError, mEmpty, mRecyclerView);
  }

  // What the older list screens (CommentsActivity) call on their base: the old REST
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

  // The list hides while loading, as in the other list bases (a list's rows may need the loaded data)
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

  // The older list screens (DevelopersActivity) run their old REST requests through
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

  // The share search's bar (its own toolbar holds the search field, no title) and its
  // list's state after each result: the empty text when nothing was found, else the list
  protected void initToolbar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  protected void onListUpdated() {
    if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
      showContent();
    } else {
      showEmpty();
    }
  }

  protected static enum ScrollDirection {
    UP,
    DOWN,
    IDLE
  }

  // The share screens' bar: a custom view in place of the title, and the home (up) button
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

  // The chat screens' bar (ab_chat, put up by setActionBarLayout): its title, subtitle and picture, and the
  // back button
  protected void setToolbarTitle(String title) {
    setBarText(R.id.toolbarTitle, title);
  }

  protected void setSubtitle(String subtitle) {
    setBarText(R.id.toolbarSubtitle, subtitle);
  }

  protected void setActionBarTitle(String title) {
    setBarText(R.id.toolbarTitle, title);
  }

  protected void setToolbarImage(String url, int placeholder) {
    android.widget.ImageView image = findViewById(R.id.toolbarImage);
    if (image != null) {
      image.setVisibility(View.VISIBLE);
      com.galvibex.android.app.util.ImageLoader.loadImageWithPlaceholder(image, url, placeholder);
    }
  }

  protected void showHomeButton(boolean show) {
    androidx.appcompat.widget.Toolbar bar = findViewById(R.id.toolbar);
    if (bar != null && getSupportActionBar() == null) {
      useAsActionBar(bar);
    }
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(show);
    }
  }

  @Override
  public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  // The chat lists' bar: a toolbar holding the screen's custom view, made the action bar (its menu: search)
  private androidx.appcompat.widget.Toolbar toolbar;

  protected void setActionBarCustomView(int layoutRes) {
    androidx.appcompat.widget.Toolbar bar = (androidx.appcompat.widget.Toolbar) setActionBarLayout(R.layout.ab_toolbar);
    bar.addView(getLayoutInflater().inflate(layoutRes, bar, false));
    useAsActionBar(bar);
  }

  // The group screens name the app's RPC service apiClient; the members list shows its title and back in the bar
  protected com.galvibex.android.app.client.ApiNewService getApiClient() {
    return getApiService();
  }

  protected void showBarTitle() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  protected androidx.appcompat.widget.Toolbar getToolbar() {
    return toolbar;
  }

  private void useAsActionBar(androidx.appcompat.widget.Toolbar bar) {
    toolbar = bar;
    setSupportActionBar(bar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  private void setBarText(int id, String text) {
    TextView view = findViewById(id);
    if (view != null) {
      view.setText(text);
      view.setVisibility(android.text.TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
  }
}
