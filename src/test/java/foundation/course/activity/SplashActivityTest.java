/*
 * Checks where the splash screen sends the user, using login and app-type state written to shared
 * preferences beforehand. Each test sets that state, calls launch, and compares the class name of
 * the activity the splash started. The Backend rule is active for every test.
 */
package foundation.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.login.LoginSdk;
import com.login.activity.LoginActivity;
import com.login.util.LoginSharedPrefUtil;

import foundation.course.util.SharedPrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private Activity splash;

    /**
     * Builds and sets up the splash and stores it in splash so tests can check isFinishing. It
     * then returns the class of the activity it started. If nothing was started, next is null and
     * the last line throws NullPointerException.
     */
    private String launch(Intent intent) {
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The started activity is read only after Backend.settle returns, so a launch chosen after
        // background work is still seen.
        Backend.settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void loggedInUserPicksAnExamFirst() {
        Backend.appType("stateboard");
        LoginSharedPrefUtil.setBoolean(LoginSharedPrefUtil.LOGIN_COMPLETE, true);
        // No selected_exam_id is stored yet, so a logged-in stateboard user is sent to exam
        // selection first. Once id 1 is saved, the next launch goes straight to MainActivity.
        assertEquals(ExamSelectionActivity.class.getName(), launch(new Intent()));
        SharedPrefUtil.prefs().edit().putInt("selected_exam_id", 1).commit();
        assertEquals(MainActivity.class.getName(), launch(new Intent()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void emptyPreferenceListCountsAsNone() {
        Backend.appType("selfstudy");
        LoginSharedPrefUtil.setBoolean(LoginSharedPrefUtil.LOGIN_COMPLETE, true);
        // "[]" is an empty JSON array under user_preference in the study_sdk file, and the test
        // expects it to be treated like no saved preference.
        RuntimeEnvironment.getApplication().getSharedPreferences("study_sdk", 0).edit().putString("user_preference", "[]").commit();
        assertEquals(ExamSelectionActivity.class.getName(), launch(new Intent()));
    }

    @Test
    public void metadataV2UserWithoutMobileNeedsNoVerificationWhenItsClassesDoNot() {
        // No app type is set and no mobile number is stored, yet with metadata version "2" the
        // splash still goes to MainActivity.
        LoginSharedPrefUtil.setBoolean(LoginSharedPrefUtil.LOGIN_COMPLETE, true);
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.METADATA_VERSION, "2");
        assertEquals(MainActivity.class.getName(), launch(new Intent()));
    }

    @Test
    public void notificationLaunchSkipsTheLoginGate() {
        LoginSharedPrefUtil.setBoolean(LoginSharedPrefUtil.LOGIN_COMPLETE, false);
        // A notification_data extra leads to MainActivity even though LOGIN_COMPLETE is false.
        assertEquals(MainActivity.class.getName(), launch(new Intent().putExtra("notification_data", "{\"notificaion_id\":\"1\"}")));
    }

    @Test
    public void loggedOutUserGetsTheLoginScreenAndAFailedLoginExits() {
        LoginSharedPrefUtil.setBoolean(LoginSharedPrefUtil.LOGIN_COMPLETE, false);
        assertEquals(LoginActivity.class.getName(), launch(new Intent()));
        // Reporting a failed login to the callback list must toast the exception's message and
        // close the splash.
        LoginSdk.getInstance().updateOnLoginCallbackArrayList(false, new Exception("Wrong password"));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
