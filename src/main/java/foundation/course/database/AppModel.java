/*
 * A Room entity for the app_model table, whose columns all come from the inherited fields of
 * BaseCategoryProperty.
 */
package foundation.course.database;

import androidx.room.Entity;

import com.helper.model.BaseCategoryProperty;

@Entity(tableName = "app_model")
public class AppModel extends BaseCategoryProperty {
}
