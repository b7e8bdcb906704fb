package com.galvibex.android.app.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The picked-image loader under the name some screens use: a {@link BitmapLoadTask} whose listener
 * speaks of images.
 */
public class ImageLoadTask extends BitmapLoadTask {

    public interface ImageLoadListener {
        void onImageLoaded(Bitmap bitmap);

        void onImageLoadFailed();
    }

    public ImageLoadTask(Context context, Uri uri, int size) {
        super(context, uri, size);
    }

    public void setListener(final ImageLoadListener listener) {
        setListener(new BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                listener.onImageLoaded(bitmap);
            }

            @Override
            public void onLoadFailed() {
                listener.onImageLoadFailed();
            }
        });
    }
}
