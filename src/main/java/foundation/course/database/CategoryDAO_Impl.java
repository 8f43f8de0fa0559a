/*
 * Stores and reads StudyCategoryModel rows in the `category_model` table through a RoomDatabase.
 * An insert adapter, built once in the constructor, binds the model's 17 fields to an INSERT OR
 * REPLACE statement. Both insert methods run that adapter inside a write transaction. Both
 * fetchAllData overloads run a SELECT ordered by ranking, read column positions by name, then copy
 * each row into a new model, turning SQL NULL into null for text fields. Reads and writes both go
 * through DBUtil.performBlocking, so callers block until the database work finishes.
 */
package foundation.course.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Implements CategoryDAO over one RoomDatabase; every query and insert gets its connection from
 * the database held here.
 */
public final class CategoryDAO_Impl implements CategoryDAO {
  /**
   * Database supplied by the constructor and passed to every performBlocking call.
   */
  private final RoomDatabase __db;

  /**
   * Created once per DAO and reused by both the list insert and the single insert.
   */
  private final EntityInsertAdapter<StudyCategoryModel> __insertAdapterOfStudyCategoryModel;

  public CategoryDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfStudyCategoryModel = new EntityInsertAdapter<StudyCategoryModel>() {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that breaks a key or unique constraint replace the stored row
        // instead of failing the insert. The 17 placeholders are numbered in this column order,
        // and bind must use the same numbers.
        return "INSERT OR REPLACE INTO `category_model` (`test_markes`,`instructions`,`quest_marks`,`negetive_marking`,`created_at`,`updated_at`,`deleted_at`,`id`,`parent_id`,`title`,`image`,`ranking`,`item_type`,`host_alias`,`is_mapping_category`,`property`,`modelId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SQLiteStatement statement, final StudyCategoryModel entity) {
        // Each String field is checked for null and bound with bindNull, so a null field is stored
        // as SQL NULL and read back as null by fetchAllData.
        if (entity.getTestMarkes() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getTestMarkes());
        }
        if (entity.getInstructions() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getInstructions());
        }
        if (entity.getQuestMarks() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getQuestMarks());
        }
        if (entity.getNegetiveMarking() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getNegetiveMarking());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getDeletedAt());
        }
        // id and parentId are read back as int by the fetch methods, so they are bound with
        // bindLong and no null check.
        statement.bindLong(8, entity.getId());
        statement.bindLong(9, entity.getParentId());
        if (entity.getTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getTitle());
        }
        if (entity.getImage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getImage());
        }
        // ranking is the sort key of both SELECTs, so the value written here sets where the row
        // appears in fetched lists.
        statement.bindLong(12, entity.getRanking());
        statement.bindLong(13, entity.getItemType());
        if (entity.getHostAlias() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getHostAlias());
        }
        // Stored as an integer and read back as int; it is never null-checked, unlike the text
        // columns.
        statement.bindLong(15, entity.getIsMappingCategory());
        if (entity.getPropertyJson() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getPropertyJson());
        }
        // modelId fills the last placeholder, 17, to match the last column in the INSERT list.
        statement.bindLong(17, entity.getModelId());
      }
    };
  }

  @Override
  public List<StudyCategoryModel> fetchAllData() {
    // The flags ask for a read-only connection with no transaction, and the block's return value
    // becomes the method's result.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      // Rows with the same ranking have no fixed order between them, because SQLite does not
      // promise one without a second sort key.
      final String _sql = "SELECT * FROM category_model order by ranking asc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once, before any row is stepped, so the mapping
        // does not depend on the column order that SELECT * returns.
        final int _cursorIndexOfTestMarkes = SQLiteStatementUtil.getColumnIndex(_stmt, "test_markes");
        final int _cursorIndexOfInstructions = SQLiteStatementUtil.getColumnIndex(_stmt, "instructions");
        final int _cursorIndexOfQuestMarks = SQLiteStatementUtil.getColumnIndex(_stmt, "quest_marks");
        final int _cursorIndexOfNegetiveMarking = SQLiteStatementUtil.getColumnIndex(_stmt, "negetive_marking");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "created_at");
        final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "updated_at");
        final int _cursorIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "deleted_at");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "parent_id");
        final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
        final int _cursorIndexOfRanking = SQLiteStatementUtil.getColumnIndex(_stmt, "ranking");
        final int _cursorIndexOfItemType = SQLiteStatementUtil.getColumnIndex(_stmt, "item_type");
        final int _cursorIndexOfHostAlias = SQLiteStatementUtil.getColumnIndex(_stmt, "host_alias");
        final int _cursorIndexOfIsMappingCategory = SQLiteStatementUtil.getColumnIndex(_stmt, "is_mapping_category");
        final int _cursorIndexOfPropertyJson = SQLiteStatementUtil.getColumnIndex(_stmt, "property");
        final int _cursorIndexOfModelId = SQLiteStatementUtil.getColumnIndex(_stmt, "modelId");
        // Filled in row order, which is ascending ranking. An empty table gives an empty list,
        // never null.
        final List<StudyCategoryModel> _result = new ArrayList<StudyCategoryModel>();
        // step() returns false after the last row, so the loop reads each row exactly once.
        while (_stmt.step()) {
          final StudyCategoryModel _item;
          _item = new StudyCategoryModel();
          final String _tmpTestMarkes;
          if (_stmt.isNull(_cursorIndexOfTestMarkes)) {
            _tmpTestMarkes = null;
          } else {
            _tmpTestMarkes = _stmt.getText(_cursorIndexOfTestMarkes);
          }
          _item.setTestMarkes(_tmpTestMarkes);
          final String _tmpInstructions;
          if (_stmt.isNull(_cursorIndexOfInstructions)) {
            _tmpInstructions = null;
          } else {
            _tmpInstructions = _stmt.getText(_cursorIndexOfInstructions);
          }
          _item.setInstructions(_tmpInstructions);
          final String _tmpQuestMarks;
          if (_stmt.isNull(_cursorIndexOfQuestMarks)) {
            _tmpQuestMarks = null;
          } else {
            _tmpQuestMarks = _stmt.getText(_cursorIndexOfQuestMarks);
          }
          _item.setQuestMarks(_tmpQuestMarks);
          final String _tmpNegetiveMarking;
          if (_stmt.isNull(_cursorIndexOfNegetiveMarking)) {
            _tmpNegetiveMarking = null;
          } else {
            _tmpNegetiveMarking = _stmt.getText(_cursorIndexOfNegetiveMarking);
          }
          _item.setNegetiveMarking(_tmpNegetiveMarking);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
          }
          _item.setUpdatedAt(_tmpUpdatedAt);
          final String _tmpDeletedAt;
          if (_stmt.isNull(_cursorIndexOfDeletedAt)) {
            _tmpDeletedAt = null;
          } else {
            _tmpDeletedAt = _stmt.getText(_cursorIndexOfDeletedAt);
          }
          _item.setDeletedAt(_tmpDeletedAt);
          final int _tmpId;
          // Integer columns are read as long and cast to int. A stored value outside the int range
          // keeps only its low 32 bits, so 4294967297 becomes 1.
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          _item.setId(_tmpId);
          final int _tmpParentId;
          _tmpParentId = (int) (_stmt.getLong(_cursorIndexOfParentId));
          _item.setParentId(_tmpParentId);
          final String _tmpTitle;
          if (_stmt.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpImage;
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage);
          }
          _item.setImage(_tmpImage);
          final int _tmpRanking;
          _tmpRanking = (int) (_stmt.getLong(_cursorIndexOfRanking));
          _item.setRanking(_tmpRanking);
          final int _tmpItemType;
          _tmpItemType = (int) (_stmt.getLong(_cursorIndexOfItemType));
          _item.setItemType(_tmpItemType);
          final String _tmpHostAlias;
          if (_stmt.isNull(_cursorIndexOfHostAlias)) {
            _tmpHostAlias = null;
          } else {
            _tmpHostAlias = _stmt.getText(_cursorIndexOfHostAlias);
          }
          _item.setHostAlias(_tmpHostAlias);
          final int _tmpIsMappingCategory;
          _tmpIsMappingCategory = (int) (_stmt.getLong(_cursorIndexOfIsMappingCategory));
          _item.setIsMappingCategory(_tmpIsMappingCategory);
          final String _tmpPropertyJson;
          if (_stmt.isNull(_cursorIndexOfPropertyJson)) {
            _tmpPropertyJson = null;
          } else {
            _tmpPropertyJson = _stmt.getText(_cursorIndexOfPropertyJson);
          }
          _item.setPropertyJson(_tmpPropertyJson);
          final int _tmpModelId;
          _tmpModelId = (int) (_stmt.getLong(_cursorIndexOfModelId));
          _item.setModelId(_tmpModelId);
          _result.add(_item);
        }
        // Returned from inside the try, so the finally block below still closes the statement
        // first.
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when reading a row throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<StudyCategoryModel> fetchAllData(final int parentId) {
    // Same read-only, no-transaction mode as the overload with no arguments.
    return DBUtil.performBlocking(__db, true, false, _connection -> {
      // Only rows whose parent_id equals the argument are returned, still sorted by ranking. An id
      // with no children gives an empty list.
      final String _sql = "SELECT * FROM category_model where parent_id=? order by ranking asc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The single placeholder is numbered 1, and the int parentId is widened to long for
        // binding.
        _stmt.bindLong(_argIndex, parentId);
        final int _cursorIndexOfTestMarkes = SQLiteStatementUtil.getColumnIndex(_stmt, "test_markes");
        final int _cursorIndexOfInstructions = SQLiteStatementUtil.getColumnIndex(_stmt, "instructions");
        final int _cursorIndexOfQuestMarks = SQLiteStatementUtil.getColumnIndex(_stmt, "quest_marks");
        final int _cursorIndexOfNegetiveMarking = SQLiteStatementUtil.getColumnIndex(_stmt, "negetive_marking");
        final int _cursorIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "created_at");
        final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "updated_at");
        final int _cursorIndexOfDeletedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "deleted_at");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _cursorIndexOfParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "parent_id");
        final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _cursorIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
        final int _cursorIndexOfRanking = SQLiteStatementUtil.getColumnIndex(_stmt, "ranking");
        final int _cursorIndexOfItemType = SQLiteStatementUtil.getColumnIndex(_stmt, "item_type");
        final int _cursorIndexOfHostAlias = SQLiteStatementUtil.getColumnIndex(_stmt, "host_alias");
        final int _cursorIndexOfIsMappingCategory = SQLiteStatementUtil.getColumnIndex(_stmt, "is_mapping_category");
        final int _cursorIndexOfPropertyJson = SQLiteStatementUtil.getColumnIndex(_stmt, "property");
        final int _cursorIndexOfModelId = SQLiteStatementUtil.getColumnIndex(_stmt, "modelId");
        final List<StudyCategoryModel> _result = new ArrayList<StudyCategoryModel>();
        // Each row is mapped exactly as in the overload with no arguments.
        while (_stmt.step()) {
          final StudyCategoryModel _item;
          _item = new StudyCategoryModel();
          final String _tmpTestMarkes;
          if (_stmt.isNull(_cursorIndexOfTestMarkes)) {
            _tmpTestMarkes = null;
          } else {
            _tmpTestMarkes = _stmt.getText(_cursorIndexOfTestMarkes);
          }
          _item.setTestMarkes(_tmpTestMarkes);
          final String _tmpInstructions;
          if (_stmt.isNull(_cursorIndexOfInstructions)) {
            _tmpInstructions = null;
          } else {
            _tmpInstructions = _stmt.getText(_cursorIndexOfInstructions);
          }
          _item.setInstructions(_tmpInstructions);
          final String _tmpQuestMarks;
          if (_stmt.isNull(_cursorIndexOfQuestMarks)) {
            _tmpQuestMarks = null;
          } else {
            _tmpQuestMarks = _stmt.getText(_cursorIndexOfQuestMarks);
          }
          _item.setQuestMarks(_tmpQuestMarks);
          final String _tmpNegetiveMarking;
          if (_stmt.isNull(_cursorIndexOfNegetiveMarking)) {
            _tmpNegetiveMarking = null;
          } else {
            _tmpNegetiveMarking = _stmt.getText(_cursorIndexOfNegetiveMarking);
          }
          _item.setNegetiveMarking(_tmpNegetiveMarking);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_cursorIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpUpdatedAt;
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
          } else {
            _tmpUpdatedAt = _stmt.getText(_cursorIndexOfUpdatedAt);
          }
          _item.setUpdatedAt(_tmpUpdatedAt);
          final String _tmpDeletedAt;
          if (_stmt.isNull(_cursorIndexOfDeletedAt)) {
            _tmpDeletedAt = null;
          } else {
            _tmpDeletedAt = _stmt.getText(_cursorIndexOfDeletedAt);
          }
          _item.setDeletedAt(_tmpDeletedAt);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          _item.setId(_tmpId);
          final int _tmpParentId;
          _tmpParentId = (int) (_stmt.getLong(_cursorIndexOfParentId));
          _item.setParentId(_tmpParentId);
          final String _tmpTitle;
          if (_stmt.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpImage;
          if (_stmt.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_cursorIndexOfImage);
          }
          _item.setImage(_tmpImage);
          final int _tmpRanking;
          _tmpRanking = (int) (_stmt.getLong(_cursorIndexOfRanking));
          _item.setRanking(_tmpRanking);
          final int _tmpItemType;
          _tmpItemType = (int) (_stmt.getLong(_cursorIndexOfItemType));
          _item.setItemType(_tmpItemType);
          final String _tmpHostAlias;
          if (_stmt.isNull(_cursorIndexOfHostAlias)) {
            _tmpHostAlias = null;
          } else {
            _tmpHostAlias = _stmt.getText(_cursorIndexOfHostAlias);
          }
          _item.setHostAlias(_tmpHostAlias);
          final int _tmpIsMappingCategory;
          _tmpIsMappingCategory = (int) (_stmt.getLong(_cursorIndexOfIsMappingCategory));
          _item.setIsMappingCategory(_tmpIsMappingCategory);
          final String _tmpPropertyJson;
          if (_stmt.isNull(_cursorIndexOfPropertyJson)) {
            _tmpPropertyJson = null;
          } else {
            _tmpPropertyJson = _stmt.getText(_cursorIndexOfPropertyJson);
          }
          _item.setPropertyJson(_tmpPropertyJson);
          final int _tmpModelId;
          _tmpModelId = (int) (_stmt.getLong(_cursorIndexOfModelId));
          _item.setModelId(_tmpModelId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<Long> insertListRecords(final List<StudyCategoryModel> data) {
    // The flags ask for a writable connection inside a transaction, so an exception during the
    // list insert rolls back every row inserted so far.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return insertListRecordsInTransaction(data, _connection);
    });
  }

  @Override
  public Long insertOnlySingleRecord(final StudyCategoryModel data) {
    // The single insert also runs in its own write transaction and blocks until it commits.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return insertOnlySingleRecordInTransaction(data, _connection);
    });
  }

  private List<Long> insertListRecordsInTransaction(final List<StudyCategoryModel> data,
      final SQLiteConnection _connection) {
    // Returns one row id per element, in the order of the given list.
    return __insertAdapterOfStudyCategoryModel.insertAndReturnIdsList(_connection, data);
  }

  private Long insertOnlySingleRecordInTransaction(final StudyCategoryModel data,
      final SQLiteConnection _connection) {
    // Returns the row id of the inserted or replacing row.
    return __insertAdapterOfStudyCategoryModel.insertAndReturnId(_connection, data);
  }

  /**
   * Static entry point that inserts on a connection the caller already holds, so it joins the
   * caller's transaction and does not open one.
   */
  public static Long insertOnlySingleRecordTask(final CategoryDAO_Impl dao,
      final StudyCategoryModel data, final SQLiteConnection _connection) {
    return dao.insertOnlySingleRecordInTransaction(data, _connection);
  }

  /**
   * All mapped fields are String or int and bind directly, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
