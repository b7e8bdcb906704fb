/*
 * Lets the signed-in user edit their first name, surname and nickname, change the avatar, and
 * reach the email and password screens. One shared TextWatcher enables save only while a field
 * differs from the profile read at construction, and save sends the three texts and closes the
 * screen on success. A picked photo is decoded off the main thread, shown, and sent at once in its
 * own update that keeps the screen open. Images returned to onActivityResult under request code 0
 * take the same upload path. Every update goes through sendUpdate, which replaces
 * Profile.loggedInUser with the server's copy.
 */
package com.galvibex.android.app.ui.activity

import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.MessageUtils
import timber.log.Timber
import io.reactivex.disposables.Disposable
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.UpdateProfileRpcRequest
import com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse
import com.galvibex.android.app.databinding.ActivityProfileEditBinding
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import kotlinx.android.synthetic.main.activity_profile_edit.*
import java.io.File

class ProfileEditActivity : NetworkActivity() {

    private val requestCode = 100
    private val secondaryRequestCode = 101

    /**
     * Read once when the activity is constructed, so a signed-in user must exist by then or the !!
     * throws. It is the baseline that refreshFormState compares against.
     */
    private var profile: Profile = Profile.loggedInUser!!

    /**
     * Shared by all three text fields, so any edit reruns refreshFormState over the whole form.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            refreshFormState()
        }
    }

    /**
     * Assigned in onCreate, because registerForActivityResult must run before the activity is
     * started. Calling launchPicker before that would fail on the unset lateinit.
     */
    lateinit var pickMedia : ActivityResultLauncher<PickVisualMediaRequest>

    override fun getLayoutResId(): Int {
        return R.layout.activity_profile_edit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.activity_profile_edit, null, false) as ActivityProfileEditBinding
        binding.activity = this
        // Listeners are attached before the fields are filled, so the setText calls in
        // populateFields fire the watcher and set save and the labels for the loaded values. The
        // filters also apply to setText: a stored name over 20 characters is cut, then differs
        // from the profile and leaves save enabled.
        bindListeners()
        populateFields()

        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // Decoding runs on the io scheduler. When decodeBitmap returns null, fromCallable
                // completes empty, so neither the success handler nor the error handler runs and
                // nothing is uploaded.
                Maybe.fromCallable { decodeBitmap(uri) }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ bitmap ->
                        runOnUiThread {
                            // The result arrives on a background thread, hence runOnUiThread. The
                            // activity may have closed during decoding, so the views are touched
                            // only if it is still alive.
                            if (!isFinishing && !isDestroyed) {
                                avatar.setImageBitmap(bitmap)
                                uploadAvatar(bitmap)
                            }
                        }
                    }, { e -> Timber.e(e, "Unable to decode picked image") })
            }
        }
    }

    /**
     * Only OutOfMemoryError becomes null here. Any other failure, such as an unreadable uri, is
     * thrown into the Maybe and reaches its error handler.
     */
    private fun decodeBitmap(uri: Uri): Bitmap? {
        return try {
            MediaStore.Images.Media.getBitmap(contentResolver, uri)
        } catch (e: OutOfMemoryError) {
            Timber.e(e, "Picked image too large to decode")
            null
        }
    }

    private fun refreshFormState() {
        // TextUtils.equals compares contents and counts two nulls as equal, so a null profile
        // value set against a field's empty text reads as a change. Example: first name Sam edited
        // to Samuel enables save, and editing it back to Sam disables save again.
        val dataChanged: Boolean = !TextUtils.equals(name.text, profile.firstName)
                || !TextUtils.equals(surname.text, profile.lastName)
                || !TextUtils.equals(nickname.text, profile.nickName)
        save.isEnabled = dataChanged

        // INVISIBLE rather than GONE keeps each label's space, so the fields do not shift as text
        // appears.
        nameLabel.visibility = if (!TextUtils.isEmpty(name.text)) View.VISIBLE else View.INVISIBLE
        surnameLabel.visibility = if (!TextUtils.isEmpty(surname.text)) View.VISIBLE else View.INVISIBLE
        nicknameLabel.visibility = if (!TextUtils.isEmpty(nickname.text)) View.VISIBLE else View.INVISIBLE
    }

    private fun populateFields() {
        ImageLoader.loadImage(this, avatar, profile.photo, R.drawable.ic_avatar_placeholder_large)
        name.setText(profile.firstName)
        surname.setText(profile.lastName)
        nickname.setText(profile.nickName)
        // An email that is null or empty hides the email row and shows the add button instead.
        if (TextUtils.isEmpty(profile.email)) {
            emailLayout.visibility = View.GONE
            btnAddEmail.visibility = View.VISIBLE
        } else {
            emailLayout.visibility = View.VISIBLE
            email.text = profile.email
            btnAddEmail.visibility = View.GONE
        }
    }

    private fun uploadAvatar(imageBitmap: Bitmap?) {
        avatar.setImageBitmap(imageBitmap)
        MessageUtils.showMessage(getString(R.string.msg_please_wait))
        // isFinish false keeps the screen open after the avatar update, unlike the save button.
        sendUpdate(UpdateProfileRpcRequest(ImageLoader.encodeBitmap(imageBitmap), true), false)
    }

    private fun bindListeners() {
        // Sends the current text of all three fields, not only the changed ones, and closes the
        // screen once the update succeeds.
        save.setOnClickListener { sendUpdate(UpdateProfileRpcRequest(surname.text.toString(), name.text.toString(), nickname.text.toString()), true) }
        addPhoto.setOnClickListener { launchPicker() }
        avatar.setOnClickListener { launchPicker() }
        btnChangePassword.setOnClickListener { ChangePasswordActivity.start(this@ProfileEditActivity) }
        // Both the email screen and the password screen use requestCode 100, which
        // onActivityResult does not handle itself.
        btnAddEmail.setOnClickListener { AddEmailActivity.startForResult(this@ProfileEditActivity, requestCode) }
        btnCreatePassword.setOnClickListener { CreatePasswordActivity.start(this@ProfileEditActivity, requestCode) }
        name.addTextChangedListener(textWatcher)
        // Names cap at 20 characters and the nickname at 25, each after the character filter listed
        // first.
        name.filters = arrayOf<InputFilter>(Utility.nameInputFilter, InputFilter.LengthFilter(20))
        surname.addTextChangedListener(textWatcher)
        surname.filters = arrayOf<InputFilter>(Utility.nameInputFilter, InputFilter.LengthFilter(20))
        nickname.addTextChangedListener(textWatcher)
        nickname.filters = arrayOf<InputFilter>(Utility.nicknameInputFilter, InputFilter.LengthFilter(25))
        email.setOnClickListener {  }
        backBtn.setOnTouchListener(PressEffectListener(backBtn, PressEffectListener.Type.BUTTON_SOLID))
        backBtn.setOnClickListener { onBackPressed() }
    }

    private fun sendUpdate(request: UpdateProfileRpcRequest, isFinish: Boolean) {
        ApiManager.subscribe(RpcRequestFactory.create(request), object : ApiManager.SimpleCallback<UpdateProfileRpcResponse>() {
            override fun onNext(rpcResponse: UpdateProfileRpcResponse) {
                val newUser = rpcResponse.getNewUser()
                // A response without a user is treated like a network failure, and the stored
                // profile is left as it was.
                if (newUser == null) {
                    Timber.e("Unable to initGame profile")
                    hideLoading()
                    MessageUtils.showMessage(getString(R.string.msg_network_error))
                    return
                }
                // On success the response is persisted first, then the in-memory signed-in user is
                // replaced, so other screens that read Profile.loggedInUser see the new values.
                Utility.saveUpdatedProfile(this@ProfileEditActivity, rpcResponse)
                Profile.loggedInUser = Profile(newUser)
                MessageUtils.showMessage(AppUtils.getString(R.string.msg_profile_updated))
                if (isFinish) {
                    finish()
                }
            }

            override fun onError(e: Throwable) {
                Timber.e("Unable to initGame profile")
                hideLoading()
                MessageUtils.showMessage(AppUtils.getString(R.string.msg_network_error))
            }

            override fun onSubscribe(disposable: Disposable) {
                // The subscription is handed to addDisposable from the base class rather than kept
                // here.
                addDisposable(disposable)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled here. Results for 100 from the email and password screens
        // stop at super.
        if (requestCode == 0) {
            // A failed decode counts as no data, so the temporary-file fallback at ImageUtils.currentPhotoPath still
            // gets a chance.
            var imageBitmap = if (data == null) null else {
                try {
                    ImageUtils.getBitmapFromActivityResult(this, requestCode, resultCode, data)
                } catch (ignore: Exception) {
                    null
                }
            }

            if (imageBitmap == null) {
                // fall back to the temporary image file
                val tempFile = File(ImageUtils.currentPhotoPath)
                if (tempFile.exists()) {
                    imageBitmap = BitmapFactory.decodeFile(tempFile.path)
                }
            }

            if (imageBitmap != null) {
                avatar.setImageBitmap(imageBitmap)
                uploadAvatar(imageBitmap)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var isGranted = true
        // An empty grantResults leaves isGranted true, so the refusal message shows only when some permission
        // was actually refused.
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGranted = false
            }
        }
        if (!isGranted) {
            MessageUtils.showMessage(getString(R.string.msg_permissions_refused))
        }
    }

    fun launchPicker() {
        // ImageOnly limits the system picker to images. The chosen uri arrives in the callback
        // registered in onCreate, or null if the user cancels.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    companion object {

        private val logTag = AppUtils.getTag(ProfileEditActivity::class.java)

        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileEditActivity::class.java))
        }

    }
}
