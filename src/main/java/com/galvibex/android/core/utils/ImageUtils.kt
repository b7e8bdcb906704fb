package com.galvibex.android.core.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import java.io.File
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.squareup.picasso.Picasso

object ImageUtils {

    /**
     * Load image into view using glide with cross-fade, center crop and circle crop.
     * @param imageUrl url of image
     * @param view destination image view
     */
    @JvmStatic
    fun loadGlide(context: Context?, view: ImageView?, imageUrl: String?) {
        // A null context skips the load and leaves the view as it is.
        if (context == null) {
            return
        }
        // Only IllegalArgumentException is caught here. The view must be non-null, because view!!
        // throws outside this catch.
        try {
            Glide.with(context)
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder(200).build()))
                    .centerCrop()
                    .apply(RequestOptions.circleCropTransform())
                    .into(view!!)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    fun loadImage(context: Context?, view: ImageView, image: Any?) {
        // A String is loaded as a URL through Picasso and an Int is set as a drawable resource id.
        // Null or any other type leaves the view unchanged.
        if(image is String) {
            loadPicasso(context, view, image)
        } else if(image is Int){
            view.setImageResource(image)
        }
    }
    // The create-profile dialog's form: an address with the placeholder shown while it
    // loads (or instead of it); an Int is a drawable resource as above.
    @JvmStatic
    fun loadImage(context: Context?, view: ImageView, image: Any?, @DrawableRes placeholder: Int) {
        if (image is Int) loadImage(context, view, image) else loadWithPlaceholder(view, image as String?, placeholder)
    }

    /**
     * Load image into view using Picasso library with default parameters.
     * @param imageUrl url of image
     * @param view destination image view
     */
    @JvmStatic
    fun loadPicasso(context: Context?, view: ImageView, imageUrl: String?) {
        // A null or empty URL returns early, so the view keeps whatever image it already had.
        if (context == null || TextUtils.isEmpty(imageUrl)) {
            return
        }
        Picasso.get().load(imageUrl).fit().centerCrop().into(view)
    }

    /**
     * Load image into view using Picasso library, with custom settings, and placeholder
     * @param view destination image view
     * @param placeholder placeholder image
     * @param url image
     */
    @JvmStatic
    fun loadWithPlaceholderSafe(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        // The only difference from loadWithPlaceholder is that Resources.NotFoundException is
        // caught.
        try {
            if (!TextUtils.isEmpty(url)) {
                Picasso.get().load(url).fit().centerCrop().placeholder(placeholder).into(view)
            } else {
                view.setImageResource(placeholder)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Load image into view using Picasso library, with custom settings, and placeholder
     * @param view destination image view
     * @param placeholder placeholder image
     * @param url image
     */
    @JvmStatic
    fun loadWithPlaceholder(view: ImageView, url: String?, @DrawableRes placeholder: Int) {
        // A null or empty URL shows the placeholder instead of starting a load.
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).fit().centerCrop().placeholder(placeholder).into(view)
        } else {
            view.setImageResource(placeholder)
        }
    }

    const val TAG = "ImageUtils"

    /** Request code of the permission request that, once granted, opens the photo picker. */
    private const val PICK_PERMISSIONS_REQUEST = 34

    /** Request code of the camera capture; its result comes back to onActivityResult. */
    private const val CAMERA_CAPTURE_REQUEST = 0

    /** File of the last camera photo taken, read back when the capture returns no bitmap. */
    @JvmStatic
    var currentPhotoPath: String = ""

    /** The bitmap turned by angle degrees (clockwise). */
    @JvmStatic
    fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /** The bitmap as a base64 JPEG (quality 90), as the profile photo upload sends it. */
    @JvmStatic
    fun b64ImageString(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * The picked image, scaled down to at most MAX_IMAGE_SIZE px on its longer side and turned
     * upright from its EXIF orientation; null when it can't be read.
     */
    @JvmStatic
    fun handleSamplingAndRotationBitmap(context: Context, uri: Uri): Bitmap? {
        val resolver = context.contentResolver
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_IMAGE_SIZE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
            val orientation = resolver.openInputStream(uri)?.use {
                ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } ?: ExifInterface.ORIENTATION_NORMAL
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(bitmap, 270f)
                else -> bitmap
            }
        } catch (e: Exception) {
            Log.d(TAG, "Unable to read the picked image", e)
            null
        }
    }

    /**
     * True when the camera and the image storage may be used; otherwise asks for the missing
     * permissions through the fragment (its onRequestPermissionsResult gets the answer) and
     * returns false.
     */
    @JvmStatic
    fun checkCameraAndStorageRequiredPermissionStates(activity: Activity, fragment: Fragment): Boolean {
        val storage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        val missing = arrayOf(Manifest.permission.CAMERA, storage)
            .filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return true
        fragment.requestPermissions(missing.toTypedArray(), PICK_PERMISSIONS_REQUEST)
        return false
    }

    /** Opens the camera for one photo; the result comes back with request code 0. */
    @JvmStatic
    fun chooseImageFromCamera(activity: Activity?) {
        if (activity == null) return
        currentPhotoPath = File(activity.cacheDir, "profile_photo.jpg").absolutePath
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            activity.startActivityForResult(intent, CAMERA_CAPTURE_REQUEST)
        } catch (e: ActivityNotFoundException) {
            Log.d(TAG, "No camera app", e)
        }
    }

    /**
     * The image a picker or the camera returned: the picked file's bitmap (scaled and turned as
     * handleSamplingAndRotationBitmap does) or the camera's preview bitmap; null when cancelled.
     */
    @JvmStatic
    fun getBitmapFromActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?): Bitmap? {
        if (resultCode != Activity.RESULT_OK || data == null) return null
        data.data?.let { return handleSamplingAndRotationBitmap(context, it) }
        @Suppress("DEPRECATION")
        return data.extras?.get("data") as? Bitmap
    }

    private const val MAX_IMAGE_SIZE = 1024

    // An icon (a currency's, a reward's) as it is, without cropping: a String is loaded
    // as a URL, an Int set as a drawable resource id; no context or no icon leaves the view as it is.
    @JvmStatic
    fun loadIcon(context: Context?, view: ImageView, icon: Any?) {
        if (context == null) {
            return
        }
        if (icon is String && !TextUtils.isEmpty(icon)) {
            Picasso.get().load(icon).into(view)
        } else if (icon is Int) {
            view.setImageResource(icon)
        }
    }
}
