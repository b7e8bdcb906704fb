/*
 * Entry-point interface installed into FragmentComponent. Hilt_ClaimLottoDialogFragment casts the
 * fragment component to this type during onAttach and calls injectClaimLottoDialogFragment a
 * single time.
 */
package com.galvibex.android.feature.lotto.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ClaimLottoDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ClaimLottoDialogFragment_GeneratedInjector {
  void injectClaimLottoDialogFragment(ClaimLottoDialogFragment claimLottoDialogFragment);
}
