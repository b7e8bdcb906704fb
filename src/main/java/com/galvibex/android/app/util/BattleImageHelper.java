package com.galvibex.android.app.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Where the battle share pictures are kept: one file per user and battle in the app's cache
 * ("battles/<battleId>_<userId>.png"), shared with other apps through the app's file provider.
 */
public final class BattleImageHelper {

    private BattleImageHelper() {
    }

    public static String getImagePath(Context context, int userId, int battleId) {
        File dir = new File(context.getCacheDir(), "battles");
        return new File(dir, String.format(Locale.ENGLISH, "%d_%d.png", battleId, userId)).getAbsolutePath();
    }

    public static Uri getImageUri(Context context, int userId, int battleId) {
        File file = new File(getImagePath(context, userId, battleId));
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    // The animated cover's file, where DownloadCoverJsonIntentService writes it.
    public static String getCoverPath(int coverId) {
        return String.format("%s/%s", CoverAnimations.getCoversDirectory(), CoverAnimations.getCoverFileName(coverId));
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }
}
