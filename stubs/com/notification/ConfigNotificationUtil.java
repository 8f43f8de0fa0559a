// Stand-in for the maker's notification module: notifications kept on the backend, unread count, delete and mark read.
package com.notification;

import com.config.config.ConfigManager;
import com.dordalor.model.NotificationItem;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.helper.callback.Response;
import com.helper.task.TaskRunner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ConfigNotificationUtil {
    private static final String HOST = "notification_host";
    private final ConfigManager configManager;

    public ConfigNotificationUtil(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public static class NotificationData {
        private String notificaion_id;
        private String title;
        private int cat_id;
        private int item_type;
        private String host_alias;
        private String url;

        public String getNotificaion_id() {
            return notificaion_id;
        }

        public String getTitle() {
            return title;
        }

        public int getCatId() {
            return cat_id;
        }

        public int getItemType() {
            return item_type;
        }

        public String getHostAlias() {
            return host_alias;
        }

        public String getUrl() {
            return url;
        }
    }

    public NotificationData getNotificationData(String json) {
        return ConfigManager.getGson().fromJson(json, NotificationData.class);
    }

    public void getNotificationList(TaskRunner.Callback<? super List<NotificationItem>> callback) {
        configManager.getData(0, HOST, "get-notifications", new HashMap<>(), (status, data) -> {
            List<NotificationItem> list = null;
            if (status) {
                list = ConfigManager.getGson().fromJson(JsonParser.parseString(data).getAsJsonObject().get("data"),
                        new TypeToken<List<NotificationItem>>() {}.getType());
            }
            callback.onComplete(list);
        });
    }

    public void getUnreadCountLast7Days(Response.Status<? super Integer> callback) {
        getNotificationList(list -> {
            if (list == null) {
                // A failed call gives no count.
                callback.onSuccess(null);
                return;
            }
            long since = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            int count = 0;
            for (NotificationItem item : list) {
                try {
                    Date date = format.parse(item.getUpdatedAt());
                    if (!item.isRead() && date.getTime() >= since) {
                        count++;
                    }
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            callback.onSuccess(count);
        });
    }

    public void deleteNotification(int id) {
        post("delete-notification", id);
    }

    public void handleNotificationClick(int id) {
        post("mark-notification-read", id);
    }

    private void post(String endpoint, int id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        configManager.getData(1, HOST, endpoint, params, (status, data) -> {
        });
    }
}
