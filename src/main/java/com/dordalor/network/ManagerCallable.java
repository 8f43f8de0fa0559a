/*
 * A single Callable that dispatches on kind to one of three static methods. It casts the stored
 * target and argument to the types that method expects and returns its result.
 */
package com.dordalor.network;

import com.dordalor.model.DailyUpdatesServerModel;
import com.mcq.tasks.TaskInsertCategory;

import java.util.List;
import java.util.concurrent.Callable;

public final class ManagerCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ManagerCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Kind 0 processes and kind 1 handles daily updates; any other value inserts a category
        // list. A target or argument of the wrong type throws ClassCastException from call().
        switch (kind) {
            case 0:
                return BooksNetworkManager.processDailyUpdates((BooksNetworkManager) target, (DailyUpdatesServerModel) argument);
            case 1:
                return BooksNetworkManager.handleDailyUpdates((BooksNetworkManager) target, (DailyUpdatesServerModel) argument);
            default:
                return TaskInsertCategory.insertCategoryList((TaskInsertCategory) target, (List) argument);
        }
    }
}
