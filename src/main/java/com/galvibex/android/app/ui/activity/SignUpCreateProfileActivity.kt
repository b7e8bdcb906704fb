/*
 * Collects a first name, a surname and a picture for sign-up, then hands a NewProfile to
 * SignUpFinishAccountActivity. onCreate wires the view listeners, picks a random built-in avatar
 * as the default encoded image, connects a Google API client and requests an email hint.
 * onActivityResult handles two request codes: 4 carries a Credential that prefills the email,
 * names and picture URL, and 24024 carries a picked image that replaces the avatar and
 * imageBase64. newProfile and imageBase64 are shared state, written by these results and read when
 * Next is clicked.
 */
package com.galvibex.android.app.ui.activity

import timber.log.Timber
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.common.PermissionHelper
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import com.galvibex.android.app.util.AccountHelper
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.karumi.dexter.listener.PermissionGrantedResponse
import kotlinx.android.synthetic.main.activity_sign_up_create_profile.*

class SignUpCreateProfileActivity : NetworkActivity(),
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {

    // Path of the last picked image, taken from the returned URI or from AppUtils' temp file; it
    // is read only inside onActivityResult.
    private var photoPath: String? = null
    // Assigned first by loadRandomAvatar in onCreate, so Next never reads it uninitialised; a
    // picked photo overwrites it, and a credential picture sets it to "" while newProfile.photo
    // holds the URL.
    lateinit var imageBase64: String
    private val finishRequestCode: Int = 100

    // The same instance gathers the credential email and photo URL and then, on Next, the names
    // and image, so earlier prefilled values travel along.
    private var newProfile = NewProfile()

    override fun getLayoutId(): Int = R.layout.activity_sign_up_create_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listeners go on first, then the random avatar gives imageBase64 a value before any click
        // handler can read it.
        setupListeners()
        loadRandomAvatar()

        // Get necessary client and credentials.
        googleApiClient = AccountHelper.connectGoogleApiClient(this, googleApiClient)
        FirebaseAnalyticsUtils.logEvent(this, "sign_up_profile_shown", Bundle().apply { putString("method", "email") })
        // The client must already be assigned by the connect call above, or the non-null assertion
        // throws.
        AccountHelper.requestEmailHint(this, googleApiClient!!)
    }

    override fun onConnected(bundle: Bundle?) {}

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    override fun onConnectionSuspended(cause: Int) {}

    // A single instance is attached to both name fields, so an edit in either one re-runs the same
    // validation.
    private class NameWatcher(private val activity: SignUpCreateProfileActivity) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            activity.refreshValidation()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    // This is built during construction, before onCreate; it touches views only when text changes,
    // by which point the layout exists.
    private val nameWatcher: TextWatcher = NameWatcher(this)

    // Next is enabled only when both trimmed names are non-empty, and each label shows only for a
    // non-empty field. For example, first name " Ann" with surname "  " gives a disabled button, a
    // visible name label and an invisible surname label.
    private fun refreshValidation() {
        val enabled = !TextUtils.isEmpty(firstName.text.trim { it <= ' ' }) &&
                !TextUtils.isEmpty(surname.text.trim { it <= ' ' })
        btnNext.isEnabled = enabled
        nameLabel.visibility = if (TextUtils.isEmpty(firstName.text.trim { it <= ' ' })) View.INVISIBLE else View.VISIBLE
        surnameLabel.visibility = if (TextUtils.isEmpty(surname.text.trim { it <= ' ' })) View.INVISIBLE else View.VISIBLE
    }

    private fun setupListeners() {
        // The companion handlers get the activity as an explicit argument instead of using an
        // implicit this.
        val activity = this

        btnNext.setOnClickListener { view ->
            onNextClick(activity, view)
        }
        closeBtn.setOnTouchListener(PressEffectListener(closeBtn, PressEffectListener.Type.BUTTON_SOLID))
        closeBtn.setOnClickListener { view ->
            onCloseClick(activity, view)
        }
        addPhoto.setOnClickListener { view ->
            onAddPhotoClick(activity, view)
        }
        avatar.setOnClickListener { view ->
            onAvatarClick(activity, view)
        }

        firstName.addTextChangedListener(nameWatcher)
        // Assigning filters replaces any set before: nameInputFilter runs first, then input is
        // capped at 20 characters.
        firstName.filters = arrayOf(Utility.nameInputFilter, InputFilter.LengthFilter(20))

        surname.addTextChangedListener(nameWatcher)
        surname.filters = arrayOf(Utility.nameInputFilter, InputFilter.LengthFilter(20))
        // Only the surname field handles the Done action, because it is the last field in the
        // form.
        surname.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(activity, view, actionId, event)
        }

        firstName.requestFocus()
    }

    // Being inside the class, these private handlers can read the activity's private fields and
    // views through the activity passed to them.
    companion object {

        /**
         * Names are stored trimmed; photoBase64 may be "" when a credential supplied a picture
         * URL.
         */
        private fun onNextClick(activity: SignUpCreateProfileActivity, view: View) {
            activity.newProfile.firstName = activity.firstName.text.toString().trim()
            activity.newProfile.lastName = activity.surname.text.toString().trim()
            activity.newProfile.photoBase64 = activity.imageBase64

            SignUpFinishAccountActivity.start(activity, activity.newProfile, activity.finishRequestCode)
        }

        private fun onCloseClick(activity: SignUpCreateProfileActivity, view: View) {
            activity.onBackPressed()
        }

        private fun onAddPhotoClick(activity: SignUpCreateProfileActivity, view: View) {
            // The add-photo button and the avatar open the same picker under the same code, so
            // onActivityResult treats both alike.
            activity.startActivityForResult(AppUtils.getImagePickerIntent(), 24024)
        }

        private fun onAvatarClick(activity: SignUpCreateProfileActivity, view: View) {
            activity.startActivityForResult(AppUtils.getImagePickerIntent(), 24024)
        }

        /**
         * Done triggers Next only when validation has enabled it; returning false leaves the
         * action unconsumed, so default IME handling still runs.
         */
        private fun onEditorAction(activity: SignUpCreateProfileActivity, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (activity.btnNext.isEnabled) {
                    activity.btnNext.performClick()
                }
            }
            return false
        }
    }

    // random() throws NoSuchElementException if Utility.avatars() is empty; the chosen drawable is
    // both displayed and encoded, so a default picture always exists.
    private fun loadRandomAvatar() {
        val avatars = Utility.avatars()
        val avatar = avatars.random()
        imageBase64 = ImageLoader.encodeBitmap(ImageLoader.loadBitmap(avatar.imageRes))
        this.avatar.setImageResource(avatar.imageRes)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and the current avatar and fields stay as they
        // are.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4 -> {
                    // Both assertions require a result Intent that carries a Credential under this
                    // key; otherwise they throw.
                    val credential = data!!.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")!!
                    fillFromCredential(credential)
                }
                24024 -> {
                    var imageUri: Uri? = null
                    // A returned URI takes precedence. Without one, photoPath falls back to
                    // AppUtils.getTempImageFile().path.
                    if (data == null) {
                        // With no result Intent, the temp image file is taken as the picture
                        // source.
                        photoPath = AppUtils.getTempImageFile().path
                    } else {
                        imageUri = data.data
                        photoPath = if (imageUri != null) ImageLoader.getPathFromUri(imageUri) else AppUtils.getTempImageFile().path
                    }
                    // A URI result loads only after the storage permission listener reports a
                    // grant and READ_EXTERNAL_STORAGE is confirmed; on denial nothing changes, and
                    // photoPath is not used in this branch.
                    if (imageUri != null) {
                        PermissionHelper.request(this,
                                PermissionHelper.PermissionRequestBuilder(PermissionHelper.Permission.STORAGE)
                                        .listener(object : PermissionHelper.PermissionListener {
                                            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                                                Timber.d("onPermissionGranted")
                                                if (AppController.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                    // imageUri is a local var captured by the listener,
                                                    // so the compiler cannot smart-cast it and the
                                                    // assertion is needed.
                                                    loadPhotoFromUri(imageUri!!)
                                                }
                                            }
                                        }).build())
                    } else if (!TextUtils.isEmpty(photoPath)) {
                        // This runs only when no URI came back and a path exists: the preview is
                        // decoded at size 160, and the file's data becomes the image to upload.
                        avatar.setImageBitmap(ImageLoader.decodeBitmap(photoPath!!, 160))
                        imageBase64 = ImageLoader.imageDataFromPath(photoPath!!)
                    }
                }
            }
        }
    }

    private fun fillFromCredential(credential: Credential) {
        // The credential id becomes the profile email; unlike the names, it is not shown in a
        // field.
        newProfile.email = credential.id

        // Split the full name when no given name is provided.
        if (TextUtils.isEmpty(credential.givenName) && credential.name != null) {
            try {
                // The name is split at the first space: "Ann Marie Lee" gives 3, so the first name
                // is "Ann" and the surname is "Marie Lee". With no space, indexOf returns -1,
                // substring throws StringIndexOutOfBoundsException, the catch below handles it and
                // both fields stay unchanged.
                val splitPosition = credential.name!!.indexOf(" ")
                firstName.setText(credential.name!!.substring(0, splitPosition))
                surname.setText(credential.name!!.substring(splitPosition).trim())
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else {
            // setText fires the shared watcher, so the Next button and labels update without a
            // separate call.
            firstName.setText(credential.givenName)
            surname.setText(credential.familyName)
        }

        // Load image from URI.
        if (credential.profilePictureUri != null) {
            newProfile.photo = credential.profilePictureUri!!.toString()
            ImageLoader.loadImage(avatar, newProfile.photo, R.drawable.ic_avatar_placeholder)
            // Clearing the encoded data leaves the profile with the picture URL instead of the
            // previous avatar's data.
            imageBase64 = ""
        }
    }

    private fun loadPhotoFromUri(uri: Uri) {
        // Set Bitmap to ImageView.
        val bitmap = ImageLoader.decodeBitmap(ImageLoader.getPathFromUri(uri), 160)
        avatar.setImageBitmap(bitmap)

        // Validation is refreshed here although the names did not change; the button state depends
        // only on the name fields.
        imageBase64 = ImageLoader.imageDataFromUri(uri)
        refreshValidation()
    }

}
