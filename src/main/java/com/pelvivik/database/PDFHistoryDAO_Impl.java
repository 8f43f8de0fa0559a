/*
 * Stores, prunes and reads rows of the pdf_history SQLite table through Room's connection API.
 * Each DAO method runs its SQL inside DBUtil.performBlocking on the shared RoomDatabase: queries
 * pass read-only and no transaction, while inserts, deletes and updates pass writable inside a
 * transaction. Each prepared statement is closed in a finally block, so a failed step still
 * releases it. Inserts go through one EntityInsertAdapter built in the constructor, and the two
 * list queries map every result row into a HistoryModelResponse by column name.
 * getMinRowCountWithLimit yields an autoId that clearAllRecordsLessThanAutoId can take as its
 * bound to keep only the newest rows.
 */
package com.pelvivik.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.helper.model.HistoryModelResponse;
import com.pelvivik.model.PDFHistoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PDFHistoryDAO_Impl implements PDFHistoryDAO {
  // Shared by every operation as the target of performBlocking, which supplies the connection each
  // lambda receives.
  private final RoomDatabase db;

  // Built once in the constructor and reused by insertHistory and by the static insertHistoryTask,
  // so both bind columns identically.
  private final EntityInsertAdapter<PDFHistoryModel> insertionAdapterOfPDFHistoryModel;

  public PDFHistoryDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfPDFHistoryModel = new EntityInsertAdapter<PDFHistoryModel>() {
      @Override
      public String createQuery() {
        // INSERT OR ABORT fails the statement on a constraint conflict instead of replacing a row.
        // nullif(?, 0) turns an autoId of 0 into NULL, which for an integer primary key lets
        // SQLite assign the next key rather than storing 0.
        return "INSERT OR ABORT INTO `pdf_history` (`autoId`,`id`,`title`,`subTitle`,`itemType`,`viewCount`,`viewCountFormatted`,`jsonData`,`itemState`,`catId`,`subCatId`,`createdAt`,`rowCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SQLiteStatement statement, PDFHistoryModel entity) {
        // Bind indexes must follow the column list in createQuery exactly: 1 is autoId, 2 is id,
        // and so on up to 13 for rowCount. Reordering either side silently writes values into the
        // wrong columns.
        statement.bindLong(1, entity.getAutoId());
        statement.bindLong(2, entity.getId());
        // Text columns are checked for null and bound as SQL NULL, because bindText takes a
        // non-null string. The numeric getters are bound directly.
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSubTitle());
        }
        statement.bindLong(5, entity.getItemType());
        statement.bindLong(6, entity.getViewCount());
        if (entity.getViewCountFormatted() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getViewCountFormatted());
        }
        if (entity.getJsonData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getJsonData());
        }
        if (entity.getItemState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getItemState());
        }
        statement.bindLong(10, entity.getCatId());
        statement.bindLong(11, entity.getSubCatId());
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getCreatedAt());
        }
        statement.bindLong(13, entity.getRowCount());
      }
    };
  }

  @Override
  public Long insertHistory(final PDFHistoryModel pdfHistoryModel) {
    // Writable and transactional; insertAndReturnId returns the rowid SQLite gave the new row,
    // which is the autoId when one was generated.
    return DBUtil.performBlocking(db, false, true, (_connection) -> {
      return insertionAdapterOfPDFHistoryModel.insertAndReturnId(_connection, pdfHistoryModel);
    });
  }

  @Override
  public void clearAllRecords() {
    // Removes every row with no filter; the prepared statement is stepped once because DELETE
    // returns no rows.
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM pdf_history";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearAllRecordsLessThanAutoId(final int autoId) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // Strictly less than: with autoId 40 the rows 1 to 39 go and row 40 and above stay.
      final String _sql = "DELETE FROM pdf_history WHERE autoId < ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, autoId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final int id) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // Deletes every row whose id matches, so all history entries sharing that id disappear
      // together.
      final String _sql = "DELETE FROM pdf_history WHERE id ==?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getMinRowCountWithLimit(final int limit) {
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      // The inner query keeps the limit newest rows by parsed createdAt, and the outer query takes
      // the smallest autoId among them. For rows autoId 1 to 5 created in that order and limit 3,
      // the inner set is 5, 4, 3, so the result is 3. A negative limit means no upper bound in
      // SQLite.
      final String _sql = "SELECT MIN(autoId) FROM (Select autoId from pdf_history order by datetime(createdAt) DESC limit ?)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        final int _result;
        // MIN over an empty set still yields one row holding NULL, and reading NULL as a long
        // gives 0, so an empty table returns 0 here. The else branch only covers a statement that
        // yields no row.
        if (_stmt.step()) {
          final int _tmp;
          // The long is narrowed to int, so autoIds beyond int range would wrap.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<HistoryModelResponse> getPDFHistory() {
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      // Returns the whole table, newest first. Rows whose createdAt datetime() cannot parse sort
      // as NULL and so come last.
      final String _sql = "SELECT * FROM pdf_history order by datetime(createdAt) DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Indexes are resolved by name once, before the loop. getColumnIndexOrThrow fails if the
        // table lacks a column, which keeps the model and the schema in step.
        final int _columnIndexOfAutoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoId");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSubTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subTitle");
        final int _columnIndexOfItemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemType");
        final int _columnIndexOfViewCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewCount");
        final int _columnIndexOfViewCountFormatted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewCountFormatted");
        final int _columnIndexOfJsonData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jsonData");
        final int _columnIndexOfItemState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemState");
        final int _columnIndexOfCatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "catId");
        final int _columnIndexOfSubCatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subCatId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        final int _columnIndexOfRowCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rowCount");
        final List<HistoryModelResponse> _result = new ArrayList<HistoryModelResponse>();
        // Each step returns one row, producing one new HistoryModelResponse. An empty table gives
        // an empty list, never null.
        while (_stmt.step()) {
          final HistoryModelResponse _item;
          _item = new HistoryModelResponse();
          final int _tmpAutoId;
          // Integer columns are stored as SQLite 64-bit integers and cast to int here, which
          // truncates any value outside int range.
          _tmpAutoId = (int) (_stmt.getLong(_columnIndexOfAutoId));
          _item.setAutoId(_tmpAutoId);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpTitle;
          // isNull is checked before getText so a NULL column maps to a Java null.
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpSubTitle;
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle);
          }
          _item.setSubTitle(_tmpSubTitle);
          final int _tmpItemType;
          _tmpItemType = (int) (_stmt.getLong(_columnIndexOfItemType));
          _item.setItemType(_tmpItemType);
          final int _tmpViewCount;
          _tmpViewCount = (int) (_stmt.getLong(_columnIndexOfViewCount));
          _item.setViewCount(_tmpViewCount);
          final String _tmpViewCountFormatted;
          if (_stmt.isNull(_columnIndexOfViewCountFormatted)) {
            _tmpViewCountFormatted = null;
          } else {
            _tmpViewCountFormatted = _stmt.getText(_columnIndexOfViewCountFormatted);
          }
          _item.setViewCountFormatted(_tmpViewCountFormatted);
          final String _tmpJsonData;
          if (_stmt.isNull(_columnIndexOfJsonData)) {
            _tmpJsonData = null;
          } else {
            _tmpJsonData = _stmt.getText(_columnIndexOfJsonData);
          }
          _item.setJsonData(_tmpJsonData);
          final String _tmpItemState;
          if (_stmt.isNull(_columnIndexOfItemState)) {
            _tmpItemState = null;
          } else {
            _tmpItemState = _stmt.getText(_columnIndexOfItemState);
          }
          _item.setItemState(_tmpItemState);
          final int _tmpCatId;
          _tmpCatId = (int) (_stmt.getLong(_columnIndexOfCatId));
          _item.setCatId(_tmpCatId);
          final int _tmpSubCatId;
          _tmpSubCatId = (int) (_stmt.getLong(_columnIndexOfSubCatId));
          _item.setSubCatId(_tmpSubCatId);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final int _tmpRowCount;
          _tmpRowCount = (int) (_stmt.getLong(_columnIndexOfRowCount));
          _item.setRowCount(_tmpRowCount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public int getPDFHistoryRowCount() {
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      // COUNT(*) always yields exactly one row, 0 for an empty table, so the else branch is only a
      // fallback.
      final String _sql = "SELECT COUNT(*) FROM pdf_history";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          final int _tmp;
          // Cast to int to match the return type.
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp;
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<HistoryModelResponse> getPDFHistoryUnique() {
    return DBUtil.performBlocking(db, true, false, (_connection) -> {
      // Groups the history by id so each id appears once, with COUNT(*) giving how many rows share
      // it. Three rows with id 7 collapse into one result whose rowCount is 3. The outer ORDER BY
      // compares createdAt as raw text, without datetime().
      final String _sql = "SELECT *, COUNT(*) AS rowCount FROM (SELECT * FROM pdf_history ORDER BY createdAt DESC) AS x GROUP BY id ORDER BY createdAt DESC";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Named lookups work here because the subquery alias x keeps the table's column names.
        final int _columnIndexOfAutoId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoId");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfSubTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subTitle");
        final int _columnIndexOfItemType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemType");
        final int _columnIndexOfViewCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewCount");
        final int _columnIndexOfViewCountFormatted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "viewCountFormatted");
        final int _columnIndexOfJsonData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jsonData");
        final int _columnIndexOfItemState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "itemState");
        final int _columnIndexOfCatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "catId");
        final int _columnIndexOfSubCatId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subCatId");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createdAt");
        // SELECT * already holds the stored rowCount; the COUNT(*) alias is the last column.
        final int _columnIndexOfRowCount = _stmt.getColumnCount() - 1;
        // Filled in the outer sort order of the grouped query.
        final List<HistoryModelResponse> _result = new ArrayList<HistoryModelResponse>();
        while (_stmt.step()) {
          final HistoryModelResponse _item;
          _item = new HistoryModelResponse();
          final int _tmpAutoId;
          _tmpAutoId = (int) (_stmt.getLong(_columnIndexOfAutoId));
          _item.setAutoId(_tmpAutoId);
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpTitle;
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
          }
          _item.setTitle(_tmpTitle);
          final String _tmpSubTitle;
          if (_stmt.isNull(_columnIndexOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle);
          }
          _item.setSubTitle(_tmpSubTitle);
          final int _tmpItemType;
          _tmpItemType = (int) (_stmt.getLong(_columnIndexOfItemType));
          _item.setItemType(_tmpItemType);
          final int _tmpViewCount;
          _tmpViewCount = (int) (_stmt.getLong(_columnIndexOfViewCount));
          _item.setViewCount(_tmpViewCount);
          final String _tmpViewCountFormatted;
          if (_stmt.isNull(_columnIndexOfViewCountFormatted)) {
            _tmpViewCountFormatted = null;
          } else {
            _tmpViewCountFormatted = _stmt.getText(_columnIndexOfViewCountFormatted);
          }
          _item.setViewCountFormatted(_tmpViewCountFormatted);
          final String _tmpJsonData;
          if (_stmt.isNull(_columnIndexOfJsonData)) {
            _tmpJsonData = null;
          } else {
            _tmpJsonData = _stmt.getText(_columnIndexOfJsonData);
          }
          _item.setJsonData(_tmpJsonData);
          final String _tmpItemState;
          if (_stmt.isNull(_columnIndexOfItemState)) {
            _tmpItemState = null;
          } else {
            _tmpItemState = _stmt.getText(_columnIndexOfItemState);
          }
          _item.setItemState(_tmpItemState);
          final int _tmpCatId;
          _tmpCatId = (int) (_stmt.getLong(_columnIndexOfCatId));
          _item.setCatId(_tmpCatId);
          final int _tmpSubCatId;
          _tmpSubCatId = (int) (_stmt.getLong(_columnIndexOfSubCatId));
          _item.setSubCatId(_tmpSubCatId);
          final String _tmpCreatedAt;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final int _tmpRowCount;
          // Read from the COUNT(*) alias column, so this rowCount reports the group size, not the
          // value stored in the table.
          _tmpRowCount = (int) (_stmt.getLong(_columnIndexOfRowCount));
          _item.setRowCount(_tmpRowCount);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateMigrationJsonData(final int autoId, final String jsonData) {
    DBUtil.performBlocking(db, false, true, (_connection) -> {
      // Replaces jsonData on the single row with that autoId. A null jsonData is bound as SQL NULL
      // and clears the column. An unknown autoId updates nothing and raises no error.
      final String _sql = "UPDATE pdf_history SET jsonData =? WHERE autoId ==?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (jsonData == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, jsonData);
        }
        // Placeholder order follows the SQL text: jsonData first, then autoId.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, autoId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs the same insert on a connection the caller already holds, without performBlocking. Any
  // transaction and the connection's lifetime therefore belong to the caller. Returns the new
  // rowid, as insertHistory does.
  public static Long insertHistoryTask(final PDFHistoryDAO_Impl dao,
      final PDFHistoryModel pdfHistoryModel, final SQLiteConnection _connection) {
    return dao.insertionAdapterOfPDFHistoryModel.insertAndReturnId(_connection, pdfHistoryModel);
  }

  // Returns an empty list, since every column binds directly as a number or a string and needs no
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
