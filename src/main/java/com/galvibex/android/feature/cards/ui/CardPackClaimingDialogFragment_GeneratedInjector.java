/*
 * Entry-point interface installed into Hilt's FragmentComponent.
 * Hilt_CardPackClaimingDialogFragment casts its generated component to this type during attach and
 * calls the inject method, which fills the fragment's dependencies.
 */
package com.galvibex.android.feature.cards.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardPackClaimingDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CardPackClaimingDialogFragment_GeneratedInjector {
  void injectCardPackClaimingDialogFragment(
      CardPackClaimingDialogFragment cardPackClaimingDialogFragment);
}
