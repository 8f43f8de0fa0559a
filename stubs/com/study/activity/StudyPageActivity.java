// Stand-in for the maker's study module: its leaderboard page (from the backend) and bookmarks page (saved ones).
package com.study.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.helper.callback.Response;
import com.study.fragment.StudyListView;
import com.study.network.StudyNetworkManager;
import com.util.ParentAppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

public class StudyPageActivity extends ParentAppCompatActivity {
    public static final String PAGE_LEADERBOARD = "Leaderboard";
    public static final String PAGE_BOOKMARKS = "Bookmarks";

    public static void open(Activity activity, String page) {
        activity.startActivity(new Intent(activity, StudyPageActivity.class).putExtra("page", page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String page = getIntent().getStringExtra("page");
        StudyListView view = new StudyListView(this, page);
        setContentView(view);
        if (PAGE_LEADERBOARD.equals(page)) {
            StudyNetworkManager.getList("get-leaderboard", new HashMap<>(), new Response.Callback<JSONArray>() {
                @Override
                public void onSuccess(JSONArray data) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        view.adapter.add((i + 1) + ". " + item.optString("name") + "  " + item.optInt("score"));
                    }
                    view.showEmpty("No scores yet");
                }

                @Override
                public void onFailure(Exception e) {
                    view.showEmpty("Could not load the leaderboard: " + e.getMessage());
                }
            });
        } else {
            view.adapter.addAll(getSharedPreferences("study_sdk", MODE_PRIVATE).getStringSet("bookmarks", new java.util.HashSet<>()));
            view.showEmpty("No bookmarks yet");
        }
    }
}
