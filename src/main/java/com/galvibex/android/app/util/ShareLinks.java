package com.galvibex.android.app.util;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.galvibex.android.app.AppController;

import java.io.File;

/**
 * What the older share buttons attach: the comparison picture (written to the app's cache as
 * "share/compare.png") and a battle's picture ({@link BattleImageHelper}), both handed to other apps through the
 * app's file provider; and whether a game is stored for offline play ({@link GameDataCache}).
 */
public final class ShareLinks {

    private ShareLinks() {}

    /** The file the comparison picture is written to. */
    public static File getCompareImageFile() {
        return new File(new File(AppController.getAppContext().getCacheDir(), "share"), "compare.png");
    }

    public static Uri getImagePath() {
        android.content.Context context = AppController.getAppContext();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", getCompareImageFile());
    }

    public static Uri getBattleImagePath(int userId, int battleId) {
        return BattleImageHelper.getImageUri(AppController.getAppContext(), userId, battleId);
    }

    public static boolean isGameAvailableOffline(int gameId) {
        return GameDataCache.isStored(gameId);
    }
}
