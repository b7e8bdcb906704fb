/*
 * A bottom sheet that lets the logged-in user edit first name, surname and nickname and replace
 * the profile photo, sending both kinds of change through EditProfileViewModel with one shared
 * callback. onViewCreated attaches a watcher and then fills the fields from Profile.loggedInUser,
 * so Save starts disabled and is enabled only while some field differs from the stored profile. A
 * photo comes either from the system photo picker, launched once ImageUtils reports the needed
 * permissions, or from onActivityResult with request code 0, which can fall back to the file at
 * ImageUtils.currentPhotoPath and apply its EXIF rotation. Each resulting bitmap is shown in the
 * avatar and uploaded. Any denied permission sends the user to the app's settings screen.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Constants
import com.galvibex.android.app.databinding.BottomSheetEditProfileBinding
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.viewModel.EditProfileViewModel

import java.io.File

class EditProfileBottomSheetFragment : BaseBottomSheetDialogFragment() {

    internal lateinit var viewModel: EditProfileViewModel
    internal lateinit var binding: BottomSheetEditProfileBinding
    private lateinit var pickMedia : ActivityResultLauncher<PickVisualMediaRequest>
    /**
     * Read once when the fragment is constructed; later code dereferences it with !!, so the sheet
     * expects a logged-in user and throws otherwise.
     */
    private val profile: Profile? = Profile.loggedInUser

    /**
     * Shared by the text save and the photo upload: a failure only shows the message and leaves
     * the sheet open, while success shows it and closes the sheet.
     */
    internal val callback: EditProfileViewModel.Callback = object : EditProfileViewModel.Callback {
        override fun failed(message: String) {
            MessageUtils.showMessage(message)
        }

        override fun success(message: String) {
            MessageUtils.showMessage(message)
            dismiss()
        }
    }

    /**
     * Attached to all three fields, so any edit re-evaluates the whole form, not just the field
     * that changed.
     */
    private val textChangedListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Save is enabled when at least one field differs from the stored value; for example,
            // changing the surname from "Lee" to "Li" with the other two unchanged gives DEFAULT,
            // and typing "Lee" back gives DISABLED again.
            binding.save.changeState(
                if (!TextUtils.equals(binding.name.text, profile!!.firstName)
                    || !TextUtils.equals(binding.surname.text, profile.lastName)
                    || !TextUtils.equals(binding.nickname.text, profile.nickName)
                ) ButtonView.State.DEFAULT else ButtonView.State.DISABLED
            )
            // Each label is made invisible rather than gone when its field is empty, so the layout
            // keeps its space.
            binding.nameLabel.visibility = if (TextUtils.isEmpty(binding.name.text)) View.INVISIBLE else View.VISIBLE
            binding.surnameLabel.visibility = if (TextUtils.isEmpty(binding.surname.text)) View.INVISIBLE else View.VISIBLE
            binding.nicknameLabel.visibility = if (TextUtils.isEmpty(binding.nickname.text)) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the custom bottom-sheet theme here, before onCreateDialog builds the dialog that
        // uses it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        configureDialog(dialog)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the view model lives with the sheet and is not shared with
        // the host activity.
        viewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)

        // Inflated without a parent and not attached; the fragment framework adds the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.bottom_sheet_edit_profile, null, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.save.setOnClickListener { performSave() }
        binding.addPhoto.setOnClickListener { openPicture() }
        binding.avatar.setOnClickListener { openPicture() }

        // The watchers are added before the fields are filled below, so those setText calls
        // already run the watcher and set the initial Save and label state.
        binding.name.addTextChangedListener(textChangedListener)
        // Names are capped at 20 characters and the nickname at 25, on top of the character
        // filters from Utility.
        binding.name.filters = arrayOf(Utility.nameInputFilter, InputFilter.LengthFilter(20))

        binding.surname.addTextChangedListener(textChangedListener)
        binding.surname.filters = arrayOf(Utility.nameInputFilter, InputFilter.LengthFilter(20))

        binding.nickname.addTextChangedListener(textChangedListener)
        binding.nickname.filters = arrayOf(Utility.nicknameInputFilter, InputFilter.LengthFilter(25))

        binding.userBalanceView.showCrossBtn(true, activity)

        // The photo is loaded only when it is non-empty; otherwise the avatar keeps whatever the
        // layout gives it.
        val photo = profile!!.photo
        if (photo != null && photo.isNotEmpty()) {
            AppController.getPicasso(AppController.getAppContext()).load(photo)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_avatar_placeholder)
                .into(binding.avatar)
        }

        binding.name.setText(profile.firstName)
        binding.surname.setText(profile.lastName)
        binding.nickname.setText(profile.nickName)

        binding.nameHeader.text = profile.getFullName()
        binding.nicknameHeader.text = "@" + profile.nickName
        // The email row is hidden entirely when the profile has no email, and filled otherwise.
        if (TextUtils.isEmpty(profile.email)) {
            binding.emailLayout.visibility = View.GONE
        } else {
            binding.emailLayout.visibility = View.VISIBLE
            binding.email.setText(profile.email)
        }

        // Registered in onViewCreated, so the launcher exists before any tap can reach
        // launchPickMedia; the contract delivers null when the picker is closed without a choice.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                // If the fragment has lost its activity, or the helper returns null, nothing is
                // uploaded.
                activity?.let { ImageUtils.handleSamplingAndRotationBitmap(it, uri) }
                    ?.let { uploadProfilePhoto(it) }
            }
        }
    }

    /**
     * Sends all three texts together, including unchanged ones; the please-wait message appears
     * first and the callback reports the outcome.
     */
    private fun performSave() {
        MessageUtils.showMessage(getString(R.string.msg_please_wait))
        viewModel.updateProfile(
            binding.name.text.toString(),
            binding.surname.text.toString(),
            binding.nickname.text.toString(),
            callback
        )
    }

    /**
     * When ImageUtils reports the permissions as not held, nothing launches here; the picker can
     * then open from onRequestPermissionsResult with request code 34.
     */
    internal fun openPicture() {
        if(ImageUtils.checkCameraAndStorageRequiredPermissionStates(
                requireActivity(),
                this
            )){
            launchPickMedia()
        }
    }

    private fun launchPickMedia(){
        try {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * The bitmap is shown at once, before the upload finishes, and is sent as the string produced
     * by ImageUtils.b64ImageString.
     */
    private fun uploadProfilePhoto(bitmap: Bitmap) {
        binding.avatar.setImageBitmap(bitmap)
        MessageUtils.showMessage(getString(R.string.msg_please_wait))
        viewModel.updateProfile(ImageUtils.b64ImageString(bitmap), callback)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: kotlin.Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result decides these two branches: a grant for request 34 opens the photo
        // picker, and a grant for request 35 opens the camera through ImageUtils.
        if (requestCode == 34 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchPickMedia()
        }
        if (requestCode == 35 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ImageUtils.chooseImageFromCamera(activity)
        }

        // Any denied entry, for any request code, opens this app's settings page; an empty result
        // array counts as all granted, so nothing opens.
        var allPermissionsAvailable = true
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allPermissionsAvailable = false
            }
        }

        if (!allPermissionsAvailable) {
            // Send the user to the app's system settings to grant the denied permissions
            val fragmentActivity = requireActivity()
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", fragmentActivity.packageName, null)
            // Started from the activity rather than this fragment, so the settings result goes to
            // the activity under Constants.APP_SETTINGS_REQUEST_CODE.
            fragmentActivity.startActivityForResult(intent, Constants.APP_SETTINGS_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 0 is handled; every other result is ignored here.
        if (requestCode == 0) {
            var bitmap: Bitmap? = null

            if (data != null) {
                try {
                    // First tries the image carried by the result intent; any exception is
                    // swallowed and the file fallback below is used instead.
                    bitmap = ImageUtils.getBitmapFromActivityResult(requireActivity(), requestCode, resultCode, data)
                } catch (ignored: Exception) {
                }
            }

            if (bitmap == null) {
                // A missing file leaves bitmap null, so nothing is shown or uploaded.
                val imgFile = File(ImageUtils.currentPhotoPath)
                if (imgFile.exists()) {
                    val imagePath = imgFile.path
                    bitmap = BitmapFactory.decodeFile(imagePath)
                    // A file that cannot be decoded ends handling here.
                    if (bitmap == null) return
                    try {
                        val ei = ExifInterface(imagePath)
                        val orientation: Int = ei.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED
                        )

                        // Only the three rotation values turn the bitmap; undefined, normal or
                        // flipped orientations leave it as decoded, and an EXIF read failure only
                        // logs and keeps the unrotated bitmap.
                        when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = ImageUtils.rotateImage(bitmap, 90f)
                            ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = ImageUtils.rotateImage(bitmap, 180f)
                            ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = ImageUtils.rotateImage(bitmap, 270f)
                        }
                    } catch (e: Exception) {
                        Log.d(ImageUtils.TAG, "Unable to rotate bitmap")
                    }
                }
            }

            if (bitmap != null) {
                binding.avatar.setImageBitmap(bitmap)
                uploadProfilePhoto(bitmap)
            }
        }
    }


    companion object {

        val TAG = EditProfileBottomSheetFragment::class.java.simpleName

        @JvmStatic
        private fun newInstance(): EditProfileBottomSheetFragment {
            val fragment = EditProfileBottomSheetFragment()
            // The background is made transparent only if the fragment already has a dialog at this
            // point; otherwise nothing changes.
            val dialog = fragment.dialog
            if (dialog != null) {
                val window = dialog.window
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            return fragment
        }

        /**
         * Show the bottom sheet fragment.
         * @param dismissCallback Called when the bottom sheet is dismissed.
         */
        fun show(activity: FragmentActivity?, dismissCallback: BaseBottomSheetDialogFragment.DismissCallback) {
            val bottomSheetDialogFragment = newInstance()
            // The dismiss callback is set before showing, so it is in place for any dismissal; a
            // null activity shows nothing.
            bottomSheetDialogFragment.dismissCallback = dismissCallback
            if (activity != null) {
                val fragmentManager = activity.supportFragmentManager
                bottomSheetDialogFragment.show(fragmentManager, bottomSheetDialogFragment.tag)
            }
        }
    }
}
