/*
 * Robolectric test that signs in anonymously through the activity's login button, then presses the
 * Google button and expects the first signInGoogleAsync log line to start with that anonymous
 * user's uid followed by a dot.
 */
package com.login.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.config.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnonymousAuthActivityTest {
    @Test
    public void anonymousSignInThenTokenRefresh() {
        // Signing out first means the login starts with no user, so the current user checked
        // afterwards comes from this click.
        FirebaseAuth.getInstance().signOut();
        AnonymousAuthActivity activity = Robolectric.buildActivity(AnonymousAuthActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertTrue(user.isAnonymous());
        activity.findViewById(R.id.btn_login_google_t).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("signInGoogleAsync").get(0).msg.startsWith(user.getUid() + "."));
    }
}
