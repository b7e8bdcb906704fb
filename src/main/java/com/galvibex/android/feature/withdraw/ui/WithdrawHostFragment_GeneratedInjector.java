/*
 * Entry point installed in the FragmentComponent; Hilt_WithdrawHostFragment casts its generated
 * component to this type and calls the method below to inject the fragment.
 */
package com.galvibex.android.feature.withdraw.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WithdrawHostFragment.class)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface WithdrawHostFragment_GeneratedInjector {
  void injectWithdrawHostFragment(WithdrawHostFragment withdrawHostFragment);
}
