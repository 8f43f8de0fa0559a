// Stand-in for the maker's ads SDK: keeps the ads switch and the page counter; it shows no ads.
package com.adssdk;

import android.content.Context;

public class AdsSDK {
    private static final String PREFS = "ads_sdk";
    private static final int PAGE_COUNT_SHOW_ADS = 3;

    private int pageCount;

    public AdsSDK(Context context, boolean isDebug, String packageName) {
    }

    public static void setAdsEnable(Context context, boolean isEnable) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("ads_enable", isEnable).apply();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCountShowAds() {
        return PAGE_COUNT_SHOW_ADS;
    }
}
