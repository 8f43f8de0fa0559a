/*
 * Sets up a Room database holding two tables, app_model and category_model, and hands out one DAO
 * instance of each type. createOpenDelegate supplies the callbacks Room runs on the database file.
 * They create both tables plus room_master_table, drop the tables, start invalidation tracking on
 * open and, on validation, check that each table's columns match the expected schema. The
 * invalidation tracker and clearAllTables name the same two tables, so a new table has to be
 * listed in all of these places. DAOs are created lazily and cached in volatile fields, with
 * double-checked locking on this database so concurrent callers share one instance.
 */
package foundation.course.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO; volatile so a thread that reads it outside the lock sees a fully built instance.
  private volatile AppDAO _appDAO;

  private volatile CategoryDAO _categoryDAO;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1. The first string is the same value createAllTables writes into
    // room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "e2fdcb12bfe3f9177f69628062b67934", "79a5425901bb301ba685d41bd15cad86") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // IF NOT EXISTS lets this run against a file that already has the table without failing.
        // The column types and NOT NULL flags must stay identical to the ones onValidateSchema
        // expects.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_model` (`id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `ranking` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, `host_alias` TEXT, `is_mapping_category` INTEGER NOT NULL, `property` TEXT, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // category_model holds all ten app_model columns plus seven nullable text columns in
        // front, 17 in total, which matches the map capacity used in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `category_model` (`test_markes` TEXT, `instructions` TEXT, `quest_marks` TEXT, `negetive_marking` TEXT, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, `id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `ranking` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, `host_alias` TEXT, `is_mapping_category` INTEGER NOT NULL, `property` TEXT, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id means repeated runs overwrite one row instead of
        // adding more.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2fdcb12bfe3f9177f69628062b67934')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_model`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `category_model`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up invalidation tracking on each open, so the tracker built in
        // createInvalidationTracker can observe writes on this connection.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops FTS sync triggers before a migration runs; neither table here is created as an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // The fourth Column argument is the primary key position: 1 marks id as the only key
        // column, and 0 means the column is not part of the key. The boolean is the NOT NULL flag.
        final Map<String, TableInfo.Column> _columnsAppModel = new HashMap<String, TableInfo.Column>(10);
        _columnsAppModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModel.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModel.put("ranking", new TableInfo.Column("ranking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModel.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModel.put("host_alias", new TableInfo.Column("host_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModel.put("is_mapping_category", new TableInfo.Column("is_mapping_category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModel.put("property", new TableInfo.Column("property", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppModel.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAppModel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAppModel = new HashSet<TableInfo.Index>(0);
        // No foreign keys or indexes are expected, so a table that has gained an index would not
        // equal this description and would fail validation.
        final TableInfo _infoAppModel = new TableInfo("app_model", _columnsAppModel, _foreignKeysAppModel, _indicesAppModel);
        // Reads the live definition of the table from the open connection, to compare against the
        // expected one.
        final TableInfo _existingAppModel = TableInfo.read(connection, "app_model");
        // On a mismatch the result carries both descriptions, expected then found, and
        // category_model is not checked at all.
        if (! _infoAppModel.equals(_existingAppModel)) {
          return new RoomOpenDelegate.ValidationResult(false, "app_model(foundation.course.database.AppModel).\n"
                  + " Expected:\n" + _infoAppModel + "\n"
                  + " Found:\n" + _existingAppModel);
        }
        // Capacity 17 matches the column count in the CREATE TABLE statement for category_model.
        final Map<String, TableInfo.Column> _columnsCategoryModel = new HashMap<String, TableInfo.Column>(17);
        _columnsCategoryModel.put("test_markes", new TableInfo.Column("test_markes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("quest_marks", new TableInfo.Column("quest_marks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("negetive_marking", new TableInfo.Column("negetive_marking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("ranking", new TableInfo.Column("ranking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("host_alias", new TableInfo.Column("host_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("is_mapping_category", new TableInfo.Column("is_mapping_category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("property", new TableInfo.Column("property", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryModel.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCategoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCategoryModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryModel = new TableInfo("category_model", _columnsCategoryModel, _foreignKeysCategoryModel, _indicesCategoryModel);
        final TableInfo _existingCategoryModel = TableInfo.read(connection, "category_model");
        if (! _infoCategoryModel.equals(_existingCategoryModel)) {
          return new RoomOpenDelegate.ValidationResult(false, "category_model(foundation.course.database.StudyCategoryModel).\n"
                  + " Expected:\n" + _infoCategoryModel + "\n"
                  + " Found:\n" + _existingCategoryModel);
        }
        // Reached only when both tables matched their expected definitions.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables and no views depend on the tracked tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_model", "category_model");
  }

  @Override
  public void clearAllTables() {
    // Removes the rows of both entity tables while keeping the tables themselves.
    performClear(false, "app_model", "category_model");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // AppDAO_Impl contributes an empty list, so this key maps to no converters.
    _typeConvertersMap.put(AppDAO.class, AppDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDAO.class, CategoryDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: no auto-migration specs are declared, in line with the empty list from
    // getAutoMigrations.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AppDAO appDAO() {
    // Fast path without locking once the DAO exists.
    if (_appDAO != null) {
      return _appDAO;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and entering the lock.
        if(_appDAO == null) {
          _appDAO = new AppDAO_Impl(this);
        }
        return _appDAO;
      }
    }
  }

  @Override
  public CategoryDAO categoryDAO() {
    if (_categoryDAO != null) {
      return _categoryDAO;
    } else {
      synchronized(this) {
        // Same double check as appDAO, so two threads never build separate CategoryDAO_Impl
        // instances.
        if(_categoryDAO == null) {
          _categoryDAO = new CategoryDAO_Impl(this);
        }
        return _categoryDAO;
      }
    }
  }
}
