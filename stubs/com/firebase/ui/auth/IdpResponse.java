// Stand-in for FirebaseUI Auth's sign-in response.
package com.firebase.ui.auth;

import android.content.Intent;

import com.firebase.ui.auth.data.model.User;

public class IdpResponse {
    private final String email;
    private final FirebaseUiException error;

    IdpResponse(String email, FirebaseUiException error) {
        this.email = email;
        this.error = error;
    }

    /**
     * This stub carries only the e-mail and the error message as string extras, where FirebaseUI
     * parcels the whole response; the provider, the token and the error code are lost.
     */
    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null || !data.hasExtra("idp_email")) return null;
        String error = data.getStringExtra("idp_error");
        return new IdpResponse(data.getStringExtra("idp_email"), error == null ? null : new FirebaseUiException(0, error));
    }

    /** The result intent of a sign-in that failed with e. */
    public static Intent getErrorIntent(Exception e) {
        return new IdpResponse(null, e instanceof FirebaseUiException ? (FirebaseUiException) e : new FirebaseUiException(0, e)).toIntent();
    }

    public Intent toIntent() {
        return new Intent().putExtra("idp_email", email).putExtra("idp_error", error == null ? null : error.getMessage());
    }

    public String getEmail() {
        return email;
    }

    public FirebaseUiException getError() {
        return error;
    }

    public static class Builder {
        private final User user;

        public Builder(User user) {
            this.user = user;
        }

        public IdpResponse build() {
            return new IdpResponse(user.email, null);
        }
    }
}
