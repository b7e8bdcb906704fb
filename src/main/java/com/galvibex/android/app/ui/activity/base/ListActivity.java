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

import com.chartboost.heliumsdk.impl.tc3;
import com.galvibex.android.app.R;
import com.galvibex.android.app.exceptions.ListNotFoundException;

public abstract class ListActivity extends NetworkActivity {
  @BindView
  @Nullable
  ListView mList;

  @BindView
  @Nullable
  ProgressBar mLoading;

  @BindView
  @Nullable
  View mError;

  @BindView
  @Nullable
  View mEmpty;

  @BindView
  @Nullable
  TextView mOffline;

  @BindView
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

  protected final void showList() {
    // Uses the same five views as showLoading, with the list first instead of the progress bar.
    // mButtonErrorReload is not part of either.
    tc3.b1(true, mList, mLoading, mError, mOffline, mEmpty);
  }

  protected final void showLoading() {
    tc3.b1(true, mLoading, mError, mEmpty, mOffline, mList);
  }

  protected final void showOffline() {
    tc3.l0(mOffline, mLoading, mError, mEmpty, mList);
  }
}
