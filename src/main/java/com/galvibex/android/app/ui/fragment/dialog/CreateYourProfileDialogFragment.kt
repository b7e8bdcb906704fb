/*
 * Shows a dialog where the user edits a nickname and chooses an avatar, then sends both to the
 * server through updateProfile. onCreateView builds a horizontal avatar list from a picker
 * placeholder, the user's current photo and the covers passed to newInstance. Taps come back
 * through avatarSelected, and a photo picked from the device is appended to the same list. avatars
 * is the shared state: each change resets isPhotoPicked flags and rebuilds the adapter's items
 * from it. A successful update replaces Profile.loggedInUser, notifies the callback and closes the
 * dialog.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ViewTypeAdapter
import com.galvibex.android.app.adapter.viewholder.common.AvatarViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.UpdateProfileRpcRequest
import com.galvibex.android.app.client.rpc.response.UpdateProfileRpcResponse
import com.galvibex.android.app.databinding.FragmentDialogCreateYourProfileBinding
import com.galvibex.android.app.model.Avatar
import com.galvibex.android.app.model.NewProfile
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.base.NetworkActivity
import com.galvibex.android.app.ui.fragment.base.NetworkDialogFragment
import com.galvibex.android.core.utils.ImageUtils
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.view.touch_listener.PressEffectListener
import java.io.IOException

class CreateYourProfileDialogFragment : NetworkDialogFragment(), AvatarViewType.Callback {

    lateinit var binding: FragmentDialogCreateYourProfileBinding

    val adapter: ViewTypeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ViewTypeAdapter()
    }

    private var callback: Callback? = null
    /**
     * Stays null until the user taps a non-placeholder avatar or picks a photo, so the current
     * photo that starts out marked picked is not assigned here.
     */
    var selectedAvatar: Avatar? = null
    /**
     * Filled only by newInstance, and copied into avatars by onCreateView.
     */
    private var covers = ArrayList<Avatar>()
    /**
     * Read once when the fragment is constructed, so a later change to Profile.loggedInUser is not
     * seen here.
     */
    val loggedInUser = Profile.loggedInUser
    private val avatars = ArrayList<Avatar>()
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    interface Callback {
        fun updated()
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Reads the input field rather than s. An empty nickname hides the label and disables
        // save, and any text shows the label and restores the default button state.
        override fun afterTextChanged(s: Editable) {
            val empty = TextUtils.isEmpty(binding.nicknameInput.text.toString())
            if (empty) {
                binding.nicknameLabel.visibility = View.INVISIBLE
                binding.saveButton.changeState(ButtonView.State.DISABLED)
            } else {
                binding.nicknameLabel.visibility = View.VISIBLE
                binding.saveButton.changeState(ButtonView.State.DEFAULT)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogCreateYourProfileBinding.inflate(LayoutInflater.from(context))
        binding.saveButton.setOnClickListener(CreateYourProfileClickListener(this, 0))
        binding.closeButton.apply {
            setOnTouchListener(PressEffectListener(this, PressEffectListener.Type.BUTTON_SOLID))
            setOnClickListener(CreateYourProfileClickListener(this@CreateYourProfileDialogFragment, 1))
        }

        with(binding.avatarList) {

            val layoutManager = LinearLayoutManager(this@CreateYourProfileDialogFragment.context, LinearLayoutManager.HORIZONTAL, false)
            setLayoutManager(layoutManager)
            adapter = this@CreateYourProfileDialogFragment.adapter
        }

        // Attached before setText below, so prefilling the logged-in user's nickname already runs
        // the watcher and enables the save button.
        binding.nicknameInput.addTextChangedListener(textWatcher)

        loggedInUser?.let {
            binding.nicknameInput.setText(it.nickName)
            ImageUtils.loadImage(requireContext(), binding.avatarView, it.photo, R.drawable.ic_avatar_placeholder)
        }

        // Cleared first because onCreateView can run again on the same fragment instance, which
        // would otherwise duplicate entries. For a user with a photo and three covers the list has
        // five items: placeholder, current photo (marked picked), then the three covers.
        avatars.clear()
        //add placeholder avatar 
        val avatar = Avatar(0, true)
        avatars.add(avatar)

        loggedInUser?.photo?.let {
            val currentAvatar = Avatar(it)
            currentAvatar.isPhotoPicked = true
            avatars.add(currentAvatar)
        }

        for (cover in covers) {
            avatars.add(cover)
        }

        val list = ArrayList<AvatarViewType>()
        avatars.forEach { list.add(AvatarViewType(it, this)) }
        adapter.replace(list)

        // A null uri means nothing was chosen and changes nothing. A decoded image is appended as
        // the only marked avatar. On IOException the list and selection stay as they were.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(requireContext().contentResolver, uri)
                    val newAvatar = Avatar(bitmap, uri)
                    selectedAvatar = newAvatar
                    avatars.forEach { it.isPhotoPicked = false }
                    newAvatar.isPhotoPicked = true
                    avatars.add(newAvatar)

                    binding.avatarView.setImageBitmap(bitmap)
                    val pickedList = ArrayList<AvatarViewType>()
                    avatars.forEach { pickedList.add(AvatarViewType(it, this)) }
                    adapter.replace(pickedList)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        return binding.root
    }

    /**
     * The placeholder only opens the picker and leaves selectedAvatar unchanged. Other avatars are
     * matched by bitmap when they have one, otherwise by URL, where a null URL never matches. The
     * list is rebuilt in every case so the adapter shows the new marks.
     */
    override fun avatarSelected(avatar: Avatar) {
        if (avatar.isPlaceholder) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            selectedAvatar = avatar
            if (avatar.image != null) {
                avatars.forEach { it.isPhotoPicked = it.image == avatar.image }
                binding.avatarView.setImageBitmap(avatar.image)
            } else {
                avatars.forEach { it.isPhotoPicked = it.photoUrl != null && it.photoUrl == avatar.photoUrl }
                ImageUtils.loadImage(requireContext(), binding.avatarView, avatar.photoUrl, R.drawable.ic_avatar_placeholder)
            }
        }
        val list = ArrayList<AvatarViewType>()
        avatars.forEach { list.add(AvatarViewType(it, this)) }
        adapter.replace(list)
    }

    /**
     * Returns without a request when the fragment has no activity. A null avatar sends null for
     * both photo fields. On success the response user becomes Profile.loggedInUser, the callback
     * fires and the dialog closes, while an error only shows a network message and leaves the
     * dialog open.
     */
    fun updateProfile(nickName: String, avatar: Avatar?) {
        val activity: NetworkActivity = activity as NetworkActivity? ?: return
        val request = UpdateProfileRpcRequest(nickName, null, null, avatar?.photoUrl, avatar?.base64)
        ApiManager.makeApiCall(activity.apiService.updateProfile(request), object : ApiManager.SimpleCallback<UpdateProfileRpcResponse>() {
            override fun onError(throwable: Throwable) {
                MessageUtils.showMessage(Utility.getString(R.string.msg_network_error))
            }

            override fun onNext(response: UpdateProfileRpcResponse) {
                val user = Profile(response.getNewUser()!!)
                Profile.loggedInUser = user
                callback?.updated()
                dismissAllowingStateLoss()
            }
        })
    }

    companion object {
        val TAG: String = "CreateYourProfileDialogFragment"

        /**
         * Covers and callback are set as plain fields, so they must be passed here before the
         * dialog is shown for onCreateView to list the covers.
         */
        fun newInstance(covers: ArrayList<Avatar>, callback: Callback): CreateYourProfileDialogFragment {
            val dialogFragment = CreateYourProfileDialogFragment()
            dialogFragment.covers = covers
            dialogFragment.callback = callback

            return dialogFragment
        }
    }
}
