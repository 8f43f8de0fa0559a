// Stand-in for the maker's notification module: keeps the messaging token once its task completes.
package com.notification;

import com.google.android.gms.tasks.Task;

public class AppFCMUtil {
    private String token;

    public static void handleTaskComplete(AppFCMUtil util, Task task) {
        if (task.isSuccessful() && task.getResult() instanceof String) {
            util.token = (String) task.getResult();
        }
    }
}
