/*
 * Hooks AssetLeaderboardRankingBottomSheetFragment into Hilt's fragment component. On attach, the
 * host context is wrapped once and member injection runs once, through a FragmentComponentManager
 * created on first use. getContext and onGetLayoutInflater hand out wrappers bound to this
 * fragment instead of the bare host context. The Activity overload of onAttach also checks that
 * any earlier wrapper belongs to the same activity, because the wrapper is never recreated.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_AssetLeaderboardRankingBottomSheetFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Assigned once by initContextWrapper and never reset, so every later getContext returns this
   * same wrapper.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixEnabled = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper and not re-read afterwards; getContext consults it only
      // when the host context is null.
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextFixEnabled) {
      // Before attach or after detach the superclass has no context; unless the flag is true,
      // callers then receive null instead of a wrapper.
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default, which still serves view models Hilt
    // does not manage.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second check, taken under the lock, ensures only the first of several racing
          // callers constructs the manager.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        (contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((AssetLeaderboardRankingBottomSheetFragment_GeneratedInjector) generatedComponent())
          .injectAssetLeaderboardRankingBottomSheetFragment((AssetLeaderboardRankingBottomSheetFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning around a wrapper of this inflater gives inflated views a context linked to this
    // fragment.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The injected flag is shared by both onAttach overloads, so injection happens at most once
    // whichever path the framework takes.
    if (!injected) {
      injected = true;
      ((AssetLeaderboardRankingBottomSheetFragment_GeneratedInjector) generatedComponent())
          .injectAssetLeaderboardRankingBottomSheetFragment((AssetLeaderboardRankingBottomSheetFragment) this);
    }
  }
}
