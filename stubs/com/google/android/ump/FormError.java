// Stands in for the User Messaging Platform (com.google.android.ump), the consent service of the
// ad network, not served here: only the members the app calls. The service is never reached, so
// a consent update fails, no form is shown and ads may not be requested.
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

    public interface ErrorCode {
        int INTERNET_ERROR = 2;
    }
}
