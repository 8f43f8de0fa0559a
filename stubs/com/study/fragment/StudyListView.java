// Stand-in for the maker's study module: a titled list with an empty text, used by its pages.
package com.study.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class StudyListView extends LinearLayout {
    public final ListView list;
    public final ArrayAdapter<String> adapter;
    private final TextView empty;

    public StudyListView(Context context, String title) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        TextView header = new TextView(context);
        header.setText(title);
        header.setTextSize(20);
        header.setPadding(padding, padding, padding, padding);
        addView(header);
        empty = new TextView(context);
        empty.setPadding(padding, padding, padding, padding);
        empty.setText("Loading...");
        addView(empty);
        list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showEmpty(String text) {
        empty.setText(text);
        empty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
