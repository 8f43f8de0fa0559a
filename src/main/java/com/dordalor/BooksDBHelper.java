package com.dordalor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dordalor.history.util.DBHistory;

import java.util.concurrent.Callable;

/**
 * The books module's database. Functions given to callDBFunction run at once on the calling
 * thread; a failure is logged.
 */
public class BooksDBHelper extends DBHistory {
    private static final String DB_NAME = "books.db";
    private static final int DB_VERSION = 1;

    public BooksDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    @Override
    public void callDBFunction(Callable<Void> callable) {
        try {
            callable.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
