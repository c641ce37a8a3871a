// Stand-in for the consent SDK's form error (not served here): the code logs its code and message;
// the stand-in consent flow never fails, so none is made.
package com.google.android.ump;

public class FormError {

    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
