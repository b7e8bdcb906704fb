/*
 * A screen where the logged-in user writes a public post that may carry a game, a game story
 * picture or a battle result, then sends it to the server. Callers start it for a result through
 * the companion launchers, which put the type, game and comment into the intent; the story picture
 * and init data go through the process-wide ShareDataStore instead. onCreate reads these inputs,
 * then wires listeners, fills the header and sets the share button. updateGameContent chooses the
 * card to show by ShareType, and submitShare chooses one of three requests the same way. The game,
 * battle and typed text together decide whether sharing is allowed.
 */
package com.galvibex.android.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.galvibex.android.app.client.rpc.request.ShareBattleRequest
import com.galvibex.android.app.client.rpc.request.ShareFeedRequest
import com.galvibex.android.app.client.rpc.request.ShareGameRequest
import com.galvibex.android.app.client.rpc.response.ShareBattleResponse
import com.galvibex.android.app.client.rpc.response.ShareFeedResponse
import com.galvibex.android.app.client.rpc.response.ShareGameStoryResponse
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.util.BattleCardBinder
import com.galvibex.android.app.util.ImageLoader
import com.galvibex.android.app.util.Toaster
import com.galvibex.android.app.helper.listener.GameSelectListener
import com.galvibex.android.app.helper.listener.SimpleTextWatcher
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.base.BaseActivity2
import com.galvibex.android.app.ui.fragment.sheet.PickBattleGameBottomSheet
import com.galvibex.android.app.ui.fragment.sheet.PickGameForPostBottomSheet
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_share_post.*
import timber.log.Timber

class SharePostActivity : BaseActivity2() {

    /**
     * EDITABLE_GAME lets the user pick or remove a game, NOT_EDITABLE_GAME shows a fixed game, and
     * GAME_STORY and BATTLE_RESULT show a picture card with no remove button.
     */
    enum class ShareType {
        EDITABLE_GAME, NOT_EDITABLE_GAME, GAME_STORY, BATTLE_RESULT
    }

    /**
     * Set first in onCreate; every other method branches on it, so nothing may read it before
     * then.
     */
    lateinit var shareType: ShareType

    /**
     * Changed after start only by the picker sheet and the remove button, each of which then
     * refreshes the button and the card.
     */
    var game: Game? = null
    private var battle: NewBattle? = null
    private var comment: String = ""
    /**
     * picture and initData are filled only for GAME_STORY and are sent unchanged with the story
     * request.
     */
    private var picture: String = ""
    private var initData: String = ""
    // The battle share's request, dropped only when the screen is destroyed.
    private var battleShare: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_change)
        // The non-null cast throws if the type extra is missing; all three launchers put it.
        shareType = intent.getSerializableExtra(typeKey) as ShareType
        if (shareType == ShareType.BATTLE_RESULT) {
            // BATTLE_RESULT reads only the battle and other types read only the game, so at most
            // one of the two is set at start.
            battle = intent.getSerializableExtra(battleKey) as NewBattle?
        } else {
            game = intent.getParcelableExtra(gameKey)
        }
        // openShare puts no comment, so the text starts empty.
        comment = intent.getStringExtra(commentKey) ?: ""
        if (shareType == SharePostActivity.ShareType.GAME_STORY) {
            // GAME_STORY requires that openShareWithPicture has stored both values in this process
            // beforehand; otherwise these non-null assertions throw.
            picture = ShareDataStore.picture!!
            initData = ShareDataStore.initData!!
        }
        // Extras are read first because setupHeader and updateGameContent use comment, game,
        // battle and picture. The last call sets the button state from the initial inputs.
        setupListeners()
        setupHeader()
        updateShareButton()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Pairs with the slide-up entry in onCreate, so leaving by back slides the screen down.
        overridePendingTransition(R.anim.anim_no_change, R.anim.anim_slide_down)
    }

    private fun setupListeners() {
        // Each edit re-checks the button, so clearing the text disables sharing when no game or
        // battle is attached.
        textToShare.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                updateShareButton()
            }
        })
        gameImageLayout.setOnClickListener {
            // Taps on the game area do nothing for any other type.
            if (shareType == SharePostActivity.ShareType.EDITABLE_GAME) {
                AppUtils.hideKeyboard(this@SharePostActivity, textToShare)
                val pickGameBottomSheet = PickGameForPostBottomSheet.newInstance()
                pickGameBottomSheet.show(supportFragmentManager, PickBattleGameBottomSheet.TAG)
                pickGameBottomSheet.setGameSelectListener(object : GameSelectListener<Game> {
                    override fun onGameSelected(game: Game?, index: Int) {
                        // A null selection is ignored, which keeps the current game.
                        if (game != null) {
                            this@SharePostActivity.game = game
                            updateShareButton()
                            updateGameContent()
                        }
                    }
                })
            }
        }
        removeGameBtn.setOnClickListener {
            game = null
            updateShareButton()
            updateGameContent()
        }
        shareBtn.setOnClickListener { submitShare() }
    }

    private fun setupHeader() {
        setTitle(R.string.text_share_on_GAMEE)
        setActionBarLayout(R.layout.ab_custom_view_black)
        setActionBarSubtitle(getString(R.string.text_public_post_on_your_profile))
        ImageLoader.load(this, avatar, Profile.loggedInUser!!.photo, R.drawable.ic_avatar_placeholder)
        badge.setImageDrawable(AppUtils.getLevelDrawable(this, Profile.loggedInUser!!.level))
        name.text = Profile.loggedInUser!!.getFirstNameWithLastNameOneChar()
        // SRC_IN with a transparent colour makes the field's background drawable fully
        // transparent.
        textToShare.background.setColorFilter(ContextCompat.getColor(this, R.color.transparent), PorterDuff.Mode.SRC_IN)
        textToShare.setText(comment, TextView.BufferType.EDITABLE)
        // Puts the cursor after the prefilled comment.
        textToShare.setSelection(comment.length)
        updateGameContent()
    }

    private fun updateShareButton() {
        // The trim drops every character up to the space code, so text such as "  \n" counts as
        // empty and, with no game or battle, disables the button.
        shareBtn.isEnabled = game != null || battle != null || !TextUtils.isEmpty(textToShare.text.toString().trim { it <= ' ' })
    }

    private fun updateGameContent() {
        // With no attachment every card is hidden. This also covers GAME_STORY started without a
        // game, where the story picture is then not shown.
        if (game == null && battle == null) {
            layout_game_content.visibility = View.GONE
            removeGameBtn.visibility = View.GONE
        } else {
            when (shareType) {
                SharePostActivity.ShareType.GAME_STORY -> {
                    layout_game_content.visibility = View.GONE
                    removeGameBtn.visibility = View.GONE
                    editableGameImageLayout.visibility = View.GONE
                    imageLayout.visibility = View.VISIBLE
                    // The game may be null here when only a battle is set, but a GAME_STORY screen
                    // never has a battle.
                    BattleCardBinder.bindGameStory(this, imageLayout, picture, game, 200)
                }

                SharePostActivity.ShareType.BATTLE_RESULT -> {
                    layout_game_content.visibility = View.GONE
                    removeGameBtn.visibility = View.GONE
                    editableGameImageLayout.visibility = View.GONE
                    imageLayout.visibility = View.VISIBLE
                    BattleCardBinder.bindBattleResult(this, imageLayout, battle!!.getCoverImage(), battle!!.name, battle!!.game.image, battle!!.myRank, battle!!.coinsCount, battle!!.usersCount, Profile.loggedInUser!!.photo)
                }

                else -> {
                    layout_game_content.visibility = View.VISIBLE
                    // The score row shows only for a positive score; a score of 0 hides it.
                    layout_avatar_title.visibility = if (game!!.myScore > 0) View.VISIBLE else View.GONE
                    ImageLoader.load(this, image_avatar_small, Profile.loggedInUser!!.photo, R.drawable.ic_avatar_placeholder)
                    text_username.text = Profile.loggedInUser!!.getFirstNameWithLastNameOneChar()
                    text_points.text = game!!.myScore.toString()
                    text_game_name.text = game!!.name
                    ImageLoader.load(this, image_game, game!!.image, R.drawable.ic_game_placeholder)
                    if (shareType == SharePostActivity.ShareType.EDITABLE_GAME) {
                        removeGameBtn.visibility = View.VISIBLE
                    } else {
                        removeGameBtn.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Each branch shows the loading view and hides it again in both callbacks. Each success path
     * sets result code 9247 and finishes.
     */
    private fun submitShare() {
        loadingView.visibility = View.VISIBLE
        if (shareType === ShareType.GAME_STORY) {
            // Needs a non-null game and sends its id and score with the trimmed text and the
            // stored picture and init data.
            ApiClient.subscribe(mNewApiService.shareGameStory(ShareGameRequest(game!!.id, game!!.myScore, textToShare.text.toString().trim { it <= ' ' },
                    picture, initData)), object : ApiClient.ResponseCallback<ShareGameStoryResponse>() {
                override fun onResponse(response: ShareGameStoryResponse) {
                    loadingView.visibility = View.GONE
                    Timber.d("Post was successful")
                    setResult(9247)
                    finish()
                }

                override fun onSubscribe(disposable: Disposable) {
                    // The story and feed requests hand their subscriptions to the base activity,
                    // while the battle request keeps its own in battleShare.
                    this@SharePostActivity.addDisposable(disposable)
                }

                public override fun onError(e: Throwable) {
                    loadingView.visibility = View.GONE
                    Timber.e("Unable to post to feed")
                    Toaster.show(AppUtils.getString(R.string.msg_network_error))
                }
            })
        } else if (shareType === ShareType.BATTLE_RESULT) {
            ApiClient.subscribe(mNewApiService.shareBattle(
                    ShareBattleRequest(battle!!.id, textToShare.text.toString().trim { it <= ' ' })),
                    object : ApiClient.ResponseCallback<ShareBattleResponse>() {
                        override fun onResponse(response: ShareBattleResponse) {
                            loadingView.visibility = View.GONE
                            Timber.d("Post was successful")
                            setResult(9247)
                            finish()
                        }

                        override fun onSubscribe(disposable: Disposable) {
                            battleShare = disposable
                        }

                        public override fun onError(e: Throwable) {
                            loadingView.visibility = View.GONE
                            Timber.e("Unable to post to feed")
                            Toaster.show(AppUtils.getString(R.string.msg_network_error))
                        }
                    })
        } else {
            // Empty trimmed text becomes null, so "  hi " is sent as "hi" and "   " as no text.
            // The game id is null when no game is attached.
            ApiClient.subscribe(mNewApiService.shareToFeed(
                    ShareFeedRequest(if (TextUtils.isEmpty(textToShare.text.toString().trim { it <= ' ' })) null else textToShare.text.toString().trim { it <= ' ' },
                            if (game != null) game!!.id else null)),
                    object : ApiClient.ResponseCallback<ShareFeedResponse>() {
                        override fun onResponse(response: ShareFeedResponse) {
                            loadingView.visibility = View.GONE
                            Timber.d("Post was successful")
                            setResult(9247)
                            finish()
                        }

                        override fun onSubscribe(disposable: Disposable) {
                            this@SharePostActivity.addDisposable(disposable)
                        }

                        public override fun onError(e: Throwable) {
                            loadingView.visibility = View.GONE
                            Timber.e("Unable to post to feed")
                            Toaster.show(AppUtils.getString(R.string.msg_network_error))
                        }
                    })
        }
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so the battle request is dropped while the activity's
        // state is still in place.
        battleShare?.dispose()
        super.onDestroy()
    }

    override fun getLayoutResId() = R.layout.activity_share_post

    // Keeps the story picture and init data, which are handed over outside the intent extras.
    private object ShareDataStore {
        var picture: String? = null
            private set
        var initData: String? = null
            private set

        /**
         * Both values are set together, so a reader never sees one from a newer store and the
         * other from an older one.
         */
        fun store(picture: String, initData: String) {
            this.initData = initData
            this.picture = picture
        }
    }

    companion object {
        val gameKey = "game"
        private val battleKey = "battle"
        val commentKey = "comment"
        val typeKey = "type"

        @JvmStatic
        fun openShare(activity: Activity, type: ShareType, requestCode: Int) {
            // Starts with only the type, so game and battle are null and the comment is empty; the
            // share button then stays off until text is typed.
            val intent = Intent(activity, SharePostActivity::class.java)
            intent.putExtra(SharePostActivity.Companion.typeKey, type)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun openShareWithGame(activity: Activity, game: Game?, comment: String?, type: ShareType, requestCode: Int) {
            val intent = Intent(activity, SharePostActivity::class.java)
            if (game != null) {
                // The Parcelable cast picks the putExtra overload that onCreate's
                // getParcelableExtra reads back.
                intent.putExtra(SharePostActivity.Companion.gameKey, game as Parcelable)
            }
            intent.putExtra(SharePostActivity.Companion.commentKey, comment)
            intent.putExtra(SharePostActivity.Companion.typeKey, type)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun openShareWithPicture(activity: Activity, game: Game?, comment: String?, type: ShareType, picture: String, initData: String, requestCode: Int) {
            val intent = Intent(activity, SharePostActivity::class.java)
            if (game != null) {
                intent.putExtra(SharePostActivity.Companion.gameKey, game as Parcelable)
            }
            intent.putExtra(SharePostActivity.Companion.commentKey, comment)
            intent.putExtra(SharePostActivity.Companion.typeKey, type)
            // Stored before the activity starts, so the values are in place when onCreate reads
            // them for GAME_STORY.
            ShareDataStore.store(picture, initData)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
