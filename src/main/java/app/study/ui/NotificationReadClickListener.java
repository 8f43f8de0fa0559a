/*
 * Opens a tapped notification and records it as read the first time it is opened. The stored JSON
 * is turned into notification data by the config notification util and passed to
 * SupportUtil.openNotification. For an unread item, handleNotificationClick is called with its id,
 * the item is flagged read, and the list is rebound so its card takes the read colour.
 */
package app.study.ui;

import android.view.View;

import com.notification.ConfigNotificationUtil;

import foundation.course.AppApplication;
import foundation.course.util.SupportUtil;

public final
class NotificationReadClickListener implements View.OnClickListener
{
    public final NotificationAdapter adapter;
    public final int                 position;


    public
    NotificationReadClickListener (NotificationAdapter notificationAdapter, int position)
    {
        this.adapter = notificationAdapter;
        this.position = position;

    }


    @Override
    public
    void onClick (View view)
    {

        ConfigNotificationUtil notificationUtil = AppApplication.instance.getConfigManager().getConfigNotificationUtil();
        SupportUtil.openNotification(notificationUtil.getNotificationData(adapter.notifications.get(position).getJsonData()));
        if (!adapter.notifications.get(position).isRead()) {
            AppApplication.instance.getConfigManager().getConfigNotificationUtil().handleNotificationClick(adapter.notifications.get(position).getId());
            adapter.notifications.get(position).setRead(true);
            adapter.notifyDataSetChanged();
        }


    }


}
