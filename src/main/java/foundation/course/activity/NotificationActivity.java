/*
 * Shows the notification list screen with an up arrow and a fixed title, then posts a
 * DeferredActionRunnable to the current thread's looper so it runs after onCreate returns.
 */
package foundation.course.activity;

import app.activity.DeferredActionRunnable;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.util.ParentAppCompatActivity;

import foundation.course.R;

public class NotificationActivity extends ParentAppCompatActivity {
    public static final int DEFAULT_CODE = Activity.RESULT_CANCELED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Notification List");
        }

        new Handler(Looper.myLooper()).post(new DeferredActionRunnable(this, 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning true consumes the home tap after the custom back handling, so super never sees
        // it.
        if (id == android.R.id.home) {
            OnBackPressedCustom();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
