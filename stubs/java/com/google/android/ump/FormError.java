// Stand-in for com.google.android.ump:user-messaging-platform (FormError).
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Codes 1, 2 and 4 of the real class are absent.
     */
    public static final class ErrorCode {
        public static final int INVALID_OPERATION = 3;
    }
}
