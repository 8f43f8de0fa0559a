package foundation.course.fragment;

import static foundation.course.fragment.CategoryListFragmentTest.await;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import backend.BackendServer;

import com.config.config.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdatesFragmentTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer(null);
        System.setProperty(ConfigManager.BASE_URL, server.start());
    }

    @After
    public void stopServer() {
        System.clearProperty(ConfigManager.BASE_URL);
        if (server != null) {
            server.stop();
        }
    }

    private UpdatesFragment show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UpdatesFragment fragment = new UpdatesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void liveTabListsTheUpdatesAndKeepsThemForWhenTheBackendIsDown() throws Exception {
        UpdatesFragment fragment = show();
        await(() -> fragment.rows.size() == 2);
        assertEquals("Budget session begins", fragment.rows.get(0).get("title"));
        assertEquals("Budget session begins\n\nParliament meets for the budget session.", fragment.rows.get(0).get("text"));

        server.stop();
        server = null;
        UpdatesFragment offline = show();
        assertEquals(2, offline.rows.size());
        assertEquals("New metro line opens", offline.rows.get(1).get("title"));
    }
}
