/*
 * Implements AppDAO over Room for the app_model table. A shared insert adapter writes AppModel
 * rows with INSERT OR REPLACE, two queries read rows back sorted by ranking, and one statement
 * deletes rows by parent. Every public method hands its work to DBUtil.performBlocking with the
 * database held in __db, passing whether it only reads and whether it needs a transaction, and
 * does its work on the connection it is given. Reads prepare a statement, look up each column
 * index by name once, then step through the rows, building one AppModel per row. Each prepared
 * statement is closed in a finally block, so it is released even when a bind or read throws.
 */
package foundation.course.database;

import androidx.room.util.SQLiteStatementUtil;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDAO_Impl implements AppDAO {
  // Database whose connections every method borrows through DBUtil.performBlocking; it is set once
  // in the constructor and never replaced.
  private final RoomDatabase __db;

  // Single adapter shared by insertListRecords, insertOnlySingleRecord and
  // insertOnlySingleRecordTx, so all three bind an AppModel to the same columns in the same order.
  private final EntityInsertAdapter<AppModel> __insertionAdapterOfAppModel;

  public AppDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppModel = new EntityInsertAdapter<AppModel>() {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE means a row whose id already exists is replaced rather than making the
        // insert fail, so inserting a model with id 7 twice leaves one row 7 holding the second
        // model's values. The ten placeholders must stay in the same order as the bind indexes
        // below.
        return "INSERT OR REPLACE INTO `app_model` (`id`,`parent_id`,`title`,`image`,`ranking`,`item_type`,`host_alias`,`is_mapping_category`,`property`,`modelId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final AppModel entity) {
        // Bind indexes are 1-based and follow the column list in createQuery: 1 is id, 2
        // parent_id, and so on through 10 for modelId.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentId());
        // Each nullable text field binds SQL NULL when its getter returns null, because the text
        // column accepts NULL; the numeric fields are bound directly with bindLong.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getImage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getImage());
        }
        statement.bindLong(5, entity.getRanking());
        statement.bindLong(6, entity.getItemType());
        if (entity.getHostAlias() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getHostAlias());
        }
        // is_mapping_category is stored as a number, so whatever int the model holds is written as
        // is.
        statement.bindLong(8, entity.getIsMappingCategory());
        // Column 9 is named property in the table but is filled from getPropertyJson; the read
        // methods map it back through setPropertyJson.
        if (entity.getPropertyJson() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getPropertyJson());
        }
        statement.bindLong(10, entity.getModelId());
      }
    };
  }

  @Override
  public void deleteByParentId(final long parentId) {
    // The flags false, true mean a write that runs in a transaction. Deleting a parent id that has
    // no rows changes nothing and still returns normally.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM app_model WHERE parent_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, parentId);
        // One step runs the DELETE; it has no result rows, so nothing is read back.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<AppModel> fetchAllData() {
    // The flags true, false mean a read-only call with no transaction. When the table is empty the
    // loop never runs and an empty list is returned, not null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Rows with equal ranking have no guaranteed order relative to each other, since SQL only
      // sorts by the named column.
      final String _sql = "SELECT * FROM app_model order by ranking asc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are looked up by column name rather than assumed from SELECT *, so the physical
        // column order in the table does not matter.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "parent_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
        final int _columnIndexOfRanking = SQLiteStatementUtil.getColumnIndex(_stmt, "ranking");
        final int _columnIndexOfItemType = SQLiteStatementUtil.getColumnIndex(_stmt, "item_type");
        final int _columnIndexOfHostAlias = SQLiteStatementUtil.getColumnIndex(_stmt, "host_alias");
        final int _columnIndexOfIsMappingCategory = SQLiteStatementUtil.getColumnIndex(_stmt, "is_mapping_category");
        final int _columnIndexOfPropertyJson = SQLiteStatementUtil.getColumnIndex(_stmt, "property");
        final int _columnIndexOfModelId = SQLiteStatementUtil.getColumnIndex(_stmt, "modelId");
        final List<AppModel> _result = new ArrayList<AppModel>();
        while (_stmt.step()) {
          final AppModel _item;
          _item = new AppModel();
          final int _tmpId;
          // Integer columns are read as long and narrowed to int; a stored value outside the int
          // range would be cut down by the cast.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final int _tmpParentId;
          _tmpParentId = (int) (_stmt.getLong(_columnIndexOfParentId));
          _item.setParentId(_tmpParentId);
          final String _tmpTitle;
          // isNull is checked before getText so that a SQL NULL becomes a Java null rather than
          // being read as text.
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          _item.setImage(_tmpImage);
          final int _tmpRanking;
          _tmpRanking = (int) (_stmt.getLong(_columnIndexOfRanking));
          _item.setRanking(_tmpRanking);
          final int _tmpItemType;
          _tmpItemType = (int) (_stmt.getLong(_columnIndexOfItemType));
          _item.setItemType(_tmpItemType);
          final String _tmpHostAlias;
          if (_stmt.isNull(_columnIndexOfHostAlias)) {
            _tmpHostAlias = null;
          } else {
            _tmpHostAlias = _stmt.getText(_columnIndexOfHostAlias);
          }
          _item.setHostAlias(_tmpHostAlias);
          final int _tmpIsMappingCategory;
          _tmpIsMappingCategory = (int) (_stmt.getLong(_columnIndexOfIsMappingCategory));
          _item.setIsMappingCategory(_tmpIsMappingCategory);
          final String _tmpPropertyJson;
          if (_stmt.isNull(_columnIndexOfPropertyJson)) {
            _tmpPropertyJson = null;
          } else {
            _tmpPropertyJson = _stmt.getText(_columnIndexOfPropertyJson);
          }
          _item.setPropertyJson(_tmpPropertyJson);
          final int _tmpModelId;
          _tmpModelId = (int) (_stmt.getLong(_columnIndexOfModelId));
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
  public List<AppModel> fetchAllData(final int parentId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM app_model where parent_id=? order by ranking asc";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The int parentId is bound as a long, and parent_id=? matches only rows with exactly that
        // parent; no match gives an empty list.
        _stmt.bindLong(_argIndex, parentId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndex(_stmt, "parent_id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndex(_stmt, "title");
        final int _columnIndexOfImage = SQLiteStatementUtil.getColumnIndex(_stmt, "image");
        final int _columnIndexOfRanking = SQLiteStatementUtil.getColumnIndex(_stmt, "ranking");
        final int _columnIndexOfItemType = SQLiteStatementUtil.getColumnIndex(_stmt, "item_type");
        final int _columnIndexOfHostAlias = SQLiteStatementUtil.getColumnIndex(_stmt, "host_alias");
        final int _columnIndexOfIsMappingCategory = SQLiteStatementUtil.getColumnIndex(_stmt, "is_mapping_category");
        final int _columnIndexOfPropertyJson = SQLiteStatementUtil.getColumnIndex(_stmt, "property");
        final int _columnIndexOfModelId = SQLiteStatementUtil.getColumnIndex(_stmt, "modelId");
        final List<AppModel> _result = new ArrayList<AppModel>();
        while (_stmt.step()) {
          final AppModel _item;
          _item = new AppModel();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final int _tmpParentId;
          _tmpParentId = (int) (_stmt.getLong(_columnIndexOfParentId));
          _item.setParentId(_tmpParentId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpImage;
          if (_stmt.isNull(_columnIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _stmt.getText(_columnIndexOfImage);
          }
          _item.setImage(_tmpImage);
          final int _tmpRanking;
          _tmpRanking = (int) (_stmt.getLong(_columnIndexOfRanking));
          _item.setRanking(_tmpRanking);
          final int _tmpItemType;
          _tmpItemType = (int) (_stmt.getLong(_columnIndexOfItemType));
          _item.setItemType(_tmpItemType);
          final String _tmpHostAlias;
          if (_stmt.isNull(_columnIndexOfHostAlias)) {
            _tmpHostAlias = null;
          } else {
            _tmpHostAlias = _stmt.getText(_columnIndexOfHostAlias);
          }
          _item.setHostAlias(_tmpHostAlias);
          final int _tmpIsMappingCategory;
          _tmpIsMappingCategory = (int) (_stmt.getLong(_columnIndexOfIsMappingCategory));
          _item.setIsMappingCategory(_tmpIsMappingCategory);
          final String _tmpPropertyJson;
          if (_stmt.isNull(_columnIndexOfPropertyJson)) {
            _tmpPropertyJson = null;
          } else {
            _tmpPropertyJson = _stmt.getText(_columnIndexOfPropertyJson);
          }
          _item.setPropertyJson(_tmpPropertyJson);
          final int _tmpModelId;
          _tmpModelId = (int) (_stmt.getLong(_columnIndexOfModelId));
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
  public List<Long> insertListRecords(final List<AppModel> channels) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs every model in channels through the shared adapter on this connection and returns the
      // row ids it reports as a list.
      return __insertionAdapterOfAppModel.insertAndReturnIdsList(_connection, channels);
    });
  }

  @Override
  public Long insertOnlySingleRecord(final AppModel channel) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the row id the adapter reports for the single inserted or replaced model.
      return __insertionAdapterOfAppModel.insertAndReturnId(_connection, channel);
    });
  }

  // Uses a connection supplied by the caller instead of going through performBlocking, so the
  // insert runs inside whatever transaction that caller already holds; it reuses the given dao's
  // adapter.
  public static Long insertOnlySingleRecordTx(final AppDAO_Impl dao, final AppModel channel,
      final SQLiteConnection _connection) {
    return dao.__insertionAdapterOfAppModel.insertAndReturnId(_connection, channel);
  }

  public static List<Class<?>> getRequiredConverters() {
    // AppDAO_Impl needs no type converters; AppDatabase_Impl reports this list in
    // getRequiredTypeConverters.
    return Collections.emptyList();
  }
}
