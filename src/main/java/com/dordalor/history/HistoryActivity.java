/*
 * Shows the history as a plain text list: onCreate sets up the list and its empty-state view, then
 * runs loadHistory through TaskRunner and sets an ArrayAdapter on the rows handed back.
 * loadHistory turns each HistoryModelResponse from the books database into one "title · date"
 * line.
 */
package com.dordalor.history;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordalor.BooksSdk;
import com.helper.model.HistoryModelResponse;
import com.helper.task.TaskRunner;
import com.util.ParentAppCompatActivity;

import foundation.course.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The items the user opened, newest first, each once (DBHistory's grouped query), with the date
 * of its last visit.
 */
public class HistoryActivity extends ParentAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        setTitle("History");
        ListView listView = findViewById(R.id.list_view);
        TextView emptyView = findViewById(R.id.empty_view);
        emptyView.setText("No history yet");
        // Until the adapter is set, and whenever it has no rows, the ListView shows this view in
        // its place.
        listView.setEmptyView(emptyView);
        TaskRunner.getInstance().executeAsync(HistoryActivity::loadHistory, rows ->
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows)));
    }

    public static List<String> loadHistory() {
        List<String> rows = new ArrayList<>();
        // Each call queries the database again; nothing is cached between openings.
        for (HistoryModelResponse item : BooksSdk.getInstance().getDBObject().getAppHistory(0)) {
            rows.add(item.getTitle() + "  ·  " + item.getFormattedDate());
        }
        return rows;
    }
}
