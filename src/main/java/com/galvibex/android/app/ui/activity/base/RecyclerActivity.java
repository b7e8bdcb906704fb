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

import com.chartboost.heliumsdk.impl.gu1;
import com.chartboost.heliumsdk.impl.tc3;
import com.galvibex.android.app.R;

public abstract class RecyclerActivity extends NetworkActivity {
  @BindView
  @Nullable
  RecyclerView mRecyclerView;

  @BindView
  @Nullable
  ProgressBar mLoading;

  @BindView
  @Nullable
  TextView mEmpty;

  @BindView
  @Nullable
  View mLayoutError;

  @BindView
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
      mRecyclerView.setItemAnimator(new gu1());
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
    tc3.l0(mOffline, mLoading, mLayoutError, mEmpty, mRecyclerView);
  }

  protected static enum ScrollDirection {
    UP,
    DOWN,
    IDLE
  }
}
