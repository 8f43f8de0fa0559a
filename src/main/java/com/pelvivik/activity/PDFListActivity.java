/*
 * Lists the titles of PDF history rows in a plain list. onCreate builds the page from getPageTitle
 * and loads the rows through TaskRunner.executeAsync, whose callback fills the adapter. loadTitles
 * reads the unique history rows and keeps those that isShown accepts. A subclass changes the title
 * and the filter, as the bookmark screen does.
 */
package com.pelvivik.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.helper.model.HistoryModelResponse;
import com.helper.task.TaskRunner;
import com.pelvivik.database.PDFHistoryDatabase;
import com.util.ParentAppCompatActivity;

import foundation.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The PDFs kept on this device, newest first.
 */
public class PDFListActivity extends ParentAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        setTitle(getPageTitle());
        ListView listView = findViewById(R.id.list_view);
        TextView emptyView = findViewById(R.id.empty_view);
        // With the default title this reads "No Downloaded PDFs yet", and the bookmark screen gets
        // "No PDF Bookmarks yet". The list shows this view while it has no adapter or no rows,
        // which includes the time before the load returns.
        emptyView.setText("No " + getPageTitle() + " yet");
        listView.setEmptyView(emptyView);
        // The database read happens in loadTitles, passed as the task. The adapter is set only
        // when the titles arrive.
        TaskRunner.getInstance().executeAsync(this::loadTitles, titles ->
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles)));
    }

    public String getPageTitle() {
        return "Downloaded PDFs";
    }

    public boolean isShown(HistoryModelResponse pdf) {
        return true;
    }

    public List<String> loadTitles() {
        List<String> titles = new ArrayList<>();
        // Each row passes through the overridable isShown. The base class accepts every row, and
        // subclasses narrow the list.
        for (HistoryModelResponse pdf : PDFHistoryDatabase.getInstance(this).historyDAO().getPDFHistoryUnique()) {
            if (isShown(pdf)) {
                titles.add(pdf.getTitle());
            }
        }
        return titles;
    }
}
