// Stand-in for FirebaseUI Auth (not on Maven Central): the step after a sign-in that keeps the user's profile.
package com.firebase.ui.auth.data.remote;

import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class ProfileMerger implements Continuation<AuthResult, Task<AuthResult>> {
    public ProfileMerger(IdpResponse response) {
    }

    @Override
    public Task<AuthResult> then(Task<AuthResult> task) {
        return task;
    }
}
