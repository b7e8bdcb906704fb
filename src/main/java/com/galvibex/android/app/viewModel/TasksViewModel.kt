/*
 * Loads the task list, and sometimes a page of draws, in one batched call, and checks a task's
 * completion with a request chosen by the task's type. Results reach the UI through LiveData:
 * tasks, draws, errorMessage and the inherited isLoading. isLoading is set true before each call
 * and false when the call ends. After an answered check, loadTasks runs again so the list shows
 * the new task state. checkTask hands its verdict to the caller's function, not to LiveData.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.BaseJsonRpcRequest
import com.galvibex.android.app.client.rpc.request.GetDrawsRpcRequest
import com.galvibex.android.app.client.rpc.request.TelegramCheckTaskCodeRpcRequest
import com.galvibex.android.app.client.rpc.request.TelegramCheckTaskGameeMiningUpgradeRpcRequest
import com.galvibex.android.app.client.rpc.request.TelegramCheckTaskGameeStandaloneLevelRpcRequest
import com.galvibex.android.app.client.rpc.request.TelegramCheckTaskInviteFriendsRpcRequest
import com.galvibex.android.app.client.rpc.request.TelegramCheckTaskWatchAdRpcRequest
import com.galvibex.android.app.client.rpc.request.TelegramGetAllTasksRpcRequest
import com.galvibex.android.app.client.rpc.response.GetDrawsRpcResponse
import com.galvibex.android.app.client.rpc.response.TelegramCheckTaskRpcResponse
import com.galvibex.android.app.client.rpc.response.TelegramGetAllTasksRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.Draw
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.utility.PrefsUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TasksViewModel @Inject constructor() : BaseViewModel() {
    val tasks = MutableLiveData<ArrayList<Task>>()
    val draws = MutableLiveData<ArrayList<Draw>>()
    val count = MutableLiveData<Int>(null)
    val errorMessage = MutableLiveData<String>()

    /** The category tab the list shows; null until the first tab is picked (the sheet picks it). */
    val selectedCategoryId = MutableLiveData<Int?>(null)

    fun checkTask(
        task: Task,
        code: String?,
        function: (success: Boolean, virtualTokens: ArrayList<VirtualToken>, message: String) -> Unit
    ) {
        // Picks the request class from the task type, and only the invite-friends check sends no
        // code. Any other type skips the network: the list is reloaded and function is never
        // invoked.
        val request: BaseJsonRpcRequest = when (task.getType()) {
            Task.Type.TYPE_CODE_LOCKED -> TelegramCheckTaskCodeRpcRequest(code, task.id)
            Task.Type.GAMEE_MINING_UPGRADE_LEVEL -> TelegramCheckTaskGameeMiningUpgradeRpcRequest(code, task.id)
            Task.Type.WATCH_AD -> TelegramCheckTaskWatchAdRpcRequest(code, task.id)
            Task.Type.GAMEE_STANDALONE_LEVEL -> TelegramCheckTaskGameeStandaloneLevelRpcRequest(code, task.id)
            Task.Type.INVITED_FRIENDS -> TelegramCheckTaskInviteFriendsRpcRequest(task.id)
            else -> {
                loadTasks()
                return
            }
        }
        isLoading.postValue(true)

        // The call runs on the IO scheduler and its result arrives on the main thread; isLoading
        // is cleared on both the success and the error path.
        apiService.telegramCheckTask(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Example: with no error and result.completed true, function gets true and the
                // rewards. With completed false it gets false, but any rewards listed are still
                // passed.
                val response = it as TelegramCheckTaskRpcResponse
                isLoading.postValue(false)

                // A null result counts as failure, with no tokens; the message is the error's, if any.
                function.invoke(
                    !response.hasError() && response.result?.completed == true,
                    response.result?.rewards ?: arrayListOf(),
                    response.error?.message.orEmpty()
                )
                // The list reloads after every answered check, completed or not. A failed call
                // skips this reload.
                loadTasks()
            }, {
                isLoading.postValue(false)
                function.invoke(false, arrayListOf(), it.message.orEmpty())
            })
    }

    fun loadTasks() {
        isLoading.postValue(true)
        // All requests travel in one batch, and each reply is matched back by its response id, not
        // by its position in the list.
        val requests = arrayListOf<Any>()
        requests.add(TelegramGetAllTasksRpcRequest())
        // Draws are requested only while this preference is set, so draws may never be posted.
        if (PrefsUtils.isShouldShowDrawOnboardingByDefault) {
            requests.add(GetDrawsRpcRequest(Pagination(10, DEFAULT_INDEX)))
        }
        ApiManager.makeApiCall(apiService.batchDifferentRequest(requests),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onNext(`object`: ArrayList<Any>) {

                    // Ids that match neither case are ignored. A missing result posts an empty
                    // list, so these observers never get null from here.
                    for (any in `object`) {
                        val responseId = ApiHelper.getResponseId(any)
                        when (responseId) {
                            "TelegramGetAllTasksRpcRequest" -> {
                                val response: TelegramGetAllTasksRpcResponse =
                                    ApiHelper.getResponse(any, TelegramGetAllTasksRpcResponse::class.java)
                                tasks.postValue(response.result?.tasks ?: arrayListOf())
                            }
                            GetDrawsRpcRequest.REQUEST_ID -> {
                                val response: GetDrawsRpcResponse =
                                    ApiHelper.getResponse(any, GetDrawsRpcResponse::class.java)
                                draws.postValue(response.result?.draws ?: arrayListOf())
                            }
                        }

                    }
                    isLoading.postValue(false)
                }

                // A failed batch posts the throwable's message, which may be null, and leaves
                // tasks and draws at their previous values.
                override fun onError(throwable: Throwable) {
                    isLoading.postValue(false)
                    errorMessage.postValue(throwable.message)
                }
            })
    }

    companion object {
        /**
         * Index handed to Pagination for the draws request, together with 10.
         */
        const val DEFAULT_INDEX = 0
    }
}
