// Stand-in for the maker's config module: once the backend took the recorded statistics, they are forgotten.
package com.config.statistics.network;

import com.config.statistics.BaseStatsFragment;

public class StatsNetworkManager {

    public static void handleResult(StatsNetworkManager manager, String result) {
        if (result != null && result.contains("\"success\"")) {
            BaseStatsFragment.statistics.clear();
        }
    }
}
