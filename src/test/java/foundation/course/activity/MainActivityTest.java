/*
 * Exercises MainActivity under Robolectric against the Backend rule's server: guest routing to
 * login, bottom tabs and study search, the state-board variant, double-back exit, the unread
 * badge, disclaimer state, notification and web-link launches, night mode and text contrast, and
 * the update dialog. `start` runs the full lifecycle setup and then settles background calls.
 * `started` drains the application's queue of started activities, so calling it discards earlier
 * starts and each later call sees only new ones. Several tests undo global changes such as night
 * mode or sign-in before they end.
 */
package foundation.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.config.config.ConfigManager;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.helper.util.DayNightPreference;
import com.login.activity.LoginActivity;
import com.login.util.LoginSharedPrefUtil;
import com.study.database.ExamModel;
import com.study.fragment.StudyListFragment;
import com.study.fragment.StudyListView;
import com.study.util.StudySharedPrefUtil;

import foundation.course.AppApplication;
import foundation.course.R;
import foundation.course.fragment.DashboardFragment;
import foundation.course.fragment.DashboardFragmentTest;
import foundation.course.fragment.NotificationFragment;
import foundation.course.fragment.UpdatesFragment;
import foundation.course.util.FlagSingleton;
import foundation.course.util.SharedPrefUtil;

import gk.mokerlib.paid.activity.PaidHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Activities started from any screen are queued on this application, which is where `started`
     * reads them.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup takes the activity through create, start and resume; settle then lets its backend
     * calls answer and delayed posts run.
     */
    private ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Backend.settle();
        return controller;
    }

    /** The activities started since the last call: their class, or the action of implicit intents. */
    private List<String> started() {
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Explicit intents give their class name; implicit ones, such as ACTION_VIEW for a
            // link, give their action.
            started.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        }
        return started;
    }

    @Test
    public void drawerHeaderAndProfileItemLeadAGuestToLogin() {
        MainActivity main = start(new Intent()).get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Guest User", main.getUserNameView().getText().toString());
        assertEquals("Login", nav.getMenu().findItem(R.id.nav_profile).getTitle().toString());
        // Discards the starts from launch, so the next assertion sees only the profile item's
        // start.
        started();
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_profile));
        assertEquals(List.of(LoginActivity.class.getName()), started());
        View card = main.findViewById(R.id.lib_login_card_sticky);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        // The sticky login card shown to guests opens LoginActivity as well.
        assertEquals(List.of(LoginActivity.class.getName()), started());
    }

    @Test
    public void eachTabShowsItsScreenAndStudySearchFiltersTheSubjects() {
        // Stores an exam before launch, so the study tab opens StudyListFragment for it.
        StudySharedPrefUtil.setExamDetail(new ExamModel(2, "General Studies", 1, "UPSC"));
        MainActivity main = start(new Intent()).get();
        Fragment study = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(study instanceof StudyListFragment);
        // The query "geo" must leave exactly one subject in the list.
        main.searchHelper.searchView.setQuery("geo", false);
        Backend.settle();
        assertEquals(1, ((StudyListView) study.getView()).adapter.getCount());
        // Tabs and their expected fragments are paired by index.
        int[] tabs = {R.id.navigation_live, R.id.navigation_game, R.id.navigation_myprofile};
        Class<?>[] screens = {UpdatesFragment.class, NotificationFragment.class, DashboardFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.bottomNavigation.setSelectedItemId(tabs[i]);
            Backend.settle();
            assertTrue(screens[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        }
        started();
        // The exams tab does not swap the fragment: it starts PaidHomeActivity, and the selection
        // falls back to the study tab.
        main.bottomNavigation.setSelectedItemId(R.id.navigation_exams);
        Backend.settle();
        assertEquals(List.of(PaidHomeActivity.class.getName()), started());
        assertEquals(R.id.navigation_study, main.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void stateBoardAppHasNoBottomBarAndAsksForTopicsOnceAStateIsPicked() {
        // Pretends the package ends in "stateboard", and stores exam id 1 as if a state were
        // already picked. The bar must be gone, and ExamSelectionActivity must start to ask for
        // topics.
        Backend.appType("stateboard");
        SharedPrefUtil.prefs().edit().putInt("selected_exam_id", 1).commit();
        assertEquals(View.GONE, start(new Intent()).get().bottomNavigation.getVisibility());
        assertTrue(started().contains(ExamSelectionActivity.class.getName()));
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity main = start(new Intent()).get();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // The two-second window has passed, so the next press only warns again; the press right
        // after it exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareAndBellStartTheirScreens() {
        MainActivity main = start(new Intent()).get();
        started();
        main.findViewById(R.id.icon_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        // Share opens a chooser whose EXTRA_INTENT carries the ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        main.findViewById(R.id.icon_notification).performClick();
        assertEquals(List.of(NotificationActivity.class.getName()), started());
    }

    @Test
    public void badgeCountsTheUnreadNotificationsOfTheLastWeek() {
        ActivityController<MainActivity> controller = start(new Intent());
        controller.recreate();
        // After recreation, only the new instance is registered for refreshes; the old one is
        // gone.
        assertEquals(List.of(controller.get()), AppApplication.instance.refreshListeners);
        MainActivity main = controller.get();
        BottomNavigationMenuView items = (BottomNavigationMenuView) main.bottomNavigation.getChildAt(0);
        // The badge sits two levels inside the fourth item, index 3, of the bottom navigation's
        // menu view.
        assertSame(items.getChildAt(3), ((View) main.badgeView.getParent()).getParent());
        assertEquals(View.GONE, main.badgeView.getVisibility());
        HashMap<String, String> notification = new HashMap<>();
        notification.put("title", "New mock test");
        notification.put("json_data", "{}");
        // Adds a notification on the backend, ignoring the reply, so that refreshUnreadCount then
        // finds one unread notification and shows "1".
        ConfigManager.getInstance(app).getData(1, null, "add-notification", notification, (status, data) -> { });
        Backend.settle();
        main.refreshUnreadCount();
        Backend.settle();
        assertEquals(View.VISIBLE, main.badgeView.getVisibility());
        assertEquals("1", main.badgeView.getText().toString());
    }

    @Test
    public void closedDisclaimerStaysClosedAfterRecreation() {
        // Clears the shared flags, so a disclaimer closed in another test does not leak into this
        // one.
        FlagSingleton.Companion.setInstance(null);
        ActivityController<MainActivity> controller = start(new Intent());
        controller.get().findViewById(R.id.disclaimer_icon).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.disclaimer_layout).getVisibility());
        controller.get().findViewById(R.id.disclaimer_close).performClick();
        assertEquals(View.GONE, controller.get().findViewById(R.id.disclaimer_layout).getVisibility());
        // The closed state is held outside the activity, so the new instance keeps the layout
        // gone.
        controller.recreate();
        assertEquals(View.GONE, controller.get().findViewById(R.id.disclaimer_layout).getVisibility());
    }

    @Test
    public void launchNotificationIsHandledOncePerId() {
        // The first launch with notification id 7 opens its URL through ACTION_VIEW; a second
        // launch with the same id opens nothing.
        Intent intent = new Intent().putExtra("notification_data", "{\"notificaion_id\":\"7\",\"url\":\"https://example.com/7\"}");
        start(intent);
        assertTrue(started().contains(Intent.ACTION_VIEW));
        start(intent);
        assertFalse(started().contains(Intent.ACTION_VIEW));
    }

    @Test
    public void webLinkReachesTheLauncherAndTheLinkThatStartsTheAppIsHandledOnce() {
        // The link carries its extras as URL-safe, unwrapped Base64 in a query parameter;
        // MainActivity forwards the decoded "{\"id\":5}" as the "extras" extra.
        String extras = Base64.encodeToString("{\"id\":5}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://foundationcourse.example.com/updates/5?extras=" + extras))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link's intent filter routes it to SplashActivity, not to MainActivity.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Cleared so that MainActivity handles the link as the one that launched the app.
        AppApplication.instance.isAppLaunched = false;
        ActivityController<MainActivity> controller = start(link);
        assertEquals("{\"id\":5}", shadowOf(app).getNextStartedActivity().getStringExtra("extras"));
        // Recreation must not forward the link a second time.
        controller.recreate();
        Backend.settle();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(null, intent.getStringExtra("extras"));
        }
        AppApplication.instance.isAppLaunched = false;
        // For this link, the "extras" value is expected to be forwarded exactly as given.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://foundationcourse.example.com/updates/6?extras=abcde")));
        assertEquals("abcde", shadowOf(app).getNextStartedActivity().getStringExtra("extras"));
    }

    @Test
    public void themeSwitchTurnsTheOpenScreenAndARestartKeepsIt() {
        ActivityController<MainActivity> controller = start(new Intent());
        NavigationView nav = controller.get().findViewById(R.id.nav_view);
        ((Switch) nav.getMenu().findItem(R.id.nav_theme).getActionView()).setChecked(true);
        Backend.settle();
        assertTrue(isNight(controller.get()));
        // Simulates a process restart: the activity is destroyed, the default night mode is reset,
        // and the application is created again. A night screen afterwards shows that the choice
        // was stored and reapplied.
        controller.pause().stop().destroy();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        app.onCreate();
        assertTrue(isNight(start(new Intent()).get()));
        // Puts day mode back for later tests.
        DayNightPreference.setNightMode(app, false);
    }

    @Test
    public void disclaimerProfileAndSettingsAreReadableAtNight() {
        DayNightPreference.setNightMode(app, true);
        MainActivity main = start(new Intent()).get();
        main.findViewById(R.id.disclaimer_icon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertReadable(dialog.getWindow(), dialog.findViewById(android.R.id.message));
        // Signs in, so the profile item opens UserProfileActivity instead of login.
        DashboardFragmentTest.signIn();
        started();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_profile));
        // Builds the profile screen from the intent that MainActivity started.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertReadable(profile.getWindow(), profile.findViewById(R.id.profile_name));
        assertReadable(profile.getWindow(), profile.findViewById(R.id.profile_email));
        profile.findViewById(R.id.btn_settings).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The settings page root is the first child of the content view; its first child is the
        // text checked.
        ViewGroup page = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertReadable(settings.getWindow(), (TextView) page.getChildAt(0));
        DayNightPreference.setNightMode(app, false);
        LoginSharedPrefUtil.clear();
    }

    /**
     * Unwraps DrawableWrapper layers down to the window's base drawable and takes its colour.
     * Anything other than a GradientDrawable is cast to ColorDrawable. It then requires a contrast
     * ratio of at least 4.5 between the text colour and that colour; the failure message names the
     * text and the colour in hex.
     */
    private static void assertReadable(Window window, TextView text) {
        Drawable background = window.getDecorView().getBackground();
        while (background instanceof DrawableWrapper) {
            background = ((DrawableWrapper) background).getDrawable();
        }
        int colour = background instanceof GradientDrawable
                ? ((GradientDrawable) background).getColor().getDefaultColor() : ((ColorDrawable) background).getColor();
        assertTrue(text.getText() + " on " + Integer.toHexString(colour), ColorUtils.calculateContrast(text.getCurrentTextColor(), colour) >= 4.5);
    }

    private static boolean isNight(MainActivity main) {
        // Masks uiMode down to its night bits.
        return (main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void newerVersionOnTheBackendShowsTheUpdateDialogAndTheCheckAsksForAReview() throws Exception {
        // Copies the shipped backend data with versionCode raised from 1 to 2 and serves it from a
        // second server. BASE_URL is pointed at that server, overriding the rule's value; the
        // finally block stops the server, and the rule clears the property afterwards.
        Path data = Files.createTempFile("backend", ".json");
        Files.writeString(data, Files.readString(BackendServer.SHIPPED).replace("\"versionCode\": 1", "\"versionCode\": 2"));
        BackendServer newer = new BackendServer(data);
        System.setProperty(ConfigManager.BASE_URL, newer.start());
        try {
            start(new Intent());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Update available", shadowOf(dialog).getTitle().toString());
            // The first PlayCore log entry must mention the review request for foundation.course.
            assertTrue(ShadowLog.getLogsForTag("PlayCore").get(0).msg.contains("requestInAppReview (foundation.course)"));
        } finally {
            newer.stop();
        }
    }
}
