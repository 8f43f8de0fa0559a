// Stand-in for Firebase Auth's user (not served).
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final String phoneNumber;
    boolean emailVerified;

    FirebaseUser(String uid, String email, String displayName, String phoneNumber, String providerId) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
        emailVerified = "google.com".equals(providerId);
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isAnonymous() {
        return email == null && phoneNumber == null;
    }

    public Task<Void> sendEmailVerification() {
        if (email == null) return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The user has no email address."));
        FirebaseAuth.send(email, "Verify your email: oobCode=" + FirebaseAuth.getInstance().code(email));
        return Tasks.forResult(null);
    }

    /** Links the credential's sign-in to this user. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        // The credential is ignored and this always succeeds, unlike Firebase, which links the
        // provider and can fail, for example when the credential already belongs to another
        // account.
        return Tasks.forResult(() -> this);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // The token is not a JWT, and a new one is made on each call whatever forceRefresh says.
        String token = uid + "." + UUID.randomUUID();
        return Tasks.forResult(() -> token);
    }
}
