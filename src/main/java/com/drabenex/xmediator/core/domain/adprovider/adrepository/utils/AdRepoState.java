/*
 * Holds the Application, fixed at construction, and a mutable banner size that stays null until a
 * caller assigns it.
 */
package com.drabenex.xmediator.core.domain.adprovider.adrepository.utils;

import android.app.Application;

import com.drabenex.xmediator.core.api.Banner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdRepoState {

    public @Nullable Banner.Size bannerSize;
    public @NotNull final Application application;

    public AdRepoState(@NotNull Application application) {
        this.application = application;
    }
}
