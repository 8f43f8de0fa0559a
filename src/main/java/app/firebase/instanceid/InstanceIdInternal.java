/*
 * Exposes an instance ID token, directly or as an asynchronous task, and a call that deletes the
 * instance ID.
 */
package app.firebase.instanceid;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface InstanceIdInternal {
    @KeepForSdk
    String getToken();

    @KeepForSdk
    Task<String> getTokenTask();

    @KeepForSdk
    void deleteInstanceId();
}
