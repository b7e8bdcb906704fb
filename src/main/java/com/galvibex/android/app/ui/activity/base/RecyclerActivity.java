package com.galvibex.android.app.ui.activity.base;

import com.galvibex.android.app.util.AppUtils;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
      mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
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

  protected final void showOffline() {
    // Passes mLayoutError in the place where ListActivity passes mError.
    AppUtils.showOnly(true, mOffline, mLoading, mLayoutError, mEmpty, mRecyclerView);
  }

  // oldc-f: a screen that shows no offline text overrides this.
  protected boolean shouldShowOffline() {
    return true;
  }

  protected static enum ScrollDirection {
    UP,
    DOWN,
    IDLE
  }
}
