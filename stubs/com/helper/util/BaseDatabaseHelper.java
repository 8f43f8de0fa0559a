// Stand-in for the maker's helper module: an SQLiteOpenHelper with date and view-count formatting.
package com.helper.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public String getTimeSpanString(String dateTime) {
        try {
            long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateTime).getTime();
            return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }

    public String getFormattedViews(int views) {
        if (views < 1000) return String.valueOf(views);
        int exp = (int) (Math.log10(views) / 3);
        return String.format(Locale.ENGLISH, "%.1f%c", views / Math.pow(1000, exp), "KMB".charAt(exp - 1));
    }
}
