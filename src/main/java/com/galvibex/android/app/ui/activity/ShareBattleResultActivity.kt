/*
 * Lets the logged-in user post a battle result to their profile, with a comment they can edit. A
 * caller opens it through the companion's start method, which passes the battle and an optional
 * comment as intent extras. onCreate reads those extras into the fields, hooks up the share
 * button, and then fills the user header, the text box and the two battle cards. Tapping share
 * sends a shareBattle request with the trimmed text. On success the screen hides the loader, sets
 * a result code and finishes, so the caller's onActivityResult receives it; on failure it hides
 * the loader, shows a network-error toast and stays open for another try.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.ShareBattleRequest
import com.galvibex.android.app.client.rpc.response.ShareBattleResponse
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.base.BaseActivity2
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.BattleCardBinder
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.view.BezelImageView
import com.galvibex.android.app.view.LoadingView
import timber.log.Timber

class ShareBattleResultActivity : BaseActivity2() {

    /**
     * Stays null until onCreate reads it; bindBattleViews and postToFeed dereference it with !!,
     * so the battle extra has to be present.
     */
    private var battle: NewBattle? = null
    private var comment: String? = null

    override fun getLayoutResId() = R.layout.activity_share_battle_result

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The nullable cast lets a missing extra become null instead of causing a cast exception
        // at this line.
        battle = intent.getSerializableExtra(battleExtraKey) as NewBattle?
        comment = intent.getStringExtra(commentExtraKey) ?: ""

        setupShareButton()
        setupViews()
    }

    private fun setupShareButton() {
        findViewById<TextView>(R.id.shareBtn)!!.setOnClickListener {
            postToFeed()
        }
    }

    private fun setupViews() {
        setTitle(R.string.text_share_on_GAMEE)
        setActionBarLayout(R.layout.ab_custom_view_black)
        setActionBarSubtitle(getString(R.string.text_public_post_on_your_profile))

        // The header shows the logged-in user's avatar, level badge and name, and every access
        // uses !! on Profile.loggedInUser.
        ImageLoader.loadImage(this, findViewById<BezelImageView>(R.id.avatar), Profile.loggedInUser!!.getPhoto(), R.drawable.ic_avatar_placeholder)
        findViewById<ImageView>(R.id.badge)!!.setImageDrawable(
                AppUtils.getLevelBadge(this, Profile.loggedInUser!!.getLevel())
        )
        findViewById<TextView>(R.id.name)!!.setText(Profile.loggedInUser!!.getFirstNameWithLastNameOneChar())

        // Focus is given to the text box and it is prefilled with the comment as editable text;
        // the selection then puts the cursor after that text, so a comment of "GG" places it at
        // index 2.
        findViewById<EditText>(R.id.textToShare)!!.requestFocus()
        findViewById<EditText>(R.id.textToShare)!!.setText(comment, TextView.BufferType.EDITABLE)
        (findViewById<EditText>(R.id.textToShare)!!).setSelection(comment!!.length)

        bindBattleViews()
    }

    private fun bindBattleViews() {
        // The title card takes the battle name, rank, beaten-user count, a null fourth argument
        // and the user's score.
        BattleCardBinder.bindResultTitle(this, findViewById<FrameLayout>(R.id.textLayout),
                battle!!.name,
                battle!!.myRank,
                battle!!.beatenUsersCount,
                null,
                battle!!.myScore)

        // The image card takes the cover, name, game image, rank, coins, user count and the
        // logged-in user's photo.
        BattleCardBinder.bindBattleResult(this, findViewById<FrameLayout>(R.id.imageLayout),
                battle!!.getCoverImage(),
                battle!!.name,
                battle!!.game.image,
                battle!!.myRank,
                battle!!.coinsCount,
                battle!!.usersCount,
                Profile.loggedInUser!!.getPhoto())
    }

    private fun postToFeed() {
        findViewById<LoadingView>(R.id.loadingView)!!.setVisibility(View.VISIBLE)

        // The request carries the battle id and the box text trimmed of every character at or
        // below a space at both ends, so "  nice \n" is sent as "nice".
        ApiClient.subscribe(apiService.shareBattle(ShareBattleRequest(battle!!.id, findViewById<EditText>(R.id.textToShare)!!.text.toString().trim { it <= ' ' })),
                object : ApiClient.ResponseCallback<ShareBattleResponse>() {
                    override fun onResponse(response: ShareBattleResponse) {
                        findViewById<LoadingView>(R.id.loadingView)!!.setVisibility(View.GONE)

                        Timber.d("Post was successful")

                        // This result code returns to whoever called startActivityForResult
                        // through start, and it is set before finish so the caller receives it.
                        setResult(9247)
                        finish()
                    }

                    // On failure the activity stays open, so the user's text remains in the box
                    // and the share button can be tapped again.
                    override fun onError(t: Throwable) {
                        findViewById<LoadingView>(R.id.loadingView)!!.setVisibility(View.GONE)

                        Timber.e("Unable to post to feed")
                        Toaster.show(AppUtils.getString(R.string.msg_network_error))
                    }
                })
    }

    /**
     * The extra keys have private setters, so only this companion can change them, and onCreate
     * reads back the same keys that start writes.
     */
    companion object ShareBattleLauncher {
        var battleExtraKey = "battle"
            private set
        var commentExtraKey = "comment"
            private set

        @JvmStatic
        fun start(activity: Activity, battle: NewBattle, comment: String?, requestCode: Int) {
            val intent = Intent(activity, ShareBattleResultActivity::class.java)
            intent.putExtra(battleExtraKey, battle)
            intent.putExtra(commentExtraKey, comment)
            // startActivityForResult makes requestCode come back with the result set in
            // onResponse.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
