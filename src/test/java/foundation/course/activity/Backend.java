package foundation.course.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import backend.BackendServer;

import com.config.config.ConfigManager;
import com.study.StudySdk;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.time.Duration;

/** Runs the replacement backend around a test, and settles the main looper after background calls. */
public class Backend extends ExternalResource {
    public Path data;
    private BackendServer server;

    @Override
    protected void before() throws Exception {
        server = new BackendServer(data);
        System.setProperty(ConfigManager.BASE_URL, server.start());
    }

    @Override
    protected void after() {
        System.clearProperty(ConfigManager.BASE_URL);
        server.stop();
    }

    /** Stops the backend within a test: a server that is down. */
    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the app's backend calls have answered and its delayed posts have run. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Makes the study module, and so the app, one of its kinds: the word its package name would carry. */
    public static void appType(String word) {
        new StudySdk(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "foundation.course." + word;
            }
        });
    }
}
