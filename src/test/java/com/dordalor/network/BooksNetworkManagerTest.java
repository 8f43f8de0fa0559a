/*
 * Robolectric tests of the daily updates fetch against the Backend rule: a normal answer, a
 * stopped server and a wrong endpoint. The callback records its single outcome, a list or an
 * exception, in results, and awaitResult runs the main looper until one is there.
 */
package com.dordalor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.config.config.ConfigManager;
import com.dordalor.model.DailyUpdatesServerModel.DailyUpdate;
import com.helper.callback.Response;

import foundation.course.activity.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BooksNetworkManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    private final Response.Callback<List<DailyUpdate>> callback = new Response.Callback<List<DailyUpdate>>() {
        public void onSuccess(List<DailyUpdate> list) {
            results.add(list);
        }

        public void onFailure(Exception e) {
            results.add(e);
        }
    };
    @Rule
    public final Backend backend = new Backend();

    /**
     * Polls up to 500 times, 10 ms apart, about five seconds; idling the main looper lets posted
     * callbacks run, and an empty list after that makes get(0) throw and fail the test.
     */
    private Object awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return results.get(0);
    }

    @Test
    public void dailyUpdatesFromServerReachCallbackWithTheirHtml() throws Exception {
        new BooksNetworkManager(context).fetchDailyUpdates(context, callback);
        List<DailyUpdate> updates = (List<DailyUpdate>) awaitResult();
        assertEquals(2, updates.size());
        // The HTML arrives with its img tag intact; images are only removed later, when
        // UpdatesFragment.show renders the text.
        assertEquals("<h3>Budget session begins</h3><img src=\"new.gif\"/><p>Parliament meets for the budget session.</p>",
                updates.get(0).getHtml());
    }

    @Test
    public void serverDownReachesFailure() throws Exception {
        // Stopped before the request, so the fetch cannot reach the server.
        backend.stop();
        new BooksNetworkManager(context).fetchDailyUpdates(context, callback);
        assertTrue(awaitResult() instanceof Exception);
    }

    @Test
    public void wrongEndpointReachesFailure() throws Exception {
        // Bypasses fetchDailyUpdates with an endpoint path the backend answers with 404; the
        // handler has to turn that status into an exception whose message contains it.
        ConfigManager.getInstance(context).getData(0, "books_host", "get-daily-update", new HashMap<>(),
                new NetworkCallbackHandler(new BooksNetworkManager(context), context, callback));
        assertTrue(((Exception) awaitResult()).getMessage().contains("404"));
    }
}
