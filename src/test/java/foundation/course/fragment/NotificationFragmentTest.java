/*
 * Tests NotificationActivity's NotificationFragment against Backend. Opening a notification marks
 * it read both on screen and on the backend. Deleting one asks first, updates the list and
 * backend, and calls the refresh listeners; the empty text shows after the last one. A listener
 * that counts calls in refreshes is added before each test.
 */
package foundation.course.fragment;

import static foundation.course.fragment.CategoryListFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.config.config.ConfigManager;
import com.dordalor.model.NotificationItem;
import com.helper.model.BaseCategoryProperty;

import foundation.course.AppApplication;
import foundation.course.R;
import foundation.course.activity.Backend;
import foundation.course.activity.NotificationActivity;
import foundation.course.util.RefreshListener;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {
    @Rule
    public final Backend backend = new Backend();
    private NotificationFragment fragment;
    private int refreshes;

    @Before
    public void startServer() throws Exception {
        AppApplication.instance.refreshListeners.add((RefreshListener) () -> refreshes++);
    }

    /**
     * Builds the screen, idles so the fragment is attached, and waits until it holds exactly size
     * notifications.
     */
    private void showList(int size) throws Exception {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (NotificationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        await(() -> fragment.notifications.size() == size);
    }

    /**
     * Measuring and laying out the list binds its rows so the view holder at position exists.
     */
    private View row(int position) {
        RecyclerView list = fragment.getView().findViewById(R.id.notification_list);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the backend's current list through the config manager's notification util and waits
     * until it is non-empty.
     */
    private List<NotificationItem> backendList() throws Exception {
        List<NotificationItem> list = new ArrayList<>();
        AppApplication.instance.getConfigManager().getConfigNotificationUtil().getNotificationList(list::addAll);
        await(() -> !list.isEmpty());
        return list;
    }

    /**
     * Tapping the row's container opens the confirm dialog; button picks positive or negative, and
     * idling runs what the answer posts.
     */
    private void answerDelete(int position, int button) {
        row(position).findViewById(R.id.container).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOpensTheNotificationAndMarksItRead() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", "Polity notes");
        // The added notification's JSON points at category 1, and the list is then expected to
        // hold 3 entries.
        params.put("json_data", "{\"notificaion_id\":\"3\",\"title\":\"Polity notes\",\"cat_id\":1}");
        List<Boolean> added = new ArrayList<>();
        AppApplication.instance.getConfigManager().getData(1, "notification_host", "add-notification", params,
                (status, data) -> added.add(status));
        await(() -> !added.isEmpty());
        showList(3);

        // Row 0 is the new notification: the started activity gets category id 1, and the row
        // turns read in both data and card colour.
        row(0).performClick();
        Intent opened = shadowOf(AppApplication.instance).getNextStartedActivity();
        assertEquals(1, ((BaseCategoryProperty) opened.getSerializableExtra("cat_property")).getId());
        assertTrue(fragment.notifications.get(0).isRead());
        int readColour = fragment.getResources().getColor(R.color.notification_read);
        assertEquals(readColour, ((CardView) row(0)).getCardBackgroundColor().getDefaultColor());
        // Polls the backend until the read flag reaches it; a failed fetch counts as not yet.
        await(() -> {
            try {
                return backendList().get(0).isRead();
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void deleteAsksFirstAndTheLastOneLeavesTheEmptyText() throws Exception {
        showList(2);
        // Cancelling keeps both notifications and calls no refresh listener.
        answerDelete(0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, fragment.notifications.size());
        assertEquals(0, refreshes);

        // Confirming removes one locally, calls the listeners once and keeps the empty text
        // hidden; the backend then drops to 1.
        answerDelete(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, fragment.notifications.size());
        assertEquals(1, refreshes);
        assertFalse(fragment.emptyText.getVisibility() == View.VISIBLE);
        await(() -> {
            try {
                return backendList().size() == 1;
            } catch (Exception e) {
                return false;
            }
        });

        // Deleting the last one shows the empty text.
        answerDelete(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, fragment.notifications.size());
        assertEquals(View.VISIBLE, fragment.emptyText.getVisibility());
    }
}
