// Stand-in for the maker's MCQ module: the task that inserts a category list.
package com.mcq.tasks;

import java.util.ArrayList;
import java.util.List;

public class TaskInsertCategory {
    public final List categories = new ArrayList();

    public static Object insertCategoryList(TaskInsertCategory task, List list) {
        task.categories.addAll(list);
        return null;
    }
}
