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
 * Reads a picked image (a content or file Uri) off the main thread, scaled down so its shorter side is
 * about the given size in pixels, and hands the bitmap (or the failure) to the listener on the main thread.
 */
public class ImageLoadTask {

    public interface ImageLoadListener {
        void onImageLoaded(Bitmap bitmap);

        void onImageLoadFailed();
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Uri uri;
    private final int size;
    private ImageLoadListener listener;

    public ImageLoadTask(Context context, Uri uri, int size) {
        this.context = context.getApplicationContext();
        this.uri = uri;
        this.size = size;
    }

    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    public void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            final Bitmap bitmap = load();
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                if (bitmap != null) {
                    listener.onImageLoaded(bitmap);
                } else {
                    listener.onImageLoadFailed();
                }
            });
        });
    }

    private Bitmap load() {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
