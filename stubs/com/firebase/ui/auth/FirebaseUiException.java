// Stand-in for FirebaseUI Auth's error.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    /**
     * This stub drops errorCode, which FirebaseUI keeps for getErrorCode.
     */
    public FirebaseUiException(int errorCode, String message) {
        super(message);
    }

    public FirebaseUiException(int errorCode, Throwable cause) {
        super(cause);
    }
}
