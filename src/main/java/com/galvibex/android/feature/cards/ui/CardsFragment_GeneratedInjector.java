/*
 * Entry-point interface installed into FragmentComponent. Hilt_CardsFragment casts its generated
 * component to this type in onAttach and calls injectCardsFragment once per fragment instance.
 */
package com.galvibex.android.feature.cards.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CardsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CardsFragment_GeneratedInjector {
  void injectCardsFragment(CardsFragment cardsFragment);
}
