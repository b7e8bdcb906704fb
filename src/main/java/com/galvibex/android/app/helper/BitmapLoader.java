package com.galvibex.android.app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

/** Bitmaps for the avatar cache, loaded on the calling (worker) thread. */
public final class BitmapLoader {

    /** The avatar size, as the games expect it. */
    static final int SIZE = 150;

    private BitmapLoader() {}

    /** The picture at url, centre-cropped to 150x150; throws when it can't be loaded. */
    public static Bitmap loadFromUrl(Context context, String url) throws ExecutionException, InterruptedException {
        return Glide.with(context).asBitmap().load(url).centerCrop().submit(SIZE, SIZE).get();
    }

    public static Bitmap loadFromResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
