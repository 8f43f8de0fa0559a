// Stand-in for Firebase Auth's ID token result (not served).
package com.google.firebase.auth;

public interface GetTokenResult {
    String getToken();
}
