/*
 * Shows one pinned chat message in two states: a collapsed summary row, and an expanded list that
 * renders the full message over a backdrop. setPinnedMessage must run first, because it stores the
 * fragment, role, screen name and message type, and then builds the adapter and click listeners
 * through setWidgets before filling the summary row. Tapping the summary row calls expand, which
 * sends an analytics event and animates the expanded views in. Tapping the backdrop or the list
 * calls collapse, which animates them back out. The collapsed flag is written by both methods and
 * lets a backdrop tap be ignored when the view is already collapsed.
 */
package com.galvibex.android.app.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView

import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.ChatMessageAdapter
import com.galvibex.android.app.util.Analytics
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.helper.listener.ItemClickListener
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.model.chat.message.BaseMessage
import com.galvibex.android.app.ui.fragment.ChatFragment

class PinnedMessageView : LinearLayout {

    private var parent: ChatFragment? = null
    private var adapter: ChatMessageAdapter? = null
    /**
     * True after construction and after collapse, false after expand; only the backdrop click
     * listener reads it.
     */
    private var collapsed: Boolean = false
    private var userType: String? = null
    private var screenName: ScreenName? = null
    private var messageType: String? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        collapsed = true

        LayoutInflater.from(context).inflate(R.layout.view_pinned_message, this, true)
    }

    private fun setWidgets() {

        // Plain clicks do nothing, and a long press forwards null to the parent fragment.
        // screenName!! relies on setPinnedMessage having stored the screen name before calling
        // this method.
        adapter = ChatMessageAdapter(context!!, object : ItemClickListener<BaseMessage> {
            override fun onItemClick(item: BaseMessage, position: Int) {}

            override fun onItemLongClick(item: BaseMessage, position: Int) {
                parent?.onPinnedMessageLongClick(null)
            }
        }, 0, this.screenName!!, false, null, null)

        findViewById<RecyclerView>(R.id.list)!!.adapter = adapter
        findViewById<RecyclerView>(R.id.list)!!.layoutManager = LinearLayoutManager(context)

        findViewById<LinearLayout>(R.id.layoutCollapsed)!!.setOnClickListener {
            expand()
        }

        findViewById<RecyclerView>(R.id.list)!!.setOnClickListener {
            collapse()
        }

        findViewById<View>(R.id.backgroundExpand)!!.setOnClickListener {
            if (!collapsed) {
                collapse()
            }
        }
    }

    /**
     * Three 200 ms animations start together: the backdrop fades out, the list slides up and
     * fades, and the summary row fades in. The backdrop and list are hidden only when their
     * animations end, so they stay drawn while animating, but the flag flips at once.
     */
    private fun collapse() {

        val fadeOut = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out)
        fadeOut.duration = 200
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // Swaps the expanded backdrop for the collapsed one only after the fade finishes.
            override fun onAnimationEnd(animation: Animation?) {
                (findViewById<View>(R.id.backgroundExpand)!!).visibility = View.GONE
                (findViewById<View>(R.id.backgroundCollapsed)!!).visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        (findViewById<View>(R.id.backgroundExpand)!!).startAnimation(fadeOut)

        val slideUp = AnimationUtils.loadAnimation(context, R.anim.anim_slide_up_and_fade_out)
        slideUp.duration = 200
        slideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                (findViewById<RecyclerView>(R.id.list)!!).visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        (findViewById<RecyclerView>(R.id.list)!!).startAnimation(slideUp)

        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in)
        fadeIn.duration = 200
        (findViewById<LinearLayout>(R.id.layoutCollapsed)!!).startAnimation(fadeIn)

        collapsed = true
    }

    private fun expand() {

        // Maps the role to an analytics label. For example, a userType equal to Group.TYPE_OWNER
        // gives "owner", while null or any unmatched value gives "member".
        val type: String
        type = when {
            userType == Group.TYPE_ADMIN -> "admin"
            userType == Group.TYPE_OWNER -> "owner"
            else -> "member"
        }

        // screenName!! requires setPinnedMessage to have run first.
        Analytics.trackPinnedExpand(type, screenName!!.screenSpec2, messageType)

        (findViewById<View>(R.id.backgroundExpand)!!).visibility = View.VISIBLE
        (findViewById<View>(R.id.backgroundCollapsed)!!).visibility = View.GONE
        (findViewById<RecyclerView>(R.id.list)!!).visibility = View.VISIBLE

        // The views were made visible just above, so these animations play on views that are
        // already shown; the summary row fades out but keeps its visibility.
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_fade_in)
        anim.duration = 200
        (findViewById<View>(R.id.backgroundExpand)!!).startAnimation(anim)

        val anim2 = AnimationUtils.loadAnimation(context, R.anim.anim_fade_out)
        anim2.duration = 200
        (findViewById<LinearLayout>(R.id.layoutCollapsed)!!).startAnimation(anim2)

        val animSlide = AnimationUtils.loadAnimation(context, R.anim.anim_slide_down_and_fade_in)
        animSlide.duration = 200
        (findViewById<RecyclerView>(R.id.list)!!).startAnimation(animSlide)

        collapsed = false
    }

    /**
     * Stores the context values before setWidgets, because the adapter constructor reads
     * screenName.
     */
    fun setPinnedMessage(message: BaseMessage, parent: ChatFragment, userType: String?, screenName: ScreenName) {
        this.parent = parent
        this.userType = userType
        this.screenName = screenName
        this.messageType = message.getMessageTypeName()

        setWidgets()

        // A one-item list makes the expanded list show exactly the pinned message.
        val items = ArrayList<BaseMessage>()
        items.add(message)
        adapter!!.setItems(items)

        findViewById<TextView>(R.id.typeCollapsed)!!.text = message.getPinnedMessageTitle()
        // message.user!! requires the message to carry a user, which the avatar and name both use.
        ImageLoader.load(findViewById<BezelImageView>(R.id.avatarCollapsed), message.user!!.imageUrl, R.drawable.ic_avatar_placeholder)
        findViewById<TextView>(R.id.userNameCollapsed)!!.text = "${message.user!!.firstName} ${message.user!!.lastName}"
        findViewById<TextView>(R.id.messageCollapsed)!!.text = message.getMessageText()

        val image = message.getImage()
        // TextUtils.isEmpty treats null and "" alike, so both hide the thumbnail instead of
        // loading a placeholder.
        if (TextUtils.isEmpty(image)) {
            (findViewById<BezelImageView>(R.id.imageCollapsed)!!).visibility = View.GONE
        } else {
            (findViewById<BezelImageView>(R.id.imageCollapsed)!!).visibility = View.VISIBLE
            ImageLoader.load(findViewById<BezelImageView>(R.id.imageCollapsed), image, R.drawable.ic_game_placeholder)
        }

    }
}
