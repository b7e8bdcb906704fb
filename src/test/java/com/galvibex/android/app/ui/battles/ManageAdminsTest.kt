/*
 * Builds a group directly in the chat stub. The signed-in user creates it, adds the user with the
 * next id and makes that user an admin, and the group is then read back and mapped onto Group with
 * Gson. ManageAdminsActivity opens with that group. Choosing the dialog's first option on the
 * second row must drop that row, and the stub must then report no admin users. The controller is
 * torn down in finally, so a failed assertion still ends the screen.
 */
package com.galvibex.android.app.ui.battles

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ChatMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.chat.Group
import com.galvibex.android.app.ui.activity.ManageAdminsActivity
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** A group's owner takes a member's admin rights (group.updateAdmins); the member stays in the group. */
@RunWith(RobolectricTestRunner::class)
class ManageAdminsTest {

    private val session = SignedInBackend()

    @After
    fun stop() = session.stop()

    @Test
    fun removingAnAdminsRightsLeavesTheOwner() {
        val chat = session.backend.feature(ChatMethods::class.java)
        // Turns a JSON literal into the parameter object that each stub handler takes.
        val params = { json: String -> JsonParser.parseString(json).asJsonObject }
        val me = session.userId
        // Every call acts as the signed-in user, who creates the group and so performs each later
        // change.
        val id = chat.handle("group.create", params("""{"name":"Night owls"}"""), me, session.backend)["group"].asJsonObject["id"].asInt
        chat.handle("group.addMember", params("""{"groupId":$id,"userId":${me + 1}}"""), me, session.backend)
        // The new member is promoted only in the stub, before the screen opens, so the screen
        // starts with the promoted state.
        chat.handle("group.updateAdmins", params("""{"groupId":$id,"add":[${me + 1}]}"""), me, session.backend)
        val groupJson = chat.handle("group.get", params("""{"groupId":$id}"""), me, session.backend)["group"].toString()
        val group = Gson().fromJson(groupJson, Group::class.java)

        // The group travels to the activity as an intent extra, the way the screen expects to
        // receive it.
        val intent = Intent(RuntimeEnvironment.getApplication(), ManageAdminsActivity::class.java).putExtra("extra_group", group)
        val controller = Robolectric.buildActivity(ManageAdminsActivity::class.java, intent).setup()
        try {
            val list = controller.get().findViewById<RecyclerView>(R.id.list)!!
            // Two rows before the change.
            assertEquals(2, list.adapter!!.itemCount)
            // Unspecified measure specs, then a 1000 by 2000 layout, so a holder exists at
            // position 1.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Clicks the dialog's first item, position 0, with no view.
            dialog.listView.performItemClick(null, 0, 0)
            // The row goes only once the stub's reply has come back on the main looper.
            session.awaitMain { list.adapter!!.itemCount == 1 }
            assertEquals(1, list.adapter!!.itemCount)
            // Queried as the owner; an empty admin list shows that the change reached the backend.
            val admins = chat.handle("group.getUsers", params("""{"groupId":$id,"type":"admin"}"""), me, session.backend)["users"].asJsonArray
            assertEquals(0, admins.size())
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
