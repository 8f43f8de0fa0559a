// Stand-in for the maker's MCQ module: its database helper, named here only as a log tag.
package com.mcq.util.database;

public class MCQDbHelper {
}
