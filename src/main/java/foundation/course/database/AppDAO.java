/*
 * A Room DAO for AppModel rows. It reads all rows or one parent's rows, inserts one row or a list,
 * and deletes by parent id.
 */
package foundation.course.database;

import java.util.List;

public interface AppDAO {

    void deleteByParentId(long parentId);

    List<AppModel> fetchAllData();

    List<AppModel> fetchAllData(int parentId);

    List<Long> insertListRecords(List<AppModel> channels);

    Long insertOnlySingleRecord(AppModel channel);
}
