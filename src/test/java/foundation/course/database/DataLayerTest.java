/*
 * Exercises the storage layer: Room DAOs for app and category models, opening a database file that
 * already exists, the PDF history DAO, SQLite app history through a DBHistory subclass, and the
 * daily-update metadata model. Room calls go through bg, and cat and visit build the fixture rows.
 * The AppDatabase comes from the Robolectric application, so DAOs are reached through it.
 */
package foundation.course.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dordalor.history.util.DBHistory;
import com.dordalor.model.DailyUpdatesMetadataModel;
import com.helper.model.HistoryModelResponse;
import com.pelvivik.database.PDFHistoryDAO;
import com.pelvivik.database.PDFHistoryDatabase;
import com.pelvivik.model.PDFHistoryModel;

import foundation.course.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** Room refuses the main thread, so DAO calls run on a worker as in the app. */
    private static <T> T bg(Callable<T> call) throws Exception {
        // Runs the call on a new single-thread executor. get blocks until it ends and rethrows a
        // DAO failure wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * Fills the fields shared by both models; the title is "t" plus the id, so id 2 gets "t2".
     */
    private static <T extends com.helper.model.BaseCategoryProperty> T cat(T m, int id, int parent, int ranking) {
        m.setId(id);
        m.setParentId(parent);
        m.setRanking(ranking);
        m.setTitle("t" + id);
        return m;
    }

    @Test
    public void appAndCategoryModelsByParentInRankingOrder() throws Exception {
        AppDatabase db = ((AppApplication) RuntimeEnvironment.getApplication()).getAppDatabase();
        AppDAO apps = db.appDAO();
        // Under parent 10, id 1 has ranking 3 and id 2 has ranking 1; id 3 sits under parent 20.
        bg(() -> apps.insertListRecords(Arrays.asList(cat(new AppModel(), 1, 10, 3),
                cat(new AppModel(), 2, 10, 1), cat(new AppModel(), 3, 20, 2))));
        // Inserting id 1 again with ranking 0 must replace the row, not add one: parent 10 still
        // has 2 children, now ordered id 1 (ranking 0) then id 2 (ranking 1).
        bg(() -> apps.insertOnlySingleRecord(cat(new AppModel(), 1, 10, 0)));
        List<AppModel> children = bg(() -> apps.fetchAllData(10));
        assertEquals(2, children.size());
        assertEquals(1, children.get(0).getId());
        assertEquals("t2", children.get(1).getTitle());
        // The block returns null only because bg takes a Callable.
        bg(() -> { apps.deleteByParentId(10); return null; });
        // After parent 10's rows are deleted, the no-argument fetch returns only id 3.
        assertEquals(1, bg(apps::fetchAllData).size());

        CategoryDAO cats = db.categoryDAO();
        // Id 7 has ranking 2 and id 8 has ranking 1, so id 8 comes back first and id 7, which
        // carries the instructions, second.
        StudyCategoryModel model = cat(new StudyCategoryModel(), 7, 5, 2);
        model.setInstructions("read");
        bg(() -> cats.insertListRecords(Arrays.asList(model, cat(new StudyCategoryModel(), 8, 5, 1))));
        List<StudyCategoryModel> stored = bg(() -> cats.fetchAllData(5));
        assertEquals(8, stored.get(0).getId());
        assertEquals("read", stored.get(1).getInstructions());
    }

    @Test
    public void existingDatabaseFilePassesSchemaCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // openOrCreateDatabase needs the databases directory to exist, so it is created first.
        context.getDatabasePath("x").getParentFile().mkdirs();
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_database.db"), null);
        // These are the column definitions shared by both tables, written as Room's schema check
        // expects them; category_model adds its own columns in front.
        String common = "`id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `ranking` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, `host_alias` TEXT, `is_mapping_category` INTEGER NOT NULL, `property` TEXT, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))";
        raw.execSQL("CREATE TABLE `app_model` (" + common);
        raw.execSQL("CREATE TABLE `category_model` (`test_markes` TEXT, `instructions` TEXT, `quest_marks` TEXT, `negetive_marking` TEXT, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, " + common);
        // This row is written before the app opens the file; reading it back through the DAO shows
        // that the file was kept rather than recreated empty.
        raw.execSQL("INSERT INTO app_model VALUES (4, 1, 'kept', NULL, 0, 0, NULL, 0, NULL, 0)");
        raw.close();
        AppDatabase db = ((AppApplication) context).getAppDatabase();
        assertEquals("kept", bg(() -> db.appDAO().fetchAllData()).get(0).getTitle());
    }

    /**
     * Builds one PDF visit with the given id and timestamp; the title is "pdf" plus the id.
     */
    private static PDFHistoryModel visit(int id, String createdAt) {
        PDFHistoryModel m = new PDFHistoryModel();
        m.setId(id);
        m.setTitle("pdf" + id);
        m.setCreatedAt(createdAt);
        return m;
    }

    @Test
    public void pdfHistoryCountsVisitsAndTrimsToNewest() throws Exception {
        PDFHistoryDAO dao = PDFHistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDAO();
        // Id 1 is visited twice (Jan 1 and Jan 3) and id 2 once (Jan 2), giving three rows.
        for (PDFHistoryModel m : Arrays.asList(visit(1, "2024-01-01 10:00:00"), visit(2, "2024-01-02 10:00:00"),
                visit(1, "2024-01-03 10:00:00"))) {
            bg(() -> dao.insertHistory(m));
        }
        // History is newest first, so the Jan 3 visit of id 1 leads.
        assertEquals(1, bg(dao::getPDFHistory).get(0).getId());
        List<HistoryModelResponse> unique = bg(dao::getPDFHistoryUnique);
        assertEquals(2, unique.size());
        // Grouped by id, id 1 counts 2 visits and id 2 counts 1.
        for (HistoryModelResponse r : unique) assertEquals(r.getId() == 1 ? 2 : 1, r.getRowCount());

        // The threshold for keeping 2 rows is read first, then rows below it are cleared. The rows
        // left are Jan 3 and Jan 2, so the Jan 1 row is the one dropped.
        int min = bg(() -> dao.getMinRowCountWithLimit(2));
        bg(() -> { dao.clearAllRecordsLessThanAutoId(min); return null; });
        assertEquals(2, (int) bg(dao::getPDFHistoryRowCount));
        assertEquals("2024-01-02 10:00:00", bg(dao::getPDFHistory).get(1).getCreatedAt());
    }

    /**
     * Binds DBHistory to a helper database named history.db at version 1; getDb hands it this
     * helper's writable database.
     */
    private static class History extends DBHistory {
        History(Context context) {
            super(context, "history.db", null, 1);
        }

        @Override
        public SQLiteDatabase getDb() {
            return getWritableDatabase();
        }

        @Override
        public void callDBFunction(Callable<Void> callable) {
        }
    }

    /**
     * Builds an app-history entry with a view count of 1500, which formats as "1.5K".
     */
    private static HistoryModelResponse entry(int id, int type, String json) {
        HistoryModelResponse r = new HistoryModelResponse();
        r.setId(id);
        r.setItemType(type);
        r.setViewCount(1500);
        r.setJsonData(json);
        return r;
    }

    @Test
    public void appHistoryInsertListDelete() {
        History history = new History(RuntimeEnvironment.getApplication());
        // Id 5 is inserted twice, id 6 with type 2, and id 7 with empty JSON. The later counts
        // show that id 7's row is not kept.
        history.insertAppHistory(entry(5, 1, "{}"));
        history.insertAppHistory(entry(5, 1, "{}"));
        history.insertAppHistory(entry(6, 2, "{}"));
        history.insertAppHistory(entry(7, 1, ""));
        // Backdates the first row of id 5, so the grouped entry reporting a different time shows
        // it takes the newer row's created_at.
        history.getDb().execSQL("UPDATE app_history SET created_at = '2020-01-01 10:00:00' WHERE auto_id = 1");
        List<HistoryModelResponse> grouped = history.getAppHistory(1);
        assertEquals(1, grouped.size());
        assertNotEquals("2020-01-01 10:00:00", grouped.get(0).getCreatedAt());
        assertEquals(2, grouped.get(0).getRowCount());
        assertEquals("1.5K", grouped.get(0).getViewCountFormatted());
        // The overload taking false returns id 5's two type-1 rows without grouping them.
        assertEquals(2, history.getAppHistory(false, 1).size());
        history.deleteAppHistory(5, 1);
        assertTrue(history.getAppHistory(1).isEmpty());
        // After id 5's rows are deleted, only id 6's row remains.
        assertEquals(1, history.getAppHistoryRowCount());
    }

    @Test
    public void dailyUpdateMetadataHeader() {
        DailyUpdatesMetadataModel model = new DailyUpdatesMetadataModel();
        model.setTitleHtml("<h1>%s</h1>");
        model.setGif("null");
        // The title template is filled with "News" and the second argument is appended after it.
        assertEquals("<h1>News</h1><p>", model.getMetadata("News", "<p>"));
        assertTrue(model.toJson().contains("\"gif_html\":\"null\""));
    }
}
