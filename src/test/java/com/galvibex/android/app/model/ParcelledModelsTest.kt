/*
 * Builds each model from backend-shaped JSON with Gson and sends it through passed(), which writes
 * it into a Parcel and reads a fresh instance back. The tests then check the fields and derived
 * getters a receiving screen relies on. Nested objects, such as a chat's messages, a quest's game
 * or a raffle's fee, are checked on the far side too. One test instead checks the rankings' copy
 * of a game, with no parcel involved.
 */
package com.galvibex.android.app.model

import android.os.Parcel
import android.os.Parcelable
import com.galvibex.android.app.client.rpc.response.SearchGlobalRpcResponse
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.core.model.AchievementLevel
import com.galvibex.android.core.model.Raffle
import com.galvibex.android.core.model.partner.Partner
import com.galvibex.android.core.model.profile.NewApiProfile
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Models a screen hands to the next one: parcelled and read back, as Android passes an extra between screens. */
@RunWith(RobolectricTestRunner::class)
class ParcelledModelsTest {

    /**
     * writeParcelable records the class before the fields. setDataPosition(0) rewinds so reading
     * starts at that record, and the value's class loader lets the reader find its creator.
     * recycle in finally returns the parcel to the pool even when reading fails.
     */
    private fun <T : Parcelable> passed(value: T): T {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            parcel.setDataPosition(0)
            return parcel.readParcelable(value.javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aChatKeepsItsMessagesAndANewConversationStaysUnsaved() {
        // The two last messages have different types, a user joining and a shared game, to test
        // that each type keeps its own nested object.
        val group = passed(Gson().fromJson("""{"id":3,"type":"public",
            "pinnedMessage":{"type":"gameStory","imageUrl":"https://img/story.png","text":"wow","user":{"firstName":"Ada","photo":"https://img/ada.png"}},
            "lastMessages":[{"type":"userJoinedGroup","joinedUser":{"firstName":"Alan","lastName":"Turing"}},
                {"type":"game","game":{"id":7,"name":"Bubble Pop","imageUrl":"https://img/bubble.png"}}]}""", Group::class.java))
        val pinned = group.pinnedMessage!!
        assertEquals("https://img/story.png", pinned.getImage())
        // A story's text is shown with a leading bullet and a space.
        assertEquals("• wow", pinned.getMessageText())
        assertEquals("https://img/ada.png", pinned.user!!.imageUrl)
        // A join message begins with the joined user's first name and last initial.
        assertTrue(group.lastMessages!![0].getMessageText().startsWith("Alan T. "))
        assertEquals("https://img/bubble.png", group.lastMessages!![1].getImage())

        // a conversation with a searched player, not on the server until its first message
        val search = Gson().fromJson("""{"user":{"id":42,"firstname":"Ada","lastname":"Lovelace","nickname":"ada"}}""",
            SearchGlobalRpcResponse.UserResult::class.java)
        // The flag is set by the constructor that takes a search result, not by JSON, and is
        // checked after the hand-off.
        assertTrue(passed(Group(search)).isFakeGroup)
    }

    @Test
    fun theRankingsCopyOfAnUnlockedPremiumGameStaysUnlocked() {
        // This JSON uses snake_case keys such as already_unlocked, while the quest's game below
        // uses camelCase; Game is read from both.
        val game = Gson().fromJson("""{"id":7,"name":"Bubble Pop","tag":"premium","already_unlocked":true,"price_to_open":30,
            "my_tier":2,"is_favourite":true,"thumb":"https://img/thumb.png","developerName":"Studio"}""", Game::class.java)
        val copy = game.getCopyOfGameWithoutDeveloper()
        // The copy must keep already_unlocked for isGameLocked to report it open.
        assertFalse(AppUtils.isGameLocked(copy))
        assertEquals(2, copy.getMyTier())
        assertTrue(copy.isFavoured())
        assertEquals("https://img/thumb.png", copy.getThumb())
        assertNull(copy.developerName)
    }

    @Test
    fun aLockedQuestKeepsItsLockAndItsGame() {
        val quest = passed(Gson().fromJson("""{"id":2,"type":"game_score","unlockLevel":5,"game":{"id":7,"name":"Bubble Pop",
            "myTier":3,"alreadyUnlocked":true,"priceToOpen":50,"genres":[{"id":1,"name":"Puzzle"}]}}""", Quest::class.java)
            .apply { isUnLocked = false })
        assertFalse(quest.isUnLocked)
        assertEquals(5, quest.unlockLevel)
        val game = quest.game!!
        assertEquals(listOf("Puzzle"), game.getGenresNames())
        assertEquals(3, game.getMyTier())
        assertTrue(game.isAlreadyUnlocked())
    }

    @Test
    fun aRaffleKeepsItsFeeStampsAndWinner() {
        val raffle = passed(Gson().fromJson("""{"id":5,"name":"Gold","type":"money","maxStampCountPerUser":2,"userStamps":[11,12],
            "entryFee":{"currency":{"id":1,"name":"Tickets","ticker":"TIX","image":"https://img/tix.png"},"amountMicroToken":3000000},"winnerData":{"userId":9,"stamp":12}}""", Raffle::class.java))
        assertEquals(5, raffle.id)
        assertEquals("Gold", raffle.name)
        // Two stamps against a maximum of two per user count as the maximum reached.
        assertTrue(raffle.haveMaxStamps())
        assertEquals(3_000_000L, raffle.entryFee!!.amountMicroToken)
        assertEquals(9, raffle.winnerData!!.userId)
        assertEquals(12, raffle.winnerData!!.stamp)
    }

    @Test
    fun aProfileKeepsItsIdAndSections() {
        val profile = passed(Gson().fromJson("""{"id":42,"gamee":{"level":7,"referralCode":"ADA7"},"settings":{"pushEnabled":true}}""",
            NewApiProfile::class.java))
        assertEquals(42, profile.id)
        assertEquals(7, profile.gamee!!.level)
        assertEquals("ADA7", profile.gamee!!.referralCode)
        // pushEnabled in the JSON is read back as isPushAllowed.
        assertTrue(profile.settings!!.isPushAllowed)
    }

    @Test
    fun anAchievementLevelKeepsItsLevelsAndReward() {
        // The keys "old" and "new" are read into oldLevel and newLevel.
        val level = passed(Gson().fromJson("""{"old":2,"new":3,"reward":{"type":"money","usdCents":50}}""", AchievementLevel::class.java))
        assertEquals(2, level.oldLevel)
        assertEquals(3, level.newLevel)
        assertEquals(50, level.reward.usdCents)
    }

    @Test
    fun aPartnerKeepsItsNameAndLinks() {
        val partner = passed(Gson().fromJson("""{"id":56,"name":"Skynet","slug":"skynet","imageUrl":"https://img/s.png",
            "thumbnailUrl":"https://img/t.png","discordUrl":"http://discord.com/s"}""", Partner::class.java))
        assertEquals(56, partner.id)
        assertEquals("Skynet", partner.name)
        assertEquals("https://img/t.png", partner.thumbnailUrl)
        assertEquals("http://discord.com/s", partner.discordUrl)
    }
}
