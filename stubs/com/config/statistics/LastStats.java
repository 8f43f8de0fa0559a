// Stand-in for the maker's config module: forgets the category levels recorded for the statistics.
package com.config.statistics;

import android.content.Context;

public class LastStats {

    public static void clear(Context context) {
        BaseStatsFragment.statistics.clear();
    }
}
