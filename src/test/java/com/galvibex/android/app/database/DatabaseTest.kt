/*
 * Exercises the app's Room database in memory. The group DAO is checked for save, saveGroup,
 * update and findById by groupId. The cover DAO's rows are checked as they feed Cover's static
 * cache. Each test instance builds its own database and closes it after the test, so no rows carry
 * over.
 */
package com.galvibex.android.app.database

import androidx.room.Room
import com.galvibex.android.app.model.Cover
import com.galvibex.android.app.model.chat.Group
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * Main-thread queries are allowed because the tests call the DAOs directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun groupsAreSavedReplacedAndUpdatedByTheirId() {
        val dao = db.tierDao
        dao.save(Group(groupId = 7, type = Group.TYPE_PUBLIC, name = "Racers", messagesAllowed = true, joinedUsersCount = 3))
        // Same id 7, so the second row replaces the first as a whole; that is why messagesAllowed,
        // set before, reads back as null.
        dao.saveGroup(Group(groupId = 7, type = Group.TYPE_PUBLIC, name = "Racers 2", unread = true))

        val stored = dao.findById(7)!!
        assertEquals("Racers 2", stored.name)
        assertNull(stored.messagesAllowed)
        assertTrue(stored.unread)

        stored.unread = false
        stored.lastTimeOpened = 1234L
        dao.update(stored)
        assertFalse(dao.findById(7)!!.unread)
        assertEquals(1234L, dao.findById(7)!!.lastTimeOpened)
        assertNull(dao.findById(8))
    }

    @Test
    fun coversComeBackFromTheDatabaseIntoTheCache() {
        db.coverDao.insertAll(listOf(
            Cover().apply { id = 1; name = "Sky"; startLevel = 5; image = "sky.png" },
            Cover().apply { id = 2; name = "Sea"; startLevel = 10; jsonUrl = "sea.json" }))
        // Id 2 again, so Sea is replaced by Deep sea and its jsonUrl is dropped.
        db.coverDao.insertAll(listOf(Cover().apply { id = 2; name = "Deep sea"; startLevel = 12 }))

        Cover.setCovers(db.coverDao.all())
        assertEquals(listOf("Sky", "Deep sea"), Cover.getCovers().map { it.name })
        // Level 12 is expected to pick the cover with startLevel 12, which is id 2.
        assertEquals(2, Cover.getCoverForLevel(12)!!.id)
        assertNull(Cover.getCover(2)!!.jsonUrl)
    }
}
