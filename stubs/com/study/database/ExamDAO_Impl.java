// Stand-in for the maker's study module: the Room bodies of its exam DAO (table exam_model) that the app's lambda groups name.
package com.study.database;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class ExamDAO_Impl {

    /** Runs a query with its arguments bound as text and returns the first column of every row. */
    public static Object runListQuery(String sql, List args, SQLiteConnection connection) {
        List<String> rows = new ArrayList<>();
        try (SQLiteStatement statement = connection.prepare(sql)) {
            for (int i = 0; i < args.size(); i++) statement.bindText(i + 1, String.valueOf(args.get(i)));
            while (statement.step()) rows.add(statement.getText(0));
        }
        return rows;
    }

    /** The ids among the given ones of the exams under the subject. */
    public static Object runWithIdListTx(String subjectId, List examIds, SQLiteConnection connection) {
        List<Object> args = new ArrayList<>();
        args.add(subjectId);
        StringBuilder marks = new StringBuilder();
        for (Object id : examIds) {
            marks.append(marks.length() == 0 ? "?" : ",?");
            args.add(id);
        }
        return runListQuery("SELECT id FROM exam_model WHERE parentId = ? AND id IN (" + marks + ")", args, connection);
    }

    public static Object insertExamListTx(ExamDAO_Impl dao, List exams, SQLiteConnection connection) {
        for (Object item : exams) {
            ExamModel exam = (ExamModel) item;
            try (SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO exam_model (id, title, parentId, parentName) VALUES (?, ?, ?, ?)")) {
                statement.bindLong(1, exam.getId());
                statement.bindText(2, exam.getTitle());
                statement.bindLong(3, exam.getParentId());
                statement.bindText(4, exam.getParentName());
                statement.step();
            }
        }
        return null;
    }
}
