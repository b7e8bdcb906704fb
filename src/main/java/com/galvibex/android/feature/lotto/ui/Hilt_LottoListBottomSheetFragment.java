/*
 * Abstract DialogFragment base that gives LottoListBottomSheetFragment Hilt injection. On attach
 * it wraps the host context once, builds the FragmentComponentManager lazily under a lock and
 * calls injectLottoListBottomSheetFragment only on the first attach. getContext and
 * onGetLayoutInflater return wrapped contexts, so the component is reachable from views, and
 * ViewModels come from Hilt's fragment factory. The component must not be used for injection
 * before onAttach runs.
 */
package com.galvibex.android.feature.lotto.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_LottoListBottomSheetFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Lazily created by componentManager(). The volatile read lets the fast path skip the lock once
   * the manager exists.
   */
  public volatile FragmentComponentManager componentManager;

  public boolean contextFixed = false;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Wraps super.getContext() only on the first call, and records contextFixed from the same
   * context so the two stay in step.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when the host context is null and contextFixed is false. Otherwise it
    // makes sure the wrapper exists and returns it.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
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
    ContextWrapper wrapperContext = contextWrapper;
    boolean isMatchingContext = wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity;
    Preconditions.checkState(isMatchingContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The flag is set before the injector call, and both onAttach overloads check it, so a double
    // attach injects once.
    if (!injected) {
      injected = true;
      ((LottoListBottomSheetFragment_GeneratedInjector) this.generatedComponent()).injectLottoListBottomSheetFragment((LottoListBottomSheetFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone carries a wrapper bound to this fragment, so inflated views resolve dependencies
    // through the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((LottoListBottomSheetFragment_GeneratedInjector) this.generatedComponent()).injectLottoListBottomSheetFragment((LottoListBottomSheetFragment) this);
    }
  }
}
