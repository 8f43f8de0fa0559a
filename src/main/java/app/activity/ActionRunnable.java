/*
 * Runs one deferred action on a stored target object, chosen by an integer action code that the
 * constructor fixes. Code 0 reads a JSON notification payload from the activity's intent, handles
 * each notification id once, and then redelivers the intent. Code 1 forces a refresh, code 4 may
 * report the view as fully drawn, code 5 shows the soft keyboard and code 7 opens a toolbar's
 * overflow menu. Any other code finishes the target activity. The target is cast to the type each
 * branch expects, so a mismatched pair throws ClassCastException when run.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.config.config.ConfigManager;
import com.firebase.ui.auth.ui.InvisibleActivityBase;
import com.notification.ConfigNotificationUtil;

import androidx.activity.FullyDrawnReporterState;
import androidx.core.content.ContextCompat;

import foundation.course.activity.MainActivity;
import foundation.course.util.SupportUtil;
import foundation.course.util.UtilSingleton;

import ui.Refresher;

public final class ActionRunnable implements Runnable {

    /**
     * Picks the branch taken in run; it cannot change after construction.
     */
    public final int action;
    /**
     * Receiver of the action; its required type depends on the action code.
     */
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    // Clears the posted flag and runs the report callback when nothing is pending.
    private void reportIfIdle() {
        FullyDrawnReporterState reporter = (FullyDrawnReporterState) target;
        // Holding the reporter's lock keeps the flag reset and the count check consistent with
        // other threads that touch the same state.
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            // The callback fires only when no reporters are still active and it has not fired
            // before, so posting this runnable again does nothing extra.
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportFullyDrawn.invoke();
                reporter.fullyDrawnReported();
            }
        }
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                MainActivity main = (MainActivity)this.target;
                Intent intent = main.getIntent();
                String notiData = intent.getStringExtra("notification_data");
                // A missing or empty payload skips parsing, but onNewIntent below still runs.
                if( ! TextUtils.isEmpty(notiData) ) {
                    try {
                        ConfigNotificationUtil.NotificationData convertedObject = ConfigManager.getGson().fromJson(notiData, ConfigNotificationUtil.NotificationData.class);
                        // Prepares the singleton before its cache is read below.
                        UtilSingleton.initInstance();
                        if (convertedObject != null) {
                            String notificationId = convertedObject.getNotificaion_id();
                            // Handle each notification id only once
                            if (notificationId == null
                                    || UtilSingleton.cache.putIfAbsent(notificationId, Boolean.TRUE) == null)
                                SupportUtil.handleNotification(convertedObject);
                        } else {
                            SupportUtil.handleNotification(convertedObject);
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a handler error is printed and ignored, so the intent
                        // is still redelivered.
                        e.printStackTrace();
                    }
                }

                main.onNewIntent(intent);
                break;
            case 1:
                Refresher refresher = (Refresher)this.target;
                refresher.refresh(true);
                break;
            case 4:
                reportIfIdle();
                break;
            case 5:
                View view = (View)this.target;
                InputMethodManager imm = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
                // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced
                // one.
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 7:
                ((androidx.appcompat.widget.Toolbar)target).showOverflowMenu();
                break;
            default:
                ((InvisibleActivityBase)this.target).finish();
        }
    }
}
