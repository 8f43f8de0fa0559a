/*
 * Carries out a confirmed delete: on OK it removes the notification at the bound position from
 * storage and from the adapter's list, refreshes the list and tells the adapter's listener. The
 * work runs inside the SDK database object's callDBFunction; an exception from that call is
 * printed, and the dialog is dismissed either way.
 */
package app.study.ui;

import android.content.DialogInterface;

import com.dordalor.BooksSdk;
import com.notification.ConfigNotificationUtil;

import foundation.course.AppApplication;

import java.util.concurrent.Callable;

public final
class DeleteConfirmListener implements DialogInterface.OnClickListener
{


    public final NotificationAdapter adapter;
    public final int                 position;


    public
    DeleteConfirmListener (NotificationAdapter notificationAdapter, int position)
    {
        this.adapter = notificationAdapter;
        this.position = position;
    }


    @Override
    public
    void onClick (DialogInterface dialogInterface, int which)
    {
        try {
            BooksSdk.getInstance().getDBObject().callDBFunction(new Callable()
            {
                @Override
                public
                Object call () throws Exception
                {
                    ConfigNotificationUtil notificationUtil = AppApplication.instance.getConfigManager().getConfigNotificationUtil();
                    // The id is read before the list removal, because remove shifts later rows
                    // down by one; in the other order the wrong stored item would be deleted.
                    notificationUtil.deleteNotification(adapter.notifications.get(position).getId());
                    adapter.notifications.remove(position);
                    // A full refresh rebinds every row, so the position captured in each row's
                    // listeners matches the shortened list.
                    adapter.notifyDataSetChanged();
                    if (adapter.listener != null) {
                        // Reports the removal with a null item and the removed position.
                        adapter.listener.onItemClicked(null, position);
                    }


                    return null;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        dialogInterface.dismiss();
    }
}
