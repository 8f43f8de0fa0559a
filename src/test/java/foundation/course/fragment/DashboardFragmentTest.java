/*
 * Tests the profile tab's DashboardFragment, opened through MainActivity's bottom navigation. It
 * covers the signed-in header, sections built from saved exam selections, the login prompt for
 * unregistered users, the profile screen, the prime member count and account deletion from
 * SettingActivity. Before each test, Picasso's provider is registered, ConfigManager is set up
 * with the application and the login preferences are cleared, so every test starts signed out.
 * signIn writes the stored user.
 */
package foundation.course.fragment;

import static foundation.course.fragment.CategoryListFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.config.config.ConfigManager;
import com.login.LoginSdk;
import com.login.activity.LoginActivity;
import com.login.util.LoginSharedPrefUtil;
import com.squareup.picasso.PicassoProvider;
import com.study.database.ExamModel;
import com.study.util.StudySharedPrefUtil;

import foundation.course.R;
import foundation.course.activity.Backend;
import foundation.course.activity.MainActivity;
import foundation.course.activity.SettingActivity;
import foundation.course.activity.UserProfileActivity;
import foundation.course.model.ProfileSelectionModel;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void startServer() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Sets up the ConfigManager instance that later getInstance() calls without arguments
        // return.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication());
        LoginSharedPrefUtil.clear();
    }

    /** A registered user as the login module stores one. */
    public static void signIn() {
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.UID, "u1");
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.NAME, "Asha Verma");
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.EMAIL, "asha@example.com");
        LoginSharedPrefUtil.setBoolean(LoginSharedPrefUtil.LOGIN_COMPLETE, true);
    }

    /**
     * Switches to the profile tab and idles the looper so the fragment transaction commits. It
     * then waits for rows to appear, or returns at once when no preference is saved and so no rows
     * are expected.
     */
    private static DashboardFragment openDashboard() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_myprofile);
        shadowOf(Looper.getMainLooper()).idle();
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> !dashboard.getItems().isEmpty() || StudySharedPrefUtil.getUserPreference().isEmpty());
        return dashboard;
    }

    private static View view(DashboardFragment dashboard, int id) {
        return dashboard.getRootView().findViewById(id);
    }

    @Test
    public void signedInHeaderAndSectionsFromSavedSelections() throws Exception {
        signIn();
        // Two selections are in class "10" and one is in "12".
        StudySharedPrefUtil.setExamDetail(new ExamModel(1, "10", 5, "Science"));
        StudySharedPrefUtil.setExamDetail(new ExamModel(2, "10", 6, "Maths"));
        StudySharedPrefUtil.setExamDetail(new ExamModel(3, "12", 7, "Physics"));
        DashboardFragment dashboard = openDashboard();
        assertEquals("Asha Verma", ((TextView) view(dashboard, R.id.nameText)).getText().toString());
        assertEquals(View.VISIBLE, view(dashboard, R.id.profileSection).getVisibility());
        List<Object> rows = dashboard.getItems();
        // Class 10 becomes one section holding two children, class 12 a separate section. Between
        // them is a row whose item type is 1, giving 3 rows.
        assertEquals(3, rows.size());
        assertEquals("Class 10 Selected", ((ProfileSelectionModel) rows.get(0)).getClassTitle());
        assertEquals(2, ((ProfileSelectionModel) rows.get(0)).getChildList().size());
        assertEquals(1, ((ProfileSelectionModel) rows.get(1)).getItemType());
        assertEquals("Class 12 Selected", ((ProfileSelectionModel) rows.get(2)).getClassTitle());
    }

    @Test
    public void unregisteredUserIsOfferedTheLoginScreen() throws Exception {
        // Without signIn, the profile section is hidden and the performance item is dimmed to 0.3
        // alpha. Tapping it shows a prompt whose OK button closes it and starts LoginActivity.
        DashboardFragment dashboard = openDashboard();
        assertEquals(View.GONE, view(dashboard, R.id.profileSection).getVisibility());
        assertEquals(0.3f, view(dashboard, R.id.performanceItem).getAlpha(), 0.01f);
        view(dashboard, R.id.performanceItem).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_ok).performClick();
        assertFalse(prompt.isShowing());
        Intent next = shadowOf(dashboard.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void editProfileOpensTheProfileScreen() throws Exception {
        signIn();
        DashboardFragment dashboard = openDashboard();
        view(dashboard, R.id.editProfile).performClick();
        Intent next = shadowOf(dashboard.getActivity()).getNextStartedActivity();
        // The profile screen is built from the intent that edit profile started, and the looper is
        // idled so its content loads.
        ActivityController<UserProfileActivity> controller = Robolectric.buildActivity(UserProfileActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        UserProfileActivity profile = controller.get();
        assertEquals("Asha Verma", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("asha@example.com", ((TextView) profile.findViewById(R.id.profile_email)).getText().toString());
        // Rotation: the restored profile stays the only one.
        profile = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // R.id.content must hold a single child after the activity is recreated.
        assertEquals(1, ((ViewGroup) profile.findViewById(R.id.content)).getChildCount());
    }

    @Test
    public void primeCardShowsTheMemberCountThatTheMainScreenFetched() throws Exception {
        signIn();
        // Launching MainActivity and settling first lets it fetch the prime member count before
        // the dashboard opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        DashboardFragment dashboard = openDashboard();
        assertEquals(View.VISIBLE, view(dashboard, R.id.llPrimeUserCardHomeScreen).getVisibility());
        assertEquals("3", ((TextView) view(dashboard, R.id.lib_prime_tv_users_count)).getText().toString());
        // With the backend stopped, a fresh MainActivity still leads to "3", so the count kept
        // from the earlier fetch is shown.
        backend.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        assertEquals("3", ((TextView) view(openDashboard(), R.id.lib_prime_tv_users_count)).getText().toString());
    }

    @Test
    public void deleteAccountRemovesTheUserFromTheBackendAndSignsOut() throws Exception {
        signIn();
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", "u1");
        List<Boolean> answers = new ArrayList<>();
        // Registers uuid u1 on the backend first so there is a user to delete. Each callback adds
        // its status to answers.
        ConfigManager.getInstance().getData(1, "login_host", "login-signup", params, (status, data) -> answers.add(status));
        await(() -> answers.size() == 1);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.delete_account).performClick();
        // Deletion finishes the settings screen, and the login state must then be cleared.
        await(settings::isFinishing);
        assertFalse(LoginSdk.getInstance().isUserLoginComplete());
        ConfigManager.getInstance().getData(1, "login_host", "delete-user", params, (status, data) -> answers.add(status));
        await(() -> answers.size() == 2);
        // A second delete of u1 reports false, which shows the backend no longer has the user.
        assertFalse(answers.get(1));
    }
}
