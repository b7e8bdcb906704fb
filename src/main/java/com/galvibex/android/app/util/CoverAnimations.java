package com.galvibex.android.app.util;

import android.net.Uri;

import com.galvibex.android.app.AppController;
import com.galvibex.android.app.utility.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Where the profile covers' animations (their Lottie JSON) are kept on the device: one file per
 * cover in the app's covers folder; and the downloaded games' files, each game in its folder
 * (FileUtils.getGameFolderPath), where its package is unpacked.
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

    // The name a profile cover's animation is read under (the profile header): the last
    // segment of its URL
    public static String getAnimationPath(String animationUrl) {
        return getFileName(animationUrl);
    }

    /** The folder of a game's files. */
    public static String getGameDir(int gameId) {
        return FileUtils.getGameFolderPath(gameId);
    }

    // A game is downloaded once its folder holds files
    public static boolean isGameDownloaded(int gameId) {
        String[] files = new File(getGameDir(gameId)).list();
        return files != null && files.length > 0;
    }

    public static String getGameFolderPath(int gameId) {
        return FileUtils.getGameFolderPath(gameId);
    }

    /** The file name of a game's package: the last segment of its URL ("" when there is none). */
    public static String getFileName(String packageUrl) {
        if (packageUrl == null) {
            return "";
        }
        String name = Uri.parse(packageUrl).getLastPathSegment();
        return name != null ? name : "";
    }

    /** Unpacks the zip fileName of dir into dir; entries that would land outside dir are refused. */
    public static void extract(String dir, String fileName) throws IOException {
        File folder = new File(dir);
        String root = folder.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(folder, fileName)))) {
            ZipEntry entry;
            byte[] buffer = new byte[4096];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(folder, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }

    /**
     * Unpacks the zip assetName of the app's assets folder assetDir into outputDir (made when
     * missing); false when the asset can't be read or unpacked.
     */
    public static boolean extractAsset(String assetDir, String assetName, String outputDir) {
        File folder = new File(outputDir);
        folder.mkdirs();
        File zip = new File(folder, assetName);
        try (InputStream in = AppController.getAppContext().getAssets().open(assetDir + "/" + assetName);
             OutputStream out = new FileOutputStream(zip)) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            zip.delete();
            return false;
        }
        try {
            extract(outputDir, assetName);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            zip.delete();
        }
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    /** Removes a game's folder with everything in it. */
    public static void deleteGame(int gameId) {
        deleteRecursively(new File(getGameFolderPath(gameId)));
    }

    /** The size in bytes of a file, or of everything in a folder. */
    public static long getFileSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
