/*
 * A Room database with the app_model and category_model tables. AppApplication.getAppDatabase
 * builds it, and code reaches it through its two DAOs.
 */
package foundation.course.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {AppModel.class, StudyCategoryModel.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {

    public abstract AppDAO appDAO();

    public abstract CategoryDAO categoryDAO();
}
