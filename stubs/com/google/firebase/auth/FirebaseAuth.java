// Stand-in for Firebase Auth (not served): accounts in memory; the mails and SMS it sends are kept in SENT for the device side to read.
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every task it returns is already complete when handed back, whereas Firebase Auth completes its
 * tasks after a server round trip.
 */
public class FirebaseAuth {
    /** Every mail and SMS sent, as "to: text". */
    public static final List<String> SENT = new ArrayList<>();
    private static FirebaseAuth instance;
    final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> actionCodes = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return fail(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        if (password.length() < 6) return fail(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
        if (users.containsKey(email)) return fail(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.", email));
        passwords.put(email, password);
        return signIn(user(email, null, null, "password"));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email)) return fail(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        if (!password.equals(passwords.get(email))) return fail(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password."));
        return signIn(users.get(email));
    }

    /**
     * This makes a fresh user on each call and never stores it in users, whereas Firebase returns
     * the signed-in anonymous user when there already is one.
     */
    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(UUID.randomUUID().toString(), null, null, null, "firebase"));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            return signIn(credential.signIn(this));
        } catch (FirebaseAuthException e) {
            return fail(e);
        }
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email)) return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        send(email, "Reset your password: oobCode=" + code(email));
        return Tasks.forResult(null);
    }

    /** Applies the code of a verification mail, which verifies that mail's address. */
    public Task<Void> applyActionCode(String code) {
        FirebaseUser user = users.get(actionCodes.remove(code));
        if (user == null) return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_OOB_CODE", "The action code is invalid."));
        user.emailVerified = true;
        return Tasks.forResult(null);
    }

    String code(String email) {
        String code = UUID.randomUUID().toString();
        actionCodes.put(code, email);
        return code;
    }

    static void send(String to, String text) {
        SENT.add(to + ": " + text);
    }

    FirebaseUser user(String key, String email, String name, String provider) {
        FirebaseUser user = users.get(key);
        if (user == null) {
            user = new FirebaseUser(UUID.randomUUID().toString(), email == null ? key : email, name, null, provider);
            users.put(key, user);
        }
        return user;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    private static Task<AuthResult> fail(Exception e) {
        return Tasks.forException(e);
    }
}
