/*
 * Shows at most one of three social prompts: friends who are easy to beat, friends who recently
 * beat you, and friends who recently played. The init block inflates the layout and hides all
 * three sections. When a show method is asked to show and gets a non-empty list, it makes its own
 * section visible and hides the other two, so the last such call decides what is on screen. Each
 * section fills one or two avatars and a caption from the first two profiles. A call that declines
 * to show hides only its own section.
 */
package com.galvibex.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.R
import com.galvibex.android.app.model.NewProfile

class SuggestedGameTagsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starting with every section hidden means nothing appears until a show method is called with
     * data.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_suggested_game_tags, this, true)
        AppUtils.hideViews(findViewById<FrameLayout>(R.id.layoutEasyToBeat),
                findViewById<FrameLayout>(R.id.layoutFriendsRecentlyBeatYou),
                findViewById<LinearLayout>(R.id.layoutFriendsRecentlyPlayed))
    }

    /**
     * With one profile, the caption is that friend's first name plus the easy-to-beat text, and
     * the second avatar is gone. With two or more, say 3 profiles and socialCount 5, both avatars
     * load and the caption becomes "5" plus the separate string text_easy_to_beat. socialCount is
     * used as given and is not checked against the list size.
     */
    fun showEasyToBeat(show: Boolean, socialCount: Int, socialConnections: List<NewProfile>) {
        if (show && !socialConnections.isEmpty()) {
            findViewById<FrameLayout>(R.id.layoutEasyToBeat)!!.visibility = View.VISIBLE
            // Hiding the other two sections keeps only one prompt visible at a time.
            AppUtils.hideViews(findViewById<FrameLayout>(R.id.layoutFriendsRecentlyBeatYou),
                    findViewById<LinearLayout>(R.id.layoutFriendsRecentlyPlayed))
            if (socialConnections.size > 0) {
                ImageLoader.load(findViewById<BezelImageView>(R.id.easyToBeatAvatar1)!!, socialConnections[0].photo, R.drawable.ic_avatar_placeholder)
                findViewById<TextView>(R.id.textEasyToBeat)!!.text = socialConnections[0].firstName + " " + context.getString(R.string.text_is_easy_to_beat)
            }
            // This runs after the single-name caption was set, so with two or more profiles the
            // count caption replaces it.
            if (socialConnections.size > 1) {
                findViewById<BezelImageView>(R.id.easyToBeatAvatar2)!!.visibility = View.VISIBLE
                ImageLoader.load(findViewById<BezelImageView>(R.id.easyToBeatAvatar2)!!, socialConnections[1].photo, R.drawable.ic_avatar_placeholder)
                findViewById<TextView>(R.id.textEasyToBeat)!!.text = (socialCount.toString() + " " + context.getString(R.string.text_easy_to_beat))
            } else
                findViewById<BezelImageView>(R.id.easyToBeatAvatar2)!!.visibility = View.GONE
        } else
            findViewById<FrameLayout>(R.id.layoutEasyToBeat)!!.visibility = View.GONE
    }

    /**
     * Same flow as showEasyToBeat, but the count caption reuses text_recently_beat_you, the string
     * in the single-name caption. One profile gives the name followed by that text, and two
     * profiles with socialCount 4 give "4" followed by the same text.
     */
    fun showFriendsRecentlyBeatYou(show: Boolean, socialCount: Int, socialConnections: List<NewProfile>) {
        if (show && !socialConnections.isEmpty()) {
            findViewById<FrameLayout>(R.id.layoutFriendsRecentlyBeatYou)!!.visibility = View.VISIBLE
            AppUtils.hideViews(findViewById<FrameLayout>(R.id.layoutEasyToBeat),
                    findViewById<LinearLayout>(R.id.layoutFriendsRecentlyPlayed))
            if (socialConnections.size > 0) {
                ImageLoader.load(findViewById<BezelImageView>(R.id.recentlyBeatYouAvatar1)!!, socialConnections[0].photo, R.drawable.ic_avatar_placeholder)
                findViewById<TextView>(R.id.textRecentlyBeatYou)!!.text = socialConnections[0].firstName + " " + context.getString(R.string.text_recently_beat_you)
            }
            if (socialConnections.size > 1) {
                findViewById<BezelImageView>(R.id.recentlyBeatYouAvatar2)!!.visibility = View.VISIBLE
                ImageLoader.load(findViewById<BezelImageView>(R.id.recentlyBeatYouAvatar2)!!, socialConnections[1].photo, R.drawable.ic_avatar_placeholder)
                findViewById<TextView>(R.id.textRecentlyBeatYou)!!.text = (socialCount.toString() + " " + context.getString(R.string.text_recently_beat_you))
            } else
                findViewById<BezelImageView>(R.id.recentlyBeatYouAvatar2)!!.visibility = View.GONE
        } else
            findViewById<FrameLayout>(R.id.layoutFriendsRecentlyBeatYou)!!.visibility = View.GONE

    }

    /**
     * Same flow for the recently played section, whose container is a LinearLayout rather than a
     * FrameLayout; both captions use text_recently_played_small.
     */
    fun showFriendsRecentlyPlayed(show: Boolean, socialCount: Int, socialConnections: List<NewProfile>) {
        if (show && !socialConnections.isEmpty()) {
            findViewById<LinearLayout>(R.id.layoutFriendsRecentlyPlayed)!!.visibility = View.VISIBLE
            AppUtils.hideViews(findViewById<FrameLayout>(R.id.layoutEasyToBeat),
                    findViewById<FrameLayout> (R.id.layoutFriendsRecentlyBeatYou))
            if (socialConnections.size > 0) {
                ImageLoader.load(findViewById<BezelImageView>(R.id.recentlyPlayedAvatar1)!!, socialConnections[0].photo, R.drawable.ic_avatar_placeholder)
                findViewById<TextView>(R.id.textRecentlyPlayed)!!.text = socialConnections[0].firstName + " " + context.getString(R.string.text_recently_played_small)
            }
            if (socialConnections.size > 1) {
                findViewById<BezelImageView>(R.id.recentlyPlayedAvatar2)!!.visibility = View.VISIBLE
                ImageLoader.load(findViewById<BezelImageView>(R.id.recentlyPlayedAvatar2)!!, socialConnections[1].photo, R.drawable.ic_avatar_placeholder)
                findViewById<TextView>(R.id.textRecentlyPlayed)!!.text = (socialCount.toString() + " " + context.getString(R.string.text_recently_played_small))
            } else
                findViewById<BezelImageView>(R.id.recentlyPlayedAvatar2)!!.visibility = View.GONE
        } else
            findViewById<LinearLayout>(R.id.layoutFriendsRecentlyPlayed)!!.visibility = View.GONE

    }
}
