package foundation.course;

import android.app.Application;

public class AppApplication extends Application {
    public static AppApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
