package app.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleState;

import com.firebase.ui.auth.ui.phone.SubmitConfirmationCodeFragment;
import com.google.firebase.messaging.SharedPreferencesQueue;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.helper.task.TaskRunner;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import foundation.course.R;
import foundation.course.activity.NotificationActivity;
import foundation.course.fragment.NotificationFragment;

/**
 * Shared {@link Runnable}; {@code kind} selects the target:
 *
 * <ul>
 *   <li>0 — adds a {@code NotificationFragment} to {@link NotificationActivity}
 *   <li>1 — {@link RolloutsStateSubscriber}
 *   <li>2 — dispatches pending pause / stop lifecycle events
 *   <li>3 — {@link SubmitConfirmationCodeFragment}
 *   <li>4 — writes the queued strings to shared preferences
 *   <li>5 — {@link TaskRunner.Callback}
 *   <li>otherwise — notifies the API-change listeners
 * </ul>
 */
public final class DeferredActionRunnable implements Runnable {

    public final int kind;
    public final Object target;
    private RolloutsState state;

    /** Hands the rollouts state to the subscriber. */
    public DeferredActionRunnable(RolloutsStateSubscriber subscriber, RolloutsState state) {
        this.kind = 1;
        this.target = subscriber;
        this.state = state;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                NotificationActivity activity = (NotificationActivity) target;
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.add(R.id.content_frame, new NotificationFragment());
                // The runnable is deferred, so it may run after state is saved. This avoids the
                // IllegalStateException, but the fragment can be missing after a restore.
                transaction.commitAllowingStateLoss();
            }
            case 1 -> ((RolloutsStateSubscriber) target).onRolloutsStateChanged(state);
            case 2 -> {
                ProcessLifecycleState owner = (ProcessLifecycleState) target;
                int resumedCount = owner.resumedCounter;
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP also needs pauseSent,
                // which that branch sets, so in one run stop never precedes pause.
                if (resumedCount == 0) {
                    owner.pauseSent = true;
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
            }
            case 3 -> ((SubmitConfirmationCodeFragment) target).processCountdownTick();
            case 4 -> {
                SharedPreferencesQueue queue = (SharedPreferencesQueue) target;
                // Locking on the list keeps it from changing while it is joined.
                synchronized (queue.internalQueue) {
                    SharedPreferences.Editor editor = queue.sharedPreferences.edit();
                    String key = queue.queueName;
                    StringBuilder builder = new StringBuilder();
                    // Every item is followed by the separator, the last one too. For example, "a",
                    // "b" with "," gives "a,b,".
                    for (String item : queue.internalQueue) {
                        builder.append(item);
                        builder.append(queue.itemSeparator);
                    }
                    // commit() writes synchronously and blocks the current thread until the disk
                    // write ends.
                    editor.putString(key, builder.toString()).commit();
                }
            }
            case 5 -> TaskRunner.runCallback((TaskRunner.Callback) target);
            // Reached by every kind not listed above. Each listener gets the same instance.
            default -> {
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks owner = ((YouTubePlayerBridge) target).youTubePlayerOwner;
                for (YouTubePlayerListener listener : owner.getListeners()) {
                    listener.onApiChange(owner.getInstance());
                }
            }
        }
    }

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
