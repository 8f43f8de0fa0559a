/*
 * Signs a user in to Firebase Authentication anonymously and logs the outcome. onCreate fetches
 * the shared FirebaseAuth instance and wires three buttons, and each click handler delegates to
 * one sign-in method. Every path reads the current user through the same mAuth field, so onCreate
 * must run before any handler or lifecycle callback uses it. Anonymous sign-in finishes
 * asynchronously in a Task listener. The async button instead forces a fresh ID token for a user
 * who is already signed in and hands the result to a static logger.
 */
package com.login.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.config.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

public class AnonymousAuthActivity extends AppCompatActivity {

    private static final String TAG = "AnonymousAuth";
    private FirebaseAuth mAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_login_anonymous);

        mAuth = FirebaseAuth.getInstance();
        findViewById(R.id.btn_login).setOnClickListener(this::onAnonymousClick);
        findViewById(R.id.btn_login_google).setOnClickListener(this::onGoogleClick);
        findViewById(R.id.btn_login_google_t).setOnClickListener(this::onGoogleAsyncClick);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Null when nobody is signed in; updateUI ignores its argument, so a null user passes
        // through without effect.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);
    }

    private void onAnonymousClick(View v) {
        signInAnonymously();
    }

    private void onGoogleClick(View v) {
        signInGoogle();
    }

    /**
     * Static entry point that forwards to the private handler of the given activity, so callers
     * outside the class can take the same path as the button.
     */
    public static void onGoogleClick(AnonymousAuthActivity activity, View v) {
        activity.onGoogleClick(v);
    }

    private void onGoogleAsyncClick(View v) {
        signInGoogleAsync();
    }

    private static void logSignInResult(Task<GetTokenResult> task){
        // A failed task returns after the warning, so getResult is never read from a failed task.
        if (!task.isSuccessful()) {
            Log.w(TAG, "getIdToken:failure", task.getException());
            return;
        }
        GetTokenResult res = task.getResult();

        Log.e("signInGoogleAsync", res.getToken());
    }

    private void signInGoogleAsync() {
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser != null) {
            // Passing true forces a refresh from the server instead of reusing a cached token;
            // when no user is signed in, nothing happens.
            currentUser.getIdToken(true)
                    .addOnCompleteListener(
                            AnonymousAuthActivity::logSignInResult
                    );
        }
    }

    private void updateUI(FirebaseUser user) {
        Log.d(TAG, "signInAnonymously:success");
    }

    public void signInAnonymously() {
        mAuth.signInAnonymously()
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInAnonymously:success");
                            // Read back from mAuth after success; the UID log that follows expects
                            // a non-null user here.
                            FirebaseUser currentUser = mAuth.getCurrentUser();
                            Log.d(TAG, "UID : " + currentUser.getUid());
                            updateUI(currentUser);
                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w(TAG, "signInAnonymously:failure", task.getException());
                            Toast.makeText(AnonymousAuthActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                            updateUI(null);
                        }
                    }
                });
    }
    /**
     * Reads the current user and passes it to updateUI; no new sign-in is started.
     */
    public void signInGoogle() {
        FirebaseUser user = mAuth.getCurrentUser();
        updateUI(user);
    }
}
