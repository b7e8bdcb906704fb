/*
 * Decodes an image from a content URI on a worker thread, scaled down by a power of two so its
 * shorter side stays at or above the requested size, and posts the bitmap or a failure to the
 * listener on the main thread.
 */
package com.galvibex.android.app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picked image off the main thread, scaled down so its shorter side is about the given
 * size in pixels, and hands it to the listener on the main thread (or tells it the load failed).
 */
public class BitmapLoadTask {

    public interface BitmapLoadListener {
        void onBitmapLoaded(Bitmap bitmap);

        void onLoadFailed();
    }

    /**
     * Shared by every instance, so loads run one at a time in the order they were started.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Uri uri;
    private final int size;
    private BitmapLoadListener listener;

    public BitmapLoadTask(Context context, Uri uri, int size) {
        // The application context, so a pending load does not hold the screen that started it.
        this.context = context.getApplicationContext();
        this.uri = uri;
        this.size = size;
    }

    public void setListener(BitmapLoadListener listener) {
        this.listener = listener;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read only when the result arrives, so one set or cleared
                        // after execute decides who hears it.
                        if (listener == null) return;
                        if (bitmap != null) listener.onBitmapLoaded(bitmap);
                        else listener.onLoadFailed();
                    }
                });
            }
        });
    }

    private Bitmap load() {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the dimensions; that uses up its stream, so the real
            // decode opens a second one.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // E.g. 4000x3000 at size 500: 3000/2 and 3000/4 stay at or above 500, but 3000/8 is
            // 375, so sample is 4 and the bitmap is about 1000x750.
            while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= size) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any exception, like a decode that gives null, reaches the listener as onLoadFailed.
            return null;
        }
    }
}
