/*
 * Opens MainActivity's live tab and checks UpdatesFragment's rows, which are maps with "title" and
 * "text" keys. The text is the title and body joined by a blank line. After the backend stops, a
 * new screen must show both stored rows without waiting.
 */
package foundation.course.fragment;

import static foundation.course.fragment.CategoryListFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import foundation.course.R;
import foundation.course.activity.Backend;
import foundation.course.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatesFragmentTest {
    @Rule
    public final Backend backend = new Backend();

    private UpdatesFragment show() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.navigation_live);
        // Idling commits the tab's fragment transaction before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (UpdatesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void liveTabListsTheUpdatesAndKeepsThemForWhenTheBackendIsDown() throws Exception {
        UpdatesFragment fragment = show();
        await(() -> fragment.rows.size() == 2);
        assertEquals("Budget session begins", fragment.rows.get(0).get("title"));
        assertEquals("Budget session begins\n\nParliament meets for the budget session.", fragment.rows.get(0).get("text"));

        backend.stop();
        UpdatesFragment offline = show();
        // No await here, so the rows stored from the first load must be present as soon as the
        // screen is shown.
        assertEquals(2, offline.rows.size());
        assertEquals("New metro line opens", offline.rows.get(1).get("title"));
    }
}
