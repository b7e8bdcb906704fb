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

    /** The asset's text, empty when it can't be read (its reader then fails to parse it). */
    public static String readAsset(AssetManager assets, String fileName) {
        String json = read(assets, fileName);
        return json != null ? json : "";
    }

    /**
     * Moves an animation's path (the older level-up screen's flying coins) to run from start
     * to end: the first position keyframe of each animated layer starts at start and its last one at
     * end ({x, y} in pixels). Null when json is null; json unchanged when it can't be parsed.
     */
    public static String applyPath(String json, int[] start, int[] end) {
        if (json == null) {
            return null;
        }
        try {
            org.json.JSONObject animation = new org.json.JSONObject(json);
            org.json.JSONArray layers = animation.optJSONArray("layers");
            for (int i = 0; layers != null && i < layers.length(); i++) {
                org.json.JSONObject position = layers.getJSONObject(i).optJSONObject("ks");
                position = position != null ? position.optJSONObject("p") : null;
                org.json.JSONArray keyframes = position != null && position.optInt("a") == 1 ? position.optJSONArray("k") : null;
                if (keyframes == null || keyframes.length() == 0) {
                    continue;
                }
                setPoint(keyframes.getJSONObject(0), start);
                setPoint(keyframes.getJSONObject(keyframes.length() - 1), end);
            }
            return animation.toString();
        } catch (org.json.JSONException e) {
            Timber.e("Unable to apply the path");
            return json;
        }
    }

    private static void setPoint(org.json.JSONObject keyframe, int[] point) throws org.json.JSONException {
        keyframe.put("s", new org.json.JSONArray().put(point[0]).put(point[1]).put(0));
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
