/*
 * A Room DAO for StudyCategoryModel rows in category_model. It reads all rows or one parent's rows
 * and inserts one row or a list.
 */
package foundation.course.database;

import java.util.List;

public interface CategoryDAO {

    List<StudyCategoryModel> fetchAllData();

    List<StudyCategoryModel> fetchAllData(int parentId);

    List<Long> insertListRecords(List<StudyCategoryModel> data);

    Long insertOnlySingleRecord(StudyCategoryModel data);
}
