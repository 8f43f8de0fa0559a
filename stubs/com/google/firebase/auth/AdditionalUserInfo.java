// Stand-in for Firebase Auth's extra sign-in details (not served).
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
}
