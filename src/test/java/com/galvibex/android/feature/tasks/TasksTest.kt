/*
 * Runs TasksViewModel directly against a GuestSession. task() reloads the list and picks a task by
 * type, and check() turns the checkTask callback into a success flag and a reward count. The tests
 * show that a code task is accepted only with its code and is then listed as completed, and that a
 * type without a check just reloads the list.
 */
package com.galvibex.android.feature.tasks

import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.viewModel.TasksViewModel
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tasks through the app's TasksViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {

    private val session = GuestSession()
    private val model = TasksViewModel()

    @After
    fun close() = session.close()

    /**
     * Clearing tasks first makes the wait see this reload rather than the previous list; first
     * throws if no task of that type is listed.
     */
    private fun task(type: String): Task {
        model.tasks.value = null
        model.loadTasks()
        GuestSession.await { model.tasks.value != null }
        return model.tasks.value!!.first { it.type == type }
    }

    private fun check(task: Task, code: String?): Pair<Boolean, Int> {
        var result: Pair<Boolean, Int>? = null
        // Only the success flag and the number of rewards are kept.
        model.checkTask(task, code) { success, rewards, _ -> result = success to rewards.size }
        GuestSession.await { result != null }
        return result!!
    }

    @Test
    fun aCodeTaskIsDoneWithItsCodeAndThenListedAsCompleted() {
        val codeTask = task(Task.TYPE_CODE_LOCKED)
        assertEquals(false to 0, check(codeTask, "WRONG"))
        // The code padded with spaces is still accepted and gives one reward.
        assertEquals(true to 1, check(codeTask, " arcade "))
        // The completed flag arrives with the reload that follows.
        GuestSession.await { model.tasks.value?.first { it.id == codeTask.id }?.completed == true }
        assertTrue(model.tasks.value!!.first { it.id == codeTask.id }.completed)
    }

    @Test
    fun aTaskTypeWithoutACheckOnlyReloadsTheList() {
        val visit = task(Task.TYPE_WEB_VISIT)
        var called = false
        model.checkTask(visit, null) { _, _, _ -> called = true }
        // Two list loads: one from task() and one from the reload checkTask starts.
        GuestSession.await { session.backend.receivedMethods().count { it == "telegram.getAllTasks" } == 2 }
        // The callback is not called for this type.
        assertFalse(called)
        assertFalse(session.backend.receivedMethods().any { it.startsWith("telegram.checkTask") })
    }
}
