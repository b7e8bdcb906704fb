package com.galvibex.android.app.lottie;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Reads a Lottie animation (its JSON) from the app's assets as one string.
 */
public final class LottieAssetReader {

    private LottieAssetReader() {
    }

    /** The whole asset as UTF-8 text, or null when it can't be read. */
    public static String read(AssetManager assets, String fileName) {
        try (InputStream in = assets.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e("Unable to read asset %s", fileName);
            return null;
        }
    }
}
