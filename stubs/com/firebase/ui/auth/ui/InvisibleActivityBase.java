// Stand-in for FirebaseUI Auth (not on Maven Central): an activity that shows only a progress bar.
package com.firebase.ui.auth.ui;

import android.app.Activity;
import android.content.Intent;

public class InvisibleActivityBase extends Activity {
    /** Finishes with the given result. */
    public void finish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
