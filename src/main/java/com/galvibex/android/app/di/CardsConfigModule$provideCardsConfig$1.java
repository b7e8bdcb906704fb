package com.galvibex.android.app.di;

import com.galvibex.android.feature.cards.di.CardsConfig;

/**
 * The cards config CardsConfigModule provides, under the name the generated Hilt code gives it: the
 * app's CardsConfigImpl values.
 */
public final class CardsConfigModule$provideCardsConfig$1 implements CardsConfig {

    private final CardsConfigImpl config = new CardsConfigImpl();

    @Override
    public String getCardsSlug() {
        return config.getCardsSlug();
    }

    @Override
    public boolean isDevel() {
        return config.isDevel();
    }

    @Override
    public boolean isCardsOnboardingSeen() {
        return config.isCardsOnboardingSeen();
    }
}
