/*
 * Kotlin Function1 that turns a Telegram task-check outcome into one call of the stored callback
 * as (completed flag, rewards, error message), after setting the view model's loading flag to
 * false. Kind 0 handles an RPC response and any other kind handles a Throwable; both return Unit.
 */
package com.galvibex.android.app.viewModel;

import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse;
import com.galvibex.android.app.client.rpc.response.TelegramCheckTaskRpcResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class TaskCheckResultHandler implements Function1 {
    public final int kind;
    public final TasksViewModel viewModel;
    public final Function3 callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                TelegramCheckTaskRpcResponse response = (TelegramCheckTaskRpcResponse) obj;
                int stability = TasksViewModel.stability;
                this.viewModel.loading.postValue(Boolean.FALSE);
                if (!response.hasError()) {
                    TelegramCheckTaskRpcResponse.Result result = response.getResult();
                    // Success needs no error and a non-null result whose completed flag is true. A
                    // result that is null or not completed falls through to the failure call
                    // below.
                    if (result != null && result.getCompleted()) {
                        TelegramCheckTaskRpcResponse.Result latestResult = response.getResult();
                        this.callback.invoke(Boolean.TRUE, latestResult != null ? latestResult.getRewards() : null, null);
                        break;
                    }
                }
                // For an error response, the message comes from the RPC error, with the fixed text
                // used when the error or its message is null. A response with no error that is not
                // completed gets a null message, for example completed=false gives callback(false,
                // null, null).
                String message;
                if (response.hasError()) {
                    BaseJsonRpcResponse.RpcError error = response.error;
                    message = error != null ? error.getMessage() : null;
                    if (message == null) {
                        message = "Failed to check task";
                    }
                } else {
                    message = null;
                }
                this.callback.invoke(Boolean.FALSE, null, message);
                break;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                int stability = TasksViewModel.stability;
                this.viewModel.loading.postValue(Boolean.FALSE);
                // The throwable's message may be null, and then the callback receives null as its
                // message.
                this.callback.invoke(Boolean.FALSE, null, throwable.getMessage());
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public TaskCheckResultHandler(TasksViewModel tasksViewModel, Function3 function3, int i) {
        this.kind = i;
        this.viewModel = tasksViewModel;
        this.callback = function3;
    }
}
