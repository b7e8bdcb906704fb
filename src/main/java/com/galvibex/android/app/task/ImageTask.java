/*
 * Runs a subclass's draw on a shared worker thread into a 1200 by 630 bitmap, saves it as a PNG to
 * the comparison image file from ShareLinks, and posts that file's path to the listener on the
 * main thread.
 */
package com.galvibex.android.app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import com.galvibex.android.app.util.ShareLinks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the players' comparison pictures: draws the picture off the main thread into the file the
 * share intent attaches (ShareLinks.getCompareImageFile), then tells the listener on the main thread.
 */
public abstract class ImageTask {

    public interface ImageGenerationListener {
        /**
         * Called on the thread that calls execute, before drawing starts.
         */
        void onStarted();

        /**
         * Receives the saved file's absolute path.
         */
        void onGenerated(String message);
    }

    /**
     * Shared by all instances, so one picture is drawn at a time; this matters because every
     * picture is written to the same file.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    protected final Context context;
    private ImageGenerationListener listener;

    protected ImageTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(ImageGenerationListener listener) {
        this.listener = listener;
    }

    /** Draws the picture on the canvas of the given size. */
    protected abstract void draw(Canvas canvas, int width, int height);

    public void execute() {
        if (listener != null) {
            listener.onStarted();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            final String path = generate();
            main.post(() -> {
                // A failed write gives a null path and no callback.
                if (listener != null && path != null) {
                    listener.onGenerated(path);
                }
            });
        });
    }

    private String generate() {
        Bitmap bitmap = Bitmap.createBitmap(1200, 630, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), 1200, 630);
        // A single fixed file, so each new comparison picture replaces the previous one.
        File file = ShareLinks.getCompareImageFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
