/*
 * Lets the user edit a group's name, description and picture, sends the change to the server and
 * stores the updated group locally. onCreate sets up the views, reads the Group from the launching
 * intent, attaches the listeners and fills in the fields. Typing in the fields or picking an image
 * turns the save button on. Saving sends the current photoKey, the trimmed texts and the group's
 * existing messagesAllowed flag. On success the in-memory group is patched and written to the
 * database on an IO coroutine, and the activity finishes with RESULT_OK.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.UpdateGroupRequest
import com.galvibex.android.app.client.rpc.response.UpdateGroupResponse
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.task.BitmapLoadTask
import com.galvibex.android.app.ui.activity.base.BaseActivity2
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.BezelImageView
import com.galvibex.android.app.view.CheckableEditText
import com.galvibex.android.app.view.PrivateGroupImageView
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class EditGroupActivity : BaseActivity2() {

    /**
     * Holds the coroutine that saves the updated group to the database; it is assigned only after
     * the server accepts the update.
     */
    private var job: Job? = null

    /**
     * Set only by loadImage, when a picked image has to be loaded from its Uri instead of a file
     * path.
     */
    private var imageTask: BitmapLoadTask? = null
    /**
     * Image data for the newly picked picture; it stays null until an image is picked, and
     * onResponse replaces the group's imageUrl only when it is non-null.
     */
    private var photoKey: String? = null
    /**
     * Path of the picked picture, either the camera file or a path resolved from the returned Uri;
     * an empty result falls back to the asynchronous Uri load.
     */
    private var imagePath: String? = null

    /**
     * Assigned in onCreate from the intent extra; every other method reads it, so it must be set
     * before the listeners or the menu use it.
     */
    lateinit var group: Group

    lateinit var saveBtn: View
    lateinit var saveText: TextView
    lateinit var progressNext: View

    override fun getLayoutId() = R.layout.activity_edit_group

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarLayout(R.layout.ab_custom_sign_up)

        // initViews must run before setupListeners, because the click handler and the text watcher
        // both use saveBtn, saveText and progressNext.
        initViews()

        // retrieving group object
        group = intent.getParcelableExtra<Group>(Group.EXTRA_GROUP)!!

        // setup onclick listeners
        setupListeners()

        // load data
        populateViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit, menu)

        // The edit item is hidden when the user has no membership or is the owner, so only
        // non-owner members see it.
        if (group.userMembership != null) {
            if (TextUtils.equals(group.userMembership!!.type, Group.TYPE_OWNER)) {
                AppUtils.setVisible(menu.findItem(R.id.action_edit), false)
            }
        } else {
            AppUtils.setVisible(menu.findItem(R.id.action_edit), false)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The edit item is consumed here with no action; every other item goes to the base
            // class.
            R.id.action_edit -> {
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 24024 is the request code both image listeners use when they launch the picker, so only
        // picker results are handled here.
        if (requestCode == 24024 && resultCode == Activity.RESULT_OK) {
            val privateGroupImageView = findViewById<PrivateGroupImageView>(R.id.privateGroupImage)!!
            privateGroupImageView.visibility = View.GONE

            val groupImageView = findViewById<BezelImageView>(R.id.groupImage)!!
            groupImageView.visibility = View.VISIBLE

            var imageUri: Uri? = null

            // if photo was just taken from camera
            if (data == null) {
                imagePath = AppUtils.getCameraImageFile().path
            } else {
                imageUri = data.data
                if (imageUri != null) {
                    imagePath = ImageLoader.getPathFromUri(imageUri)
                } else {
                    imagePath = AppUtils.getCameraImageFile().path
                }
            }

            // A resolved path is decoded right away and photoKey is computed synchronously. With
            // only a Uri, loadImage sets photoKey later. If there is neither, nothing more
            // happens.
            if (!TextUtils.isEmpty(imagePath)) {

                val groupImage = findViewById<BezelImageView>(R.id.groupImage)!!
                groupImage.setImageBitmap(ImageLoader.decodeBitmap(imagePath, 160))

                photoKey = ImageLoader.imageDataFromPath(imagePath)
                // Picking an image turns save on even if the name is unchanged; the next text edit
                // re-evaluates the button from the name alone.
                saveBtn.isEnabled = true
            } else if (imageUri != null) {
                // use the data Uri
                loadImage(imageUri)
            }
        }
    }

    private fun setupListeners() {
        // set filter for edit texts
        val nameContainer = findViewById<CheckableEditText>(R.id.nameContainer)!!
        // findLabelView tells the two fields apart by comparing the Editable's first LengthFilter
        // max with 30 and 160, so any change to these limits must be made there too.
        nameContainer.setFilters(InputFilter.LengthFilter(30))
        val descriptionContainer = findViewById<CheckableEditText>(R.id.descriptionContainer)!!
        descriptionContainer.setFilters(InputFilter.LengthFilter(160))

        // set listener for text change
        val inputName = findViewById<EditText>(R.id.inputName)!!
        // One watcher serves both fields; it picks which label to animate from the field's length
        // filter.
        inputName.addTextChangedListener(textWatcher)
        val inputDescription = findViewById<EditText>(R.id.inputDescription)!!
        inputDescription.addTextChangedListener(textWatcher)

        // save button click
        saveBtn.setOnClickListener {
            saveText.visibility = View.INVISIBLE
            progressNext.visibility = View.VISIBLE
            // The texts are trimmed of leading and trailing characters at or below space, which
            // covers whitespace and control characters.
            val name = findViewById<EditText>(R.id.inputName)!!.text.toString().trim { it <= ' ' }
            val description = findViewById<EditText>(R.id.inputDescription)!!.text.toString().trim { it <= ' ' }

            val isEnabled = group.messagesAllowed

            // messagesAllowed is not editable here; the group's current value is sent back
            // unchanged, and the call throws if it is null.
            sendGroupUpdate(photoKey, name, description, isEnabled!!)
        }

        // image add button
        val addGroupPhoto = findViewById<ImageView>(R.id.addGroupPhoto)!!
        // The add-photo button and the image itself both open the same picker under request code
        // 24024.
        addGroupPhoto.setOnClickListener { startActivityForResult(AppUtils.getPickImageIntent(), 24024) }

        // image button
        val groupImage = findViewById<BezelImageView>(R.id.groupImage)!!
        groupImage.setOnClickListener { startActivityForResult(AppUtils.getPickImageIntent(), 24024) }
    }

    private fun populateViews() {
        // A private chat with no image shows its members' photos instead of a single group image;
        // memberPhotos must then be non-null.
        if (group!!.isPrivateChat() && TextUtils.isEmpty(group!!.imageUrl)) {

            // show user images
            val privateGroupImageView = findViewById<PrivateGroupImageView>(R.id.privateGroupImage)!!
            privateGroupImageView.visibility = View.VISIBLE

            val groupImageView = findViewById<BezelImageView>(R.id.groupImage)!!
            groupImageView.visibility = View.GONE

            val privateGroupImage = findViewById<PrivateGroupImageView>(R.id.privateGroupImage)!!
            privateGroupImage.setData(group!!.memberPhotos!!)
        } else {
            // show group image
            val privateGroupImageView = findViewById<PrivateGroupImageView>(R.id.privateGroupImage)!!
            privateGroupImageView.visibility = View.GONE

            val groupImageView = findViewById<BezelImageView>(R.id.groupImage)!!
            groupImageView.visibility = View.VISIBLE

            val groupImage = findViewById<BezelImageView>(R.id.groupImage)!!
            ImageLoader.loadImage(this, groupImage, group!!.imageUrl, R.drawable.group_placeholder)
        }

        val inputName = findViewById<EditText>(R.id.inputName)!!
        // setText fires the text watcher, so a non-empty loaded name moves its label up and turns
        // save on as soon as the screen opens.
        inputName.setText(group!!.name)
        val inputDescription = findViewById<EditText>(R.id.inputDescription)!!
        inputDescription.setText(group!!.description)
    }

    /**
     * Responsible for enabling and disabling save button on text change
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // The label's tag marks whether it is raised: "" means up and null means resting. Typing
        // "a" into an empty field finds the tag null, plays the move-up animation and sets the tag
        // to "". Typing "ab" finds the tag set and plays nothing. Clearing the field resets the
        // tag to null and plays the move-back animation.
        override fun afterTextChanged(s: Editable) {
            val length = s.length
            val anim = if (length >= 1) R.animator.anim_label_move_up else R.animator.anim_label_move_back

            val label = findLabelView(s)
            if (label != null) {
                if (length == 0) {
                    label.tag = null
                }

                if (label.tag == null) {
                    AppUtils.startAnimator(label, anim)
                    label.tag = if (length >= 1) "" else null
                }
            }

            val inputName = findViewById<EditText>(R.id.inputName)!!
            val checkText = inputName.text.toString().trim { it <= ' ' }
            // Only a non-blank name turns save on; the description has no effect on the button.
            saveBtn.isEnabled = !TextUtils.isEmpty(checkText)
        }
    }

    private fun sendGroupUpdate(photoKey: String?, name: String?, description: String?, messagesAllowed: Boolean) {
        // The subscription is registered through addDisposable. The callbacks patch the local
        // group only after the server replies.
        ApiClient.subscribe(apiService.updateGroup(UpdateGroupRequest(
                group!!.groupId!!, photoKey, name, description, messagesAllowed)), object : ApiClient.ResponseCallback<UpdateGroupResponse>() {
            override fun onSubscribe(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onResponse(response: UpdateGroupResponse) {
                Timber.d("update notification successfully")

                // pack new data into the group
                if (name != null) {
                    group!!.name = name
                }

                if (description != null) {
                    group!!.description = description
                }

                group!!.messagesAllowed = messagesAllowed

                // When a new photo was sent, the old URL's cached image is invalidated before it
                // is replaced by the URL in the response, whose result must be non-null.
                if (photoKey != null) {
                    // The old picture is dropped from the image cache.
                    group!!.imageUrl?.let { AppController.getPicasso(this@EditGroupActivity).invalidate(it) }

                    group!!.imageUrl = response.result!!.imageUrl
                }

                // The database write runs on the IO dispatcher, then switches to Main because
                // setResult and finish must run on the UI thread.
                job = CoroutineScope(Dispatchers.IO).launch {
                    // update group into database
                    database.tierDao.save(Utility.updateGroup(group))
                    withContext(Dispatchers.Main) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }

            // The button goes back from the spinner to its text and stays enabled, so the user can
            // retry.
            override fun onError(t: Throwable) {
                Timber.e("Unable to update notification")
                Toaster.show(Utility.getString(R.string.msg_network_error))
                progressNext.visibility = View.GONE
                saveText.visibility = View.VISIBLE
            }
        })
    }

    private fun initViews() {
        saveBtn = findViewById<View>(R.id.btn_next)!!
        // Save starts disabled; it is enabled by the text watcher or by a picked image.
        saveBtn.isEnabled = false

        saveText = findViewById<TextView>(R.id.text_next)!!
        progressNext = findViewById<View>(R.id.progress_next)!!

        saveText.setText(R.string.text_save)
        setActionBarColor(AppUtils.getColor(R.color.grey_dark))
        setBackIcon(R.drawable.ic_ab_back_dark)
    }

    private fun findLabelView(s: Editable): TextView? {
        // Expects the Editable's first filter to be a LengthFilter; any other max returns null and
        // no label is animated.
        return if ((s.filters[0] as InputFilter.LengthFilter).max == 30) {
            findViewById<View>(R.id.labelName)!! as TextView
        } else if ((s.filters[0] as InputFilter.LengthFilter).max == 160) {
            findViewById<View>(R.id.labelDescription)!! as TextView
        } else {
            null
        }
    }

    private fun loadImage(uri: Uri) {
        // The bitmap loads asynchronously at size 160. On success it shows the image, derives
        // photoKey from the Uri and turns save on. On failure it only logs, so photoKey keeps its
        // previous value.
        imageTask = BitmapLoadTask(this, uri, 160)
        imageTask!!.setListener(object : BitmapLoadTask.BitmapLoadListener {
            override fun onBitmapLoaded(bitmap: Bitmap) {
                Timber.d("Image retrieved successfully")

                val groupImage = findViewById<BezelImageView>(R.id.groupImage)!!
                groupImage.setImageBitmap(bitmap)

                photoKey = ImageLoader.imageDataFromUri(uri)

                saveBtn.isEnabled = true
            }

            override fun onLoadFailed() {
                Timber.e("Unable to obtain image")
            }
        })
        imageTask!!.execute()
    }

    companion object Launcher {

        @JvmStatic
        fun start(activity: Activity, group: Group, requestCode: Int) {
            val intent = Intent(activity, EditGroupActivity::class.java)
            intent.putExtra(Group.EXTRA_GROUP, group)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
