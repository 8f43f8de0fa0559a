// Stand-in for the maker's config module: a fragment that records the category levels the user opens.
package com.config.statistics;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class BaseStatsFragment extends Fragment {
    public static final ArrayList<String> statistics = new ArrayList<>();

    public String getStatisticsLevel(int id, String title) {
        return id + ":" + title;
    }

    public void addStatistics(String level) {
        statistics.add(level);
    }
}
