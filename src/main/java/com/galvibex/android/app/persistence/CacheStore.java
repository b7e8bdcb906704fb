package com.galvibex.android.app.persistence;

import com.galvibex.android.app.AppController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists of cached items kept between launches: each key is one file of serialized items in the
 * "cache" folder of the app's files directory.
 */
public final class CacheStore {

    static final String DIR = "cache";

    private CacheStore() {}

    static File file(String key) {
        return new File(new File(AppController.getAppContext().getFilesDir(), DIR), key);
    }

    /** Replaces what is stored under key with the items. */
    public static void save(String key, List<? extends Serializable> items) {
        File file = file(key);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(items));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The items stored under key, or null when nothing (readable) is stored. */
    public static List load(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Removes everything stored (every key). */
    public static void clear() {
        File[] files = new File(AppController.getAppContext().getFilesDir(), DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
