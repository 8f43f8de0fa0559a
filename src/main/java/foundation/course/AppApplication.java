package foundation.course;

import android.app.Application;

import androidx.room.Room;

import foundation.course.database.AppDatabase;

public class AppApplication extends Application {
    public static AppApplication instance;

    private AppDatabase appDatabase;

    public synchronized AppDatabase getAppDatabase() {
        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(this, AppDatabase.class, "app_database.db").build();
        }
        return appDatabase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
