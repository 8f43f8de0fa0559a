// Stand-in for Firebase Auth's Google provider (not served): the ID token is the device account stand-in's Base64 JSON (email, name).
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential() {
            @Override
            FirebaseUser signIn(FirebaseAuth auth) throws FirebaseAuthException {
                try {
                    JSONObject token = new JSONObject(new String(Base64.decode(idToken, Base64.NO_WRAP)));
                    String email = token.getString("email");
                    return auth.user(PROVIDER_ID + ":" + email, email, token.optString("name"), PROVIDER_ID);
                } catch (Exception e) {
                    throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed.");
                }
            }
        };
    }
}
