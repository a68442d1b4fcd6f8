// Stand-in for the UMP SDK class com.google.android.ump.FormError, written for this app's callers
// (app.consent.ConsentGatherer logs getErrorCode() and getMessage() of a non-null error).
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
}
