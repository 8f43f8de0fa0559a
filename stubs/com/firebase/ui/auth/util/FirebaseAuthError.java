// Stand-in for FirebaseUI Auth (not on Maven Central): the error codes of Firebase Auth.
package com.firebase.ui.auth.util;

import com.google.firebase.auth.FirebaseAuthException;

public enum FirebaseAuthError {
    ERROR_WEB_CONTEXT_CANCELED,
    ERROR_UNKNOWN;

    public static FirebaseAuthError fromException(FirebaseAuthException e) {
        for (FirebaseAuthError error : values()) {
            if (error.name().equals(e.getErrorCode())) return error;
        }
        return ERROR_UNKNOWN;
    }
}
