/*
 * Responds to a notification item click. If the fragment has no notifications, it shows the
 * fragment's empty text. It then calls refreshUnreadCount on each listener registered in
 * AppApplication.refreshListeners, skipping null entries, and returns at once when none are
 * registered.
 */
package foundation.course.fragment;

import android.view.View;

import com.helper.callback.Response;

import foundation.course.AppApplication;
import foundation.course.util.RefreshListener;

import java.util.ArrayList;

public final class NotificationClickListener implements Response.OnClickListener {
    public final NotificationFragment fragment;

    public NotificationClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(View view, Object object) {
        Integer index = (Integer) object;

        NotificationFragment notificationFragment = fragment;
        if (notificationFragment.notifications.size() == 0) {
            notificationFragment.emptyText.setVisibility(View.VISIBLE);
        }
        ArrayList<RefreshListener> listeners = AppApplication.instance.refreshListeners;
        if (listeners.size() <= 0) {
            return;
        }

        int size;
        // The list size is read once before the loop, so listeners added while the loop runs are
        // not called.
        for (size = listeners.size(), index = 0; size > index; ++index) {
            RefreshListener listener = listeners.get(index);
            if (listener != null)
                listener.refreshUnreadCount();
        }

    }
}
