/*
 * Lets client code build a failed response without JSON. setServerError stores a new ServerError,
 * after which getErrorCode returns the given code; a code of 0 still reads as no error.
 */
package com.galvibex.android.app.client.response;

import com.galvibex.android.app.model.ServerError;

public class ErrorResponse extends BaseResponse {

    public final void setServerError(int code, String message) {
        ServerError serverError = new ServerError();
        serverError.setCode(code);
        serverError.setMessage(message);
        super.setError(serverError);
    }
}
