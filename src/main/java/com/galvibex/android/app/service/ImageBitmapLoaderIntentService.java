/*
 * Decodes an image from a content URI or a file path through ImageLoader on the IntentService
 * worker thread, and posts the result on EventBus. All four public helpers go through enqueue,
 * which packs the URI, path, size and output mode into an intent. onHandleIntent decodes the
 * image, then posts either a BitmapEvent or an EncodedImageEvent holding a Base64 PNG. Exactly one
 * event is posted for each non-null intent, with a null payload when nothing was decoded.
 */
package com.galvibex.android.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.galvibex.android.app.util.ImageLoader;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class ImageBitmapLoaderIntentService extends IntentService {

    /**
     * Overwritten from each intent before use, so the BITMAP initial value never decides the
     * output.
     */
    private OutputMode mode = OutputMode.BITMAP;

    public static void loadUri(@NonNull Context context, @NonNull Uri uri, int size) {
        enqueue(context, uri, null, size, OutputMode.BITMAP);
    }

    public static void loadPath(@NonNull Context context, String path, int size) {
        enqueue(context, null, path, size, OutputMode.BITMAP);
    }

    public static void loadUriWithMode(Context context, @NonNull Uri uri, int size, OutputMode mode) {
        enqueue(context, uri, null, size, mode);
    }

    public static void loadPathWithMode(@NonNull Context context, String path, int size, OutputMode mode) {
        enqueue(context, null, path, size, mode);
    }

    private static void enqueue(@NonNull Context context, @Nullable Uri imageUri,
                                @Nullable String imagePath, int size, OutputMode mode) {
        Intent intent = new Intent(context, ImageBitmapLoaderIntentService.class);
        // Both extras are always set, one of them null, so the handler can test which source was
        // given.
        intent.putExtra("extra_image_uri", imageUri);
        intent.putExtra("extra_image_path", imagePath);
        intent.putExtra("extra_image_size", size);
        intent.putExtra("extra_mode", mode);
        context.startService(intent);
    }

    public ImageBitmapLoaderIntentService() {
        super(ImageBitmapLoaderIntentService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Timber.d("onHandleIntent");
        if (intent == null) {
            return;
        }
        // A null mode, for example from loadUriWithMode called with null, does not equal BITMAP
        // and so takes the Base64 branch.
        mode = (OutputMode) intent.getSerializableExtra("extra_mode");
        Uri imageUri = intent.getParcelableExtra("extra_image_uri");
        String imagePath = intent.getStringExtra("extra_image_path");
        // 160 applies only when the extra is missing, and enqueue always sets it.
        int size = intent.getIntExtra("extra_image_size", 160);
        Bitmap bitmap = null;
        // A URI wins when both sources are present. With neither, or with an empty path, bitmap
        // stays null.
        if (imageUri != null) {
            bitmap = ImageLoader.decodeBitmap(ImageLoader.getPathFromUri(imageUri), size);
        } else if (!TextUtils.isEmpty(imagePath)) {
            bitmap = ImageLoader.decodeBitmap(imagePath, size);
        }
        if (mode == OutputMode.BITMAP) {
            EventBus.getDefault().post(new BitmapEvent(bitmap));
        } else {
            String encoded = null;
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so compress ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // NO_WRAP keeps the Base64 text on one line with no line breaks.
                encoded = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
            }
            EventBus.getDefault().post(new EncodedImageEvent(encoded));
        }
    }

    public static class BitmapEvent {
        @Nullable
        private Bitmap bitmap;

        BitmapEvent(@Nullable Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Lets subscribers tell a skipped or failed decode from a real result.
         */
        public boolean hasBitmap() {
            return bitmap != null;
        }

        @Nullable
        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public static class EncodedImageEvent {
        private String encoded;

        EncodedImageEvent(String encoded) {
            this.encoded = encoded;
        }

        public String getEncoded() {
            return encoded;
        }
    }

    public enum OutputMode {
        BITMAP,
        BASE64
    }
}
