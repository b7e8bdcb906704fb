package com.galvibex.android.app.util;

import com.galvibex.android.app.AppController;

import java.io.File;
import java.util.Locale;

/**
 * Where the profile covers' animations (their Lottie JSON) are kept on the device: one file per
 * cover in the app's covers folder.
 */
public final class CoverAnimations {

    private CoverAnimations() {
    }

    /** The covers folder, under the app's files. */
    public static String getCoversDirectory() {
        return new File(AppController.getAppContext().getFilesDir(), "covers").getPath();
    }

    /** The file name of a cover's animation in the covers folder. */
    public static String getCoverFileName(int coverId) {
        return String.format(Locale.ENGLISH, "cover_%d.json", coverId);
    }
}
