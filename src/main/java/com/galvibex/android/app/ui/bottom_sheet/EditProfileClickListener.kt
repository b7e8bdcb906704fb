/*
 * Handles clicks in the profile-editing bottom sheet through one listener class whose action code
 * picks the behaviour. Action 0 reads the three text fields and sends a profile update through the
 * view model's API service. Any other code opens the picture picker on the fragment.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.UpdateProfileRpcRequest
import com.galvibex.android.app.viewModel.UpdateProfileCallback1

class EditProfileClickListener(val fragment: EditProfileBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                val surname = fragment.binding.surname.text.toString()
                val name = fragment.binding.name.text.toString()
                val nickname = fragment.binding.nickname.text.toString()
                // The fragment's callback is set on the view model before the request is sent, so
                // it is in place before any response arrives.
                viewModel.callback = fragment.callback
                val requests = ArrayList<UpdateProfileRpcRequest>()
                // The batch holds exactly one request, with the fields in surname, name, nickname
                // order.
                requests.add(UpdateProfileRpcRequest(surname, name, nickname))
                ApiManager.makeApiCall(viewModel.apiService().batchDifferentRequest(requests), UpdateProfileCallback1(viewModel))
            }
            1 -> fragment.openPicture()
            else -> {
                fragment.openPicture()
            }
        }
    }
}
