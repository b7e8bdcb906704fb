package com.galvibex.android.app.exception;

/**
 * An error reply from the server: the error object's code and message (or the HTTP status when the
 * reply carries no error object). ApiClient hands it to the callback's onError.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public int code() {
        return code;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + "}";
    }
}
