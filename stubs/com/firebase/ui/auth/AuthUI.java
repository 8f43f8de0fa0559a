// Stand-in for FirebaseUI Auth (not on Maven Central): the sign-in intent opens KickoffActivity, which signs in with the device's Google account.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.List;

public final class AuthUI {
    private final Context context;

    private AuthUI(Context context) {
        this.context = context;
    }

    public static AuthUI getInstance(FirebaseApp app) {
        return new AuthUI(app.getApplicationContext());
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class IdpConfig {
        public static final class GoogleBuilder {
            public GoogleBuilder setScopes(List<String> scopes) {
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    public final class SignInIntentBuilder {
        private int theme;

        /**
         * This stub ignores the providers and, below, the Smart Lock and method-screen flags,
         * while FirebaseUI keeps them all in the flow it starts.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder setAlwaysShowSignInMethodScreen(boolean alwaysShow) {
            return this;
        }

        public Intent build() {
            return new Intent(context, KickoffActivity.class).putExtra("theme", theme);
        }
    }
}
