/*
 * Lazily creates one shared BooksSdk and, on the first request, its BooksDBHelper bound to
 * AppApplication.instance; both getters are synchronized, so concurrent first calls still create
 * one of each.
 */
package com.dordalor;

import foundation.course.AppApplication;

/**
 * Entry point of the books module; holds its database.
 */
public class BooksSdk {
    private static BooksSdk instance;
    private BooksDBHelper dbObject;

    public static synchronized BooksSdk getInstance() {
        if (instance == null) {
            instance = new BooksSdk();
        }
        return instance;
    }

    public synchronized BooksDBHelper getDBObject() {
        if (dbObject == null) {
            dbObject = new BooksDBHelper(AppApplication.instance);
        }
        return dbObject;
    }
}
