/*
 * Keeps a local SQLite history of viewed items in one table. Each insert adds a new row stamped
 * with the current time, so the same item can appear many times. Reads return rows newest first,
 * either one row per visit or grouped per item with a visit count, and are then filtered by item
 * type in Java. Rows can be deleted by id and type, by video and type, by a raw condition, all at
 * once, or below an auto id. Subclasses supply the open database through getDb, which every query
 * here goes through.
 */
package com.dordalor.history.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.helper.model.HistoryModelResponse;
import com.helper.util.BaseDatabaseHelper;
import com.mcq.util.DateTimeUtil;
import com.mcq.util.Logger;
import com.mcq.util.database.MCQDbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Abstract because the database handle and the function runner come from subclasses; the table
 * schema, its creation and all reads and writes of the history table live here.
 */
public abstract class DBHistory extends BaseDatabaseHelper {
    /**
     * Database Table
     **/
    public static String TABLE_APP_HISTORY = "app_history";

    /**
     * Database Columns
     **/
    public static final String HISTORY_COLUMN_AUTO_ID = "auto_id";
    public static final String HISTORY_COLUMN_ID = "id";
    public static final String HISTORY_COLUMN_TITLE = "title";
    public static final String HISTORY_COLUMN_SUB_TITLE = "sub_title";
    public static final String HISTORY_COLUMN_ITEM_TYPE = "item_type";
    public static final String HISTORY_COLUMN_VIEW_COUNT = "view_count";
    public static final String HISTORY_COLUMN_JSON_DATA = "json_data";
    public static final String HISTORY_COLUMN_ITEM_STATE = "item_state";
    public static final String HISTORY_COLUMN_CAT_ID = "cat_id";
    public static final String HISTORY_COLUMN_SUB_CAT_ID = "sub_cat_id";
    public static final String HISTORY_COLUMN_CREATED_AT = "created_at";
    public static final String HISTORY_COLUMN_IMAGE = "image";
    public static final String HISTORY_COLUMN_VIDEO = "video";
    public static final String HISTORY_COLUMN_URL = "url";
    public static final String HISTORY_COLUMN_EXTRA_DATA = "extra_data";

    /**
     * Not a table column: an alias that only the grouped query in getAppHistory produces.
     */
    public static final String HISTORY_COLUMN_ROW_COUNT = "row_count";


    /**
     * auto_id is the only key and id is not unique, so each visit to an item is its own row.
     * created_at is VARCHAR, so ordering by it compares text.
     */
    public static final String CREATE_TABLE_APP_HISTORY = "CREATE TABLE IF NOT EXISTS " + TABLE_APP_HISTORY + " (" +
            "    " + HISTORY_COLUMN_AUTO_ID + "        INTEGER PRIMARY KEY AUTOINCREMENT," +
            "    " + HISTORY_COLUMN_ID + "             INTEGER," +
            "    " + HISTORY_COLUMN_TITLE + "          VARCHAR," +
            "    " + HISTORY_COLUMN_SUB_TITLE + "      VARCHAR," +
            "    " + HISTORY_COLUMN_ITEM_TYPE + "      INTEGER DEFAULT (0)," +
            "    " + HISTORY_COLUMN_VIEW_COUNT + "     INTEGER DEFAULT (0)," +
            "    " + HISTORY_COLUMN_JSON_DATA + "      VARCHAR," +
            "    " + HISTORY_COLUMN_ITEM_STATE + "     VARCHAR," +
            "    " + HISTORY_COLUMN_CAT_ID + "         INTEGER," +
            "    " + HISTORY_COLUMN_SUB_CAT_ID + "     INTEGER," +
            "    " + HISTORY_COLUMN_CREATED_AT + "     VARCHAR," +
            "    " + HISTORY_COLUMN_IMAGE + "          VARCHAR," +
            "    " + HISTORY_COLUMN_VIDEO + "          VARCHAR," +
            "    " + HISTORY_COLUMN_URL + "            VARCHAR," +
            "    " + HISTORY_COLUMN_EXTRA_DATA + "     VARCHAR" +
            ");";

    public DBHistory(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat run leave an existing table and its rows untouched.
        db.execSQL(CREATE_TABLE_APP_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int version) {
        try {
            // Only an upgrade from version 11 creates the table; upgrades from any other version
            // change nothing here.
            if (oldVersion == 11) {
                db.execSQL(CREATE_TABLE_APP_HISTORY);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the grouped query, so callers get one row per item with its visit count.
     */
    public List<HistoryModelResponse> getAppHistory(int itemType) {
        return getAppHistory(true, itemType);
    }

    /**
     * The grouped flag picks the grouped query over the plain one. Both return the newest rows
     * first. The item type filter is applied in Java after reading, not in SQL.
     */
    public List<HistoryModelResponse> getAppHistory(boolean grouped, int historyItemType) {

        List<HistoryModelResponse> historyList = new ArrayList<>();

        // Group key for the grouped query; a plain read ignores it.
        String columnName = HISTORY_COLUMN_ID;

        // item type 6 entries are grouped by their video instead of their id
        if (historyItemType == 6) {
            columnName = HISTORY_COLUMN_VIDEO;
        }

        try {

            String query;

            if (grouped) {
                // One row per (id or video, item_type) pair, with row_count holding how many
                // stored visits share that pair; MAX makes the other columns come from its newest visit.
                query = "SELECT *, MAX(" + HISTORY_COLUMN_CREATED_AT + "), COUNT(*) AS " + HISTORY_COLUMN_ROW_COUNT + " FROM " +
                        "(SELECT * FROM " + TABLE_APP_HISTORY + " ORDER BY " + HISTORY_COLUMN_CREATED_AT + " DESC) AS x" +

                        " GROUP BY " + columnName + ", " + HISTORY_COLUMN_ITEM_TYPE +

                        " ORDER BY " + HISTORY_COLUMN_CREATED_AT + " DESC";
            } else {

                // One result row per stored visit; no row_count column, so rowCount stays unset on
                // each model.
                query = "SELECT * FROM " + TABLE_APP_HISTORY + "  ORDER BY " + HISTORY_COLUMN_CREATED_AT + " DESC";
            }

            SQLiteDatabase db = getDb();
            Cursor cursor = db.rawQuery(query, null);

            // An empty table or empty result returns an empty list, never null.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                do {

                    int itemType = cursor.getInt(cursor.getColumnIndex(HISTORY_COLUMN_ITEM_TYPE));

                    // Inside a do-while, continue jumps to the moveToNext condition, so skipped
                    // rows still advance the cursor.
                    if (!(historyItemType == itemType)) {

                        continue;
                    }

                    HistoryModelResponse modelResponse = new HistoryModelResponse();

                    modelResponse.setAutoId(cursor.getInt(cursor.getColumnIndex(HISTORY_COLUMN_AUTO_ID)));
                    modelResponse.setId(cursor.getInt(cursor.getColumnIndex(HISTORY_COLUMN_ID)));
                    modelResponse.setTitle(cursor.getString(cursor.getColumnIndex(HISTORY_COLUMN_TITLE)));
                    modelResponse.setSubTitle(cursor.getString(cursor.getColumnIndex(HISTORY_COLUMN_SUB_TITLE)));
                    modelResponse.setItemType(cursor.getInt(cursor.getColumnIndex(HISTORY_COLUMN_ITEM_TYPE)));
                    modelResponse.setViewCount(cursor.getInt(cursor.getColumnIndex(HISTORY_COLUMN_VIEW_COUNT)));
                    modelResponse.setJsonData(cursor.getString(cursor.getColumnIndex(HISTORY_COLUMN_JSON_DATA)));
                    modelResponse.setItemState(cursor.getString(cursor.getColumnIndex(HISTORY_COLUMN_ITEM_STATE)));
                    modelResponse.setCatId(cursor.getInt(cursor.getColumnIndex(HISTORY_COLUMN_CAT_ID)));
                    modelResponse.setSubCatId(cursor.getInt(cursor.getColumnIndex(HISTORY_COLUMN_SUB_CAT_ID)));
                    modelResponse.setCreatedAt(cursor.getString(cursor.getColumnIndex(HISTORY_COLUMN_CREATED_AT)));
                    // The display date is derived from the stored created_at text, not from the
                    // current model state.
                    modelResponse.setFormattedDate(getTimeSpanString(modelResponse.getCreatedAt()));

                    // A view count of zero or less leaves the formatted count unset.
                    if (modelResponse.getViewCount() > 0)
                        modelResponse.setViewCountFormatted(getFormattedViews(modelResponse.getViewCount()));

                    modelResponse.setImage(cursor.getString(cursor.getColumnIndex(HISTORY_COLUMN_IMAGE)));
                    modelResponse.setVideo(cursor.getString(cursor.getColumnIndex(HISTORY_COLUMN_VIDEO)));
                    modelResponse.setUrl(cursor.getString(cursor.getColumnIndex(HISTORY_COLUMN_URL)));
                    modelResponse.setExtraData(cursor.getString(cursor.getColumnIndex(HISTORY_COLUMN_EXTRA_DATA)));

                    // row_count only exists in the grouped query
                    int rowCountIndex = cursor.getColumnIndex(HISTORY_COLUMN_ROW_COUNT);
                    if (rowCountIndex >= 0)
                        modelResponse.setRowCount(cursor.getInt(rowCountIndex));
                    historyList.add(modelResponse);
                } while (cursor.moveToNext());
            }

            if (cursor != null) cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return historyList;
    }

    public void insertAppHistory(HistoryModelResponse modelResponse) {

        // A null or empty json_data skips the insert, so every stored row carries json data.
        if (TextUtils.isEmpty(modelResponse.getJsonData())) return;

        ContentValues values = new ContentValues();

        values.put(HISTORY_COLUMN_ID, modelResponse.getId());
        values.put(HISTORY_COLUMN_TITLE, modelResponse.getTitle());
        values.put(HISTORY_COLUMN_SUB_TITLE, modelResponse.getSubTitle());
        values.put(HISTORY_COLUMN_ITEM_TYPE, modelResponse.getItemType());
        values.put(HISTORY_COLUMN_VIEW_COUNT, modelResponse.getViewCount());
        values.put(HISTORY_COLUMN_JSON_DATA, modelResponse.getJsonData());
        values.put(HISTORY_COLUMN_ITEM_STATE, modelResponse.getItemState());
        values.put(HISTORY_COLUMN_CAT_ID, modelResponse.getCatId());
        values.put(HISTORY_COLUMN_SUB_CAT_ID, modelResponse.getSubCatId());
        // The timestamp comes from the current time at insert, not from the model's createdAt.
        values.put(HISTORY_COLUMN_CREATED_AT, DateTimeUtil.getDatabaseDateTime());
        values.put(HISTORY_COLUMN_IMAGE, modelResponse.getImage());
        values.put(HISTORY_COLUMN_VIDEO, modelResponse.getVideo());
        values.put(HISTORY_COLUMN_URL, modelResponse.getUrl());
        values.put(HISTORY_COLUMN_EXTRA_DATA, modelResponse.getExtraData());

        try {

            // No duplicate check: viewing the same item twice stores two rows, which the grouped
            // read counts as row_count 2.
            getDb().insertOrThrow(TABLE_APP_HISTORY, null, values);

        } catch (SQLException e) {
            Logger.e(Logger.getClassPath(MCQDbHelper.class, "insertTestProperty"), e.toString());
        }
    }

    public void deleteVideoHistory(String videoUrl, int itemType) {
        // The video value is escaped as a SQL string literal. String.valueOf turns a null argument
        // into the text "null", so it only matches rows whose video is that literal text.
        String condition = HISTORY_COLUMN_VIDEO + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(videoUrl)) + " AND " + HISTORY_COLUMN_ITEM_TYPE + "=" + itemType;
        deleteAppHistory(condition);
    }

    public void deleteAppHistory(int itemId, int itemType) {
        // Both values are ints, so they are concatenated into the condition directly.
        String condition = HISTORY_COLUMN_ID + "=" + itemId + " AND " + HISTORY_COLUMN_ITEM_TYPE + "=" + itemType;
        deleteAppHistory(condition);
    }

    /**
     * The condition is used as a raw WHERE clause; a null condition makes SQLiteDatabase.delete
     * remove every row.
     */
    public void deleteAppHistory(String condition) {
        getDb().delete(TABLE_APP_HISTORY, condition, null);
    }

    public void clearAppHistory() {
        // Removes all rows; with AUTOINCREMENT, new rows continue numbering after the old highest
        // auto_id rather than restarting.
        getDb().execSQL("DELETE FROM " + TABLE_APP_HISTORY);
    }

    /**
     * Deletes strictly below autoId, so the row whose auto_id equals autoId is kept.
     */
    public void clearAllRecordsLessThanAutoId(int autoId) {
        // For example, autoId 8 removes rows 1 through 7 and keeps 8 and above.
        getDb().execSQL("DELETE FROM " + TABLE_APP_HISTORY + " WHERE " +
                HISTORY_COLUMN_AUTO_ID + " < " + autoId);

    }

    /**
     * COUNT(*) always yields exactly one row, so moveToFirst succeeds and an empty table gives 0.
     */
    public int getAppHistoryRowCount() {

        String query = "SELECT COUNT(*) FROM " + TABLE_APP_HISTORY;

        SQLiteDatabase db = getDb();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();

        int count = cursor.getInt(0);
        cursor.close();

        return count;
    }


    /**
     * Returns the smallest auto_id among the newest limit rows, ordered by datetime(created_at).
     * For example, with rows 1 to 10 whose created_at grows with auto_id and a limit of 3, the
     * newest rows are 10, 9 and 8, so it returns 8. Passing that value to
     * clearAllRecordsLessThanAutoId then keeps only rows 8 to 10.
     */
    public int getMinRowCountWithLimit(int limit) {
        String query = "SELECT MIN(" + HISTORY_COLUMN_AUTO_ID + ") FROM" +
                " (Select " + HISTORY_COLUMN_AUTO_ID + " from " + TABLE_APP_HISTORY +
                " order by datetime(" + HISTORY_COLUMN_CREATED_AT + ") DESC limit " + "'" + limit + "'" + ")";

        SQLiteDatabase db = getDb();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();

        int minAutoId = cursor.getInt(0);
        cursor.close();

        return minAutoId;
    }

    /**
     * Every query and write in this class obtains its connection here.
     */
    public abstract SQLiteDatabase getDb();

    /**
     * Declared for subclasses; no method in this class calls it.
     */
    public abstract void callDBFunction(Callable<Void> callable);
}
