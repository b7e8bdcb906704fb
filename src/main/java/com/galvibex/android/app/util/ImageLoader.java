package com.galvibex.android.app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.galvibex.android.app.AppController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the app's remote images into views through Glide, with a placeholder shown while loading
 * and when the address is missing or fails; also decodes and encodes local pictures for upload.
 */
public final class ImageLoader {

    private ImageLoader() {}

    /** Loads url into view through the given context (the view's own when null). */
    public static void load(Context context, ImageView view, String url, int placeholder) {
        if (view == null) {
            return;
        }
        Context ctx = context != null ? context : view.getContext();
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholder);
            return;
        }
        try {
            Glide.with(ctx).load(url).placeholder(placeholder).error(placeholder).into(view);
        } catch (IllegalArgumentException e) {
            // Glide refuses a destroyed activity; the view keeps what it shows.
            e.printStackTrace();
        }
    }

    public static void load(ImageView view, String url, int placeholder) {
        load(null, view, url, placeholder);
    }

    /** Loads url with no placeholder; a missing url leaves the view as it is. */
    public static void loadImage(Context context, ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Glide.with(context != null ? context : view.getContext()).load(url).into(view);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        load(null, view, url, placeholder);
    }

    // The challenge dialog's game picture, kept in the disk cache as the strategy says, and
    // the same picture blurred as the dialog's background.
    public static void loadImage(Context context, ImageView view, String url, int placeholder, com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholder);
            return;
        }
        try {
            Glide.with(context != null ? context : view.getContext()).load(url).placeholder(placeholder).diskCacheStrategy(strategy).into(view);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadBackground(Context context, ImageView view, String url) {
        loadBlurredImage(context, view, url, 25);
    }

    // The forms the older list rows call. A locked game's picture is shown blurred (radius
    // as the row gives it), the same blur as a blurred background.
    public static void loadImage(ImageView view, String url) {
        loadImage(null, view, url);
    }

    public static void load(ImageView view, String url) {
        loadImage(null, view, url);
    }

    public static void loadAvatar(Context context, ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder);
    }

    public static void loadProfileImage(Context context, ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder);
    }

    public static void loadProfileImage(ImageView view, String url, int placeholder) {
        load(null, view, url, placeholder);
    }

    /** Shows error in place of a missing or failed picture, placeholder while it loads. */
    public static void loadWithError(Context context, ImageView view, String url, int placeholder, int error) {
        if (view == null) {
            return;
        }
        Context ctx = context != null ? context : view.getContext();
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(error);
            return;
        }
        try {
            Glide.with(ctx).load(url).placeholder(placeholder).error(error).into(view);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadBlurredImage(Context context, ImageView view, String url, int radius) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Glide.with(context != null ? context : view.getContext()).load(url)
                    .transform(new BlurTransformation(radius)).into(view);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void loadLockedImage(Context context, ImageView view, String url, int radius) {
        loadBlurredImage(context, view, url, radius);
    }

    /** Blurs by shrinking the picture radius times and drawing it back at full size, smoothed. */
    static final class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

        private final int radius;

        BlurTransformation(int radius) {
            this.radius = Math.max(1, radius);
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source,
                                   int outWidth, int outHeight) {
            int w = Math.max(1, source.getWidth() / radius);
            int h = Math.max(1, source.getHeight() / radius);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
        }

        @Override
        public void updateDiskCacheKey(java.security.MessageDigest digest) {
            digest.update(("blur" + radius).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ("blur" + radius).hashCode();
        }
    }

    public static void loadImageWithContext(Context context, ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder);
    }

    public static void loadImageWithPlaceholder(ImageView view, String url, int placeholder) {
        load(null, view, url, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder);
    }

    public static void loadWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder);
    }

    public static void loadIcon(ImageView view, String url, int placeholder) {
        load(null, view, url, placeholder);
    }

    public static void loadLogo(ImageView view, String url, int placeholder) {
        load(null, view, url, placeholder);
    }

    public static void loadLogoImage(ImageView view, String url, int placeholder) {
        load(null, view, url, placeholder);
    }

    // A battlefield's photo, with a callback once it has loaded (or failed), as Picasso calls it.
    public static void loadImageWithCallback(ImageView view, String url, com.squareup.picasso.Callback callback) {
        com.squareup.picasso.Picasso.get().load(TextUtils.isEmpty(url) ? null : url).into(view, callback);
    }

    public static void displayImage(ImageView view, String url, int placeholder) {
        load(null, view, url, placeholder);
    }

    public static void loadAvatar(ImageView view, String url, int placeholder) {
        load(null, view, url, placeholder);
    }

    /** Loads a local picture; a null uri shows the placeholder. */
    public static void loadFromUri(ImageView view, Uri uri, int placeholder) {
        if (view == null) {
            return;
        }
        if (uri == null) {
            view.setImageResource(placeholder);
            return;
        }
        try {
            Glide.with(view.getContext()).load(uri).placeholder(placeholder).error(placeholder).into(view);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppController.getAppContext(), resId);
    }

    public static Bitmap loadBitmap(int resId) {
        return BitmapFactory.decodeResource(AppController.getAppContext().getResources(), resId);
    }

    /** The bitmap as base64 of its PNG bytes, or null for no bitmap. */
    public static String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The picture a base64 string holds (as encodeBitmap makes it), or null when it holds none. */
    public static Bitmap decodeBase64(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Fetches the picture at url and waits for it (off the main thread only); null when it can't be had. */
    public static Bitmap loadBitmap(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes the picture at path, halved as often as it stays at least size pixels on both
     * sides; null when the file is no picture.
     */
    public static Bitmap decodeBitmap(String path, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, size);
        return BitmapFactory.decodeFile(path, options);
    }

    static int sampleSize(int width, int height, int size) {
        int sample = 1;
        while (width / (sample * 2) >= size && height / (sample * 2) >= size) {
            sample *= 2;
        }
        return sample;
    }

    /** The file path behind a picked picture: a file uri's own path or the media store's. */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = AppController.getAppContext().getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The picture at path encoded for upload, or null when it can't be read. */
    public static String imageDataFromPath(String path) {
        return encodeBitmap(BitmapFactory.decodeFile(path));
    }

    /** The picture behind uri encoded for upload, or null when it can't be read. */
    public static String imageDataFromUri(Uri uri) {
        try (InputStream in = AppController.getAppContext().getContentResolver().openInputStream(uri)) {
            return encodeBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    // A picture with its own placeholder and error pictures; a game's picture.
    public static void loadImage(ImageView view, String url, int placeholder, int error) {
        loadWithError(null, view, url, placeholder, error);
    }

    public static void loadGameImage(ImageView view, String url) {
        loadImage(view, url, com.galvibex.android.app.R.drawable.ic_game_placeholder);
    }

    /** The picture in the file at its full size; null when the file is no picture. */
    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    // The older screens' names for the calls above
    public static void loadContext(Context context, ImageView view, String url, int placeholder) {
        load(context, view, url, placeholder);
    }

    public static void display(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    public static String getImageData(Uri uri) {
        return imageDataFromUri(uri);
    }

    public static String encodeUri(Uri uri) {
        return imageDataFromUri(uri);
    }

    public static String getImageDataFromPath(String path) {
        return imageDataFromPath(path);
    }

    public static String encodePath(String path) {
        return imageDataFromPath(path);
    }

    public static String getPath(Uri uri) {
        return getPathFromUri(uri);
    }

    // A picture shown in a fragment's view (the publish sheet's avatar)
    public static void loadFragment(androidx.fragment.app.Fragment fragment, ImageView view, String url, int placeholder) {
        load(fragment.getContext(), view, url, placeholder);
    }
}
