// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served here): only what the
// SDK's UMP consent provider calls.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }
    public String getMessage() { return message; }
}
