/*
 * Walks the app from its launcher activity against a BackendServer fed from backend-data.json in
 * the output directory. For each screen it builds the activity named by the last started intent,
 * settles the looper, and prints the visible texts along with a drawn PNG. The next screen is
 * whatever that activity started, so the walk ends when nothing was started or after 10 screens.
 * Native graphics mode and the fixed 360x640dp xhdpi qualifiers set what the PNGs show.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.config.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start example (see README): runs the backend, launches the manifest's launcher activity, follows the activities
 * it starts, and prints each screen with a PNG of it under start/ in the build directory (target/start/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // Going up twice from the class file's package directory reaches the test classes
        // directory; start/ is its sibling.
        File testClasses = new File(StartExample.class.getResource("StartExample.class").toURI()).getParentFile().getParentFile();
        File dir = new File(testClasses.getParentFile(), "start");
        BackendServer server = new BackendServer(new File(dir, "backend-data.json").toPath());
        // The server's URL goes into the ConfigManager.BASE_URL system property before any
        // activity is built, so the app calls this server.
        System.setProperty(ConfigManager.BASE_URL, server.start());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cap of 10 stops screens that keep starting each other.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("Screen " + screen + ": " + type.getName() + "\n  " + (texts.isEmpty() ? "(no text)" : String.join("\n  ", texts)));
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            dir.mkdirs();
            // Width and height are at least 1 because createBitmap rejects a zero size, as with a
            // root that was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  -> " + png.getPath());
            // A null here, meaning nothing was started, ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    /** Runs the main looper until the app's background calls have answered and its delayed posts have run. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms real sleep and 100 ms of main-looper time give background calls
        // about 1 s to answer and posts 2 s of looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Collects depth-first in child order, skipping views that are not shown along with their
     * subtrees, and ignoring empty texts.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
