/*
 * The concrete Room database behind PDFHistoryDatabase. createOpenDelegate tells Room how to
 * create and drop the pdf_history table and what to do on open and migration. It also checks that
 * the table on disk has exactly the expected columns. historyDAO lazily builds a single
 * PDFHistoryDAO_Impl that every caller of this instance shares. Room calls these hooks itself, so
 * other code only uses historyDAO.
 */
package com.pelvivik.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PDFHistoryDatabase_Impl extends PDFHistoryDatabase {
  private volatile PDFHistoryDAO _historyDAO;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1 matches the @Database annotation. The same hash string is passed here and
    // written into room_master_table by createAllTables, and Room compares it with the stored
    // value on later opens.
    return new RoomOpenDelegate(1, "14422439a46e65fc88cd486f4b499f04", "14422439a46e65fc88cd486f4b499f04") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The columns mirror PDFHistoryModel's fields. Int fields become INTEGER NOT NULL, String
        // fields become nullable TEXT, and autoId is the auto-incrementing primary key. IF NOT
        // EXISTS makes the statement harmless when the table already exists.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `pdf_history` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `itemType` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `viewCountFormatted` TEXT, `jsonData` TEXT, `itemState` TEXT, `catId` INTEGER NOT NULL, `subCatId` INTEGER NOT NULL, `createdAt` TEXT, `rowCount` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14422439a46e65fc88cd486f4b499f04')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `pdf_history`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Starts Room's change tracking on each open, so code observing pdf_history is told about
        // writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // The expected columns must match createAllTables exactly. There are 13: autoId at
        // primary-key position 1, six NOT NULL integers, and six nullable text columns at position
        // 0.
        final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(13);
        _columns.put("autoId", new TableInfo.Column("autoId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String _name : new String[] {"id", "itemType", "viewCount", "catId", "subCatId", "rowCount"}) {
          _columns.put(_name, new TableInfo.Column(_name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        for (String _name : new String[] {"title", "subTitle", "viewCountFormatted", "jsonData", "itemState", "createdAt"}) {
          _columns.put(_name, new TableInfo.Column(_name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _info = new TableInfo("pdf_history", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(connection, "pdf_history");
        // Any difference, such as a missing column or a changed type, gives a failed result. Its
        // message names the entity and prints both the expected and the found table descriptions.
        if (!_info.equals(_existing)) {
          return new RoomOpenDelegate.ValidationResult(false, "pdf_history(com.pelvivik.model.PDFHistoryModel).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Only pdf_history is tracked, with no shadow tables or views mapped.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "pdf_history");
  }

  @Override
  public void clearAllTables() {
    performClear(false, "pdf_history");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports the type converters that PDFHistoryDAO_Impl says the DAO needs, so Room can check
    // that they were supplied.
    _typeConvertersMap.put(PDFHistoryDAO.class, PDFHistoryDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PDFHistoryDAO historyDAO() {
    // The fast path returns without locking once the DAO exists. The synchronized block checks
    // again, so concurrent first calls still create only one DAO.
    if (_historyDAO != null) {
      return _historyDAO;
    }
    synchronized (this) {
      if (_historyDAO == null) {
        _historyDAO = new PDFHistoryDAO_Impl(this);
      }
      return _historyDAO;
    }
  }
}
