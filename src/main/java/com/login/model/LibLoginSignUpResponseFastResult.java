/*
 * Gson model of a sign-up reply: a status plus a data object holding a roll number.
 */
package com.login.model;

import com.google.gson.annotations.SerializedName;

public class LibLoginSignUpResponseFastResult {
    private String status;
    private Data data;

    public static class Data {
        private String uuid;
        /**
         * SerializedName maps the snake_case JSON key onto this camelCase field.
         */
        @SerializedName("student_roll_no")
        private String studentRollNo;

        public String getStudentRollNo() {
            return studentRollNo;
        }
    }

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
