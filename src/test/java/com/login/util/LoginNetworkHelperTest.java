/*
 * Drives the LoginNetworkHelper singleton against the server started by the Backend rule. Each
 * call reports through a callback that appends either the response object or the error message to
 * `results`. `await` pumps the main looper until an entry appears, then removes and returns it, so
 * each await consumes one callback in order. setUp creates ConfigManager and stores uid "u1"
 * before every test.
 */
package com.login.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.config.config.ConfigManager;
import com.helper.callback.Response;
import com.login.model.LIBLoginMetadataResultLogin;
import com.login.model.LIBLoginUserDelete;
import com.login.model.LibLoginSignUpResponseFastResult;
import com.login.model.LoginUserDataSelectModelServer;

import foundation.course.activity.Backend;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginNetworkHelperTest {
    /**
     * Success values and failure message strings share this list; the tests cast whatever `await`
     * returns.
     */
    private final List<Object> results = new ArrayList<>();
    private final LoginNetworkHelper helper = LoginNetworkHelper.getInstance();
    /**
     * Activity passed to the helper methods that take one.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    @Rule
    public final Backend backend = new Backend();

    /**
     * Callback for helper methods typed with LoginNetworkCallback; failures are recorded as their
     * message text, not as the exception.
     */
    private <T> LoginNetworkCallback<T> callback() {
        return new LoginNetworkCallback<T>() {
            public void onSuccess(T response) {
                results.add(response);
            }

            public void onError(Exception error) {
                results.add(error.getMessage());
            }
        };
    }

    /**
     * The same recorder for methods that take Response.Callback, as getMetadataLoginResult does.
     */
    private <T> Response.Callback<T> responseCallback() {
        return new Response.Callback<T>() {
            public void onSuccess(T response) {
                results.add(response);
            }

            public void onFailure(Exception e) {
                results.add(e.getMessage());
            }
        };
    }

    /**
     * Answers arrive from background work and are posted to the main thread, hence idling plus
     * sleeping. There are at most 500 rounds of 10 ms, about five seconds. If nothing arrives,
     * remove(0) throws IndexOutOfBoundsException and the test fails.
     */
    private Object await() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return results.remove(0);
    }

    @Before
    public void setUp() throws Exception {
        // ConfigManager is set up with the application before any helper call.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication());
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.UID, "u1");
    }

    @Test
    public void addUserDataThenDeleteUser() throws Exception {
        helper.addUserData("u1", "{\"roll\":\"42\"}", callback());
        assertEquals("{\"roll\":\"42\"}", ((LibLoginSignUpResponseFastResult) await()).getData().getStudentRollNo());
        helper.deleteUser(activity, "login_host", "delete-user", callback());
        assertEquals("User deleted", ((LIBLoginUserDelete) await()).getMessage());
        // Deleting the same user a second time fails; the message begins "Response Error : HTTP
        // 404".
        helper.deleteUser(activity, "login_host", "delete-user", callback());
        assertEquals(true, ((String) await()).startsWith("Response Error : HTTP 404"));
    }

    @Test
    public void primeMembersAndProfileData() throws Exception {
        helper.fetchPrimeUsers(activity, callback());
        // Success is reported as Boolean true; the users themselves are read back from
        // preferences, where a member count of "3" is expected.
        assertEquals(true, await());
        assertEquals("3", LoginSharedPrefUtil.getLibPrimeActivatedUsers(activity).getMemberCount());
        helper.fetchUserSelectionData(callback(), "login_host");
        assertEquals("Class 10", ((LoginUserDataSelectModelServer) await()).getData().get(1).getTitle());
    }

    @Test
    public void metadataResultForTheClassOrNotFound() throws Exception {
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.CLASS_ID, "2");
        helper.getMetadataLoginResult(activity, responseCallback());
        assertEquals("Class 10 result", ((LIBLoginMetadataResultLogin) await()).getTitle());
        // Class id 9 has no metadata, so the failure message "Error, Data not found" comes back
        // instead.
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.CLASS_ID, "9");
        helper.getMetadataLoginResult(activity, responseCallback());
        assertEquals("Error, Data not found", await());
    }
}
