package app.bootstrap;

import android.view.View;

import com.dordalor.model.NotificationItem;
import com.helper.task.TaskRunner;

import foundation.course.fragment.NotificationFragment;

import java.util.List;

/**
 * Delivers a background result to the screen that asked for it; kind selects the screen.
 */
public final class TaskCallbackDispatcher implements TaskRunner.Callback<List<NotificationItem>> {
    public final Object target;
    public final int kind;

    public TaskCallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(List<NotificationItem> result) {
        switch (kind) {
            case 8:
                // The notification list: the fragment's list is refilled in place, since its
                // adapter holds that same list
                NotificationFragment fragment = (NotificationFragment) target;
                if (fragment.adapter == null) {
                    return;
                }
                fragment.notifications.clear();
                if (result != null) {
                    fragment.notifications.addAll(result);
                }
                fragment.emptyText.setVisibility(fragment.notifications.isEmpty() ? View.VISIBLE : View.GONE);
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
