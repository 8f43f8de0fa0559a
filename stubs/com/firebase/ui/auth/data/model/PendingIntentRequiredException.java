// Stand-in for FirebaseUI Auth (not on Maven Central): a result that needs the user to go through an intent first.
package com.firebase.ui.auth.data.model;

import android.app.PendingIntent;
import android.content.IntentSender;

public class PendingIntentRequiredException extends Exception {
    private final PendingIntent pendingIntent;
    private final IntentSender intentSender;
    private final int requestCode;

    public PendingIntentRequiredException(PendingIntent pendingIntent, int requestCode) {
        super("Pending intent required");
        this.pendingIntent = pendingIntent;
        this.intentSender = null;
        this.requestCode = requestCode;
    }

    public PendingIntentRequiredException(IntentSender intentSender, int requestCode) {
        super("Pending intent required");
        this.pendingIntent = null;
        this.intentSender = intentSender;
        this.requestCode = requestCode;
    }
}
