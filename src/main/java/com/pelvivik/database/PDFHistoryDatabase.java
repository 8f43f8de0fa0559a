/*
 * A Room database holding the pdf_history table, stored as pdf_history.db. It is opened once per
 * process through getInstance, and its DAO serves the PDF list screens.
 */
package com.pelvivik.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pelvivik.model.PDFHistoryModel;

@Database(entities = {PDFHistoryModel.class}, version = 1)
public abstract class PDFHistoryDatabase extends RoomDatabase {
    private static volatile PDFHistoryDatabase instance;

    public abstract PDFHistoryDAO historyDAO();

    // Uses double-checked locking. The volatile field lets callers skip the lock once the database
    // is built. The application context is passed so the database does not keep an activity alive.
    public static PDFHistoryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (PDFHistoryDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), PDFHistoryDatabase.class, "pdf_history.db").build();
                }
            }
        }
        return instance;
    }
}
