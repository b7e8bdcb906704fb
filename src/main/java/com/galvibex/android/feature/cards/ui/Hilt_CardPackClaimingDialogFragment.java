/*
 * Abstract DialogFragment base that gives CardPackClaimingDialogFragment Hilt injection. On attach
 * it wraps the host context once, lazily builds a FragmentComponentManager and runs the generated
 * injector one time. getContext and onGetLayoutInflater hand out the wrapped context, so lookups
 * and inflated views resolve through the fragment component. The default ViewModel factory is
 * routed through Hilt. Injection needs onAttach to have run, because that is where the component
 * is first used.
 */
package com.galvibex.android.feature.cards.ui;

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

public abstract class Hilt_CardPackClaimingDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context. It is null until ensureContextWrapper first runs and is then
   * kept for the life of the fragment.
   */
  public ContextWrapper contextWrapper;

  /**
   * Built once under componentManagerLock. It is volatile so that the unlocked first check in
   * componentManager() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Read by getContext: when this is false and the host context is gone, getContext returns null
   * instead of the kept wrapper.
   */
  public boolean contextFixed = false;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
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
    // Example: a wrapper built from activity A followed by a new attach to activity B makes
    // findActivity return A, so the state check fails.
    boolean isMatchingContext = wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity;
    Preconditions.checkState(isMatchingContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both onAttach overloads can run for a single attach, so this flag limits injection to one
    // call.
    if (!injected) {
      injected = true;
      ((CardPackClaimingDialogFragment_GeneratedInjector) this.generatedComponent()).injectCardPackClaimingDialogFragment((CardPackClaimingDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((CardPackClaimingDialogFragment_GeneratedInjector) this.generatedComponent()).injectCardPackClaimingDialogFragment((CardPackClaimingDialogFragment) this);
    }
  }
}
